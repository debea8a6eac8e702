/*
 * Binds the two audit tabs and the pull-to-refresh order list for SupplierOrderAdjudtActivity. The
 * Context is kept because setTabShow reads its colors from Resources whenever the tab changes.
 * setListener routes tab clicks, item clicks and refresh events to the activity.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.placeorder.activity.SupplierOrderAdjudtActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SupplierOrderAdjudtViewModel {

    /**
     * Kept only for color lookups in setTabShow. It holds a reference to the activity for as long
     * as this object lives.
     */
    private Context context;

    private TextView tv_wait_adjudt;
    private TextView tv_adjudt;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public SupplierOrderAdjudtViewModel(Context context){

        this.context = context;
        tv_wait_adjudt = (TextView)((Activity)context).findViewById(R.id.tv_wait_adjudt);
        tv_adjudt = (TextView)((Activity)context).findViewById(R.id.tv_adjudt);
        refreshlistview = (PullToRefreshListView)((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

    }

    public void setListener(SupplierOrderAdjudtActivity listener){

        tv_wait_adjudt.setOnClickListener(listener);
        tv_adjudt.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);

    }

    /**
     * 根据状态显示tab名字颜色
     * @param AuditState   1待审核  2审核结果
     */
    public void setTabShow(int AuditState){
        // Only the value 1 highlights the waiting tab. Any other value, including 0 or an unknown
        // state, highlights the results tab. For example, 2 makes tv_adjudt orange and
        // tv_wait_adjudt textblack_v2.
        if (AuditState == 1){
            tv_wait_adjudt.setTextColor(context.getResources().getColor(R.color.orange));
            tv_adjudt.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        }else{
            tv_wait_adjudt.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            tv_adjudt.setTextColor(context.getResources().getColor(R.color.orange));
        }

    }

}
