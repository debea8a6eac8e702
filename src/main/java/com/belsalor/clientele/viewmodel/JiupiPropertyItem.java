/*
 * Wraps an already inflated view and fills three counters from a terminal's basic info. A separate
 * setListener call makes the coupon area open a coupon detail screen for one terminal.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.terminal.activity.CouponsDetailActivity;
import com.alvovo.tools.utils.StringUtil;

public class JiupiPropertyItem {

    private TextView tv_jiubi_num;
    private TextView tv_boun_num;
    private TextView tv_coupon_num;

    private LinearLayout layout_coupon;

    public JiupiPropertyItem(View view) {
        tv_jiubi_num = (TextView) view.findViewById(R.id.tv_jiubi_num);
        tv_boun_num = (TextView) view.findViewById(R.id.tv_boun_num);
        tv_coupon_num = (TextView) view.findViewById(R.id.tv_coupon_num);
        layout_coupon = (LinearLayout) view.findViewById(R.id.layout_coupon);
    }

    /**
     * terminalBasicInfo must be non-null. The bonus line combines the count with the amount
     * formatted by StringUtil.getDoubleNumber.
     */
    public void setShow(TerminalDetailRO terminalDetailRO) {
        tv_jiubi_num.setText("共" + terminalDetailRO.terminalBasicInfo.wineScore + "个");
        tv_boun_num.setText(terminalDetailRO.terminalBasicInfo.bonusNum + "个 共" + StringUtil.getDoubleNumber(terminalDetailRO.terminalBasicInfo.bonusAmount) + "元");
        tv_coupon_num.setText("共" + terminalDetailRO.terminalBasicInfo.couponNum + "张");
    }

    /**
     * The terminal id is captured by the listener and sent as the "terminalId" extra; calling this
     * again replaces the previous listener.
     */
    public void setListener(final Context context, final int terminalId) {
        layout_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponsDetailActivity.class);
                intent.putExtra("terminalId", terminalId);
                context.startActivity(intent);
            }
        });
    }

}
