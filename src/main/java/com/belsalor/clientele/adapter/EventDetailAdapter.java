/*
 * Shows a promotion event in a RecyclerView as an optional detail header followed by product rows.
 * When an EventDetail is set it takes position 0 and every product row shifts down by one;
 * getItemViewType, getItemCount and onBindViewHolder all apply the same offset. setDetail, setList
 * and append each refresh the whole list. Clicks and the header's countdown view are passed out
 * through one OnEventClickListener, which may be null.
 */
package com.belsalor.clientele.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ItemEventDetailHolder;
import com.belsalor.clientele.viewmodel.ItemSearchProductList2;
import com.belsalor.common.rsbean.EventDetail;
import com.belsalor.common.rsbean.NewProductSkuVO2;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.TimeCountDownTextView;

import java.util.ArrayList;
import java.util.List;

public class EventDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types; getItemViewType returns only these, so onCreateViewHolder never reaches
     * its null result.
     */
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_ITEM = 2;
    private EventDetail mDetail;
    private List<NewProductSkuVO2> mSkuVOs = new ArrayList<>();
    private OnEventClickListener onEventClickListener;
    /**
     * Passed to the header holder on each bind; setCurrentTime does not refresh, so it should be
     * set before setDetail, or before the next refresh, to take effect.
     */
    private String currentTime;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each layout is inflated into the RecyclerView parent without being attached, so the
        // parent's layout params apply.
        switch (viewType) {
            case TYPE_DETAIL:
                viewHolder = new ItemEventDetailHolder(inflate(parent, R.layout.item_event_detail));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemSearchProductList2(inflate(parent, R.layout.item_search_productlist2));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_DETAIL:
                ItemEventDetailHolder holder1 = (ItemEventDetailHolder) holder;
                holder1.setCurrentTime(currentTime);
                holder1.show(mDetail);
                if (onEventClickListener != null) {
                    // Runs on every bind of the header, so the listener receives the countdown
                    // view again whenever the header is rebound.
                    onEventClickListener.onTimeView(holder1.tv_active_time_countdown);
                }
                break;
            case TYPE_ITEM:
                // Removes the header offset. With a detail and 3 products, getItemCount is 4 and
                // position 2 maps to product index 1; without a detail, position 2 maps to index
                // 2.
                int skuVOPos = mDetail == null ? position : position - 1;
                final NewProductSkuVO2 skuVO = mSkuVOs.get(skuVOPos);
                ItemSearchProductList2 holder2 = (ItemSearchProductList2) holder;
                int showType = getShowType();
                holder2.setShow(skuVO, showType);
                int state = mDetail == null ? ApiConstants.PublishState.待发布.type : mDetail.state;
                // With no detail yet, the rows are shown as a discount promotion, which hides the
                // gather block.
                int promotionType = mDetail == null ? ApiConstants.PromotionType.打折促销.type : mDetail.promotionType;
                if (promotionType == ApiConstants.PromotionType.凑单活动.type) {
                    holder2.layout_gather.setVisibility(View.VISIBLE);
                    String format = holder2.itemView.getResources().getString(R.string.list_gather_msg);
                    // Fills the three placeholders of the list_gather_msg string with the order
                    // amount, the gather order price and the price unit, in that order.
                    String msg = String.format(format, String.valueOf(skuVO.orderAmount), String.valueOf(skuVO.gatherOrderPrice), skuVO.priceunit);
                    holder2.tv_gather.setText(msg);
                } else {
                    holder2.layout_gather.setVisibility(View.GONE);
                }
                // The listeners are set again on every bind because a recycled holder would
                // otherwise report the previous product; the position passed out still includes
                // the header offset.
                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEventClickListener != null)
                            onEventClickListener.onItemClick(v, skuVO, position);
                    }
                });

                holder2.img_gather_blacklist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onEventClickListener != null) {
                            onEventClickListener.onLookOverBlack(view);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Returns 4 only for a gather promotion and 1 otherwise, including when no detail is set; the
     * value is passed straight to the row holder.
     */
    private int getShowType() {
        int showType = 1;
        if (mDetail != null && mDetail.promotionType == ApiConstants.PromotionType.凑单活动.type) {
            showType = 4;
        }
        return showType;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mDetail != null)
            return TYPE_DETAIL;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One slot for the header when a detail exists, plus one for each product.
        return (mDetail == null ? 0 : 1) + mSkuVOs.size();
    }

    private View inflate(@NonNull ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public void setDetail(EventDetail detail) {
        this.mDetail = detail;
        notifyDataSetChanged();
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect it;
     * a null argument simply clears the products.
     */
    public void setList(List<NewProductSkuVO2> skuVOList) {
        mSkuVOs.clear();
        if (skuVOList != null)
            mSkuVOs.addAll(skuVOList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current products, and a null argument still triggers a refresh.
     */
    public void append(List<NewProductSkuVO2> skuVOList) {
        if (skuVOList != null)
            mSkuVOs.addAll(skuVOList);
        notifyDataSetChanged();
    }

    public void setOnEventClickListener(OnEventClickListener eventClickListener) {
        this.onEventClickListener = eventClickListener;
    }

    public interface OnEventClickListener {

        void onItemClick(View view, NewProductSkuVO2 skuVO, int position);

        /**
         * 查看黑名单
         */
        void onLookOverBlack(View v);

        void onTimeView(TimeCountDownTextView tv_active_time_countdown);
    }
}
