/*
 * Sends the sign-in submission requests: deleting a photo by file id, uploading one photo and
 * posting the sign-in itself, each through ApiUtils with a ModelCallback. No method takes a
 * listener; all results go to the single listener set by setListener, read when each callback
 * fires. If setListener has not been called, progress, success and error reports are dropped,
 * while delete failures still show a toast.
 */
package com.belsalor.signin.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQSignIn;
import com.belsalor.common.rqbean.RQSignInUploadImage;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSSignIn;
import com.belsalor.common.rsbean.RSSignInImageDel;
import com.belsalor.common.rsbean.RSSignInUploadImage;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SigninSubmitPresenter {


    /**
     * Null until setListener is called. Every callback checks it, so reports are dropped without
     * one, and replacing it mid-request sends pending results to the new listener.
     */
    private OnSigninSubmitListener listener;

    public interface OnSigninSubmitListener {
        void diaologShow(boolean isShow);

        void signinSericeErr(String err);

        void signinSuccess(RSSignIn rs);

        void onSigminImgSuccess(int rp);

        void onDeleteImgSuccess(boolean rp);
    }

    /**
     * Call this before any request so that before and after can toggle the progress dialog.
     */
    public void setListener(OnSigninSubmitListener listener) {
        this.listener = listener;
    }

    public RequestCall deleteImg(final Context context, int fileId) {
        // The file id becomes the last path segment, for example /7 for file id 7, and no body is
        // sent.
        return ApiUtils.post(context, ApiUrls.删除签到图片.getUrl(context) + "/" + fileId,
                null, new ModelCallback() {
                    @Override
                    protected Class<?> getModleClass() {
                        return RSSignInImageDel.class;
                    }

                    @Override
                    public void before(Request request) {
                        if (listener != null)
                            listener.diaologShow(true);
                    }

                    @Override
                    public void after() {
                        if (listener != null)
                            listener.diaologShow(false);
                    }

                    @Override
                    public void onNetworknotvalide() {

                    }

                    @Override
                    public void onSuccess(RSBase t) {
                        // The boolean in rs.data is forwarded even when false; only server errors
                        // or exceptions produce the toast.
                        RSSignInImageDel rs = (RSSignInImageDel) t;
                        if (rs != null) {
                            if (listener != null)
                                listener.onDeleteImgSuccess(rs.data);
                        }
                    }

                    @Override
                    public void onSericeErr(RSBase t) {
                        // Delete failures are reported by toast on the captured context rather
                        // than through the listener, and a missing network reports nothing.
                        ToastUtils.shortToast(context, "删除图片失败，请重试");
                    }

                    @Override
                    public void onSericeExp(Exception e) {
                        ToastUtils.shortToast(context, "删除图片失败，请重试");
                    }
                });
    }

    public RequestCall putSigminImg(Context context, String uuid, String filePath) {

        // ApiUtils.postFile takes a list of paths, so the single path is wrapped in a one-element
        // list; the uuid travels in the RQSignInUploadImage built from it.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        RQSignInUploadImage rqSignInUploadImage = new RQSignInUploadImage(context, uuid);
        return ApiUtils.postFile(context, ApiUrls.签到上传图片.getUrl(context),
                rqSignInUploadImage, filePaths, new ModelCallback() {
                    @Override
                    protected Class<?> getModleClass() {
                        return RSSignInUploadImage.class;
                    }

                    @Override
                    public void before(Request request) {
                        if (listener != null)
                            listener.diaologShow(true);
                    }

                    @Override
                    public void after() {
                        if (listener != null)
                            listener.diaologShow(false);
                    }

                    @Override
                    public void onNetworknotvalide() {

                    }

                    @Override
                    public void onSuccess(RSBase t) {
                        RSSignInUploadImage rsSignInUploadImage = (RSSignInUploadImage) t;
                        if (rsSignInUploadImage != null) {
                            // data is the int result of the upload, passed on unchanged.
                            if (listener != null)
                                listener.onSigminImgSuccess(rsSignInUploadImage.data);
                        }
                    }

                    @Override
                    public void onSericeErr(RSBase t) {
                        // Server errors and exceptions share one fixed message, so the listener
                        // cannot tell them apart.
                        if (listener != null)
                            listener.signinSericeErr("图片上传失败，请重新拍摄。");
                    }

                    @Override
                    public void onSericeExp(Exception e) {
                        if (listener != null)
                            listener.signinSericeErr("图片上传失败，请重新拍摄。");
                    }
                });
    }


    /**
     * Reuses the shared signinCallback field, so every sign-in in flight reports to whichever
     * listener is current when its response arrives.
     */
    public RequestCall signin(Context context, RQSignIn signIn) {
        return ApiUtils.post(context, ApiUrls.签到.getUrl(context), signIn, signinCallback);
    }


    ModelCallback signinCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSSignIn.class;
        }

        @Override
        public void before(Request request) {
            if (listener != null)
                listener.diaologShow(true);
        }

        @Override
        public void after() {
            if (listener != null) {
                listener.diaologShow(false);
            }
        }

        // Only this callback turns a missing network into an error report; t.desc and
        // e.getMessage() feed the other two error paths, and getMessage may be null.
        @Override
        public void onNetworknotvalide() {
            if (listener != null) {
                listener.signinSericeErr("网络无连接");
            }
        }

        @Override
        public void onSuccess(RSBase t) {
            RSSignIn rs = (RSSignIn) t;
            if (rs != null) {
                if (listener != null)
                    listener.signinSuccess(rs);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null) {
                listener.signinSericeErr(t.desc);
            }
        }

        @Override
        public void onSericeExp(Exception e) {
            if (listener != null)
                listener.signinSericeErr(e.getMessage());
        }
    };

}
