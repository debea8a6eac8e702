/*
 * Assembles the terminal detail page from four section views and a sign-in button, all found in
 * the same Activity. The constructor creates each section, and each section looks up its own
 * views; distance goes only to the contact-info section. setShow makes the scroll view and sign-in
 * button visible and then hands the TerminalDetailRO to every section in turn. The property
 * section also receives the display-class list.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.rsbean.TerminalInfoVO;

import java.util.List;

public class TerminalDetailView {

    private Context context;// 上下文
    public TerminalDetailInfoView infoView;//联系人信息
    public TerminalDetailPropertyView propertyView;//客户属性
    public TerminalDetailTodayOrderView todayOrderView;//今日订单
    public TerminalDetailLatelyOrderView latelyOrderView;//最近订单

    public TextView tv_signin;//立即签到
    public ScrollView scroll_view;


    /**
     * context must be an Activity; distance is only forwarded to TerminalDetailInfoView.
     */
    public TerminalDetailView(Context context,double distance) {

        this.context = context;
        Activity activity = (Activity) context;
        infoView  = new TerminalDetailInfoView(context,distance);
        propertyView  = new TerminalDetailPropertyView(context);
        todayOrderView  = new TerminalDetailTodayOrderView(context);
        latelyOrderView  = new TerminalDetailLatelyOrderView(context);
        tv_signin = (TextView) activity.findViewById(R.id.tv_signin);
        scroll_view = (ScrollView) activity.findViewById(R.id.scroll_view);
    }


    public void setShow(TerminalDetailRO data, List<DisplayClass> datas,String lastVisitedTime) {
        // Visibility is set on every setShow call, before the sections are filled.
        scroll_view.setVisibility(View.VISIBLE);
        tv_signin.setVisibility(View.VISIBLE);
        // The info section gets only terminalBasicInfo and the last visit time; the property
        // section also needs the display-class list for its type popup.
        infoView.setShow(data.terminalBasicInfo,lastVisitedTime);
        propertyView.setShow(data,datas);
        todayOrderView.setShow(data);
        // The recent-order section receives only its check-all listener here, built from data.
        latelyOrderView.setCheckAllListener(data);
        setListener(context,data.terminalBasicInfo);//立即签到
    }

    /**
     * Forwarded unchanged; TerminalDetailPropertyView shows the hint only for 1.
     */
    public void showV1cityhint(int data){
        propertyView.showV1cityhint(data);
    }

    public void setListener(Context context, TerminalInfoVO terminalBasicInfo) {
        //签到 未签到
        tv_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
