/*
 * Holds the date and city labels and the refreshable list of the broker contract screen.
 * BrokerContractActivity registers for refreshes and date clicks through setListener, and calls
 * setShow to update the header. No row click listener is set here.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.activity.BrokerContractActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.StringUtil;

public class BrokerContractViewModel {
    public       ListView                 listView;
    public       PullToRefreshListView    refreshlistview;
    public TextView tv_date;
    public TextView tv_city;
    public BrokerContractViewModel(Context context) {
        Activity activity = (Activity) context;
        tv_date = (TextView) activity.findViewById(R.id.tv_date);
        tv_city = (TextView) activity.findViewById(R.id.tv_city);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(BrokerContractActivity activity) {
        refreshlistview.setOnRefreshListener(activity);
        tv_date.setOnClickListener(activity);
    }

    public void setShow(Context context,String city, String date) {
        tv_date.setText(date+"  ");
        // Visibility is decided from the city argument before the fallback below runs. An empty
        // argument therefore hides the label even when a stored city is then written into it.
        tv_city.setVisibility(StringUtil.IsNull(city) ? View.GONE : View.VISIBLE);
        if (StringUtil.IsNull(city)){
            // When no city is passed, the broker's city from the stored login result is used. If
            // no result is stored, city keeps its passed value, and nullToEmpty is applied before
            // display.
            BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
            if (bizUserLoginResult!=null) {
                city = bizUserLoginResult.brokerRO.city;
            }
        }
        tv_city.setText(StringUtil.nullToEmpty(city));
    }
}
