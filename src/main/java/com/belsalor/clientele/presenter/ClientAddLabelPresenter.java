/*
 * Loads the list of frequently used labels and saves a label for one customer, both by posting
 * through ApiUtils. Each call gets its own anonymous ModelCallback. It shows the listener's dialog
 * in before, hides it in after, and sends a fixed no-network message, a server error's desc or an
 * exception's message through onError. Successful loads hand the label strings to the listener; a
 * successful save carries no data.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQclientDetailsSaveLabel;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSMostCommonLabel;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

public class ClientAddLabelPresenter {
    /**
     * Optional; each callback checks it for null before use.
     */
    private OnClientAddLabelListener listener;

    public void setListener(OnClientAddLabelListener listener) {
        this.listener = listener;
    }

    public RequestCall loadOftenUseLabel(final Context context) {
        // The label query sends only the base request built from the context.
        RQBase rq = new RQBase(context);
        return ApiUtils.post(context, ApiUrls.常用标签.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // onSuccess casts to this type to read its label list.
                return RSMostCommonLabel.class;
            }

            @Override
            public void before(Request request) {
                if (listener != null) {
                    listener.onDialogShow(true);
                }
            }

            @Override
            public void after() {
                if (listener != null) {
                    listener.onDialogShow(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if (listener != null) {
                    listener.onError("网络无连接");
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                RSMostCommonLabel rs = (RSMostCommonLabel) t;
                // A null response or missing listener skips delivery; rs.data is passed on as is,
                // without its own null check.
                if (rs != null && listener != null) {
                    listener.onLoadOftenUseLabelSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                if (listener != null) {
                    listener.onError(t.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        });
    }

    // 单个客户添加标签
    public RequestCall saveAddLabel(Context context, RQclientDetailsSaveLabel rq) {
        return ApiUtils.post(context, ApiUrls.单个客户添加标签.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // The save response is parsed as a plain RSBase because onSuccess uses nothing
                // from it.
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if (listener != null) {
                    listener.onDialogShow(true);
                }
            }

            @Override
            public void after() {
                if (listener != null) {
                    listener.onDialogShow(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if (listener != null) {
                    listener.onError("网络无连接");
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                // Success is reported without inspecting the response.
                if (listener != null) {
                    listener.onSaveAddLabelSuccess();
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Server errors forward the response's desc text.
                if (listener != null) {
                    listener.onError(t.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * onDialogShow receives true before and false after each request; the other methods report
     * results or errors.
     */
    public interface OnClientAddLabelListener {
        void onDialogShow(boolean isShow);

        void onError(String errmsg);

        void onLoadOftenUseLabelSuccess(List<String> list);

        void onSaveAddLabelSuccess();

    }
}
