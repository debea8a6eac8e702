/*
 * A form that posts a report made of a type picked from a four-entry popup list and the text typed
 * in an input field. The submit button calls reload, which builds RQReportMessage and posts it
 * with ApiUtils.post. The callback shows a progress dialog around the request, toasts network and
 * server failures, and closes the screen on success. The popup and the activity share msgTypes,
 * whose isMarkShow flags mark the chosen entry.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQReportMessage;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.personinfo.model.MessageTypeVO;
import com.belsalor.personinfo.viewmodel.ReportedMessageView;
import com.belsalor.personinfo.viewmodel.ReportedMsgTypeListPop;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReportedMessageActivity extends BaseActivity implements ReportedMsgTypeListPop.OnReportedMsgTypeListPopListener {
    private Context context;
    private ReportedMessageView view;
    private ReportedMsgTypeListPop pop;
    private int reportType = ApiConstants.ReportType.缺货登记.type;
    private String reportMessage;
    /**
     * List order is the type code: onItemClick stores the tapped index as reportType, so tapping
     * "价格信息" at index 1 sends 1.
     */
    private List<MessageTypeVO> msgTypes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_message);
        init("上报消息");
        initview();
    }

    private void initview() {
        context = this;
        view = new ReportedMessageView(context);
        view.setListener(this);

        // msgTypes must be filled before the popup receives it.
        setData();
        pop = new ReportedMsgTypeListPop(context, msgTypes, this);
    }
    private void setData() {
        msgTypes.add(new MessageTypeVO("缺货登记",true));
        msgTypes.add(new MessageTypeVO("价格信息",false));
        msgTypes.add(new MessageTypeVO("经销商信息",false));
        msgTypes.add(new MessageTypeVO("其他",false));
    }
    @Override
    public void reload() {
        // The text is trimmed; an empty field is sent as an empty string.
        reportMessage = view.etreportedcontent.getText().toString().trim();

        RQReportMessage rqReportMessage = new RQReportMessage(context,reportType,reportMessage);
        ApiUtils.post(context, ApiUrls.上报消息.getUrl(context),rqReportMessage, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                // The progress dialog opens before the request and closes in after().
                ReportedMessageActivity.this.setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                ReportedMessageActivity.this.setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(ReportedMessageActivity.this.context,"网络无连接");
            }

            @Override
            public void onSuccess(RSBase rs) {
                ToastView.makeText(ReportedMessageActivity.this.context,"上报成功", Toast.LENGTH_SHORT).show();
                // Success closes the screen, so the form is not sent twice.
                ReportedMessageActivity.this.finish();
            }

            @Override
            public void onSericeErr(RSBase rs) {
                // The server's desc text is shown ahead of the failure message.
                ToastUtils.longToast(ReportedMessageActivity.this.context,rs.desc+"上报信息失败");
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(ReportedMessageActivity.this.context,"网络异常，上报信息失败");
            }

        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.img_down) {
            // Opening the popup under the type row also switches the view's open state; onDismiss
            // switches it back.
            pop.setPopShow(view.layout_reported_type);
            view.setShow(true);
        }else if (id == R.id.btn_reported) {
            reload();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The index itself becomes the report type sent.
        reportType = position;
        for (int i = 0; i < msgTypes.size(); i++) {
            if (i == position) {
                msgTypes.get(i).isMarkShow = true;
                // The label shows the chosen entry's text while the loop clears every other mark.
                view.tvreportedtype.setText(msgTypes.get(position).msgType);
            } else {
                msgTypes.get(i).isMarkShow = false;
            }
        }
    }

    @Override
    public void onDismiss() {
        view.setShow(false);
    }
}
