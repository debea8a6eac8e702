/*
 * Sends a short message or an app message to a client, using a SendMessageVO passed in the intent
 * under MESSAGE_TYPE. The VO sets the title and supplies the terminal id, message type and mobile
 * number for the request. Tapping confirm runs reload, which checks the typed text, posts it, and
 * closes the screen on success.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQSendMessage;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.SendMessageVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.terminal.viewmodel.ContactClientPop;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 发送短信.APP消息
 */
public class SendMessagesActivity extends BaseActivity {
    public Context context;
    public static final String MESSAGE_TYPE = "messageType";
    public EditText etContent;
    public TextView tv_confirm;

    public String content;
    //短信或者APP消息对象
    public SendMessageVO messageVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required: setTitle and reload both dereference messageVO, so callers must always supply
        // this extra.
        messageVO=(SendMessageVO)getIntent().getSerializableExtra(MESSAGE_TYPE);
        setContentView(R.layout.activity_send_messages);
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        context = this;
        setTitle();
        etContent = (EditText)findViewById(R.id.et_complain);
        tv_confirm = (TextView)findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public void setTitle() {
        String title;
        // Only the 短信 type gets the short-message title; every other type is titled as an app
        // message.
        if (messageVO.messageType==ContactClientPop.MessageType.短信.type){
            title="发送短信给客户";
        }else {
            title="发送APP消息给客户";
        }
        init(title);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.tv_confirm)
            reload();
    }

    /**
     * 发送消息
     */
    @Override
    public void reload() {
        content = etContent.getText().toString();
        // Empty text only shows a toast and sends nothing.
        if (StringUtil.IsNull(content)) {
            ToastUtils.shortToast(context, "请输入要发送给客户的消息!");
        } else {
            // The entered content is combined with the terminal id, message type and mobile number
            // from messageVO.
            RQSendMessage rq = new RQSendMessage(context,messageVO.terminalId,content,messageVO.messageType,messageVO.mobileNo);
            ApiUtils.post(context, ApiUrls.向客户发送信息.getUrl(context), rq, modelCallBack);
        }
    }

    ModelCallback modelCallBack = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSBase.class;
        }

        @Override
        public void before(Request request) {
            // The progress dialog is shown in before and hidden in after, so it brackets every
            // request made with this callback.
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
            ToastView.makeText(context,"发送消息成功",Toast.LENGTH_SHORT).show();
            // The screen closes only on success. On a service error or an exception it stays open
            // with the text kept, so the user can resend.
            finish();
        }

        @Override
        public void onSericeErr(RSBase t) {
            // A service error shows the response's desc, and an exception shows its message; a
            // missing network is ignored.
            ToastUtils.shortToast(context,t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context,e.getMessage());
        }
    };
}
