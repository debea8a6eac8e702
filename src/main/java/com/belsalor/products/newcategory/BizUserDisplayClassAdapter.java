/*
 * Feeds a list of BizUserDisplayClassVO items to an AdapterView, one row per item, and shows each
 * item's name in the tv_name text of layout_spinner_item. Rows are recycled. A newly inflated row
 * gets a SpinnerItem holder stored as its tag, and a reused row hands that holder back, so the
 * TextView lookup runs once per inflated row.
 */
package com.belsalor.products.newcategory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.products.newcategory.resolve.BizUserDisplayClassVO;

import java.util.List;

public class BizUserDisplayClassAdapter extends BaseAdapter {

    private Context context;
    private List<BizUserDisplayClassVO> bizUserDisplayClassVOs;

    public BizUserDisplayClassAdapter(Context context, List<BizUserDisplayClassVO> bizUserDisplayClassVOs) {
        this.context = context;
        this.bizUserDisplayClassVOs = bizUserDisplayClassVOs;
    }

    @Override
    public int getCount() {
        return bizUserDisplayClassVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return bizUserDisplayClassVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than identifying the
        // items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpinnerItem item = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_spinner_item, null);
            item = new SpinnerItem(convertView);
            convertView.setTag(item);
        } else {
            // Any convertView passed back here was inflated by the branch above, so its tag is
            // always a SpinnerItem.
            item = (SpinnerItem) convertView.getTag();
        }
        BizUserDisplayClassVO bizUserDisplayClassVO = bizUserDisplayClassVOs.get(position);

        item.tv_name.setText(bizUserDisplayClassVO.name);
        return convertView;
    }

    /**
     * Caches the row's name TextView so rebinding a recycled row skips findViewById.
     */
    public class SpinnerItem {

        private TextView tv_name;

        public SpinnerItem(View root) {
            tv_name = (TextView) root.findViewById(R.id.tv_name);
        }
    }
}
