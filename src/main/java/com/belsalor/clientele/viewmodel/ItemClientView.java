/*
 * Binds one customer row in a customer list from a TerminalInfo. The constructor looks up the
 * views once. setShow writes the name, type badge, new-customer mark, address, six-month order
 * figures, last login, order and visit times, and distance. clientTypeShow colours the type badge
 * and can also be called on its own with a context for resources.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ItemClientView {
    private
    ImageView
            img_new_client;//新客户标识
    private TextView
            tv_name,//姓名
    tv_client_type,//客户类型
    tv_address,//地址
    tv_placeorder,//下单
    tv_makebargain,//成交
    tv_placeorder_num,//成交单数
    tv_logintime,//最后登录时间
    tv_makebargain_time,//最后成交时间
    tv_payvisit_time,//最后拜访时间
    tv_distance;//距离

    /**
     * These rows are public fields; this class reads nothing from them and sets no listeners on
     * them.
     */
    public LinearLayout
            layout_phone,
            layout_adjunct_client,
            layout_pathplanning;


    public ItemClientView(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_client_type = (TextView) view.findViewById(R.id.tv_client_type);

        img_new_client = (ImageView) view.findViewById(R.id.img_new_client);

        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_placeorder = (TextView) view.findViewById(R.id.tv_placeorder);
        tv_makebargain = (TextView) view.findViewById(R.id.tv_makebargain);

        tv_placeorder_num = (TextView) view.findViewById(R.id.tv_placeorder_num);
        tv_logintime = (TextView) view.findViewById(R.id.tv_logintime);
        tv_makebargain_time = (TextView) view.findViewById(R.id.tv_makebargain_time);

        tv_payvisit_time = (TextView) view.findViewById(R.id.tv_payvisit_time);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);

        layout_phone = (LinearLayout) view.findViewById(R.id.layout_phone);
        layout_adjunct_client = (LinearLayout) view.findViewById(R.id.layout_adjunct_client);
        layout_pathplanning = (LinearLayout) view.findViewById(R.id.layout_pathplanning);

    }

    public void setShow(Context context, TerminalInfo terminals) {
        // Joins the real name and the store name with a hyphen. nullToEmpty is applied to each, so
        // a missing part leaves only the other part and the hyphen.
        tv_name.setText(StringUtil.nullToEmpty(terminals.trueName)
                + "-" + StringUtil.nullToEmpty(terminals.terminalName));
        tv_client_type.setText(terminals.bizUserDisplayClassName);
        clientTypeShow(context,terminals.bizUserDisplayClass);
        // The new-customer mark appears only when StringUtil.IsNull reports the last order time as
        // null or empty, meaning no order time is recorded.
        img_new_client.setVisibility(StringUtil.IsNull(terminals.lastOrderTime) ? View.VISIBLE : View.GONE);

        tv_address.setText(StringUtil.nullToEmpty(terminals.detailAddress));

        tv_placeorder.setText(StringUtil.getDoubleNumber(terminals.nearlySixMonthAddAmount));

        tv_makebargain.setText(StringUtil.getDoubleNumber(terminals.nearlySixMonthCompletedAmount));

        tv_placeorder_num.setText(StringUtil.getDoubleNumber(terminals.nearlySixMonthCompletedNum));

        tv_logintime.setText("最后登录时间：" + StringUtil.nullToEmpty(terminals.lastLoginTime));

        tv_makebargain_time.setText("最后成交时间："
                + StringUtil.nullToEmpty(terminals.lastOrderTime));
        tv_payvisit_time.setText("最后拜访时间："
                + StringUtil.nullToEmpty(terminals.lastVisitedTime));


        // Distance is divided by 1000.0 before formatting and given a km suffix; for example, 2500
        // becomes getDoubleNumber(2.5) followed by "km".
        tv_distance.setText(StringUtil.getDoubleNumber(terminals.distance / 1000.0) + "km");
    }


    /**
     * Maps the type code to a text colour and background. 烟酒店 (tobacco and liquor store) gets red,
     * 便利店 (convenience store) gets green, and any other value, including unknown codes, gets blue.
     * Both colour and background are set in every branch, so a recycled row never keeps the look
     * of a previous type.
     */
    public void clientTypeShow(Context context,int bizUserDisplayClass)
    {
        if (bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type)
        {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        }
        else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type)
        {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        }
        else
        {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }
}
