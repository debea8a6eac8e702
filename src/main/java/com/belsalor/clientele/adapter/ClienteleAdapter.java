/*
 * Lists recommended clients. Each row is bound through ClienteleListItem.setShow with the
 * adapter's classtype. Its phone and address blocks get click handlers built from the TerminalInfo
 * derived from that row's RecommendClientVO. Tapping the phone block opens a ContactClientPop with
 * the terminal's mobile number and id. Tapping the address block starts PathPlanningActivity with
 * the TerminalInfo as the "terminalInfo" extra.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClienteleListItem;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.RecommendClientVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.viewmodel.ContactClientPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户adapter
 */
public class ClienteleAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendClientVO> list;
	/**
	 * Passed unchanged to every row's setShow.
	 */
	private int classtype;

	public List<DisplayClass> datas = new ArrayList<>();

	public ClienteleAdapter(Context context,
                            List<RecommendClientVO> list, int classtype) {
		this.context = context;
		this.list = list;
		this.classtype = classtype;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClienteleListItem item;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.layout_clientelelist_item, null);
			item = new ClienteleListItem(convertView);
			convertView.setTag(item);
		} else {
			item = (ClienteleListItem) convertView.getTag();
		}

		RecommendClientVO vo = list.get(position);
		item.setShow(vo, classtype);

		// The listeners are replaced on each bind so a recycled row acts on the client it now
		// shows.
		setListener(item, TerminalInfo.getTerminalInfo(vo));

		return convertView;
	}

	/**
	 * Both handlers capture the final TerminalInfo and use the adapter's stored context, both to
	 * build the popup and to start the activity.
	 */
	public void setListener(ClienteleListItem item, final TerminalInfo terminals) {
		item.layout_mobileNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ContactClientPop(context, terminals.mobileNo,terminals.terminalId);
			}
		});

		item.layout_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, PathPlanningActivity.class);
				// Intent.putExtra accepts only Serializable or Parcelable objects, so TerminalInfo
				// has to be one of these for this call to compile.
				intent.putExtra("terminalInfo", terminals);
				context.startActivity(intent);
			}
		});
	}

}
