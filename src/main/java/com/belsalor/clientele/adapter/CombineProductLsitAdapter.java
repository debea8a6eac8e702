/*
 * Displays composite products. Each row's ItemCombineProductList holder, kept in the view tag, is
 * filled by setShow with the context and the CompositeProductVO. A click on the whole row calls
 * the optional CombineProductClickListener with that product and its position. update replaces the
 * list and redraws it.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ItemCombineProductList;
import com.belsalor.common.rsbean.CompositeProductVO;

import java.util.List;

public class CombineProductLsitAdapter extends BaseAdapter {

    private Context context;
    private List<CompositeProductVO> compositeProductVOs;
    /**
     * May be null, and then row clicks do nothing.
     */
    private CombineProductClickListener listener;


    public CombineProductLsitAdapter(Context context, List<CompositeProductVO> compositeProductVOs, CombineProductClickListener listener) {
        this.context = context;
        this.compositeProductVOs = compositeProductVOs;
        this.listener = listener;
    }

    /**
     * A null argument keeps the current list and triggers no redraw, so passing null cannot clear
     * the list; passing an empty list does.
     */
    public void update(List<CompositeProductVO> compositeProductVOs) {
        if (compositeProductVOs != null) {
            this.compositeProductVOs = compositeProductVOs;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return compositeProductVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return compositeProductVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemCombineProductList combineProduct;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's XML layout parameters are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combine_productlist, null);
            combineProduct = new ItemCombineProductList(convertView);
            convertView.setTag(combineProduct);
        } else {
            combineProduct = (ItemCombineProductList) convertView.getTag();
        }

        final CompositeProductVO item = compositeProductVOs.get(position);
        combineProduct.setShow(context, item);
        // The listener is set again on each bind because the captured item and position change
        // when a view is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(item, position);
                }

            }
        });


        return convertView;
    }


    public interface CombineProductClickListener {
        void onItemClickListener(CompositeProductVO compositeProductVO, int position);
    }


}
