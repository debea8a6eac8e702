/*
 * A form that edits a supplier's name, contact person and phone and returns them to the caller.
 * onCreate reads the three values from Intent extras under the same keys it later writes back, and
 * the view model prefills the fields with them. The confirm button validates the fields and, if
 * all pass, sets the result with the three values and finishes.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.placeorder.viewmodel.WritetSupplierViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

/**
 * 填写供货商
 */
public class WritetSupplierActivity extends BaseActivity {
    /**
     * The same keys are used for the incoming extras and for the result extras.
     */
    public static final String SUPPLIER_NAME = "supplierName";
    public static final String SUPPLIER_LINKMAN = "supplierLinkman";
    public static final String SUPPLIER_PHONE = "supplierPhone";
    private String supplierName;
    private String supplierLinkman;
    private String supplierPhone;
    private WritetSupplierViewModel viewModel;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supplierName = getIntent().getStringExtra(SUPPLIER_NAME);
        supplierLinkman = getIntent().getStringExtra(SUPPLIER_LINKMAN);
        supplierPhone = getIntent().getStringExtra(SUPPLIER_PHONE);
        setContentView(R.layout.activity_writet_supplier);
        init("填写供货商");
        initview();
    }

    private void initview() {
        context  = this;
        viewModel = new WritetSupplierViewModel(context);
        viewModel.setListener(this);
        viewModel.setShow(supplierName,supplierLinkman,supplierPhone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                onConfirm();
                break;
        }
    }

    /**
     * Fields are checked in order (name, contact, phone) and the first failure shows its toast and
     * stops. The phone is checked only for length: exactly 11 characters passes, so 10 or 12 is
     * rejected, and the characters themselves are not checked.
     */
    public void onConfirm() {
        supplierName = viewModel.et_supplier_name.getText().toString();
        supplierLinkman = viewModel.et_supplier_linkman.getText().toString();
        supplierPhone = viewModel.et_supplier_phone.getText().toString();
        if (StringUtil.IsNull(supplierName)) {
            ToastUtils.shortToast(context, "请输入供应商名称");
        } else if ( StringUtil.IsNull(supplierLinkman)) {
            ToastUtils.shortToast(context, "请输入供应商联系人");
        }else if(StringUtil.IsNull(supplierPhone) || supplierPhone.length()!=11){
            ToastUtils.shortToast(context, "请填写11位供应商电话");
        } else {
            setResult();
        }
    }

    /**
     * Passes 200 as the result code with the three extras and then finishes, so the caller must
     * test for 200 rather than RESULT_OK.
     */
    public void setResult(){
        Intent intent = new Intent();
        intent.putExtra(SUPPLIER_NAME, supplierName);
        intent.putExtra(SUPPLIER_LINKMAN, supplierLinkman);
        intent.putExtra(SUPPLIER_PHONE, supplierPhone);
        setResult(200, intent);
        finish();
    }

    @Override
    public void reload() {

    }
}
