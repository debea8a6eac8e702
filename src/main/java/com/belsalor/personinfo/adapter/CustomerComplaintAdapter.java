/*
 * Binds FeedBackReplyCountVO complaint summaries to list rows. A CustomerComplaintItem holder is
 * created when a row is first inflated and is reused from the view tag afterwards. Every bind,
 * whether the row is new or recycled, first passes the adapter's context and the record to setShow
 * and then calls the holder's setListener.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackReplyCountVO;
import com.belsalor.personinfo.viewmodel.CustomerComplaintItem;

import java.util.List;

/**
 *Description：客户投诉信息列表
 */
public class CustomerComplaintAdapter extends BaseAdapter{

    /**
     * Stored as given, not copied, so edits by the caller change what getCount and getView return
     * once the list is redrawn.
     */
    private List<FeedBackReplyCountVO> feedBackVOs;
    public Context context;

    public CustomerComplaintAdapter(Context context, List<FeedBackReplyCountVO> feedBackVOs){
        this.context=context;
        this.feedBackVOs=feedBackVOs;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerComplaintItem customerComplaintItem;
        if (convertView == null) {
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_customer_complaint_item, null);
            customerComplaintItem = new CustomerComplaintItem(convertView);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(customerComplaintItem);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            customerComplaintItem = (CustomerComplaintItem) convertView.getTag();

        }
        // The position comes from the list view and lies in 0 to getCount()-1 for the current list
        // size.
        FeedBackReplyCountVO feedBackReplyCountVO = feedBackVOs.get(position);
        customerComplaintItem.setShow(context,feedBackReplyCountVO);
        // Called after setShow on every bind, including recycled rows, so the listener setup
        // always follows the freshly shown record.
        customerComplaintItem.setListener();
        return convertView;
    }
}
