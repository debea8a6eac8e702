/*
 * Holds one row of the nearby-clients RecyclerView. setShow fills the name, type badge, contact
 * name and distance/address texts from a NearbyClientVO. setListener attaches click actions for
 * opening details, calling and route planning, using that same object. Both are meant to be called
 * on each bind, because the listeners capture the passed object and would otherwise act on a
 * previously bound client.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.common.rsbean.NearbyClientVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.viewmodel.ContactClientPop;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

public class NearbyClientItem extends RecyclerView.ViewHolder {

    private LinearLayout layout_detail; private TextView tv_terminal_name, tv_terminal_type, tv_name, tv_address;
    public LinearLayout layout_phone,layout_adjunct_client,layout_pathplanning,layout_nearby_client;
    private Context context;

    public NearbyClientItem(Context context, View view) {
        super(view);
        this.context = context;

        layout_detail = (LinearLayout) view.findViewById(R.id.layout_detail);

        layout_nearby_client = (LinearLayout) view.findViewById(R.id.layout_nearby_client);
        tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
        tv_terminal_type = (TextView) view.findViewById(R.id.tv_terminal_type);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);

        layout_phone = (LinearLayout) view.findViewById(R.id.layout_phone);
        layout_adjunct_client = (LinearLayout) view.findViewById(R.id.layout_adjunct_client);
        // The adjunct-client block is hidden for every row, and nothing here shows it again.
        layout_adjunct_client.setVisibility(View.GONE);
        layout_pathplanning = (LinearLayout) view.findViewById(R.id.layout_pathplanning);
    }

    public void setShow(NearbyClientVO nearbyClientVO) {
        tv_terminal_name.setText(nearbyClientVO.terminalName);
        tv_terminal_type.setText(nearbyClientVO.bizUserDisplayClassName);
        clientTypeShow(nearbyClientVO.bizUserDisplayClass);
        tv_name.setText(nearbyClientVO.trueName);
        // A distance of zero shows only the address. Otherwise the distance in metres is put in
        // front, so 120 gives "120m●" followed by the address.
        if (nearbyClientVO.distance == 0){
            tv_address.setText(nearbyClientVO.detailAddress);
        }else {
            tv_address.setText(nearbyClientVO.distance + "m●" + nearbyClientVO.detailAddress);
        }
    }

    /**
     * Three TerminalVIPType values get their own text colour and badge background; any other value
     * falls back to gray text on a white badge. The badge text itself is set separately in
     * setShow.
     */
    public void clientTypeShow (int bizUserDisplayClass){
        if (bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type) {
            tv_terminal_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_terminal_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type) {
            tv_terminal_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_terminal_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.餐饮店.type) {
            tv_terminal_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_terminal_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }else {
            tv_terminal_type.setTextColor(context.getResources().getColor(R.color.gray1_v2));
            tv_terminal_type.setBackgroundResource(R.drawable.shape_bg_white6);
        }
    }

    public void setListener(NearbyClientVO clientVO) {
        //进入详情
        layout_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A terminalId of 0 marks an unregistered client, so only a toast is shown.
                // Otherwise the detail screen receives terminalId and nearTerminalType as extras.
                if (clientVO.terminalId == 0) {
                    ToastUtils.shortToast(context, "该用户未注册，无法进入详情");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ClientDetailActivity.class);
                    intent.putExtra("terminalId", clientVO.terminalId);
                    intent.putExtra("nearTerminalType",clientVO.nearTerminalType);
                    context.startActivity(intent);
                }
            }
        });

        //打电话
        layout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a mobile number only a toast appears. Otherwise a ContactClientPop is
                // constructed with the number and terminal id, and the instance is not kept.
                if (StringUtil.IsNull(clientVO.mobileNo)){
                    ToastUtils.shortToast(context,"该用户没有联系电话");
                }else {
                    new ContactClientPop(context,clientVO.mobileNo,clientVO.terminalId);
                }
            }
        });

        //路线规划
        layout_pathplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PathPlanningActivity.class);
                // The route planner receives, under the "terminalInfo" extra, a TerminalInfo built
                // from the nearby client by TerminalInfo.getTerminalInfo.
                intent.putExtra("terminalInfo", TerminalInfo.getTerminalInfo(clientVO));
                context.startActivity(intent);
            }
        });
    }
}
