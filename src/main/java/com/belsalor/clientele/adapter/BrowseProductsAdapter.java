/*
 * Feeds a list widget from visit-history records, recycling row views and leaving the binding of
 * each row to a BrowseProductsItem holder stored in the row's tag.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.BrowseProductsItem;
import com.belsalor.common.rsbean.ProductVisitHistoryItemDTO;

import java.util.List;

/**
 * 浏览过的商品列表
 */
public class BrowseProductsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so later changes to the caller's list appear only after the
     * widget is told to refresh.
     */
    private List<ProductVisitHistoryItemDTO> datas;

    public BrowseProductsAdapter(Context context, List<ProductVisitHistoryItemDTO> datas) {
        this.context = context;
        this.datas = datas;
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
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrowseProductsItem item;
        // A row is inflated only when no recycled view is offered; otherwise its stored holder is
        // reused and no view lookups are repeated.
        if (convertView == null) {
            // Inflating with a null parent ignores the root layout params declared in the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_browse_products_item, null);
            item = new BrowseProductsItem(convertView);
            convertView.setTag(item);
        } else {
            item = (BrowseProductsItem) convertView.getTag();
        }
        // Rebinding on every call is required because a recycled row still shows its previous
        // item.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
