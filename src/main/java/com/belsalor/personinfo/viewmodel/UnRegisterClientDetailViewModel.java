/*
 * Binds the detail screen for one client visited before registering. setTopShow fills the top card
 * from a NewUserVisitedVO. The bottom card has three states, each set by one method that writes
 * the background, hint, name row, action button and cancel row: not yet linked, already linked,
 * and a terminal picked but not confirmed. setBottomShow picks between the first two from
 * isInstall. setSelectShow moves into the third state from a TerminalResultVO. setListener sends
 * taps on the phone, address, action, cancel and finish views and the grid to the
 * UnRegisterClientDetailActivity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.personinfo.activity.UnRegisterClientDetailActivity;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

public class UnRegisterClientDetailViewModel {
    private TextView tv_terminal_name;
    private TextView tv_top_name;
    private TextView tv_mobile;
    private TextView tv_top_address;
    private TextView tv_client_type;
    private TextView tv_remark;
    public MyGridView myGridView;
    private LinearLayout layout_bottom;
    private TextView tv_bottom_hint;
    private LinearLayout layout_bottom_name;
    private TextView tv_bottom_name;
    private TextView tv_bottom_address;
    private TextView tv_bottom_relevance;
    private LinearLayout layout_cancel;
    private TextView tv_cancel;
    private TextView tv_finish;

    /**
     * context must be an Activity whose content view is already set. The generic findViewById
     * takes each field's type, so no casts are needed.
     */
    public UnRegisterClientDetailViewModel(Context context) {
        tv_terminal_name = ((Activity)context).findViewById(R.id.tv_terminal_name);
        tv_top_name = ((Activity)context).findViewById(R.id.tv_top_name);
        tv_mobile = ((Activity)context).findViewById(R.id.tv_mobile);
        tv_top_address = ((Activity)context).findViewById(R.id.tv_top_address);
        tv_client_type = ((Activity)context).findViewById(R.id.tv_client_type);
        tv_remark = ((Activity)context).findViewById(R.id.tv_remark);
        myGridView = ((Activity)context).findViewById(R.id.myGridView);
        layout_bottom = ((Activity)context).findViewById(R.id.layout_bottom);
        tv_bottom_hint = ((Activity)context).findViewById(R.id.tv_bottom_hint);
        layout_bottom_name = ((Activity)context).findViewById(R.id.layout_bottom_name);
        tv_bottom_name = ((Activity)context).findViewById(R.id.tv_bottom_name);
        tv_bottom_address = ((Activity)context).findViewById(R.id.tv_bottom_address);
        tv_bottom_relevance = ((Activity)context).findViewById(R.id.tv_bottom_relevance);
        layout_cancel = ((Activity)context).findViewById(R.id.layout_cancel);
        tv_cancel = ((Activity)context).findViewById(R.id.tv_cancel);
        tv_finish = ((Activity)context).findViewById(R.id.tv_finish);
    }

    /**
     * The Activity must implement both View.OnClickListener and AdapterView.OnItemClickListener.
     */
    public void setListener(UnRegisterClientDetailActivity unRegisterClientDetailActivity) {
        tv_mobile.setOnClickListener(unRegisterClientDetailActivity);
        tv_bottom_relevance.setOnClickListener(unRegisterClientDetailActivity);
        tv_cancel.setOnClickListener(unRegisterClientDetailActivity);
        tv_finish.setOnClickListener(unRegisterClientDetailActivity);
        tv_top_address.setOnClickListener(unRegisterClientDetailActivity);
        myGridView.setOnItemClickListener(unRegisterClientDetailActivity);
    }

    /**
     * Every text goes through nullToEmpty, so null fields show as blank.
     */
    public void setTopShow(NewUserVisitedVO data) {
        tv_terminal_name.setText(StringUtil.nullToEmpty(data.companyName));
        tv_top_name.setText(StringUtil.nullToEmpty(data.name));
        // A missing number is hidden with INVISIBLE, which keeps its space in the row. The shown
        // number gets two trailing spaces.
        if(StringUtil.IsNull(data.mobileNo))
            tv_mobile.setVisibility(View.INVISIBLE);
        else{
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(data.mobileNo+"  ");
        }
        tv_top_address.setText(StringUtil.nullToEmpty(data.shopAddress));
        tv_client_type.setText(StringUtil.nullToEmpty(data.bizUserDisplayClassName));
        tv_remark.setText(StringUtil.nullToEmpty(data.remark));

    }

    public void setBottomShow(NewUserVisitedVO data) {
        // Only 0 means not linked. Any other value shows the linked state.
        if(data.isInstall==0){
            setShowGotoRelevance();
        }else{//客户关联成功
            setShowRelevanceSuccess(data);
        }

    }


    /**
     * Active border, hint visible, name row hidden, and the button labelled "去关联" (go link).
     * Cancel stays hidden because nothing is picked yet.
     */
    public void setShowGotoRelevance(){
        layout_bottom.setBackgroundResource(R.mipmap.ic_biankuang_active);
        tv_bottom_hint.setVisibility(View.VISIBLE);
        layout_bottom_name.setVisibility(View.GONE);
        tv_bottom_relevance.setText("去关联");
        layout_cancel.setVisibility(View.GONE);
    }

    /**
     * Plain border, hint and action button hidden. The name row shows refUserName-refShopName, so
     * "A" and "B" give "A-B".
     */
    public void setShowRelevanceSuccess(NewUserVisitedVO data){
        layout_bottom.setBackgroundResource(R.mipmap.ic_biankuang);
        tv_bottom_hint.setVisibility(View.GONE);
        layout_bottom_name.setVisibility(View.VISIBLE);
        tv_bottom_relevance.setVisibility(View.GONE);
        tv_bottom_name.setText(data.refUserName+"-"+data.refShopName);
        tv_bottom_address.setText(data.refAddress);
        layout_cancel.setVisibility(View.GONE);
    }

    /**
     * Active border, and the name row shows trueName-terminalName with the picked terminal's
     * address. The button reads "更换" (change) and the cancel row is shown so the pick can be
     * dropped.
     */
    public void setSelectShow(TerminalResultVO data){
        layout_bottom.setBackgroundResource(R.mipmap.ic_biankuang_active);
        tv_bottom_hint.setVisibility(View.GONE);
        layout_bottom_name.setVisibility(View.VISIBLE);
        tv_bottom_relevance.setText("更换");
        tv_bottom_name.setText(data.trueName+"-"+data.terminalName);
        tv_bottom_address.setText(data.detailAddress);
        layout_cancel.setVisibility(View.VISIBLE);
    }
}
