/*
 * Supplies FeedBackVO records to a list view, one row per record. Each row is inflated once from
 * layout_new_client_complain_item, and a NewClientComplainItem is kept as the view's tag. When a
 * row is recycled, the tag is read back, so getView only rebinds the record at the requested
 * position.
 */
package com.belsalor.complain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.complain.viewmodel.NewClientComplainItem;

import java.util.List;

public class NewClientComplainAdapter extends BaseAdapter {

    private Context context;
    private List<FeedBackVO> feedBackVOs;
    public NewClientComplainAdapter(Context context,List<FeedBackVO> feedBackVOs){
        this.context = context;
        this.feedBackVOs = feedBackVOs;
    }
    @Override
    public int getCount() {
        return feedBackVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return feedBackVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewClientComplainItem item = null;
        if (convertView == null) {
            convertView = View.inflate(
                    parent.getContext(),
                    R.layout.layout_new_client_complain_item, null);
            item = new NewClientComplainItem(convertView,context);
            convertView.setTag(item);
        } else {
            // The cast relies on every recycled view having been made by the branch above, the
            // only place this adapter sets a tag.
            item = (NewClientComplainItem) convertView.getTag();
        }
        FeedBackVO feedBackVO = feedBackVOs.get(position);
        item.setShow(feedBackVO);

        return convertView;
    }
}
