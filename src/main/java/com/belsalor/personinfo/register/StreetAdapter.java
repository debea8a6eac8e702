/*
 * Shows a list of StreetOrg entries in an AdapterView, each row pairing a street name with the
 * adapter's fixed address text. The constructor copies the first streets into the adapter's own
 * list. filterAdapterSearchKey rebuilds that list from a source list and a search key. getView
 * reads it row by row and reuses inflated rows through the holder kept in their tag.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StreetAdapter extends BaseAdapter
{

	private List<StreetOrg> streets = new ArrayList<>();
	private LayoutInflater inflater;
	private String address;

	public StreetAdapter(List<StreetOrg> streets, String address, Context context)
	{
		this.streets.addAll(streets);
		this.address = address;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The source list must be a different object from the adapter's own list, because the own list
	 * is cleared first. A key found in the shared address keeps every street: with address
	 * "Haidian" and key "Hai", all streets pass.
	 */
	public void filterAdapterSearchKey(String searchKey, List<StreetOrg> streets)
	{
		this.streets.clear();
		if (StringUtil.IsNull(searchKey))
		{
			this.streets.addAll(streets);
			notifyDataSetChanged();
		} else
		{
			for (StreetOrg street : streets)
			{
				if (street.streetName.contains(searchKey) || address.contains(searchKey))
				{
					this.streets.add(street);
				}
			}
			notifyDataSetChanged();
		}

	}

	public List<StreetOrg> getData()
	{
		return streets;
	}

	@Override
	public int getCount()
	{
		return streets.size();
	}

	@Override
	public Object getItem(int position)
	{
		return streets.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MapLocationView locationView;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_location, null);
			locationView = new MapLocationView(convertView);
			convertView.setTag(locationView);
		} else
		{
			locationView = (MapLocationView) convertView.getTag();
		}
		locationView.img_icon.setVisibility(View.GONE);
		StreetOrg streetOrg = streets.get(position);
		String streetName = "";
		if (streetOrg != null)
		{
			streetName = streetOrg.streetName;
		}
		locationView.tv_address.setText(streetName);
		// Joins the prefix and the name with no separator, so "Haidian " and "North Road" give
		// "Haidian North Road".
		locationView.tv_detailed_address.setText(address + streetName);
		return convertView;
	}
}
