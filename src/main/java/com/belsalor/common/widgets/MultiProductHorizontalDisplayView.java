/*
 * Fills an order's product strip, which is not a View itself but a set of views found in an
 * Activity or under a root view. setItems stores the list, and updateData moves gift items to the
 * end, writes the summed quantity and attaches a horizontal RecyclerView adapter that binds each
 * item's image and count. A tap on the header row, or a near-motionless touch on the list, passes
 * the whole list to OnClickListener. A tap on a single item passes that item to
 * OnItemClickListener. Both listeners are read only when a click happens, so they may be set
 * before or after setItems.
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
import com.belsalor.common.rsbean.OrderItemVO;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 订单中水平滑动显示商品的view
 */
public class MultiProductHorizontalDisplayView {
    /**
     * Public holder of the looked-up views; callers can reach its widgets directly.
     */
    public MultipleProduct product;
    /**
     * Never null after setItems, because a null argument becomes an empty list.
     */
    private ArrayList<OrderItemVO> items;
    private OnClickListener onClickListener;
    private OnItemClickListener onItemClickListener;

    public MultiProductHorizontalDisplayView(Context context) {
        product = new MultipleProduct(context);
    }

    public MultiProductHorizontalDisplayView(View layout_multiple_product) {
        product = new MultipleProduct(layout_multiple_product);
    }

    public void setItems(ArrayList<OrderItemVO> items) {
        if (items != null) {
            // The caller's list is kept by reference, so the gift reordering in updateData changes
            // that same list.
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

    /**
     * 更新数据
     */
    private void updateData() {
        // With no items, any existing adapter is only refreshed and then reports zero rows because
        // it reads the now empty list. The header click handler and count text keep their earlier
        // state.
        if (items == null || items.isEmpty()) {
            if (product.recyclerview.getAdapter() != null) {
                product.recyclerview.getAdapter().notifyDataSetChanged();
            }
            return;
        }
        //找到赠品，并且移除掉，都放到最后
        ArrayList<OrderItemVO> gift = new ArrayList<>();
        for (OrderItemVO itemVO : items) {
            if (itemVO.giftProduct) {
                gift.add(itemVO);
            }
        }
        // Example: [A, G1, B, G2] with G1 and G2 marked as gifts becomes [A, B, G1, G2], keeping
        // the order within each group.
        if (gift.size() > 0) {
            items.removeAll(gift);
            items.addAll(gift);
        }

        product.layout_to_productlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The listener receives the reordered list, with gifts at the end.
                    onClickListener.onClick(items);
                }
            }
        });

        int totalCount = 0;
        for (OrderItemVO itemVO : items) {
            // The figure shown is the sum of quantities, not the number of lines: counts 2, 1 and
            // 3 show 共6.
            totalCount += itemVO.count;
        }

        product.tv_product_num.setText("共" + totalCount);

        // A new layout manager and adapter are set on every update, so each update binds the whole
        // list again.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(product.recyclerview.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        product.recyclerview.setLayoutManager(linearLayoutManager);
        product.recyclerview.setAdapter(new RecyclerAdapter());
        product.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        // 移动距离很小时视为点击
                        if (Math.abs(endX - startX) < 5 && Math.abs(endY - startY) < 5) {
                            if (onClickListener != null) {
                                onClickListener.onClick(items);
                            }
                        }
                        break;
                }
                // Returning false lets the RecyclerView handle the same events, so dragging still
                // scrolls the list.
                return false;
            }
        });
    }

    /**
     * Touch coordinates shared between the down and up events of the touch listener above.
     */
    private float startX = 0;
    private float startY = 0;
    private float endX = 0;
    private float endY = 0;

    private class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_product, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final OrderItemVO item = items.get(position);
            // The product's own image URL takes priority, and the item's imageUrl is the fallback.
            if (item.product != null && !StringUtil.IsNull(item.product.imgUrl)) {
                ImageLoader.getInstance().displayImage(item.product.imgUrl, holder.imageView);
            } else if (item.imageUrl != null) {
                ImageLoader.getInstance().displayImage(item.imageUrl, holder.imageView);
            }
            // Gift rows put 赠品 before the StringUtil.getX() text and the count and use the red
            // color; other rows show only that text and count in gray.
            holder.tv_count.setText(item.giftProduct ? "赠品" + StringUtil.getX() + item.count : StringUtil.getX() + item.count);
            Resources resources = holder.imageView.getContext().getResources();
            holder.tv_count.setTextColor(item.giftProduct ? resources.getColor(R.color.textred0_v2) : resources.getColor(R.color.textgray1_v2));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer items field, so after an empty setItems the refreshed adapter
            // reports zero rows.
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

    public interface OnItemClickListener {
        void onItemClick(OrderItemVO itemVO);
    }

    public interface OnClickListener {
        void onClick(ArrayList<OrderItemVO> items);
    }

    public void setTitleVisible(boolean b) {
        product.setTitleVisible(b);
    }

    public class MultipleProduct {
        public boolean titleVisible;
        public RecyclerView recyclerview;
        public LinearLayout layout_to_productlist;
        public TextView tv_product_num;
        public TextView tv_products_title;

        /**
         * The context must be an Activity whose content holds these views, because it is cast and
         * searched by id.
         */
        public MultipleProduct(Context context) {
            Activity layout = (Activity) context;
            recyclerview = (RecyclerView) layout.findViewById(R.id.recyclerview);
            layout_to_productlist = (LinearLayout) layout.findViewById(R.id.layout_to_productlist);
            tv_product_num = (TextView) layout.findViewById(R.id.tv_product_num);
            tv_products_title = (TextView) layout.findViewById(R.id.tv_products_title);
            // titleVisible is still false at this point, so the title starts hidden until
            // setTitleVisible(true) is called.
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }

        public MultipleProduct(View root) {
            recyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
            layout_to_productlist = (LinearLayout) root.findViewById(R.id.layout_to_productlist);
            tv_product_num = (TextView) root.findViewById(R.id.tv_product_num);
            tv_products_title = (TextView) root.findViewById(R.id.tv_products_title);
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }

        public void setTitleVisible(boolean b) {
            titleVisible = b;
            tv_products_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }

    }
}
