/*
 * Loads the signed-in user's personal info and opens the change-password screen. reload() posts a
 * base request to the personal-info URL. The shared modelCallback shows a progress dialog for the
 * whole request and passes the parsed data to the view model. A tap on the change-password row
 * starts ChangePasswordActivity.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSPersonInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.viewmodel.PersonInfoActivityViewModel;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 个人信息页
 */
public class PersonInfoActivity extends BaseActivity {


    private Context context;
    private PersonInfoActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        init("个人信息");
        initview();
    }


    private void initview() {
        context = this;
        viewModel = new PersonInfoActivityViewModel(this);
        viewModel.setListener(this);
        // modelCallback is a field set up when the object is built, before onCreate, so it already
        // exists when this first request is sent.
        reload();
    }

    @Override
    public void reload() {
        RQBase rq = new RQBase(context);
        ApiUtils.post(context,ApiUrls.获取个人信息.getUrl(context),rq,modelCallback);
    }

    /**
     * getModleClass gives the response type, which is why onSuccess can cast to RSPersonInfo.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSPersonInfo.class;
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
            RSPersonInfo rsPersonInfo = (RSPersonInfo) t;
            // A missing body leaves the screen as it was instead of clearing the fields.
            if(rsPersonInfo!=null && rsPersonInfo.data!=null){
                viewModel.setShow(rsPersonInfo.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // Shows the server's desc text; onSericeExp shows the exception message instead.
            ToastUtils.shortToast(context,t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context,e.getMessage());
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.ll_change_pwd){
            Intent intent = new Intent(this,ChangePasswordActivity.class);
            startActivity(intent);
        }
    }
}
