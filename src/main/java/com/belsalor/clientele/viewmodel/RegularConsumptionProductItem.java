/*
 * Binds one product row. The constructor looks up the name, spec, image and price views of a row
 * view, and setShow fills them from a NewProductSkuVO, passing the image and the price to their
 * own custom layouts. Create one instance per row view and call setShow for each product the row
 * shows.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;
import com.belsalor.common.widgets.RedTextView;

public class RegularConsumptionProductItem {
    public TextView tv_isPromotion;
    public TextView tv_productName;
    public ProductPriceLinearLayout layout_price;
    public TextView tv_specName;
    public ProductImageLayout product_image_view;
    public RedTextView tv_accumulative_num;
    public TextView tv_buy_time;

    public RegularConsumptionProductItem(View convertView) {
        tv_isPromotion = (TextView) convertView.findViewById(R.id.tv_isPromotion);
        tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
        tv_specName = (TextView) convertView.findViewById(R.id.tv_specName);
        product_image_view = (ProductImageLayout) convertView.findViewById(R.id.product_image_view);
        layout_price = (ProductPriceLinearLayout) convertView.findViewById(R.id.layout_price);
    }


    /**
     * A presale product gets the bracketed 预售 prefix before its name; otherwise the name is shown
     * unchanged. The spec gets its label prefix. The price layout always receives the 批价 label
     * with the flag true, whereas ShopCarItem passes false for products that are off the shelf or
     * out of stock.
     */
    public void setShow(final Context context, NewProductSkuVO regularConsumptionProductResponse) {
        if (regularConsumptionProductResponse.isPresale){
            tv_productName.setText("【预售】"+regularConsumptionProductResponse.productName);
        }else{
            tv_productName.setText(regularConsumptionProductResponse.productName);
        }
        tv_specName.setText("规格 " + regularConsumptionProductResponse.specName);
        product_image_view.setShow(regularConsumptionProductResponse);
        layout_price.setPriceByProductVo("批价 ", true, regularConsumptionProductResponse);
    }
}
