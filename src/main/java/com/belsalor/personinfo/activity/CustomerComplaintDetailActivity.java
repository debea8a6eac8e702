/*
 * Shows one complaint passed in by the list screen and lets the user call the customer, open the
 * customer's terminal details or submit a reply. The FeedBackVO extra drives the screen: without
 * it the screen finishes. With it, reload sends its feedbackId together with the trimmed reply
 * text. The text is kept in resultContent so the success callback can show exactly what was sent.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQsaveReply;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.CallUpDialog;
import com.belsalor.personinfo.viewmodel.CustomerComplaintDetailViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import okhttp3.Request;

/**
 * 客户投诉详情
 */

public class CustomerComplaintDetailActivity extends BaseActivity {
    public int id;
    public String resultContent;
    private Context context;
    private CustomerComplaintDetailViewModel view;
    public static final String FEED_BACK_VO = "FeedBackVO";
    private FeedBackVO feedBackVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedBackVO = (FeedBackVO) getIntent().getSerializableExtra(FEED_BACK_VO);
        setContentView(R.layout.activity_customer_complaint_detail);
        init("客户投诉详情");
        initview();
    }

    private void initview() {
        context = this;
        view = new CustomerComplaintDetailViewModel(context);
        // A missing extra closes the screen instead of filling it.
        if (feedBackVO != null) {
            view.setShow(feedBackVO);
        } else {
            finish();
        }
        view.setListener(this);
    }

    @Override
    public void reload() {
        // Because of the trim, input made only of spaces counts as empty and brings up the prompt
        // instead of sending a request.
        resultContent = view.et_reply_content.getText().toString().trim();
        if (StringUtil.IsNull(resultContent)) {
            ToastUtils.shortToast(context, "请输入回复内容");
        } else {
            if (feedBackVO != null) {
                id = feedBackVO.feedbackId;
                RQsaveReply rq = new RQsaveReply(context, id, resultContent);
                // The request carries the complaint id and the reply text, and the outcome comes
                // back through modelCallback.
                ApiUtils.post(context, ApiUrls.经纪人回复投诉.getUrl(context), rq, modelCallback);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        //联系客户
        if (id == R.id.layout_call_up) {
            // Opens the call dialog with the customer's mobile number taken from the complaint.
            new CallUpDialog(context, feedBackVO.mobileNo);
            YJPAgent.onEvent(context, "客户投诉详情_联系客户", null);
        //提交回复
        } else if (id == R.id.btn_submit) {
            reload();
            // The analytics event is recorded after reload whether or not a request was actually
            // sent.
            YJPAgent.onEvent(context, "客户投诉详情_提交回复", null);
        //查看使用情况
        } else if (id == R.id.layout_check_terminal) {
            checkTerminal();
        }
    }

    /**
     * 点击查看终端使用情况
     */
    private void checkTerminal() {
        // A zero userId opens nothing. Any other value is passed to the client detail screen as
        // its terminalId extra.
        if (feedBackVO.userId != 0) {
            Intent intent = new Intent(this, ClientDetailActivity.class);
            intent.putExtra("terminalId", feedBackVO.userId);
            startActivity(intent);
        }
    }

    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSBase.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        // Nothing is shown here when the network is unavailable.
        @Override
        public void onNetworknotvalide() {
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, "提交失败");
        }

        @Override
        public void onSericeErr(RSBase rsb) {
            ToastUtils.shortToast(context, "提交失败");
        }

        @Override
        public void onSuccess(RSBase rst) {
            ToastUtils.shortToast(context, "提交成功");
            // The view shows the text saved at submit time; it is not read again from the input
            // field.
            view.setSubmitSuccessShow(resultContent);
        }
    };
}
