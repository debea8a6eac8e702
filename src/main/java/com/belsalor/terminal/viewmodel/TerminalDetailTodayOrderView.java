/*
 * Shows today's four order counts for a terminal and opens TodayOrderListActivity filtered by
 * order state. The constructor finds the rows in the host Activity and registers listeners at
 * once. setShow stores the TerminalDetailRO that every click later sends along with an
 * "orderState" extra, so the list screen gets both the filter and the terminal data.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.terminal.activity.TodayOrderListActivity;

public class TerminalDetailTodayOrderView {

    private TextView tv_check_all_today;
    private LinearLayout layoutdeliverynot, layoutdeliveryend, layoutdeliverying, layoutnewaddorder;
    private RedTextView tvdeliverynot, tvdeliverying, tvdeliveryend, tvnewadd;
    private Context context;
    /**
     * Null until setShow runs; a click before that sends whatever this field holds.
     */
    private TerminalDetailRO data;

    public TerminalDetailTodayOrderView(Context context) {
        this.context = context;
        Activity activity = (Activity) context;

        tv_check_all_today = (TextView) activity.findViewById(R.id.tv_check_all_today);
        layoutdeliverynot = (LinearLayout) activity.findViewById(R.id.layout_delivery_no);
        tvdeliverynot = (RedTextView) activity.findViewById(R.id.tv_delivery_no);
        layoutdeliveryend = (LinearLayout) activity.findViewById(R.id.layout_delivery_end);
        tvdeliveryend = (RedTextView) activity.findViewById(R.id.tv_delivery_end);
        layoutdeliverying = (LinearLayout) activity.findViewById(R.id.layout_delivery_ing);
        tvdeliverying = (RedTextView) activity.findViewById(R.id.tv_delivery_ing);
        layoutnewaddorder = (LinearLayout) activity.findViewById(R.id.layout_newadd_order);
        tvnewadd = (RedTextView) activity.findViewById(R.id.tv_newadd);

        setListener();
    }

    public void setShow(TerminalDetailRO data) {
        this.data = data;
        // Each count gets the full label and the bare number, e.g. firstOrderNum 5 gives "共5笔" and
        // "5".
        tvnewadd.setText("共" + data.firstOrderNum + "笔","" +  data.firstOrderNum);
        tvdeliverying.setText("共" + data.deliveryingOrderNum + "笔","" +  data.deliveryingOrderNum);
        tvdeliveryend.setText("共" + data.completeDeliveryOrderNum + "笔","" +  data.completeDeliveryOrderNum);
        tvdeliverynot.setText("共" + data.notDeliveryOrderNum + "笔","" +  data.notDeliveryOrderNum);
    }


    /**
     * Five click targets map to four ApiConstants.OrderState states; each handler only forwards
     * the state's int value.
     */
    public void setListener() {
        //点击查看所有今日订单
        tv_check_all_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Check all today" uses the same new-orders state as the new-order row, so both
                // open the same filtered list.
                setStartActivity(ApiConstants.OrderState.当天新增订单.state);
            }
        });
        //点击今日新增订单
        layoutnewaddorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartActivity(ApiConstants.OrderState.当天新增订单.state);
            }
        });
        //点击正在配送中订单
        layoutdeliverying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartActivity(ApiConstants.OrderState.当天正在配送中订单.state);
            }
        });
        //点击今日完成配送订单
        layoutdeliveryend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartActivity(ApiConstants.OrderState.当天配送完成订单.state);
            }
        });
        //点击今日未配送订单
        layoutdeliverynot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row filters by orders not yet delivered up to today rather than today's
                // orders only.
                setStartActivity(ApiConstants.OrderState.截至当天未配送订单.state);
            }
        });
    }


    /**
     * data is read when the click happens, so the extra carries the latest object passed to
     * setShow.
     */
    private void setStartActivity(int orderState) {
        Intent intent = new Intent(context, TodayOrderListActivity.class);
        intent.putExtra("orderState", orderState);
        intent.putExtra("TerminalDetailRO", data);
        context.startActivity(intent);
    }


}
