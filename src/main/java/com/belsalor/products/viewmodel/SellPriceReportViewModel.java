/*
 * Collects the sell-price report form's input fields, its terminal-picker image and its submit
 * button from an Activity. It then registers SellPriceReportActivity as the click listener for the
 * picker and the button. The fields are public so the Activity can read and set the entered text
 * directly.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.products.pricereport.SellPriceReportActivity;

public class SellPriceReportViewModel {
    public EditText et_sell_price, et_unit, et_source, et_remark;
    public ImageView img_check_terminal;
    public TextView tv_submit;

    public SellPriceReportViewModel(Context context) {
        Activity view = (Activity) context;
        et_sell_price = view.findViewById(R.id.et_sell_price);
        et_unit = view.findViewById(R.id.et_unit);
        et_source = view.findViewById(R.id.et_source);
        img_check_terminal = view.findViewById(R.id.img_check_terminal);
        et_remark = view.findViewById(R.id.et_remark);
        tv_submit = view.findViewById(R.id.tv_submit);
    }

    public void setListener(SellPriceReportActivity listener) {
        img_check_terminal.setOnClickListener(listener);
        tv_submit.setOnClickListener(listener);
    }
}
