/*
 * List adapter for scope choices: each ScopeSelectShowVO is drawn by a ScopeSelectItem kept in the
 * row's tag, and a tap on its junior label reports the row to an OnJuniorListener. The data list
 * is held by reference, so changes by its owner show after a notify.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ScopeSelectShowVO;
import com.belsalor.signin.viewmodel.ScopeSelectItem;

import java.util.List;

public class ScopeSelectAdapter extends BaseAdapter {
    private List<ScopeSelectShowVO> datas;
    private OnJuniorListener listener;
    private Context context;

    /**
     * Receives the row index and entry when the junior label is tapped on an unselected region or
     * city entry.
     */
    public interface OnJuniorListener {
        void onJunior(int position, ScopeSelectShowVO data);
    }

    public void setListener(OnJuniorListener listener) {
        this.listener = listener;
    }

    public ScopeSelectAdapter(Context context, List<ScopeSelectShowVO> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ScopeSelectItem item;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.layout_scope_select_item, null);
            item = new ScopeSelectItem(view, context);
            view.setTag(item);
        } else {
            item = (ScopeSelectItem) view.getTag();
        }
        final ScopeSelectShowVO data = datas.get(i);
        item.setShow(data);
        // The click handler is set again on every call, because a recycled row would otherwise
        // report an earlier index and entry.
        item.tv_junior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The region entry is checked first, so when both are set the city entry is
                // ignored; a selected entry, or one with neither, does not notify the listener.
                if (data.regionListVO != null) {
                    if (!data.regionListVO.isSelect) {
                        if (listener != null) {
                            listener.onJunior(i, data);
                        }
                    }
                } else if (data.cityListVO != null) {
                    if (!data.cityListVO.isSelect) {
                        if (listener != null) {
                            listener.onJunior(i, data);
                        }
                    }
                }
            }
        });
        return view;
    }
}
