/*
 * Binds one shopping-cart product row. The constructor looks up every child view of the row once,
 * and setShow fills the name, spec, count, image, price and tag layout from a NewProductSkuVO. The
 * price layout is told whether the product can be bought, judged from its product and stock state.
 * The tag layout is shown or hidden according to its own lindShow answer. Create one instance per
 * row view; setShow can be called again whenever the row is reused.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.BounsAndCouponsAndAccumulateLayout;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;

public class ShopCarItem {
    public TextView tv_isPromotion,tv_visitTime;
    public TextView tv_productName;
    public ProductPriceLinearLayout layout_price;
    public TextView tv_specName;
    public ProductImageLayout product_image_view;
    public TextView tv_count,tv_not_available;
    /**
     * Taken from the row view in the constructor, so it is the context the row was inflated with.
     */
    public Context context;
    public BounsAndCouponsAndAccumulateLayout accumulateLayout;
    public LinearLayout ll_content,ll_title,layout_accumulate,layout_boun,layout_coupon;
    public TextView tv_list_title,tv_accumulate,tv_boun,tv_coupon;
    public ImageView img_accumulate,img_boun,img_coupon;

    /**
     * Each view is found with findViewById on this row, so every id that setShow writes must exist
     * in the row's layout; a missing id leaves its field null.
     */
    public ShopCarItem(View convertView) {
        context = convertView.getContext();
        tv_isPromotion = (TextView) convertView.findViewById(R.id.tv_isPromotion);
        tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
        tv_specName = (TextView) convertView.findViewById(R.id.tv_specName);
        tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        product_image_view = (ProductImageLayout) convertView.findViewById(R.id.product_image_view);
        layout_price = (ProductPriceLinearLayout) convertView.findViewById(R.id.layout_price);
        tv_visitTime = (TextView) convertView.findViewById(R.id.tv_visittime);
        tv_not_available = (TextView) convertView.findViewById(R.id.tv_no_available);

        accumulateLayout = (BounsAndCouponsAndAccumulateLayout) convertView.findViewById(R.id.layout_AccumulateLayout);

        ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
        ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
        tv_list_title = (TextView) convertView.findViewById(R.id.tv_list_title);
        layout_accumulate = (LinearLayout) convertView.findViewById(R.id.layout_accumulate);
        img_accumulate = (ImageView) convertView.findViewById(R.id.img_accumulate);
        tv_accumulate = (TextView) convertView.findViewById(R.id.tv_accumulate);
        layout_boun = (LinearLayout) convertView.findViewById(R.id.layout_boun);
        img_boun = (ImageView) convertView.findViewById(R.id.img_boun);
        tv_boun = (TextView) convertView.findViewById(R.id.tv_boun);
        layout_coupon = (LinearLayout) convertView.findViewById(R.id.layout_coupon);
        img_coupon = (ImageView) convertView.findViewById(R.id.img_coupon);
        tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);

    }


    public void setShow(NewProductSkuVO regularConsumptionProductResponse) {
        tv_productName.setText(regularConsumptionProductResponse.productName);
        tv_specName.setText(regularConsumptionProductResponse.specName);
        // The count is shown after an x, so a buyCount of 3 reads x3.
        tv_count.setText("x" + regularConsumptionProductResponse.buyCount);
        product_image_view.setShow(regularConsumptionProductResponse);
        // The flag is false when productState equals the 下架 state or storeState equals the 缺货
        // state; either condition is enough. Every other combination passes true.
        if (regularConsumptionProductResponse.productState == ApiConstants.ProductState.下架.state
                || regularConsumptionProductResponse.storeState == ApiConstants.StockState.缺货.state) {
            layout_price.setPriceByProductVo("批价", false, regularConsumptionProductResponse);
        } else {
            layout_price.setPriceByProductVo("批价", true, regularConsumptionProductResponse);
        }
        // setProductTagVO is called on the VO with itself as the argument, once for lindShow and
        // once for setShow. When lindShow returns true the tag layout is GONE, otherwise it is
        // VISIBLE, and setShow fills it in either case.
        accumulateLayout.setVisibility(accumulateLayout.lindShow(regularConsumptionProductResponse.setProductTagVO(regularConsumptionProductResponse))?View.GONE:View.VISIBLE);
        accumulateLayout.setShow(regularConsumptionProductResponse.setProductTagVO(regularConsumptionProductResponse));
    }
}
