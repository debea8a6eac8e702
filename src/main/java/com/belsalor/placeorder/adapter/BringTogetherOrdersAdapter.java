/*
 * Lists order records for a ListView. Each visible slot gets one row layout, and a
 * BringTogetherOrdersItem holder fills that row from the row's BizuserOrderListVO and the single
 * audit state passed to the constructor.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserOrderListVO;
import com.belsalor.placeorder.viewmodel.BringTogetherOrdersItem;

import java.util.List;

public class BringTogetherOrdersAdapter extends BaseAdapter {

	private Context context;
	private List<BizuserOrderListVO> datas;

	private int auditState;

	public BringTogetherOrdersAdapter(Context context, List<BizuserOrderListVO> datas, int auditState) {
		this.context = context;
		this.datas = datas;
		this.auditState = auditState;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		BringTogetherOrdersItem item;
		// A recycled row already carries its holder in its tag, so only new rows are inflated and
		// given a holder. Every row is then refilled from its current position.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.layout_bringtogether_order_item, null);
			item = new BringTogetherOrdersItem(convertView, context);
			convertView.setTag(item);
		} else {
			item = (BringTogetherOrdersItem) convertView.getTag();
		}
		final BizuserOrderListVO data = datas.get(position);
		item.setShow(data, auditState);
		return convertView;
	}

}
