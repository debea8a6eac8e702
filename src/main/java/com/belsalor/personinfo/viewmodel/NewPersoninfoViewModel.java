/*
 * Binds the personal-info page of an Activity: the settings icon, the profile block with name and
 * address, and three grids with their titles. setShowPersonInfo reads the stored broker record
 * through SPStorage and fills in the name and address. setListener sends icon and profile clicks,
 * and item taps in all three grids, to NewPersoninfoFragment.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

public class NewPersoninfoViewModel {

	private ImageView img_set;
	private LinearLayout layout_person_info;
	/**
	 * The grids are public so that the fragment can attach its adapters directly.
	 */
	public MyGridView affair_girdview;
	public MyGridView reported_girdview;
	private TextView tv_personinfo_name,tv_personinfo_address;
	public MyGridView daily_work_girdview;
	public TextView tv_affair,tv_reported,tv_daily_work;

	/**
	 * The context must be the Activity that hosts the fragment's views, since the views are found
	 * with Activity.findViewById.
	 */
	public NewPersoninfoViewModel(Context context) {
		Activity atv = (Activity) context;
		this.img_set = (ImageView) atv.findViewById(R.id.img_set);
		this.layout_person_info = (LinearLayout) atv
				.findViewById(R.id.layout_person_info);
		this.tv_personinfo_name = (TextView) atv
				.findViewById(R.id.tv_personinfo_name);
		this.tv_personinfo_address = (TextView) atv
				.findViewById(R.id.tv_personinfo_address);

		this.tv_affair = (TextView) atv.findViewById(R.id.tv_affair);
		this.tv_reported = (TextView) atv.findViewById(R.id.tv_reported);
		this.affair_girdview = (MyGridView) atv
				.findViewById(R.id.affair_girdview);
		this.reported_girdview = (MyGridView) atv
				.findViewById(R.id.reported_girdview);

		this.tv_daily_work = (TextView) atv.findViewById(R.id.tv_daily_work);
		this.daily_work_girdview = (MyGridView) atv
				.findViewById(R.id.daily_work_girdview);
	}

	/**
	 * Reads the broker record again on each call. When nothing is stored, the name and address
	 * keep whatever they showed before.
	 */
	public void setShowPersonInfo(Context context) {
		BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);

		if (brokerInfo != null) {
			tv_personinfo_name.setText(brokerInfo.name);
			// Province, city and county are joined with no separator, and a part for which
			// StringUtil.IsNull is true adds "". For example, province "A", a null city and county
			// "C" give "AC". brokerInfo.city itself must not be null.
			tv_personinfo_address.setText((StringUtil
					.IsNull(brokerInfo.city.province) ? ""
					: brokerInfo.city.province)
					+ (StringUtil.IsNull(brokerInfo.city.city) ? ""
							: brokerInfo.city.city)
					+ (StringUtil.IsNull(brokerInfo.city.county) ? ""
							: brokerInfo.city.county));

		}

	}

	/**
	 * The two views take plain clicks and the three grids take item clicks, so
	 * NewPersoninfoFragment has to implement both listener types.
	 */
	public void setListener(NewPersoninfoFragment listener) {
		this.img_set.setOnClickListener(listener);
		this.layout_person_info.setOnClickListener(listener);
		this.affair_girdview.setOnItemClickListener(listener);
		this.reported_girdview.setOnItemClickListener(listener);
		this.daily_work_girdview.setOnItemClickListener(listener);
	}

}
