/*
 * Holds the views of the scope-selection activity: a breadcrumb of up to three tabs, an all-select
 * toggle, a pull-to-refresh list, and a selected-count label with a confirm button. The activity
 * registers itself through setListener for clicks, refresh and item taps, then calls the setters
 * to update the breadcrumb for the current level, the all-select icon, the count and whether
 * pulling refreshes. Pull-to-refresh starts disabled.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.signin.activity.ScopeSelectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 选择范围内联系人
 */
public class ScopeSelectViewModel {

    public TextView tv_tab; // 易久批
    public TextView tv_tab2;// 终端选择 经理选择
    public TextView tv_tab3;// 个人 城市
    /**
     * Kept to resolve colors in the display setters.
     */
    private Context context;
    public RedTextView tv_select_scope; // 选择范围
    public LinearLayout layout_all_select; // 全选
    public ImageView img_select; // 全选图片选择
    public PullToRefreshListView refreshlistview;
    public ListView listView;  //  数据显示
    public RedTextView tv_selectnum; // 已选择联系人
    public TextView tv_confirm;// 确定
    /**
     * Context must be the Activity whose layout holds these ids; listView is the inner ListView of
     * refreshlistview, so item listeners are attached to it.
     */
    public ScopeSelectViewModel(Context context) {
        this.context=context;
        tv_tab= (TextView) ((Activity)context).findViewById(R.id.tv_tab);
        tv_tab2= (TextView) ((Activity)context).findViewById(R.id.tv_tab2);
        tv_tab3= (TextView) ((Activity)context).findViewById(R.id.tv_tab3);
        tv_select_scope= (RedTextView) ((Activity)context).findViewById(R.id.tv_select_scope);
        layout_all_select= (LinearLayout) ((Activity)context).findViewById(R.id.layout_all_select);
        img_select= (ImageView) ((Activity)context).findViewById(R.id.img_select);
        refreshlistview= (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        listView= refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_selectnum= (RedTextView) ((Activity)context).findViewById(R.id.tv_selectnum);
        tv_confirm= (TextView) ((Activity)context).findViewById(R.id.tv_confirm);
    }

    /**
     * Empty body; calling it changes nothing.
     */
    public void setShow() {

    }

    /**
     * The activity serves as click, refresh and item-click listener; tv_tab3 gets no listener, so
     * only the first two breadcrumb parts react to taps.
     */
    public void setListener(ScopeSelectActivity activity) {
        tv_tab.setOnClickListener(activity);
        tv_tab2.setOnClickListener(activity);
        layout_all_select.setOnClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
        listView.setOnItemClickListener(activity);
        tv_confirm.setOnClickListener(activity);
    }



    /**
     * Shows the active circle when everything is selected, the plain circle otherwise.
     */
    public void setAllSelectShow(boolean isAllSelect){
        img_select.setImageResource(isAllSelect?R.mipmap.ic_select_active_circle:R.mipmap.ic_select_circle);
    }

    /**
     * 已经选择联系人
     */
    public void setSelectNumShow(int seleceNum,int allBrokerNum) {
        // Zero shows a plain prompt; otherwise, e.g. 5 of 20 gives 已选择：5/20人, and the text between
        // the full-width colon and '/', which is the 5, is colored orange.
        if(seleceNum == 0){
            tv_selectnum.setText("选择联系人");
        }else{
            String str="已选择："+seleceNum +"/"+ allBrokerNum +"人";
            tv_selectnum.setText(str,(str.indexOf("：")+1),str.indexOf("/"),context.getResources().getColor(R.color.orange));
        }
    }

    /***
     * 设置下拉刷新模式
     * @param isPullToRefresh
     */
    public void setPullToRefreshBaseMode(boolean isPullToRefresh){
        // BOTH allows pulling from the top and the bottom; DISABLED turns pulling off, as in the
        // constructor.
        if(isPullToRefresh){
            refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            refreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Level 1 resets to the two-part breadcrumb 易久批 > tabText with the first part highlighted. At
     * level 2 it either appends " > tabText" as a third part and highlights the second, or, when
     * isShowChildRegion is false, resets and shows tabText in the third slot with the second
     * hidden. Other levels change nothing.
     */
    public void setTabShow(int level,String tabText,boolean isShowChildRegion) {
        if(level == 1){ // 一级菜单
            setAllVisiblity();
            tv_tab.setText("易久批 > ");
            tv_tab.setTextColor(context.getResources().getColor(R.color.orange));
            tv_tab2.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            tv_tab2.setVisibility(View.VISIBLE);
            tv_tab2.setText(tabText);
        }else if(level ==2){
            if(isShowChildRegion){//是否显示个人
                tv_tab2.setTextColor(context.getResources().getColor(R.color.orange));
                tv_tab3.setVisibility(View.VISIBLE);
                tv_tab3.setText(" > "+tabText);
            }else{
                setAllVisiblity();
                tv_tab.setText("易久批 > ");
                tv_tab.setTextColor(context.getResources().getColor(R.color.orange));
                tv_tab3.setVisibility(View.VISIBLE);
                tv_tab3.setText(tabText);
            }
        }
    }

    /**
     * Collapses the breadcrumb to the root label in normal color with parts two and three hidden;
     * both level branches start from this reset.
     */
    public void setAllVisiblity(){
        tv_tab.setText("易久批");
        tv_tab.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        tv_tab2.setVisibility(View.GONE);
        tv_tab3.setVisibility(View.GONE);
    }
}
