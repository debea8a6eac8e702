/*
 * Drives an existing horizontal product strip rather than being a view itself; MultipleProduct
 * looks up the list, header, count and title views by id in an Activity or a parent View. setItems
 * stores the list and rebuilds the strip through updateData. That step moves gift items to the
 * end, shows the total quantity, installs a fresh adapter and wires the header and tap-on-list
 * callbacks. OnClickListener receives the whole list and OnItemClickListener a single item.
 * Listeners can be set before or after setItems, since the handlers read the fields only when a
 * click happens.
 */
package com.belsalor.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerOrderItemVO;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BrokerMultiProductHorizontalDisplayView {

    /**
     * Public handle on the looked-up views; created in the constructor and not replaced
     * afterwards.
     */
    public MultipleProduct product;

    private ArrayList<BrokerOrderItemVO> items;
    private OnClickListener onClickListener;

    /**
     * Position of the last ACTION_DOWN and ACTION_UP on the list, used to tell a tap from a swipe.
     */
    private float startX = 0, startY = 0;
    private float endX = 0, endY = 0;
    private OnItemClickListener onItemClickListener;

    public BrokerMultiProductHorizontalDisplayView(Context context) {
        product = new MultipleProduct(context);
    }

    public BrokerMultiProductHorizontalDisplayView(View view) {
        product = new MultipleProduct(view);
    }


    public void setItems(ArrayList<BrokerOrderItemVO> items) {
        if (items != null) {
            // The caller's list object is kept, not copied, and updateData reorders it in place;
            // null becomes a new empty list.
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        updateData();
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private void updateData() {
        // With an empty list the count is reset and any adapter is refreshed; the previous
        // listeners stay.
        if (items != null && !items.isEmpty()) {
            //排序，赠品放到最后
            ArrayList<BrokerOrderItemVO> gift = new ArrayList<>();
            for (BrokerOrderItemVO itemVO : items) {
                if (itemVO.giftProduct) {
                    gift.add(itemVO);
                }
            }
            // removeAll then addAll moves gifts after the other items, keeping the order within
            // each group; [A, gift G, B] becomes [A, B, G].
            if (gift.size() > 0) {
                items.removeAll(gift);
                items.addAll(gift);
            }
            //商品列表
            product.layout_to_productlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(items);
                    }
                }
            });
            // Gift quantities are included: nums 2 and 1 plus a gift of 1 show 共4.
            int totalCount = 0;
            for (BrokerOrderItemVO itemVO : items) {
                totalCount += itemVO.num;
            }
            product.tv_product_num.setText("共" + totalCount);

            // Each non-empty update installs a new layout manager and adapter, so the strip is
            // redrawn from the start.
            LinearLayoutManager manager = new LinearLayoutManager(product.recyclerview.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            product.recyclerview.setLayoutManager(manager);
            product.recyclerview.setAdapter(new RecyclerAdapter());
            product.recyclerview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        // A release within 5 px of the press on both axes counts as a tap on the
                        // list. Down at (100, 40) and up at (103, 42) fires onClickListener; up at
                        // (130, 40) does not.
                        case MotionEvent.ACTION_UP:
                            endX = event.getX();
                            endY = event.getY();
                            if (Math.abs(endX - startX) < 5 && Math.abs(endY - startY) < 5) { //滑动距离小于5时按点击处理
                                if (onClickListener != null) {
                                    onClickListener.onClick(items);
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling still
                    // works.
                    return false;
                }
            });
        } else {
            product.tv_product_num.setText("共" + 0);
            // The refreshed adapter reads the items field, which now holds the empty list, so it
            // shows nothing.
            if (product.recyclerview.getAdapter() != null) {
                product.recyclerview.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setTitleVisible(boolean b) {
        product.setTitleVisible(b);
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_multiple_product, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the outer items field, so the adapter reflects the list last passed to
            // setItems.
            final BrokerOrderItemVO item = items.get(position);
            // With an empty URL the image view is left as it is.
            if (!StringUtil.IsNull(item.imageUrl)) {
                ImageLoader.getInstance().displayImage(item.imageUrl, holder.imageView);
            }
            // Gifts get a 赠品 prefix before the StringUtil.getX() marker and the quantity, plus a
            // separate color resource.
            holder.tv_count.setText(item.giftProduct ? ("赠品" + StringUtil.getX() + item.num) : (StringUtil.getX() + item.num));
            Resources resources = holder.imageView.getContext().getResources();
            holder.tv_count.setTextColor(item.giftProduct ? resources.getColor(R.color.textred0_v2) : resources.getColor(R.color.textgray1_v2));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // item is final and captured per binding, so the click reports the item
                        // bound to this holder at that time.
                        onItemClickListener.onItemClick(item);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_order_multiple_product);
            tv_count = (TextView) itemView.findViewById(R.id.tv_order_multiple_productcount);
        }
    }

    public interface OnClickListener {
        void onClick(ArrayList<BrokerOrderItemVO> items);
    }

    public interface OnItemClickListener {
        void onItemClick(BrokerOrderItemVO item);
    }

    public class MultipleProduct {
        public RecyclerView recyclerview;
        public LinearLayout layout_to_productlist;
        public TextView tv_product_num;
        public TextView tv_products_title;
        public boolean titleVisible;


        /**
         * The context must be an Activity whose content holds these ids; titleVisible is still
         * false here, so the title starts hidden.
         */
        public MultipleProduct(Context context) {
            Activity view = (Activity) context;
            recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
            layout_to_productlist = (LinearLayout) view.findViewById(R.id.layout_to_productlist);
            tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
            tv_products_title = (TextView) view.findViewById(R.id.tv_products_title);
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }

        public MultipleProduct(View view) {
            recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
            layout_to_productlist = (LinearLayout) view.findViewById(R.id.layout_to_productlist);
            tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
            tv_products_title = (TextView) view.findViewById(R.id.tv_products_title);
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }

        /**
         * Stores the flag and applies it to the title at once.
         */
        public void setTitleVisible(boolean b) {
            titleVisible = b;
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
    }
}
