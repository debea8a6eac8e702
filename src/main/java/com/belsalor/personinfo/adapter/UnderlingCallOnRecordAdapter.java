/*
 * Binds VisitedUserNumVO entries to list rows, reusing an UnderlingCallOnRecordItem holder from
 * each row's tag. Every bind passes four values to setShow: the context, the entry, the current
 * day string and the whetherRegion flag. It then calls setListener. whetherRegion is fixed at
 * construction, while day can change through setDay at any time.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.VisitedUserNumVO;
import com.belsalor.personinfo.viewmodel.UnderlingCallOnRecordItem;

import java.util.List;

/**
 *Description：下级拜访终端记录列表
 */
public class UnderlingCallOnRecordAdapter extends BaseAdapter{
    private Context context;
    private List<VisitedUserNumVO> visitedUserNumVOs;
    /**
     * null until setDay is called. Whatever value is current at bind time goes to every row drawn
     * then.
     */
    private String day;
    /**
     * Set only by the constructor, so it is the same for every row for the adapter's lifetime.
     */
    private boolean whetherRegion;

    public UnderlingCallOnRecordAdapter(Context context, List<VisitedUserNumVO> visitedUserNumVOs,boolean whetherRegion){
        this.context=context;
        this.visitedUserNumVOs=visitedUserNumVOs;
        this.whetherRegion=whetherRegion;
    }

    /**
     * Rows already drawn keep the old day until they are bound again.
     */
    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public int getCount() {
        return visitedUserNumVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return visitedUserNumVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnderlingCallOnRecordItem underlingCallOnRecordItem;
        if (convertView == null) {
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_underling_callon_record_item, null);
            underlingCallOnRecordItem = new UnderlingCallOnRecordItem(convertView);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(underlingCallOnRecordItem);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            underlingCallOnRecordItem = (UnderlingCallOnRecordItem) convertView.getTag();
        }
        VisitedUserNumVO visitedUserNumVO =  visitedUserNumVOs.get(position);
        // Shows the entry before setListener runs, and both run on every bind, including recycled
        // rows.
        underlingCallOnRecordItem.setShow(context,visitedUserNumVO,day,whetherRegion);
        underlingCallOnRecordItem.setListener();
        return convertView;
    }
}
