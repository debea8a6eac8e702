/*
 * Holds the pull-to-refresh list of the complaint screen. The constructor finds the list in the
 * activity layout, exposes its inner ListView and enables pulling from both ends. setListener
 * passes refresh events to the activity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.CustomerComplaintActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomerComplaintView {

	public ListView listView;
	public PullToRefreshListView refreshlistview;
	
	public CustomerComplaintView(Context context) {
		refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
		listView = refreshlistview.getRefreshableView();
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	public void setShow() {
	}
	
	public void setListener(CustomerComplaintActivity listener) {
		refreshlistview.setOnRefreshListener(listener);
	}
}
