/*
 * List adapter for place search results: each row shows the result's title and address, and only
 * the first row gets the current-location icon while the rest get the gray one. Rows reuse their
 * holder through the view tag, and the list is held by reference.
 */
package com.belsalor.signin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.List;

public class SigninLocationAdapter extends BaseAdapter {
    public List<SearchResultObject.SearchResultData> datas;

    public SigninLocationAdapter(List<SearchResultObject.SearchResultData> datas) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        SigninLocationItem item;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.layout_location_item, null);
            item = new SigninLocationItem(view);
            view.setTag(item);
        } else {
            item = (SigninLocationItem) view.getTag();
        }
        SearchResultObject.SearchResultData data = datas.get(position);
        // Only index 0 is marked, so reordering datas moves the current-location icon to whichever
        // result comes first.
        boolean isHeightShow = false;
        if (position == 0) {
            isHeightShow = true;
        }
        item.setShow(data, isHeightShow);
        return view;
    }

    public class SigninLocationItem {
        public TextView tv_terminal_name, tv_address;
        public ImageView img_location;

        public SigninLocationItem(View view) {
            img_location = (ImageView) view.findViewById(R.id.img_location);
            tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }

        public void setShow(SearchResultObject.SearchResultData data, boolean isHeightShow) {
            tv_terminal_name.setText(data.title);
            tv_address.setText(data.address);
            // Both branches set the icon, because a recycled row that last showed index 0 would
            // otherwise keep the current-location icon.
            if (isHeightShow) {
                img_location.setImageResource(R.mipmap.location_ic_current);
            } else {
                img_location.setImageResource(R.mipmap.ic_location_gray);
            }
        }
    }
}
