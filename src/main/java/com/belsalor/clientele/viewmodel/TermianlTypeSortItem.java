/*
 * Controls a row of three sort selectors: member display class, member price class and user level,
 * each a label with an arrow icon. It can bind either to an inflated view or to the activity's own
 * layout. setShowColor highlights the selector being opened and resets the other two.
 * setShowSortStr writes the chosen class name into the matching label, then returns all three to
 * the default look through setShowDefault. Context is kept only to resolve colours.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.tools.ApiConstants;

public class TermianlTypeSortItem {

    private Context context;
    public LinearLayout layout_terminal_show;
    public TextView tv_terminal_show_type;
    public TextView tv_terminal_price_type;
    public RelativeLayout rl_sort_all_brand;
    public RelativeLayout rl_sort_multi;
    public ImageView img_sort_all_brand;
    public ImageView img_sort_multi;
    public TextView tv_userLevel;
    public RelativeLayout rl_userLevel;
    public ImageView img_userLevel;

    /**
     * Use this constructor when the selectors live in a view other than the activity's content.
     * Lookups search only that view's hierarchy.
     */
    public TermianlTypeSortItem(View view, Context context){
        this.context = context;
        layout_terminal_show = (LinearLayout) view.findViewById(R.id.layout_terminal_show);
        tv_terminal_show_type = (TextView) view.findViewById(R.id.tv_terminal_show_type);
        tv_terminal_price_type = (TextView) view.findViewById(R.id.tv_terminal_price_type);
        rl_sort_all_brand = (RelativeLayout) view.findViewById(R.id.rl_sort_all_brand);
        rl_sort_multi = (RelativeLayout) view.findViewById(R.id.rl_sort_multi);
        img_sort_all_brand = (ImageView) view.findViewById(R.id.img_sort_all_brand);
        img_sort_multi = (ImageView) view.findViewById(R.id.img_sort_multi);
        tv_userLevel = (TextView) view.findViewById(R.id.tv_userLevel);
        rl_userLevel = (RelativeLayout) view.findViewById(R.id.rl_userLevel);
        img_userLevel = (ImageView) view.findViewById(R.id.img_userLevel);
    }

    /**
     * Use this constructor when the selectors sit in the activity's own layout. The context must
     * be an Activity whose content view is already set, or the cast throws ClassCastException.
     */
    public TermianlTypeSortItem(Context context){
        this.context = context;
        Activity activity = (Activity) context;
        layout_terminal_show = (LinearLayout) activity.findViewById(R.id.layout_terminal_show);
        tv_terminal_show_type = (TextView) activity.findViewById(R.id.tv_terminal_show_type);
        tv_terminal_price_type = (TextView) activity.findViewById(R.id.tv_terminal_price_type);
        rl_sort_all_brand = (RelativeLayout) activity.findViewById(R.id.rl_sort_all_brand);
        rl_sort_multi = (RelativeLayout) activity.findViewById(R.id.rl_sort_multi);
        img_sort_all_brand = (ImageView) activity.findViewById(R.id.img_sort_all_brand);
        img_sort_multi = (ImageView) activity.findViewById(R.id.img_sort_multi);
        tv_userLevel = (TextView) activity.findViewById(R.id.tv_userLevel);
        rl_userLevel = (RelativeLayout) activity.findViewById(R.id.rl_userLevel);
        img_userLevel = (ImageView) activity.findViewById(R.id.img_userLevel);
    }

    /**
     * Any classType other than the two member types writes to the user-level label. setShowDefault
     * then clears every highlight. For example, choosing a price class puts its name in
     * tv_terminal_price_type and leaves all three labels in textblack_v2 with ic_zhankai.
     */
    public void setShowSortStr(MyBizUserClassVO bizUserClassVO, int classType){
        if(classType == ApiConstants.TerminalShowType.会员展示类别.type){
            tv_terminal_show_type.setText(bizUserClassVO.name);
        }else if(classType == ApiConstants.TerminalShowType.会员价格类别.type){
            tv_terminal_price_type.setText(bizUserClassVO.name);
        }else{
            tv_userLevel.setText(bizUserClassVO.name);
        }
        setShowDefault();
    }

    /**
     * Exactly one selector becomes orange with ic_shouqi, and the other two get textblack_v2 and
     * ic_zhankai. Every branch sets all six views, so no earlier highlight survives. An
     * unrecognised classType highlights the user-level selector.
     */
    public void setShowColor(int classType){
        if(classType == ApiConstants.TerminalShowType.会员展示类别.type){
            tv_terminal_show_type.setTextColor(context.getResources().getColor(R.color.orange));
            img_sort_all_brand.setImageResource(R.mipmap.ic_shouqi);

            tv_terminal_price_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_sort_multi.setImageResource(R.mipmap.ic_zhankai);

            tv_userLevel.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_userLevel.setImageResource(R.mipmap.ic_zhankai);

        }else if(classType == ApiConstants.TerminalShowType.会员价格类别.type){
            tv_terminal_show_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_sort_all_brand.setImageResource(R.mipmap.ic_zhankai);

            tv_terminal_price_type.setTextColor(context.getResources().getColor(R.color.orange));
            img_sort_multi.setImageResource(R.mipmap.ic_shouqi);

            tv_userLevel.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_userLevel.setImageResource(R.mipmap.ic_zhankai);

        }else{
            tv_terminal_show_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_sort_all_brand.setImageResource(R.mipmap.ic_zhankai);

            tv_terminal_price_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            img_sort_multi.setImageResource(R.mipmap.ic_zhankai);

            tv_userLevel.setTextColor(context.getResources().getColor(R.color.orange));
            img_userLevel.setImageResource(R.mipmap.ic_shouqi);
        }
    }

    /**
     * Applies the non-highlighted colour and icon from setShowColor to all three selectors at
     * once.
     */
    public void setShowDefault(){
        tv_terminal_show_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        img_sort_all_brand.setImageResource(R.mipmap.ic_zhankai);

        tv_terminal_price_type.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        img_sort_multi.setImageResource(R.mipmap.ic_zhankai);

        tv_userLevel.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        img_userLevel.setImageResource(R.mipmap.ic_zhankai);
    }
}
