/*
 * Sends the contract-signing requests: submitting a contract, uploading one image file and
 * deleting an uploaded image by id. Each method posts through ApiUtils with its own anonymous
 * ModelCallback and returns the resulting RequestCall. Results go back through the one
 * OnAignContractListener given to setListener. The callbacks use it to show a dialog in before,
 * hide it in after, and deliver success data or error text. Image deletion differs on failure: it
 * shows a toast on the given Context instead of calling the listener.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQSignInUploadImage;
import com.belsalor.common.rqbean.RQaddCustomerContract;
import com.belsalor.common.rsbean.ContractConflictInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractConflictInfo;
import com.belsalor.common.rsbean.RSSignInImageDel;
import com.belsalor.common.rsbean.RSSignInUploadImage;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AignContractPresenter {
    /**
     * Null until setListener is called; every listener call below is null-checked, so requests
     * made before that produce no notifications.
     */
    private OnAignContractListener listener;
    public void setListener(OnAignContractListener listener) {
        this.listener=listener;
    }

    //提交合约
    public RequestCall submitContract(final Context context, RQaddCustomerContract rq) {
        // Posts rq to the contract-submit URL; the RequestCall from ApiUtils is returned to the
        // caller unchanged.
        return ApiUtils.post(context, ApiUrls.签订合约提交.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // onSuccess casts the result to this class, so the two must stay in step.
                return RSContractConflictInfo.class;
            }

            @Override
            public void before(Request request) {
                // Shows the dialog for the duration of the request; after hides it again.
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
                if (listener != null)
                    listener.onSericeErr("请检查网络设置！");
            }

            @Override
            public void onSuccess(RSBase t) {
                RSContractConflictInfo rs = (RSContractConflictInfo) t;
                // Both the response and its data must be non-null, otherwise the success result is
                // dropped without any listener call.
                if (rs != null && rs.data != null) {
                    if (listener!=null)
                    listener.submitContractSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Server errors pass the response's desc text through as the message.
                if (listener!=null)
                listener.onSericeErr(t.desc);

            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener!=null)
                listener.onSericeErr(e.getMessage());
            }
        });
    }

    //删除上传图片
    public RequestCall deleteImg(final Context context, int fileId) {
        // The file id is appended as a path segment, e.g. fileId 42 gives the delete URL plus
        // "/42"; no request body is sent.
        return ApiUtils.post(context, ApiUrls.合同删除图片.getUrl(context) + "/" + fileId, null, new ModelCallback() {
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

            // A missing network is not reported to the listener here, unlike submitContract.
            @Override
            public void onNetworknotvalide() {
            }

            @Override
            public void onSuccess(RSBase t) {
                RSSignInImageDel rs = (RSSignInImageDel) t;
                // Only the response itself is null-checked; its data goes straight to
                // onDeleteImgSuccess as the boolean result.
                if (rs != null) {
                    if (listener!=null)
                    listener.onDeleteImgSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Failures toast directly on the Context rather than going through the listener,
                // so they appear even when no listener is set.
                ToastUtils.shortToast(context, "删除图片失败，请重试");
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, "删除图片失败，请重试");
            }
        });
    }

    //上传图片
    public RequestCall putSigminImg(final Context context, String uuid, String filePath) {
        // postFile takes a list of paths, so the single path is wrapped in a one-element list.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        RQSignInUploadImage rqSignInUploadImage = new RQSignInUploadImage(context, uuid);
        return ApiUtils.postFile(context, ApiUrls.合同上传图片.getUrl(context), rqSignInUploadImage, filePaths, new ModelCallback() {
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

            // A missing network reports nothing to the listener for uploads.
            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase t) {
                RSSignInUploadImage rsSignInUploadImage = (RSSignInUploadImage) t;
                if (rsSignInUploadImage != null) {
                    // The response's data is delivered as the int fileId argument.
                    if (listener!=null)
                    listener.onSigminImgSuccess(rsSignInUploadImage.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Server errors and exceptions both map to the same fixed message, discarding the
                // server's own text.
                if (listener!=null)
                listener.onSericeErr("图片上传失败，请重新拍摄。");
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener!=null)
                listener.onSericeErr("图片上传失败，请重新拍摄。");
            }
        });
    }
    /**
     * Implemented by the host; diaologShow brackets each request and the remaining methods carry
     * results or error text.
     */
    public interface OnAignContractListener{
        void diaologShow(boolean isShow);
        void onSericeErr(String errmsg);
        void submitContractSuccess(ContractConflictInfo contractConflictInfo);
        void onDeleteImgSuccess(boolean  isDeletedSuccess);
        void onSigminImgSuccess(int fileId);
    }
}
