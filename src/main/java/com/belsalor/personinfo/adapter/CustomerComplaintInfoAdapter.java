/*
 * Binds FeedBackVO complaint details to list rows, reusing a CustomerComplaintInfoItem holder kept
 * in the view tag. The adapter's context is given to the holder once, when the row is inflated.
 * After that, each bind passes only the record to setShow, and the adapter attaches no listeners
 * of its own.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.personinfo.viewmodel.CustomerComplaintInfoItem;

import java.util.List;

/**
 *Description：客户投诉信息列表
 */
public class CustomerComplaintInfoAdapter extends BaseAdapter{

    /**
     * Kept by reference, so changes made by the caller appear after the list refreshes. getCount
     * reads the size live on each call.
     */
    private List<FeedBackVO> feedBackVOs;
    private Context context;

    public CustomerComplaintInfoAdapter(Context context, List<FeedBackVO> feedBackVOs){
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
        CustomerComplaintInfoItem customerComplaintInfoItem;
        if (convertView == null) {
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_customer_complaint_info_item, null);
            // The context goes to the holder's constructor here rather than to setShow. A recycled
            // row therefore keeps the context it was created with.
            customerComplaintInfoItem = new CustomerComplaintInfoItem(convertView,context);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(customerComplaintInfoItem);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            customerComplaintInfoItem = (CustomerComplaintInfoItem) convertView.getTag();

        }
        // Looks up the record by position on every bind, so a recycled holder always shows the
        // record at its current position.
        FeedBackVO feedBackVO =  feedBackVOs.get(position);
        customerComplaintInfoItem.setShow(feedBackVO);
        return convertView;
    }
}
