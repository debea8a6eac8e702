/*
 * Binds one complaint record to the detail screen and wires its controls back to the hosting
 * activity. The constructor finds every view in the activity's already-inflated layout, and
 * setListener routes the clickable views to NewClientComplainInfoActivity. setShow fills the
 * record's fields and toggles the processing, result and bottom-action sections. setPersonaCharge,
 * setProcessor and setValidShow update the screen after the user picks a person or a verdict. The
 * constructor must run after the activity's content view is set, since every later method writes
 * to the views it found.
 */
package com.belsalor.complain.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.complain.activity.NewClientComplainInfoActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.controls.MyGridView;

public class NewClientComplainInfoViewModel {

    /**
     * These views are resolved once in the constructor; a null here means the id is absent from
     * the activity's current layout.
     */
    private TextView tv_log;
    private TextView tv_terminal_name;
    private TextView tv_recoil_state;
    private TextView tv_user_info;
    private TextView tv_time;
    private LinearLayout layout_order_no;
    private TextView tv_order_no;
    private TextView tv_complain_type;
    private TextView tv_complain_content;
    private TextView tv_broker_name;
    private TextView tv_order_detail;
    private TextView tv_select_persona_charge;
    private LinearLayout layout_persona_charge;
    private TextView tv_persona_charge;
    private TextView tv_persona_charge_mobile;
    private TextView tv_select_processor;
    private LinearLayout layout_processor;
    private TextView tv_processor;
    private TextView tv_processor_mobile;
    private LinearLayout layout_dispose_idea;
    private TextView tv_dispose_idea;
    private TextView tv_dispose_time;
    private TextView tv_dispose_content;
    private MyGridView grid_view;
    private RelativeLayout layout_dispose_idea2;
    private TextView tv_dispose_idea2;
    private LinearLayout layout_bottom;
    private LinearLayout layout_nbrace;
    private LinearLayout layout_valid;
    private TextView tv_confirm;

    public NewClientComplainInfoViewModel(Context context){

        // The context must be an Activity, or this cast throws ClassCastException; the lookups
        // search the activity's whole window, not a single row.
        Activity mActivity = (Activity)context;

        tv_log = (TextView) mActivity.findViewById(R.id.tv_log);
        tv_terminal_name = (TextView) mActivity.findViewById(R.id.tv_terminal_name);
        tv_recoil_state = (TextView) mActivity.findViewById(R.id.tv_recoil_state);
        tv_user_info = (TextView) mActivity.findViewById(R.id.tv_user_info);
        tv_time = (TextView) mActivity.findViewById(R.id.tv_time);
        layout_order_no = (LinearLayout) mActivity.findViewById(R.id.layout_order_no);
        tv_order_no = (TextView) mActivity.findViewById(R.id.tv_order_no);
        tv_complain_type = (TextView) mActivity.findViewById(R.id.tv_complain_type);
        tv_complain_content = (TextView) mActivity.findViewById(R.id.tv_complain_content);
        tv_broker_name = (TextView) mActivity.findViewById(R.id.tv_broker_name);
        tv_order_detail = (TextView) mActivity.findViewById(R.id.tv_order_detail);
        tv_select_persona_charge = (TextView) mActivity.findViewById(R.id.tv_select_persona_charge);
        layout_persona_charge = (LinearLayout) mActivity.findViewById(R.id.layout_persona_charge);
        tv_persona_charge = (TextView) mActivity.findViewById(R.id.tv_persona_charge);
        tv_persona_charge_mobile = (TextView) mActivity.findViewById(R.id.tv_persona_charge_mobile);
        tv_select_processor = (TextView) mActivity.findViewById(R.id.tv_select_processor);
        layout_processor = (LinearLayout) mActivity.findViewById(R.id.layout_processor);
        tv_processor = (TextView) mActivity.findViewById(R.id.tv_processor);
        tv_processor_mobile = (TextView) mActivity.findViewById(R.id.tv_processor_mobile);
        layout_dispose_idea = (LinearLayout) mActivity.findViewById(R.id.layout_dispose_idea);
        tv_dispose_idea = (TextView) mActivity.findViewById(R.id.tv_dispose_idea);
        tv_dispose_time = (TextView) mActivity.findViewById(R.id.tv_dispose_time);
        tv_dispose_content = (TextView) mActivity.findViewById(R.id.tv_dispose_content);
        grid_view = (MyGridView) mActivity.findViewById(R.id.grid_view);
        layout_dispose_idea2 = (RelativeLayout) mActivity.findViewById(R.id.layout_dispose_idea2);
        tv_dispose_idea2 = (TextView) mActivity.findViewById(R.id.tv_dispose_idea2);
        layout_bottom = (LinearLayout) mActivity.findViewById(R.id.layout_bottom);
        layout_nbrace = (LinearLayout) mActivity.findViewById(R.id.layout_nbrace);
        layout_valid = (LinearLayout) mActivity.findViewById(R.id.layout_valid);
        tv_confirm = (TextView) mActivity.findViewById(R.id.tv_confirm);


    }

