/*
 * A lighter binder for a search-result product row. It fills the image, name, spec and price but
 * builds no tag rows, sale-mode badge or reward layout. The constructor finds five text and price
 * views plus the image layout. setShow applies the same name-prefix and price-header rules as
 * ItemSearchProductList, but passes the price fields to setPrice2 separately and then calls
 * hideDingJinView on the price layout.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;

/**
 * 搜索商品列表 调用*
 */
public class ItemSearchProductList1 {
    public View layout_productTag;
    public TextView tv_isPromotion;
    public TextView tv_productName;
    public TextView tv_specName;
    private ProductImageLayout product_image_view;
    public ProductPriceLinearLayout layout_price;//普通的购物车
    public TextView tv_visitTime;

    public Context context;
    public ImageView iv_addShopCar;
    public TextView tv_time_limit;
    public TextView tv_not_available;

    public boolean isShow;
    public boolean isOnClick;
    public boolean isCollapsed;
    public static final int ACTIVE_TYPE_NONE = 0;//普通批发
    public static final int ACTIVE_TYPE_DISCOUNT = 1;//折扣
    public static final int ACTIVE_TYPE_TIMELIMIT = 2;//限时特惠
    public static final int ACTIVE_TYPE_OTHER = 3;//四逢好礼
    public static final int ACTIVE_TYPE_GATHERORDER = 4;//凑单

    /**
     * Unlike ItemSearchProductList, the context is passed in rather than taken from itemView.
     */
    public ItemSearchProductList1(View itemView, Context context) {

        this.context = context;
        tv_isPromotion = itemView.findViewById(R.id.tv_isPromotion);
        tv_productName = itemView.findViewById(R.id.tv_productName);
        tv_specName = itemView.findViewById(R.id.tv_specName);
        product_image_view = itemView.findViewById(R.id.product_image_view);
        layout_price = itemView.findViewById(R.id.layout_price);
        tv_visitTime = itemView.findViewById(R.id.tv_visittime);
    }

    /**
     * 商品搜索数据 设置 NewProductSkuVO *
     */
    public void setShow(NewProductSkuVO item) {
        setShow(item, ACTIVE_TYPE_NONE);
    }

    /**
     * A null item returns without touching the views; item.productPrice must be non-null because
     * it is read directly.
     */
    public void setShow(NewProductSkuVO item, int activeType) {
        if (null == item)
            return;

        product_image_view.setShow(item);

        String tvName = (item.isPromotion ? "      " : "");
        if(ApiConstants.ProductSaleMode.合作.model == item.saleMode){
            tvName += "【合作】" + item.productName;
        }else if(item.storeState == ApiConstants.StockState.预售.state){
            tvName += "【预售】" + item.productName;
        }else{
            tvName += item.productName;
        }


        tv_productName.setText(tvName);

        String price_head = "活动价 ";
        if (activeType == ACTIVE_TYPE_NONE || activeType == ACTIVE_TYPE_GATHERORDER) {
            if (item.productPrice.gatherOrderPrice > 0) {
                price_head = "凑单价 ";
            } else {
                price_head = "批价 ";
            }
        }
        // Delisted or out-of-stock items use the setPrice2 overload with an explicit false; all
        // other items use the overload without that argument.
        if (item.productState == ApiConstants.ProductState.下架.state || item.storeState == ApiConstants.StockState.缺货.state) {
            layout_price.setPrice2(price_head,item.productPrice.price,
                    item.productPrice.gatherOrderPrice,
                    item.productPrice.sellPrice,
                    item.priceunit,false,item);
        } else {
            layout_price.setPrice2(price_head, item.productPrice.price,
                    item.productPrice.gatherOrderPrice,
                    item.productPrice.sellPrice,
                    item.priceunit,(item));
        }
        // Called after either price bind.
        layout_price.hideDingJinView();
        tv_isPromotion.setVisibility(item.isPromotion ? View.VISIBLE : View.GONE);
        tv_specName.setText("规格 " + item.specName);

        // Resets the flags to the same starting state as ItemSearchProductList.setShow, though no
        // tag rows are built here.
        isShow = true;
        isOnClick = true;
        isCollapsed = true;
    }

}
