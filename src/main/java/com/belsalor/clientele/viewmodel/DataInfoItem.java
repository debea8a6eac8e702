/*
 * Fills one customer statistics panel from a DataVisualizationVO. The constructor looks up eleven
 * TextViews in an inflated view, and setShow writes each statistic into its view as display text.
 * The constructor must run on a view that contains every listed id before setShow is called,
 * because setShow uses the fields without null checks.
 */
package com.belsalor.clientele.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.DataVisualizationVO;
import com.alvovo.tools.utils.StringUtil;

public class DataInfoItem
{
    private TextView
            tv_client_name,//客户名称
            tv_register_time,//注册时间
            tv_register_day,//已注册%d天
            tv_no_callon_num,//已连续%d天未拜访
            tv_signin_num,//签到天数
            tv_no_order_num,//已连续%d天未下单
            tv_allorder_num,//累计成交订单数
            tv_mean_price,//平均成交金额
            tv_all_price,//累计成交金额
            tv_buy_frequency,//近90天购买频率
            tv_buy_count;//近180天购买次数

    public DataInfoItem(View view) {
        tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
        tv_register_time = (TextView) view.findViewById(R.id.tv_register_time);
        tv_register_day = (TextView) view.findViewById(R.id.tv_register_day);
        tv_no_callon_num = (TextView) view.findViewById(R.id.tv_no_callon_num);
        tv_signin_num = (TextView) view.findViewById(R.id.tv_signin_num);
        tv_no_order_num = (TextView) view.findViewById(R.id.tv_no_order_num);
        tv_allorder_num = (TextView) view.findViewById(R.id.tv_allorder_num);
        tv_mean_price = (TextView) view.findViewById(R.id.tv_mean_price);
        tv_all_price = (TextView) view.findViewById(R.id.tv_all_price);
        tv_buy_frequency = (TextView) view.findViewById(R.id.tv_buy_frequency);
        tv_buy_count = (TextView) view.findViewById(R.id.tv_buy_count);

    }

    /**
     * Several counters use -1 to mean there is no record. A days-since-visit of -1 shows "从未访问过"
     * (never visited), while for example 5 shows just "5". A sign-in count of -1 shows "-". A
     * days-since-order of -1 shows "从未下单过" (never ordered). Amounts and rates go through
     * StringUtil.getDoubleNumber, and the 90-day rate gets the suffix "天/次" (days per purchase).
     */
    public void setShow(DataVisualizationVO vo)
    {
        tv_client_name.setText(vo.terminalName + "(" + vo.terminalId + ")");
        tv_register_time.setText("注册时间:" + vo.createTime);
        tv_register_day.setText("已注册" + vo.createDaysNum + "天");
        tv_no_callon_num.setText(vo.notVisitContinuouslyDaysNum == -1 ? "从未访问过" : "" + vo.notVisitContinuouslyDaysNum);
        tv_signin_num.setText(vo.signedDaysNum == -1 ? "-" : "" + vo.signedDaysNum);
        tv_no_order_num.setText(vo.notAddOrdersContinuouslyDaysNum == -1 ? "从未下单过" : "" + vo.notAddOrdersContinuouslyDaysNum);
        tv_allorder_num.setText("" + vo.totalCompletedOrdersNum);
        tv_mean_price.setText(StringUtil.getDoubleNumber(vo.averageCompletedOrdersAmount));
        tv_all_price.setText(StringUtil.getDoubleNumber(vo.totalCompletedOrdersAmount));
        tv_buy_frequency.setText(StringUtil.getDoubleNumber(vo.buysRateInLatest90Days) + "天/次");
        tv_buy_count.setText(StringUtil.getDoubleNumber(vo.buysCountInLatest180Days));
    }

}
