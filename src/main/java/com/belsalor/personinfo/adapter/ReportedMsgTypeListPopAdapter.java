/*
 * Lists MessageTypeVO message types, one text row each. A row's text is orange when isMarkShow is
 * set and textblack_v2 otherwise, and the separator line is hidden under the last row only. The
 * ReportedMsgItem holder caches the text view and the line in each row's tag.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.model.MessageTypeVO;

import java.util.List;

public class ReportedMsgTypeListPopAdapter extends BaseAdapter {

    /**
     * Public and read directly by getCount and getView, so a caller can edit it and refresh the
     * list without a setter.
     */
    public List<MessageTypeVO> ReportedMsgs;
    public Context context;

    public ReportedMsgTypeListPopAdapter(Context context, List<MessageTypeVO> ReportedMsgs) {
        this.context=context;
        this.ReportedMsgs = ReportedMsgs;
    }

    @Override
    public int getCount() {
        return ReportedMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return ReportedMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportedMsgItem rmi;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_reported_message_item, null);
            rmi = new ReportedMsgItem(convertView);
            convertView.setTag(rmi);
        } else {
            rmi = (ReportedMsgItem) convertView.getTag();
        }
        MessageTypeVO info = ReportedMsgs.get(position);
        rmi.tv_message.setText(info.msgType);
        // Both branches set the color, so a recycled row that was orange does not stay orange for
        // an unmarked type.
        if (info.isMarkShow) {
            rmi.tv_message.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            rmi.tv_message.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        }
        // With four types, position 3 hides the line and positions 0 to 2 show it. Visibility is
        // set in both branches because recycled rows carry their old state.
        if (position == ReportedMsgs.size() - 1) {
            rmi.view_line.setVisibility(View.GONE);
        } else {
            rmi.view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Created only on inflation and reused through the view tag afterwards.
     */
    public class ReportedMsgItem {
        public TextView tv_message;
        public View view_line;

        ReportedMsgItem(View view) {
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            view_line = view.findViewById(R.id.view_line);
        }
    }
}