    public void setListener(NewClientComplainInfoActivity activity){
        // One activity receives every click, so its onClick has to tell the sources apart by view;
        // a control added to the layout needs a line here before it reacts.
        tv_log.setOnClickListener(activity);
        tv_user_info.setOnClickListener(activity);
        tv_persona_charge_mobile.setOnClickListener(activity);
        tv_processor_mobile.setOnClickListener(activity);
        tv_select_persona_charge.setOnClickListener(activity);
        tv_select_processor.setOnClickListener(activity);
        layout_nbrace.setOnClickListener(activity);
        layout_valid.setOnClickListener(activity);
        tv_confirm.setOnClickListener(activity);
    }

    /**
     * 显示投诉信息；没有订单号时隐藏订单行，已有处理内容时显示处理意见，未处理时显示底部操作栏。
     */
    public void setShow(FeedBackVO feedBackVO){
        // Text fields pass through StringUtil.nullToEmpty. The state and type labels come from
        // lookups in ApiConstants keyed by the record's codes.
        tv_terminal_name.setText(StringUtil.nullToEmpty(feedBackVO.companyName));
        tv_recoil_state.setText(ApiConstants.ReplyState.getReplyStateName(feedBackVO.handleState));
        tv_user_info.setText(StringUtil.nullToEmpty(feedBackVO.userName) + "-" + StringUtil.nullToEmpty(feedBackVO.mobileNo));
        tv_time.setText(StringUtil.nullToEmpty(feedBackVO.createTime));
        layout_order_no.setVisibility(View.GONE);
        tv_complain_type.setText(ApiConstants.ComplaintType.getComplaintTypeName(feedBackVO.complaintType));
        tv_complain_content.setText(StringUtil.nullToEmpty(feedBackVO.complainContent));
        grid_view.setVisibility(View.GONE);
        // The processing block depends only on handleContent. When StringUtil.IsNull reports it
        // absent, the block is hidden and its texts are left as they were. Otherwise the verdict
        // label from resultState, the handle time and the content are filled.
        if (StringUtil.IsNull(feedBackVO.handleContent)) {
            layout_dispose_idea.setVisibility(View.GONE);
        } else {
            layout_dispose_idea.setVisibility(View.VISIBLE);
            tv_dispose_idea.setText(ApiConstants.FeedbackHandleState.getFeedbackHandleState(feedBackVO.resultState));
            tv_dispose_time.setText(StringUtil.nullToEmpty(feedBackVO.handleTime));
            // handleContent goes in unwrapped because this branch runs only after IsNull has
            // rejected it.
            tv_dispose_content.setText(feedBackVO.handleContent);
        }
        // resultContent is checked separately from handleContent, so the two sections can appear
        // in any of the four combinations.
        if (StringUtil.IsNull(feedBackVO.resultContent)) {
            layout_dispose_idea2.setVisibility(View.GONE);
        } else {
            layout_dispose_idea2.setVisibility(View.VISIBLE);
            tv_dispose_idea2.setText(feedBackVO.resultContent);
        }
        // The bottom action bar shows only while handleState equals
        // ApiConstants.ReplyState.未处理.type; every other state hides it.
        layout_bottom.setVisibility(feedBackVO.handleState == ApiConstants.ReplyState.未处理.type ? View.VISIBLE : View.GONE);
    }

    public void setPersonaCharge(String name){
        // The row is revealed on the first pick and nothing here hides it again, so later picks
        // only replace the name.
        layout_persona_charge.setVisibility(View.VISIBLE);
        tv_persona_charge.setText(name);
    }

    public void setProcessor(String name){
        // Works like setPersonaCharge, for the processor row.
        layout_processor.setVisibility(View.VISIBLE);
        tv_processor.setText(name);
    }

    /**
     * 有效 / 不予处理 二选一
     */
    public void setValidShow(boolean isValid){
        // The two options always take opposite selected states, so exactly one appears chosen
        // after each call; how the selected state looks comes from the layout's resources.
        layout_valid.setSelected(isValid);
        layout_nbrace.setSelected(!isValid);
    }
}
