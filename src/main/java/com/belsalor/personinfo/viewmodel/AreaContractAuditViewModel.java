/*
 * Holds the views of the contract-audit screen: two state tabs and a pull-to-refresh list.
 * AreaContractAuditActivity builds it once its layout is set. The activity then calls setListener
 * to route all events back to itself, and calls setTabShow to mark which tab is active.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.AreaContractAuditActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AreaContractAuditViewModel {
    public       ListView                 listView;
    public       PullToRefreshListView    refreshlistview;
    public TextView tv_unaudit;
    public TextView tv_audit;

    public AreaContractAuditViewModel(Context context) {
        // The context must be an Activity whose content view is already set. Otherwise the cast or
        // the lookups below fail.
        Activity activity = (Activity) context;
        tv_unaudit = (TextView) activity.findViewById(R.id.tv_unaudit);
        tv_audit = (TextView) activity.findViewById(R.id.tv_audit);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH lets the list be pulled from the top and from the bottom, and the refresh listener
        // gets both kinds of pull.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(AreaContractAuditActivity activity) {
        // Both tabs share one click listener, so the activity must tell them apart by the clicked
        // view.
        tv_unaudit.setOnClickListener(activity);
        tv_audit.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
    }

    public void setTabShow(int auditState) {
        // Only 1 selects the audited tab. Any other value, such as 0, selects the unaudited one,
        // so after each call exactly one tab is selected.
        if (auditState == 1){
            tv_audit.setSelected(true);
            tv_unaudit.setSelected(false);
        }else{
            tv_audit.setSelected(false);
            tv_unaudit.setSelected(true);
        }
    }
}
