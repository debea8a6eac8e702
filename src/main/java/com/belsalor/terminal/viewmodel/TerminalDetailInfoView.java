/*
 * Shows a terminal's detail card and turns its rows into actions. The constructor stores the
 * distance, finds the views and attaches every click handler at once. setShow later fills the text
 * and keeps the TerminalInfoVO in infoVO, which all four handlers read, so taps before the first
 * setShow are ignored. The handlers open nearby clients around the terminal's coordinates, dial
 * the old broker, show a contact popup for the terminal's own number, or start path planning.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.alvovo.tools.utils.StringUtil;

public class TerminalDetailInfoView {
    private TextView tvregistertime;
    private ImageView imgcallup;
    private TextView tvoldbroker;
    private TextView tvchengjiaotime;
    private TextView tvbaifangtime;
    private TextView tvaddress;
    private TextView tvauditstate;
    private TextView tvname;
    private TextView tvdistance;
    private TextView tvshopName;
    /**
     * Fixed at construction and divided by 1000 before the km suffix is added, so it is taken in
     * metres; setShow never updates it.
     */
    private double distance;
    private LinearLayout layout_adjunct_client;
    private LinearLayout  layout_phone;
    private LinearLayout  layout_pathplanning;


    private TerminalInfoVO infoVO;

    public TerminalDetailInfoView(Context context, double distance) {
        this.distance = distance;
        Activity av = (Activity) context;
        tvregistertime = (TextView) av.findViewById(R.id.tv_register_time);
        imgcallup = (ImageView) av.findViewById(R.id.img_callup);
        tvoldbroker = (TextView) av.findViewById(R.id.tv_old_broker);
        tvchengjiaotime = (TextView) av.findViewById(R.id.tv_chengjiao_time);
        tvbaifangtime = (TextView) av.findViewById(R.id.tv_baifang_time);
        tvaddress = (TextView) av.findViewById(R.id.tv_address);
        tvauditstate = (TextView) av.findViewById(R.id.tv_audit_state);
        tvname = (TextView) av.findViewById(R.id.tv_name);
        tvdistance = (TextView) av.findViewById(R.id.tv_distance);
        tvshopName = (TextView) av.findViewById(R.id.tv_shopName);
        layout_phone = (LinearLayout) av.findViewById(R.id.layout_phone);
        layout_pathplanning = (LinearLayout) av.findViewById(R.id.layout_pathplanning);
        layout_adjunct_client = (LinearLayout) av.findViewById(R.id.layout_adjunct_client);
        setListener(context);
    }

    public void setShow(TerminalInfoVO data, String baifangTime) {
        this.infoVO = data;
        tvregistertime.setText("注册时间：" + data.createTime);
        // With no old broker name the row reads none. With a name but no mobile number, the none
        // label replaces only the number, giving name-无.
        if (StringUtil.IsNull(data.oldBrokerUserName)) {
            tvoldbroker.setText("原经纪人：无");
        } else {
            tvoldbroker.setText("原经纪人：" + data.oldBrokerUserName + "-" + (data.oldBrokerUserMobileNo == null ? "无" :
                    data.oldBrokerUserMobileNo));
        }

        // With a last order time, the row shows that time, a space, the currency symbol, then the
        // formatted lastOrderAmount.
        if (StringUtil.IsNull(data.lastOrderTime)) {
            tvchengjiaotime.setText("无");
        } else {
            tvchengjiaotime.setText(data.lastOrderTime + " " + StringUtil.getRMB() + StringUtil.getDoubleNumber(data.lastOrderAmount));
        }
        // A null baifangTime shows the none placeholder after the label.
        tvbaifangtime.setText("上次拜访时间：" + (baifangTime == null ? "无" : baifangTime));
        // The call button needs both the old broker name and the mobile number to be non-null.
        imgcallup.setVisibility(data.oldBrokerUserName == null || data.oldBrokerUserMobileNo == null ? View.GONE : View.VISIBLE);
        tvaddress.setText(data.detailAddress);
        // state is mapped to display text through ApiConstants.AuditState rather than shown raw.
        tvauditstate.setText(ApiConstants.AuditState.getState(data.state));
        tvname.setText(data.trueName);
        // Example: 2500 metres becomes 2.5, which is passed to getDoubleNumber and followed by km.
        tvdistance.setText(StringUtil.getDoubleNumber(distance / 1000) + "km");
        tvshopName.setText(data.terminalName);
    }

    /**
     * Runs from the constructor with the same context, which each handler captures and uses to
     * start activities.
     */
    public void setListener(final Context context) {
        // This handler and the path-planning one do nothing until setShow has run.
        layout_adjunct_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoVO == null) return;
                Intent intent = new Intent(context, NearbyClientAtivity.class);
                intent.putExtra("latitude", infoVO.latitude);
                intent.putExtra("longitude", infoVO.longitude);
                context.startActivity(intent);
            }
        });
        // Uses ACTION_DIAL, which opens the dialer with the number filled in; setShow hides this
        // button when the name or number is missing.
        imgcallup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoVO != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + infoVO.oldBrokerUserMobileNo));
                    context.startActivity(intent);
                }
            }
        });

        layout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoVO != null) {
                    // Creating ContactClientPop is the whole action. It gets the terminal's own
                    // mobile number and id, not the old broker's.
                    new ContactClientPop(context, infoVO.mobileNo, infoVO.terminalId);
                }
            }
        });

        layout_pathplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoVO == null) return;
                Intent intent = new Intent();
                intent.setClass(context, PathPlanningActivity.class);
                // The VO is converted with TerminalInfo.getTerminalInfo before it goes into the
                // intent under terminalInfo.
                intent.putExtra("terminalInfo", TerminalInfo.getTerminalInfo(infoVO));
                context.startActivity(intent);
            }
        });
    }
}
