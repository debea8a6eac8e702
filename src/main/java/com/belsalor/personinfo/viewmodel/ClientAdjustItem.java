/*
 * Binds one client-reassignment row from a ChangeBrokerRecordVO. The constructor finds the row's
 * views once. setShow fills the name, type, address, time, distance and newly assigned broker, and
 * calls clientTypeShow to color the type badge. The phone, linked-client and route layouts are
 * public and are not touched here, so the caller wires them.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ChangeBrokerRecordVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ClientAdjustItem {

    private TextView tv_name;
    private TextView tv_client_type;
    private TextView tv_address;
    private TextView tv_adjust_time;
    private TextView tv_distance;
    public LinearLayout layout_phone;
    private TextView tv_adjust_broker;
    private LinearLayout layout_adjust_broker;
    public LinearLayout layout_adjunct_client;
    public LinearLayout layout_pathplanning;

    public ClientAdjustItem(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_client_type = (TextView) view.findViewById(R.id.tv_client_type);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_adjust_time = (TextView) view.findViewById(R.id.tv_adjust_time);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        layout_phone = (LinearLayout) view.findViewById(R.id.layout_phone);
        tv_adjust_broker = (TextView) view.findViewById(R.id.tv_adjust_broker);
        layout_adjust_broker = (LinearLayout) view.findViewById(R.id.layout_adjust_broker);
        layout_adjunct_client = (LinearLayout) view.findViewById(R.id.layout_adjunct_client);
        layout_pathplanning = (LinearLayout) view.findViewById(R.id.layout_pathplanning);
    }

    public void setShow(Context context, final ChangeBrokerRecordVO data, boolean isMine) {
        // Each name part goes through nullToEmpty before the two are joined.
        tv_name.setText(StringUtil.nullToEmpty(data.trueName) + " - " + StringUtil.nullToEmpty(data.companyName));
        tv_client_type.setText(data.bizUserDisplayClassName);
        // The badge text comes from the display name, while its colors come from the numeric class
        // code, so the two are set from different fields.
        clientTypeShow(context, data.bizUserDisplayClass);
        tv_address.setText(StringUtil.nullToEmpty(data.detailAddress));
        tv_adjust_time.setText("最后调整时间：" + data.createTime);
        // distance is divided by 1000.0 before formatting to match the km suffix; for example,
        // 2500 becomes 2.5.
        tv_distance.setText(StringUtil.getDoubleNumber(data.distance / 1000.0) + "km");
        tv_adjust_broker.setText("分配到经纪人：" + data.brokerNameNow);
        // The assigned-broker line is shown only when isMine is false.
        layout_adjust_broker.setVisibility(isMine ? View.GONE : View.VISIBLE);
    }

    /**
     * There are three styles. 烟酒店 gets red text on a red background, 便利店 gets green on green, and
     * every other code, including ones not listed in TerminalVIPType, gets blue on blue.
     */
    public void clientTypeShow(Context context, int vipType) {
        if (vipType == ApiConstants.TerminalVIPType.烟酒店.type) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if (vipType == ApiConstants.TerminalVIPType.便利店.type) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }
}
