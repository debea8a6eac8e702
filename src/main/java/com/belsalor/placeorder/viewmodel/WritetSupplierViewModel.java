/*
 * Binds the supplier entry form (name, contact, phone) and its confirm button from the hosting
 * Activity. setShow pre-fills the three fields, and the confirm click goes to the activity, which
 * reads the public EditText fields directly.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.placeorder.activity.WritetSupplierActivity;
import com.alvovo.tools.utils.StringUtil;

public class WritetSupplierViewModel {

    public EditText et_supplier_name;
    public EditText et_supplier_linkman;
    public EditText et_supplier_phone;
    public TextView tv_confirm;

    /**
     * Requires an Activity whose content view already holds these ids; a non-Activity context
     * makes the cast throw.
     */
    public WritetSupplierViewModel(Context context) {
        Activity activity = ((Activity) context);
        et_supplier_name = (EditText) activity.findViewById(R.id.et_supplier_name);
        et_supplier_linkman = (EditText) activity.findViewById(R.id.et_supplier_linkman);
        et_supplier_phone = (EditText) activity.findViewById(R.id.et_supplier_phone);
        tv_confirm = (TextView) activity.findViewById(R.id.tv_confirm);
    }

    public void setListener(WritetSupplierActivity listener) {
        tv_confirm.setOnClickListener(listener);
    }

    /**
     * Only non-empty values overwrite a field, so an empty or missing argument leaves whatever
     * text the field already holds instead of clearing it.
     */
    public void setShow(String supplierName, String supplierLinkName, String supplierMobileNo) {
        if (!StringUtil.IsNull(supplierName))
            et_supplier_name.setText(supplierName);
        if (!StringUtil.IsNull(supplierLinkName))
            et_supplier_linkman.setText(supplierLinkName);
        if (!StringUtil.IsNull(supplierMobileNo))
            et_supplier_phone.setText(supplierMobileNo);
    }
}
