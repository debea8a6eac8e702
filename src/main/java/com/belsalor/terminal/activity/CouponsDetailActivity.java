/*
 * Shows the coupon details of one terminal. The terminal id comes from the starting intent, one
 * POST request fetches the details, and its callback hands the result to CouponsDetailView. A
 * progress dialog is shown while the request runs, and failures end in a short toast instead of
 * any change to the view.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetTerminalCoupon;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.viewmodel.CouponsDetailView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

public class CouponsDetailActivity extends BaseActivity {
    public static final String TERMINAL_ID = "terminalId";
    public Context context;
    public CouponsDetailView view;

    private int terminalId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the intent carries no TERMINAL_ID extra; the request is still sent
        // with that 0.
        terminalId = getIntent().getIntExtra(TERMINAL_ID, 0);
        setContentView(R.layout.activity_coupons_detail);
        initviews();
        init("优惠券详情");
    }

    private void initviews() {
        this.context = this;
        // The view is built after setContentView in onCreate, and reload follows right away, so
        // the request goes out before init sets the title.
        view = new CouponsDetailView(context);

        reload();
    }

    @Override
    public void reload() {
        RQTerminalId rq = new RQTerminalId(context, terminalId);
        ApiUtils.post(context, ApiUrls.获取优惠券详情.getUrl(context), rq, modelCallback);
    }

    /**
     * Created as a field initializer, so it already exists when reload first runs from onCreate.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // Must match the type that onSuccess casts the response to.
            return RSGetTerminalCoupon.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSGetTerminalCoupon rs = (RSGetTerminalCoupon) t;
            if (rs != null && rs.data != null) {
                view.setShow(rs.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // The toast is skipped when the server sent no description; the same check guards the
            // exception message below.
            if (!StringUtil.IsNull(t.desc)) {
                ToastUtils.shortToast(context, t.desc);
            }
        }

        @Override
        public void onSericeExp(Exception e) {
            if (!StringUtil.IsNull(e.getMessage())) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        }
    };
}
