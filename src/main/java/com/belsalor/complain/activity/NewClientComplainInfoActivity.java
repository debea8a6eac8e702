/*
 * Shows one complaint, passed in the Intent as a serialized FeedBackVO. The broker can pick a
 * person in charge and a processor through SelectBrokerActivity, mark the complaint valid or not
 * handled, and submit. onClick starts each pick with its own request code, and onActivityResult
 * routes the returned names to the view model. reload builds the reply text from isValid and
 * processorName and posts it; the activity finishes when the complaint is missing and after a
 * successful submit.
 */
package com.belsalor.complain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQsaveReply;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.CallUpDialog;
import com.belsalor.complain.viewmodel.NewClientComplainInfoViewModel;
import com.belsalor.personinfo.activity.CustomerComplaintDetailActivity;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 客户投诉详情（新）：查看投诉，选择负责人和处理人，判定有效或不予处理后提交处理意见。
 */
public class NewClientComplainInfoActivity extends BaseActivity {

    /**
     * Intent extra key that callers use to pass the FeedBackVO.
     */
    public static final String FEED_BACK_VO = "FeedBackVO";
    /**
     * These request codes tell onActivityResult which picker returned.
     */
    private static final int REQUEST_PERSONA_CHARGE = 1;
    private static final int REQUEST_PROCESSOR = 2;

    private Context context;
    private NewClientComplainInfoViewModel viewModel;
    private FeedBackVO feedBackVO;
    /**
     * Starts as valid. The two layout entries switch it, and reload reads it.
     */
    private boolean isValid = true;
    /**
     * Only the processor name goes into the reply; the person in charge is shown but not
     * submitted.
     */
    private String processorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedBackVO = (FeedBackVO) getIntent().getSerializableExtra(FEED_BACK_VO);
        setContentView(R.layout.activity_new_client_complain_info);
        init("投诉详情");
        context = this;
        viewModel = new NewClientComplainInfoViewModel(context);
        viewModel.setListener(this);
        // The view model and listener are already set up here. With no complaint the activity
        // closes before anything is shown.
        if (feedBackVO == null) {
            finish();
            return;
        }
        viewModel.setShow(feedBackVO);
        viewModel.setValidShow(isValid);
    }

    /**
     * 提交处理意见
     */
    @Override
    public void reload() {
        // With processor name N the reply is "有效投诉，处理人：N" or "不予处理，处理人：N". Without a processor
        // only the verdict is sent.
        String content = isValid ? "有效投诉" : "不予处理";
        if (processorName != null) {
            content = content + "，处理人：" + processorName;
        }
        // The request carries the complaint id from the passed FeedBackVO together with the
        // composed text.
        RQsaveReply rq = new RQsaveReply(context, feedBackVO.feedbackId, content);
        ApiUtils.post(context, ApiUrls.经纪人回复投诉.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                // before shows and after hides the progress dialog, so it covers the whole
                // request.
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                ToastUtils.shortToast(context, "提交成功");
                // On success the screen closes; on errors it only shows a toast and stays open so
                // the user can submit again.
                finish();
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, "提交失败");
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, "提交失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_log) {
            // 处理记录与回复
            Intent intent = new Intent(context, CustomerComplaintDetailActivity.class);
            intent.putExtra(CustomerComplaintDetailActivity.FEED_BACK_VO, feedBackVO);
            startActivity(intent);
        } else if (id == R.id.tv_user_info) {
            // Offers a call to the complainant's mobile number taken from the complaint.
            new CallUpDialog(context, feedBackVO.mobileNo);
        } else if (id == R.id.tv_persona_charge_mobile || id == R.id.tv_processor_mobile) {
            // The number is read from the text of the tapped TextView itself.
            new CallUpDialog(context, ((TextView) v).getText().toString());
        } else if (id == R.id.tv_select_persona_charge) {
            // Both pickers open the same SelectBrokerActivity; only the request code tells them
            // apart.
            startActivityForResult(new Intent(context, SelectBrokerActivity.class), REQUEST_PERSONA_CHARGE);
        } else if (id == R.id.tv_select_processor) {
            startActivityForResult(new Intent(context, SelectBrokerActivity.class), REQUEST_PROCESSOR);
        } else if (id == R.id.layout_valid) {
            isValid = true;
            viewModel.setValidShow(isValid);
        } else if (id == R.id.layout_nbrace) {
            isValid = false;
            viewModel.setValidShow(isValid);
        } else if (id == R.id.tv_confirm) {
            reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the earlier choices unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // When the picker's "all" option is chosen, the name returned is "全部", and that text is
        // stored like a person's name.
        String name = data.getStringExtra(SelectBrokerActivity.BROKER_NAME);
        if (requestCode == REQUEST_PERSONA_CHARGE) {
            viewModel.setPersonaCharge(name);
        } else if (requestCode == REQUEST_PROCESSOR) {
            processorName = name;
            viewModel.setProcessor(name);
        }
    }
}
