/*
 * Issues the sign-in screen's network calls through ApiUtils: loading terminals for a search key,
 * uploading and deleting a photo, submitting the sign-in and correcting a customer location.
 * Results reach the caller through OnSigninListener. loadTerminalList, signin and UpdateLocation
 * store their listener in the shared listener field. The field callbacks loadTerminalCallback and
 * signinCallback read that field when the response arrives. deleteImg and putSigminImg use only
 * the listener passed to them. Each method returns the RequestCall that ApiUtils gives back.
 */
package com.belsalor.signin.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQSignIn;
import com.belsalor.common.rqbean.RQSignInUploadImage;
import com.belsalor.common.rqbean.RQUpdateLocation;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSSignIn;
import com.belsalor.common.rsbean.RSSignInImageDel;
import com.belsalor.common.rsbean.RSSignInUploadImage;
import com.belsalor.common.rsbean.RSfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SigninFragmentPersenter {

    /**
     * Read by loadTerminalCallback and signinCallback and overwritten by loadTerminalList, signin
     * and UpdateLocation, so overlapping requests report to whichever listener was stored last.
     */
    private OnSigninListener listener;
    /**
     * Rebuilt on every loadTerminalList call; the callback never reads it.
     */
    private RQfindTerminalsByFilterCondition rq;

    public interface OnSigninListener {
        void diaologShow(boolean isShow);

        void signinSericeErr(String err);

        void signinSuccess(RSSignIn rs);

        void onLoadTerminalSuccess(List<TerminalInfo> datas);

        void onSigminImgSuccess(int rp);

        void onDeleteImgSuccess(boolean rp);

        void UpdateLocationSericeErr();

        void UpdateLocationSuccess();

    }


    public RequestCall loadTerminalList(Context context, String searchKey, OnSigninListener listener) {
        this.listener = listener;
        // The body must be built before posting, because rq is what ApiUtils.post sends.
        setRQfindTerminalsByFilterCondition(context, searchKey);
        return ApiUtils.post(context, ApiUrls.获取首页终端信息列表.getUrl(context),
                rq, loadTerminalCallback);
    }

    /**
     * Each call asks for page 1 with a page size of 10, limited to the user's own terminals.
     * Results are sorted ascending by ApiConstants.OrderKey.距离, with latitude and longitude fixed
     * at 0. terminalType and bizUserDisplayClass are fixed at -1 and visitType at
     * ApiConstants.VisitType.全部拜访, so only searchContent varies between calls.
     */
    public void setRQfindTerminalsByFilterCondition(Context context, String searchKey) {
        rq = new RQfindTerminalsByFilterCondition(context);
        rq.isMyTerminal = true;
        rq.pageSize = 10;
        rq.currentPage = 1;
        rq.latitude = 0d;
        rq.longitude = 0d;
        rq.orderKey = ApiConstants.OrderKey.距离.orderKey;
        rq.isAscending = true;
        rq.searchContent = searchKey;
        rq.terminalType = -1;
        rq.visitType = ApiConstants.VisitType.全部拜访.type;
        rq.bizUserDisplayClass = -1;
    }

    /**
     * Only a successful, non-null response reaches the listener, with rs.data as the terminal
     * list. Server errors, exceptions and a missing network produce no callback, and this request
     * shows no progress dialog.
     */
    ModelCallback loadTerminalCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindTerminalsByFilterCondition.class;
        }

        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {

        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindTerminalsByFilterCondition rs = (RSfindTerminalsByFilterCondition) t;
            if (rs != null) {
                if (listener != null) {
                    listener.onLoadTerminalSuccess(rs.data);
                }
            }
        }

        @Override
        public void onSericeErr(RSBase t) {

        }

        @Override
        public void onSericeExp(Exception e) {

        }
    };


    public RequestCall deleteImg(final Context context, int fileId, final OnSigninListener listener) {
        // The file id is appended as a path segment and no body is sent, so file id 42 posts to
        // the delete address followed by /42.
        return ApiUtils.post(context, ApiUrls.删除签到图片.getUrl(context) + "/" + fileId, null, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSSignInImageDel.class;
            }

            @Override
            public void before(Request request) {
                // before and after bracket the request with diaologShow(true) and
                // diaologShow(false).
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
                // rs.data is the server's boolean result and is forwarded as it is, so a false
                // still arrives through onDeleteImgSuccess.
                RSSignInImageDel rs = (RSSignInImageDel) t;
                if (rs != null) {
                    if (listener != null)
                        listener.onDeleteImgSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Failures are shown as a toast on the given context instead of going to the
                // listener.
                ToastUtils.shortToast(context, "删除图片失败，请重试");
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, "删除图片失败，请重试");
            }
        });
    }

    public RequestCall putSigminImg(Context context, String uuid, String filePath, final OnSigninListener listener) {

        // ApiUtils.postFile takes a list of paths, so the single photo is wrapped in a one-element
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
                            // data, an int, is handed on unchanged as the upload result.
                            if (listener != null)
                                listener.onSigminImgSuccess(rsSignInUploadImage.data);
                        }
                    }

                    @Override
                    public void onSericeErr(RSBase t) {
                        // Server errors and exceptions both send the same fixed message through
                        // signinSericeErr.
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


    public RequestCall signin(Context context, RQSignIn signIn, OnSigninListener listener) {
        // The listener must be stored before posting, because signinCallback reads the field, not
        // this argument.
        this.listener = listener;
        return ApiUtils.post(context, ApiUrls.签到.getUrl(context), signIn, signinCallback);
    }


    /**
     * The only callback in this class that reports a missing network, sending a fixed message to
     * signinSericeErr. Server errors send t.desc and exceptions send e.getMessage(), which may be
     * null.
     */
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


    public RequestCall UpdateLocation(Context context, RQUpdateLocation rqUpdateLocation, final OnSigninListener listener) {

        // Also stored in the shared field, but this request's callbacks use the final parameter,
        // which shadows the field, so success and both failure paths reach this listener.
        this.listener = listener;
        return ApiUtils.post(context, ApiUrls.更正客户地址.getUrl(context),
                rqUpdateLocation, new ModelCallback() {
                    @Override
                    protected Class<?> getModleClass() {
                        // The response is parsed only as RSBase, so UpdateLocationSuccess carries
                        // no data.
                        return RSBase.class;
                    }

                    @Override
                    public void before(Request request) {

                    }

                    @Override
                    public void after() {

                    }

                    @Override
                    public void onNetworknotvalide() {

                    }

                    @Override
                    public void onSuccess(RSBase t) {
                        if (listener != null)
                            listener.UpdateLocationSuccess();
                    }

                    @Override
                    public void onSericeErr(RSBase t) {
                        if (listener != null)
                            listener.UpdateLocationSericeErr();
                    }

                    @Override
                    public void onSericeExp(Exception e) {
                        if (listener != null)
                            listener.UpdateLocationSericeErr();
                    }
                });

    }
}
