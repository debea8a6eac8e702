/*
 * Shows chosen clients as removable rows. Each row has "user-company(id)", an address, and a
 * delete control whose click reports the row index to OnDeleteLisetener. The adapter removes
 * nothing itself. For the row to disappear, the listener must change the same list it was given
 * and then notify the adapter.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ChoseClientVO;

import java.util.List;

public class CompileLabelAdapter extends BaseAdapter {

    private List<ChoseClientVO> datas;

    /**
     * The listener may be null, and then delete taps do nothing.
     */
    public CompileLabelAdapter(List<ChoseClientVO> datas, OnDeleteLisetener lisetener) {
        this.datas = datas;
        this.lisetener = lisetener;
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
    public View getView(final int i, View convertView, ViewGroup parent) {
        CompileLabelItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_compile_label_item, null);
            item = new CompileLabelItem(convertView);
            convertView.setTag(item);
        } else {
            item = (CompileLabelItem) convertView.getTag();
        }

        ChoseClientVO clientVO = datas.get(i);
        item.setShow(clientVO);

        // The listener is set again on each bind so the captured index i matches the row a
        // recycled view now shows. The index refers to datas as it stood when the row was bound.
        item.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisetener != null) {
                    lisetener.onDelete(i);
                }
            }
        });
        return convertView;
    }

    private OnDeleteLisetener lisetener;

    public interface OnDeleteLisetener {
        void onDelete(int i);
    }

    public class CompileLabelItem {
        public TextView tv_name;
        public TextView tv_address;
        public TextView tv_delete;

        CompileLabelItem(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }

        public void setShow(ChoseClientVO clientVO) {
            tv_name.setText(clientVO.userName + "-" + clientVO.companyName + "(" + clientVO.bizUserId + ")");
            // The address is set as it comes, without the null-to-empty step used in the selection
            // list.
            tv_address.setText(clientVO.detailAddress);
        }
    }
}
