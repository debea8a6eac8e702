/*
 * Binds one row of a combination product list: image, name, combo price per set, a promotion
 * layout and a list of product tags. The constructor finds the views and gives the tag
 * RecyclerView a vertical LinearLayoutManager. setShow fills everything from a CompositeProductVO
 * and does nothing when it is null.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ProductTagsAdapter;
import com.belsalor.common.rsbean.CompositeProductVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.widgets.BounsAndCouponsAndAccumulateLayout;
import com.belsalor.common.widgets.PriceTextView;
import com.belsalor.common.widgets.ProductImageLayout;

import java.util.List;

public class ItemCombineProductList {

    private ProductImageLayout product_image_view; // 商品图片
    public TextView tv_productName; // 商品名称
    private TextView tv_price_header; // 价格标题
    private PriceTextView tv_price; // 报价
    public BounsAndCouponsAndAccumulateLayout accumulateLayout; // 优惠
    private RecyclerView ll_product_tag; //商品标签

    /**
     * Created lazily on the first bind with tags, then reused for later binds of this item.
     */
    private ProductTagsAdapter tagsAdapter; //商品标签适配器


    public ItemCombineProductList(View view)
    {
        product_image_view = (ProductImageLayout) view.findViewById(R.id.product_image_view);

        tv_productName = (TextView) view.findViewById(R.id.tv_productName);

        tv_price_header = (TextView) view.findViewById(R.id.tv_price_header);

        tv_price = (PriceTextView) view.findViewById(R.id.tv_price);

        accumulateLayout = (BounsAndCouponsAndAccumulateLayout)view.findViewById(R.id.layout_AccumulateLayout);
        ll_product_tag = (RecyclerView) view.findViewById(R.id.ll_product_tag);
        ll_product_tag.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    public void setShow(Context context, CompositeProductVO compositeProductVO)
    {
        if (compositeProductVO != null)
        {
            product_image_view.setShow(compositeProductVO);
            tv_productName.setText(compositeProductVO.name); // 商品名称
            tv_price_header.setText("组合价 ");
            // The header reads "组合价 " (combo price), and the price has an empty prefix and the
            // unit "套" (set).
            tv_price.setPrice("", compositeProductVO.packagePrice, "套"); // 报价

            // The promotion layout is hidden when lindShow returns true for the built tag data and
            // shown otherwise. setProductTagVO is called again to pass the same data to setShow.
            accumulateLayout.setVisibility(accumulateLayout.lindShow(compositeProductVO.setProductTagVO(compositeProductVO)) ? View.GONE:View.VISIBLE);
            accumulateLayout.setShow(compositeProductVO.setProductTagVO(compositeProductVO));
            List<ProductTagItemVO> productTags = compositeProductVO.productTags;
            if (productTags != null && productTags.size() > 0)
            {
                ll_product_tag.setVisibility(View.VISIBLE);
                // The adapter check is made on the RecyclerView, so the adapter is created only
                // once per row view, and setList then swaps in the new tags. A null or empty tag
                // list hides the list.
                if (ll_product_tag.getAdapter() == null) {
                    tagsAdapter = new ProductTagsAdapter(context);
                    ll_product_tag.setAdapter(tagsAdapter);
                }
                tagsAdapter.setList(productTags,null,null);
            }
            else
            {
                ll_product_tag.setVisibility(View.GONE);
            }
        }

    }
}
