/*
 * Binds BrokerVisitRecordVO visit records to list rows, reusing a TerminalCallOnRecordItem holder
 * kept in the view tag. Each bind shows the record with the adapter's context. The holder's
 * listener is set up, with the record's image URL list, only when that list has at least one
 * entry.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerVisitRecordVO;
import com.belsalor.personinfo.viewmodel.TerminalCallOnRecordItem;

import java.util.List;

/**
 *Description：终端拜访记录
 */
public class TerminalCallOnRecordAdapter extends BaseAdapter{
    private Context context;
    /**
     * Stored as passed, so the caller's later edits show up once the list is redrawn.
     */
    private List<BrokerVisitRecordVO> visitRecordVOs;

    public TerminalCallOnRecordAdapter(Context context, List<BrokerVisitRecordVO> visitRecordVOs){
        this.context=context;
        this.visitRecordVOs=visitRecordVOs;
    }

    @Override
    public int getCount() {
        return visitRecordVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return visitRecordVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TerminalCallOnRecordItem terminalCallOnRecordItem;
        if (convertView == null) {
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_callon_record_item, null);
            terminalCallOnRecordItem = new TerminalCallOnRecordItem(convertView);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(terminalCallOnRecordItem);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            terminalCallOnRecordItem = (TerminalCallOnRecordItem) convertView.getTag();
        }
        BrokerVisitRecordVO brokerVisitRecordVO = visitRecordVOs.get(position);
        // setShow runs before any listener setup, on new and recycled rows alike.
        terminalCallOnRecordItem.setShow(context,brokerVisitRecordVO);
        // A null list and an empty list both skip setListener. A list of two URLs is passed whole
        // to setListener.
        if(brokerVisitRecordVO.visitImgUrlList !=null && brokerVisitRecordVO.visitImgUrlList.size()>0){
            terminalCallOnRecordItem.setListener(context, brokerVisitRecordVO.visitImgUrlList);
        }
        return convertView;
    }
}
