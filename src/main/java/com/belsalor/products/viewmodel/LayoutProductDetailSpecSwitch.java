/*
 * Inflates its own detached layout_spec layout and exposes it through layout_spec, so a caller
 * must attach that view. show writes the spec name and quantity, and setVisibility toggles the
 * row.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuSaleSpecVO;

/**
 * 功能描述: 商品详情的规格控制
 */
public class LayoutProductDetailSpecSwitch {
    public LinearLayout layout_spec;
    public TextView tv_spec;

    public LayoutProductDetailSpecSwitch(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spec, null);
        this.layout_spec = (LinearLayout) view.findViewById(R.id.layout_spec);
        this.tv_spec = (TextView) view.findViewById(R.id.tv_spec);
    }

    public void show(ProductSkuSaleSpecVO specVO, int curNumber) {
        // For spec name 500ml and quantity 3 the text reads 规格 500ml，数量3.
        tv_spec.setText("规格 " + specVO.name + "，数量" + curNumber);
    }

    public void setVisibility(boolean visibility) {
        layout_spec.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
