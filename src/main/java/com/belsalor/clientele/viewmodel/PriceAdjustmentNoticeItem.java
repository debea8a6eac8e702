/*
 * Binds one price-adjustment row. The constructor looks up the row's six child views once, and
 * setShow copies an AdjustPriceVO into them, loading its image with Glide and formatting the time
 * and both prices with label prefixes. Create one instance per row view, then call setShow each
 * time that row shows a new record.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.AdjustPriceVO;
import com.alvovo.tools.utils.StringUtil;

public class PriceAdjustmentNoticeItem {
    private ImageView imgurl;
    private TextView tv_product_name;
    private TextView tv_time;
    private TextView tv_front_price;
    private TextView tv_rear_price;
    private ImageView img_rise_and_fall;

    public PriceAdjustmentNoticeItem(View convertView) {
        imgurl = (ImageView) convertView.findViewById(R.id.imgurl);
        tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_front_price = (TextView) convertView.findViewById(R.id.tv_front_price);
        tv_rear_price = (TextView) convertView.findViewById(R.id.tv_rear_price);
        img_rise_and_fall = (ImageView) convertView.findViewById(R.id.img_rise_and_fall);
    }


    /**
     * Each price line is built as its label, then StringUtil.getRMB(), then
     * StringUtil.getDoubleNumber of the price. isIncreasing chooses the icon: 1 gives
     * ic_shangsheng, and any other value, including 0, gives ic_xiajiang.
     */
    public void setShow(Context context, AdjustPriceVO adjustPriceVO) {
        Glide.with(context).load(adjustPriceVO.imageURL).into(imgurl);
        tv_product_name.setText(adjustPriceVO.productName);
        tv_time.setText("调价时间：" + adjustPriceVO.adjustPriceTime);
        tv_front_price.setText("调价前：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(adjustPriceVO.historySellingPrice));
        tv_rear_price.setText("调价后：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(adjustPriceVO.currentSellingPrice));
        img_rise_and_fall.setImageResource(adjustPriceVO.isIncreasing == 1 ? R.mipmap.ic_shangsheng : R.mipmap.ic_xiajiang);
    }
}
