/*
 * Binds one ArrivalNoticeVO to an arrival-notice row: the constructor caches the row's views, and
 * setShow loads the image with Glide and fills the name, time and client count.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ArrivalNoticeVO;
import com.belsalor.common.widgets.RedTextView;

public class NotificationOfArrivalItem {

    private ImageView imgurl;
    private TextView tv_product_name;
    private TextView tv_time;
    private RedTextView tv_client_num;

    public NotificationOfArrivalItem(View item){
        imgurl = (ImageView) item.findViewById(R.id.imgurl);
        tv_product_name = (TextView) item.findViewById(R.id.tv_product_name);
        tv_time = (TextView) item.findViewById(R.id.tv_time);
        tv_client_num = (RedTextView)item.findViewById(R.id.tv_client_num);
    }

    /**
     * The Context is passed on each call for Glide, since the item keeps none.
     */
    public void setShow(Context context,ArrivalNoticeVO arrivalNoticeVO){
        Glide.with(context).load(arrivalNoticeVO.imageURL).into(imgurl);
        tv_product_name.setText(arrivalNoticeVO.productName);
        tv_time.setText("到货时间：" + arrivalNoticeVO.arrivalTime);
        // The full sentence and the count alone go to setTextOrange as separate strings.
        tv_client_num.setTextOrange("已有" + arrivalNoticeVO.clientNum + "个客户申请到货通知",""+arrivalNoticeVO.clientNum);
    }
}
