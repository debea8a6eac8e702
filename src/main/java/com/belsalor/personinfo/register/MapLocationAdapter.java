/*
 * List adapter that shows one row per StreetOrg, reusing row views through a MapLocationView
 * holder kept in each row's tag. It holds the caller's list by reference, so the owner can change
 * that list and call notifyDataSetChanged. Each row shows the street name and the shared address
 * prefix joined to that name.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;

import java.util.List;

public class MapLocationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StreetOrg> streets;
    /**
     * The prefix put in front of every street name in the detailed line, e.g. province + city +
     * county.
     */
    private String address;

    public MapLocationAdapter(Context context, List<StreetOrg> streets, String address) {
        this.inflater = LayoutInflater.from(context);
        this.streets = streets;
        this.address = address;
    }

    @Override
    public int getCount() {
        return streets.size();
    }

    @Override
    public Object getItem(int position) {
        return streets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapLocationView view;
        // A fresh row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location, null);
            view = new MapLocationView(convertView);
            convertView.setTag(view);
        } else {
            view = (MapLocationView) convertView.getTag();
        }

        StreetOrg streetOrg = streets.get(position);
        // A null entry shows an empty name and is drawn as not current.
        String streetName = "";
        if (streetOrg != null)
            streetName = streetOrg.streetName;
        // The current street shows the marker view and black detail text; every other row hides
        // the marker and uses gray, so recycled rows lose any earlier highlight.
        if(streetOrg != null && streetOrg.isCurrent){
            view.tv_current_address.setVisibility(View.VISIBLE);
            view.tv_detailed_address.setTextColor(convertView.getResources().getColor(R.color.textblack_v2));
        }else{
            view.tv_current_address.setVisibility(View.GONE);
            view.tv_detailed_address.setTextColor(convertView.getResources().getColor(R.color.textgray1_v2));
        }
        view.tv_address.setText(streetName);
        view.tv_detailed_address.setText(address + streetName);

        return convertView;
    }
}
