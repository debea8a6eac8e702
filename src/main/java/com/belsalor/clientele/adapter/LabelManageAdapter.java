/*
 * Lists labels with their client counts and member names, and reports delete, tap and long-press
 * actions to one OnDeleteLisetener given at construction. getView reuses a recycled row or
 * inflates a new one with a LabelManageItem holder in its tag. It then binds the label data and
 * attaches fresh listeners that capture that row's label object and position. The label list is
 * read by reference, so the caller refreshes the adapter after changing it.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LabelManagementVO;

import java.util.List;

/**
 * 标签管理
 */
public class LabelManageAdapter extends BaseAdapter {

    private List<LabelManagementVO> datas;
    private OnDeleteLisetener lisetener;

    /**
     * The listener may be null; every callback is checked before use, and the actions then do
     * nothing.
     */
    public LabelManageAdapter(List<LabelManagementVO> datas , OnDeleteLisetener lisetener){
        this.datas = datas;
        this.lisetener = lisetener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when labels are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LabelManageItem item;
        if(view==null){
            view = View.inflate(viewGroup.getContext(), R.layout.layout_label_manage_item,null);
            item = new LabelManageItem(view);
            view.setTag(item);
        }else {
            item = (LabelManageItem) view.getTag();
        }
        final LabelManagementVO labelManagementVO = datas.get(position);
        item.setShow(labelManagementVO);
        // Listeners are replaced on every call because a recycled row would otherwise report the
        // label and position it showed before.
        item.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisetener != null){
                    lisetener.onDelete(labelManagementVO,position);
                }
            }
        });

        item.layout_label_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisetener != null){
                    lisetener.onItemClick(labelManagementVO);
                }
            }
        });

        item.layout_label_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lisetener != null){
                    lisetener.onItemLongClick(labelManagementVO,position);
                }
                // Returning true consumes the long press, so the tap listener on the same layout
                // does not also fire.
                return true;
            }
        });

        return view;
    }

    public class LabelManageItem {
        /**标签*/
        public TextView tv_label;
        /**该标签下所有用户名*/
        public TextView tv_all_clientele;

        /**
         * The tap area for the row; the delete text is a separate target with its own listener.
         */
        public RelativeLayout layout_label_info;

        public TextView tv_delete;

        LabelManageItem(View convertView){
            layout_label_info = (RelativeLayout) convertView.findViewById(R.id.layout_label_info);
            tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            tv_all_clientele = (TextView) convertView.findViewById(R.id.tv_all_clientele);
            tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        }

        public void setShow(LabelManagementVO labelManagementVO){
            // For example, a label "VIP" with clientNum 3 shows as "VIP(3)".
            tv_label.setText(labelManagementVO.label+"("+labelManagementVO.clientNum+")");
            StringBuilder sb = new StringBuilder();
            // Joins the names with "、 " and leaves no separator after the last one; for a list of
            // a, b and c the result is "a、 b、 c". A null or empty list gives empty text, which
            // also clears any names left on a recycled row.
            if(labelManagementVO.usernameList!=null&&labelManagementVO.usernameList.size()>0){
                for (int i = 0;i<labelManagementVO.usernameList.size();i++){
                    if(i == labelManagementVO.usernameList.size()-1){
                        sb.append(labelManagementVO.usernameList.get(i));
                    }else {
                        sb.append(labelManagementVO.usernameList.get(i)+"、 ");
                    }
                }
            }
            tv_all_clientele.setText(sb);
        }
    }

    /**
     * pos is the adapter position at bind time, so it matches the list only until the list
     * changes.
     */
    public interface OnDeleteLisetener{
        void onDelete(LabelManagementVO labelManagementVO,int pos);
        void onItemClick(LabelManagementVO labelManagementVO);
        void onItemLongClick(LabelManagementVO labelManagementVO,int pos);
    }
}
