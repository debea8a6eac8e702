/*
 * RecyclerView adapter for blacklisted products in the gather-order list: each row's view holder
 * caches the image and name views once, and binding loads the image through Glide and sets the
 * name.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.GatherOrderBlackProductSkuVO;

import java.util.List;

/**
 * 凑单黑名单商品：图片和名称。
 */
public class GatherBlacklistAdapter extends RecyclerView.Adapter<GatherBlacklistAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference; after changing it the caller must notify the adapter for rows to update.
     */
    private List<GatherOrderBlackProductSkuVO> datas;

    public GatherBlacklistAdapter(Context context, List<GatherOrderBlackProductSkuVO> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the XML layout params while leaving
        // attachment to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gather_blacklist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GatherOrderBlackProductSkuVO vo = datas.get(position);
        // Loading into a reused ImageView through Glide replaces any earlier request for that
        // view, so a recycled row does not end up with the old item's picture.
        Glide.with(context).load(vo.imgUrl).into(holder.img_product);
        holder.tv_product_name.setText(vo.productName);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the two views once per holder so binding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_product;
        public TextView tv_product_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
        }
    }
}
