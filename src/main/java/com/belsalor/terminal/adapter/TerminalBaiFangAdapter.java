/*
 * Lists visit records, handing each record and the adapter's context to an ItemBaifangView that
 * fills the row. Rows are reused through the holder kept in the row tag.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.terminal.viewmodel.ItemBaifangView;

import java.util.List;

public class TerminalBaiFangAdapter extends BaseAdapter {

    private Context context;
    private List<VisitRecordVO> recordVOs;

    public TerminalBaiFangAdapter(Context context, List<VisitRecordVO> recordVOs) {
        this.context = context;
        this.recordVOs = recordVOs;
    }

    @Override
    public int getCount() {
        return recordVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return recordVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBaifangView item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_terminal_baifang_item, null);
            item = new ItemBaifangView(convertView);
            convertView.setTag(item);
        } else {
            item = (ItemBaifangView) convertView.getTag();
        }
        VisitRecordVO recordVO = recordVOs.get(position);
        // Row content is refreshed from the record on every bind, whether the row is new or
        // reused.
        item.setShow(context, recordVO);
        // Image handlers are attached only when the record has at least one image URL. With a null
        // or empty list the call is skipped.
        if (recordVO.visitImgUrlList != null && recordVO.visitImgUrlList.size() > 0) {
            item.setListener(context, recordVO.visitImgUrlList);
        }
        return convertView;
    }
}
