/*
 * Looks up the calendar icon, time label, city label and pull-to-refresh list from an activity
 * layout that is already inflated, and keeps them in public fields for the activity to drive. The
 * constructor casts the context to Activity and searches its content, so it must run after that
 * activity's setContentView. setListener then sends clicks and refresh gestures back to the
 * activity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.UnderlingCallOnRecordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnderlingCallOnRecordView {

	public ImageView imgcalendarwatch ;
	public TextView tvtime ;
	public LinearLayout layout;
	public TextView tv_allcity ;
	public PullToRefreshListView refreshlistview ;
	public ListView listView ;
	
	public UnderlingCallOnRecordView(Context context) {
		super();
		Activity activity=(Activity) context;
		imgcalendarwatch=(ImageView) activity.findViewById(R.id.img_calendar_watch);
		tvtime=(TextView) activity.findViewById(R.id.tv_time);
		layout=(LinearLayout) activity.findViewById(R.id.layout);
		tv_allcity=(TextView) activity.findViewById(R.id.tv_allcity);
		refreshlistview=(PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
		listView = refreshlistview.getRefreshableView();
		// BOTH turns on both pull down and pull up, so the listener receives both refresh
		// gestures.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
	}

	public void setShowTvTime(String data){
		tvtime.setText(data);
	}
	
	public void setListener(UnderlingCallOnRecordActivity listener){
		
		imgcalendarwatch.setOnClickListener(listener);
		refreshlistview.setOnRefreshListener(listener);
		tv_allcity.setOnClickListener(listener);
	}
	
}
