/*
 * Loads the home screen's data with one request per method. Each request is posted by
 * ApiUtils.post to an ApiUrls address and answered through a SilentCallback, which drops the
 * progress and error hooks. Every onSuccess casts the response to the class its getModleClass
 * names. Some results are stored through SPStorage, some are passed to the optional listener, and
 * reloadBrokerInfo does both. Each method returns the RequestCall of its post.
 */
package com.belsalor;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQBrokerFeedBackTotalNum;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBrokerFeedBackTotalNum;
import com.belsalor.common.rsbean.RSCodeSetting;
import com.belsalor.common.rsbean.RSPersonInfo;
import com.belsalor.common.rsbean.RSProductDisplay;
import com.belsalor.common.rsbean.RSjiupiNoticeVO;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 首页Presenter: 码名设置、产品展示方式、经纪人信息、终端会员展示类别、待回复投诉数量、首页通知弹窗。
 * 失败都不提示。
 */
public class MainPresenter {

    /**
     * May be null. Every callback checks it before use, so requests can be sent before a listener
     * is set, or with none at all.
     */
    private OnMainPresenterListener listener;

    /**
     * Only four results come back through this interface; product display and terminal display
     * classes are stored but not reported.
     */
    public interface OnMainPresenterListener {
        void onBrokerInfoSuccess(BrokerInfo data);

        void onFeedBackTotalNumSuccess(int num);

        void onCodeSettingSuccess(CodeSettingVO data);

        void onLoadJiupiNoticeSuccess(JiupiNoticeVO vo);
    }

    /**
     * Replaces any earlier listener, so results arriving later go to the new one.
     */
    public void setOnMainPresenterListener(OnMainPresenterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载码名设置
     */
    public RequestCall loadCodeSetting(Context context) {
        return ApiUtils.post(context, ApiUrls.获取经纪人配置信息.getUrl(context), new RQBase(context), new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSCodeSetting.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                RSCodeSetting rs = (RSCodeSetting) t;
                // A response without data is dropped, so the listener only ever sees a non-null
                // CodeSettingVO.
                if (rs.data != null && listener != null) {
                    listener.onCodeSettingSuccess(rs.data);
                }
            }
        });
    }

    /**
     * 首页久批通知弹窗
     */
    public RequestCall loadJiupiNotice(Context context) {
        return ApiUtils.post(context, ApiUrls.首页久批通知弹窗.getUrl(context), new RQBase(context), new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSjiupiNoticeVO.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                RSjiupiNoticeVO rs = (RSjiupiNoticeVO) t;
                // Unlike loadCodeSetting, data is passed on even when it is null, so the listener
                // must accept a null vo.
                if (listener != null) {
                    listener.onLoadJiupiNoticeSuccess(rs.data);
                }
            }
        });
    }

    /**
     * 获取经纪人待回复投诉数量
     */
    public RequestCall reloadBrokerFeedBackTotalNum(Context context, boolean isCityManager) {
        // The request carries isCityManager alongside the base fields.
        RQBrokerFeedBackTotalNum rq = new RQBrokerFeedBackTotalNum(context, isCityManager);
        return ApiUtils.post(context, ApiUrls.获取经纪人待回复投诉数量.getUrl(context), rq, new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBrokerFeedBackTotalNum.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                RSBrokerFeedBackTotalNum rs = (RSBrokerFeedBackTotalNum) t;
                // Forwarded without a data check, as loadJiupiNotice does.
                if (listener != null) {
                    listener.onFeedBackTotalNumSuccess(rs.data);
                }
            }
        });
    }

    /**
     * 获取产品展示方式, 存入SPStorage
     */
    public RequestCall reloadProductDisplay(final Context context) {
        // context is final because the anonymous callback reads it when the answer arrives.
        return ApiUtils.post(context, ApiUrls.获取产品展示方式.getUrl(context), new RQBase(context), new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSProductDisplay.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                RSProductDisplay rs = (RSProductDisplay) t;
                // Stored even when data is null.
                SPStorage.setProductDisplayVO(context, rs.data);
            }
        });
    }

    /**
     * 获取经纪人信息, 存入SPStorage
     */
    public RequestCall reloadBrokerInfo(final Context context) {
        return ApiUtils.post(context, ApiUrls.获取个人信息.getUrl(context), new RQBase(context), new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSPersonInfo.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                RSPersonInfo rs = (RSPersonInfo) t;
                // Stored and reported only when there is data, so an empty answer leaves the saved
                // broker info as it was.
                if (rs.data != null) {
                    SPStorage.setBrokerInfo(context, rs.data);
                    if (listener != null) {
                        listener.onBrokerInfoSuccess(rs.data);
                    }
                }
            }
        });
    }

    /**
     * 获取终端会员展示类别列表, 存入SPStorage
     */
    public RequestCall loadTerminalTypeList(final Context context) {
        return ApiUtils.post(context, ApiUrls.获取单个终端的会员展示列表.getUrl(context), new RQBase(context), new SilentCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSqueryTerminalDisplayClass.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                // The whole response is stored, not only its data field.
                SPStorage.setRSqueryTerminalDisplayClass(context, (RSqueryTerminalDisplayClass) t);
            }
        });
    }

    /**
     * 不显示进度、不提示错误的回调
     */
    private abstract static class SilentCallback extends ModelCallback {
        /**
         * The progress, network and service-error hooks all do nothing, so failures pass without a
         * message. Subclasses supply only getModleClass and onSuccess.
         */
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
        public void onSericeErr(RSBase t) {
        }

        @Override
        public void onSericeExp(Exception e) {
        }
    }
}
