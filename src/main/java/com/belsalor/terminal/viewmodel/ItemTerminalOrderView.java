/*
 * Holds the amount, product name, spec, price, count, product-number and RecyclerView views of one
 * terminal order row, each looked up once in the constructor.
 */
package com.belsalor.terminal.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;

public class ItemTerminalOrderView{
    private TextView tvpayableamount;
    private TextView tvnum;
    private TextView tvspecifications;
    private TextView tvprice;
    private TextView tvproductname;
    private ImageView ivproduct;
    private TextView tvproductnum;
    private RecyclerView recyclerview;

    /**
     * Each cast must match the layout's widget types; an id bound to another widget class throws
     * ClassCastException here.
     */
    public ItemTerminalOrderView(View view) {
        tvpayableamount = (TextView) view.findViewById(R.id.tv_payable_amount);
        tvnum = (TextView) view.findViewById(R.id.tv_num);
        tvspecifications = (TextView) view.findViewById(R.id.tv_specifications);
        tvprice = (TextView) view.findViewById(R.id.tv_price);
        tvproductname = (TextView) view.findViewById(R.id.tv_product_name);
        ivproduct = (ImageView) view.findViewById(R.id.iv_product);
        tvproductnum = (TextView) view.findViewById(R.id.tv_product_num);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }
    public void setShow() {

    }

    public void setListener() {

    }
}
