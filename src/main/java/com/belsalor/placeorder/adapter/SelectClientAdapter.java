/*
 * Lists candidate clients, one row per BizuserListVO. Row views are reused through the
 * SelectClientItem holder stored in each view's tag.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserListVO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class SelectClientAdapter extends BaseAdapter {

	private Context context;
	private List<BizuserListVO> datas;

	public SelectClientAdapter(Context context, List<BizuserListVO> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectClientItem item;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.layout_select_client_item, null);
			item = new SelectClientItem(convertView);
			convertView.setTag(item);
		} else {
			item = (SelectClientItem) convertView.getTag();
		}

		BizuserListVO data = datas.get(position);
		item.setShow(data);

		return convertView;
	}

	/**
	 * Holds the four TextViews of a row, looked up once when the row is inflated, and fills them
	 * from a client record on each bind.
	 */
	public class SelectClientItem {

		private TextView tv_shop_name;
		private TextView tv_shop_distance;
		private TextView tv_shop_keeper;
		private TextView tv_shop_address;

		SelectClientItem(View view) {
			tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
			tv_shop_distance = (TextView) view.findViewById(R.id.tv_shop_distance);
			tv_shop_keeper = (TextView) view.findViewById(R.id.tv_shop_keeper);
			tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);

		}

		public void setShow(BizuserListVO data) {
			tv_shop_name.setText(data.companyName);
			// distance is divided by 1000 before formatting, so a value of 2500 becomes 2.5, which
			// StringUtil.getDoubleNumber formats before km is appended.
			tv_shop_distance.setText(StringUtil.getDoubleNumber(data.distance/1000.0)+"km");
			// The keeper line joins name and mobile number with a hyphen, and the address joins
			// city and detail with a space. String concatenation prints any null field as "null".
			tv_shop_keeper.setText(data.userName + "-" + data.mobileNo);
			tv_shop_address.setText(data.city+" "+data.detailAddress);
		}

	}
}
