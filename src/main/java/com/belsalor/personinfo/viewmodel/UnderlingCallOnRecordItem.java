/*
 * Holds one row of a per-broker visit summary for a day. setShow records the context, data and day
 * and fills in the name and the total, new and return-visit counts. The row is its own click
 * listener: after setListener, tapping a count opens TerminalCallOnRecordActivity filtered to the
 * matching visit type for that broker and day. setShow must come before any tap, because
 * setStartActivity reads the fields it stores.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.VisitedUserNumVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.activity.TerminalCallOnRecordActivity;

public class UnderlingCallOnRecordItem implements View.OnClickListener{
    private TextView tvbrokername;
    private TextView tvtotalcount;
    private LinearLayout layouttotalcount;
    private TextView tvnewcount;
    private LinearLayout layoutnewcount;
    private TextView tvrepetitioncount;
    private LinearLayout layoutrepetitioncount;
    /**
     * Set only by setShow. Until then these are null, and a tap would throw.
     */
    private VisitedUserNumVO visitedUserNumVO;
    private String day;
    private Context context;

    public UnderlingCallOnRecordItem(View view) {
        layoutrepetitioncount=(LinearLayout)view.findViewById(R.id.layout_repetition_count);
        tvrepetitioncount=(TextView)view.findViewById(R.id.tv_repetition_count);
        layoutnewcount=(LinearLayout)view.findViewById(R.id.layout_new_count);
        tvnewcount=(TextView)view.findViewById(R.id.tv_new_count);
        layouttotalcount=(LinearLayout)view.findViewById(R.id.layout_total_count);
        tvtotalcount=(TextView)view.findViewById(R.id.tv_total_count);
        tvbrokername=(TextView)view.findViewById(R.id.tv_broker_name);
    }

    public void setShow(Context context, VisitedUserNumVO data, String day, boolean whetherRegion) {
        this.context = context;
        this.visitedUserNumVO = data;
        this.day = day;
        // With the region flag, the name reads brokerName-city, so "B" and "C" give "B-C".
        if(whetherRegion){
            tvbrokername.setText(data.brokerName + "-"+data.city);
        }else{
            tvbrokername.setText(data.brokerName);
        }

        // Totals under 20 are red. 19 shows red and 20 shows gray.
        if(data.visitTerminalTotal<20 ){
            tvtotalcount.setTextColor(context.getResources().getColor(R.color.red0_v2));
        }else{
            tvtotalcount.setTextColor(context.getResources().getColor(R.color.textgray1_v2));
        }

        // A total of 12 shows "共计12家" (12 in total). The other two counts show just the number and
        // "家".
        tvtotalcount.setText("共计"+data.visitTerminalTotal+"家");
        tvnewcount.setText(data.newVisitTerminalNum+"家");
        tvrepetitioncount.setText(data.backVisitTerminalNum+"家");




    }

    /**
     * Registers this object on all three count areas. onClick tells them apart by id.
     */
    public void setListener() {
        layouttotalcount.setOnClickListener(this);
        layoutnewcount.setOnClickListener(this);
        layoutrepetitioncount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each count area maps to its visit type. Views with other ids do nothing.
        switch (v.getId()){
            case R.id.layout_repetition_count:
                setStartActivity(ApiConstants.BrokerVisitType.回访客户.type);
                break;
            case R.id.layout_new_count:
                setStartActivity(ApiConstants.BrokerVisitType.新客户.type);
                break;
            case R.id.layout_total_count:
                setStartActivity(ApiConstants.BrokerVisitType.全部.type);
                break;
        }
    }

    /**
     * Passes the visit type, isShowTab as true, and the broker's name, id and the day stored by
     * setShow.
     */
    public void setStartActivity(int type){
        Intent intent = new Intent(context, TerminalCallOnRecordActivity.class);
        intent.putExtra("visitType",type);
        intent.putExtra("isShowTab",true);
        intent.putExtra("brokerName",visitedUserNumVO.brokerName);
        intent.putExtra("brokerId",visitedUserNumVO.borkerId);
        intent.putExtra("day",this.day);
        context.startActivity(intent);
    }
}
