/*
 * Drives the screen for one arrival notice: a header with the product image, name, arrival time
 * and client count above a list that can be pulled from both ends. The constructor looks up the
 * views, setShow fills the header from an ArrivalNoticeVO, and setListener makes the activity
 * handle item clicks and refreshes.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.clientele.activity.OfArrivalClientInfoActivity;
import com.belsalor.common.rsbean.ArrivalNoticeVO;
import com.belsalor.common.widgets.RedTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OfArrivalClientInfoViewModel {

    private ImageView imgurl;
    private TextView tv_product_name;
    private TextView tv_time;
    private RedTextView tv_client_num;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    /**
     * Kept for Glide, which setShow calls with it every time the header is filled.
     */
    private Context context;


    public OfArrivalClientInfoViewModel(Context context){
        this.context = context;
        Activity activity = (Activity) context;
        imgurl = (ImageView) activity.findViewById(R.id.imgurl);
        tv_product_name = (TextView) activity.findViewById(R.id.tv_product_name);
        tv_time = (TextView) activity.findViewById(R.id.tv_time);
        tv_client_num = (RedTextView)activity.findViewById(R.id.tv_client_num);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH allows both pull-down and pull-up refreshes, and both are reported to the
        // listener set in setListener.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setShow(ArrivalNoticeVO arrivalNoticeVO){
        Glide.with(context).load(arrivalNoticeVO.imageURL).into(imgurl);
        tv_product_name.setText(arrivalNoticeVO.productName);
        // Unlike the list row, the header shows the raw arrival time without a label prefix.
        tv_time.setText(arrivalNoticeVO.arrivalTime);
        tv_client_num.setTextOrange("已有" + arrivalNoticeVO.clientNum + "个客户申请到货通知",""+arrivalNoticeVO.clientNum);
    }

    public void setListener(OfArrivalClientInfoActivity listener){
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }
}
