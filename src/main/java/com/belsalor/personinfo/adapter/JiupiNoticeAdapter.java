/*
 * Binds JiupiNoticeVO notice records to list rows, storing a JiupiNoticeItem holder in each
 * inflated row's tag. The holder is built once with the view and the adapter's context. Each later
 * bind only passes the record to setShow.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.personinfo.viewmodel.JiupiNoticeItem;

import java.util.List;

/**
 *Description：酒批小助手信息
 */
public class JiupiNoticeAdapter extends BaseAdapter{
    /**
     * Public and set only by the constructor. It reaches a row's holder only when that row is
     * first inflated.
     */
    public Context context;
    private List<JiupiNoticeVO> jiupiNoticeVOs;

    public JiupiNoticeAdapter(Context context, List<JiupiNoticeVO> jiupiNoticeVOs){
        this.context=context;
        this.jiupiNoticeVOs=jiupiNoticeVOs;
    }

    @Override
    public int getCount() {
        // Reads the caller's list live, so appending notices and refreshing the list shows them
        // without a new adapter.
        return jiupiNoticeVOs.size();
    }

    @Override
    public Object getItem(int i) {
        return jiupiNoticeVOs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiupiNoticeItem jiupiNoticeItem;
        if (convertView == null) {
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_jiupi_notice_item, null);
            // A recycled row keeps the holder, and the context, from its first inflation.
            jiupiNoticeItem = new JiupiNoticeItem(convertView,context);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(jiupiNoticeItem);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            jiupiNoticeItem = (JiupiNoticeItem) convertView.getTag();

        }
        // The record for the current position is looked up on every bind, so recycled rows show
        // fresh data.
        JiupiNoticeVO jiupiNoticeVO = jiupiNoticeVOs.get(position);
        jiupiNoticeItem.setShow(jiupiNoticeVO);
        return convertView;
    }
}
