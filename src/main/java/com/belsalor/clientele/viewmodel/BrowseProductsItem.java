/*
 * Caches one browse-history product row's views by id and fills the name, spec, image and price
 * from a visit-history item.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductVisitHistoryItemDTO;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;

public  class BrowseProductsItem {
    private TextView tv_isPromotion; // 是否促销
    private TextView tv_productName; // 产品名称
    private TextView tv_specName; // 规格
    private ProductImageLayout product_image_view; // 产品图片布局
    private ProductPriceLinearLayout layout_price; // 价格显示
    private TextView tv_isbuy; // 是否选购

    public BrowseProductsItem(View view) {
        tv_isPromotion = (TextView) view.findViewById(R.id.tv_isPromotion);
        tv_productName = (TextView) view.findViewById(R.id.tv_productName);
        tv_specName = (TextView) view.findViewById(R.id.tv_specName);
        product_image_view = (ProductImageLayout) view.findViewById(R.id.product_image_view);
        layout_price = (ProductPriceLinearLayout) view.findViewById(R.id.layout_price);
        tv_isbuy =  (TextView) view.findViewById(R.id.tv_isbuy);
    }

    /**
     * A presale product gets the 【预售】 prefix on its name, and the spec text follows 规格 and a
     * space.
     */
    public void setShow(Context context,ProductVisitHistoryItemDTO data) {
        if(data.productSku.isPresale){ // 是否是预售
            tv_productName.setText("【预售】"+data.productSku.productName);
        }else{
            tv_productName.setText(data.productSku.productName);
        }
        tv_specName.setText("规格 "+data.productSku.specName);
        // storeState is written as 0 on the productSku object itself before the image layout reads
        // it, so the change also persists in the caller's data.
        data.productSku.storeState=0;
        product_image_view.setShow(data.productSku);
        layout_price.setPriceByProductVo("批价 ",true,data.productSku);
    }
}
