/*
 * Binds one product row of the retail price report list: Glide image, name, wholesale price, spec,
 * how many terminals reported a price, and the reported min-to-max range. The row views are looked
 * up once in the constructor, and setShow is called with each position's item.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.RetailReportListVO;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

/**
 * 零售终端上报售价
 */
public class SellpriceReportItem {
    private ImageView img_url;
    private TextView tv_product_name, tv_price, tv_unit;
    private RedTextView tv_report_num;
    private TextView tv_sell_price;


    public SellpriceReportItem(View view) {
        img_url = view.findViewById(R.id.img_url);
        tv_product_name = view.findViewById(R.id.tv_product_name);
        tv_price = view.findViewById(R.id.tv_price);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_report_num = view.findViewById(R.id.tv_report_num);
        tv_sell_price = view.findViewById(R.id.tv_sell_price);
    }

    public void setShow(Context context, RetailReportListVO reportListVO) {

        // With a null product nothing is written, so a recycled row keeps the previous item's
        // content.
        if (reportListVO.product != null) {

            Glide.with(context).load(reportListVO.product.defaultImgUrl).into(img_url);
            tv_product_name.setText(reportListVO.product.productName);
            tv_price.setText("批价：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(reportListVO.product.price));
            tv_unit.setText("规格：" + reportListVO.product.productSize);

            // reportCount 3 embeds 3 in the sentence, and "3" is then passed on so that only that
            // number is shown in orange.
            String pureportCount = "已上报" + reportListVO.reportCount + "家售价";

            tv_report_num.setTextOrange(pureportCount, reportListVO.reportCount + "");

            tv_sell_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(reportListVO.minPrice) + "-" + StringUtil.getRMB() + StringUtil.getDoubleNumber(reportListVO.maxPrice));

        }

    }
}
