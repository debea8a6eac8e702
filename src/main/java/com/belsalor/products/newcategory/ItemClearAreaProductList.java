/*
 * Holds the views of one clearance product row, looked up once from the row's root view. It fills
 * them from a ClearAreaModel's product: image, price, name and spec name.
 */
package com.belsalor.products.newcategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;

public class ItemClearAreaProductList {


    public ImageView iv_addShopCar;
    private ProductImageLayout productImage;
    private ProductPriceLinearLayout priceLinearLayout;
    private TextView tvProductName, tvSpecName;

    public ItemClearAreaProductList(View convertView) {
        productImage = (ProductImageLayout) convertView.findViewById(R.id.productImage);
        priceLinearLayout = (ProductPriceLinearLayout) convertView.findViewById(R.id.priceLayout);
        
        tvProductName = ((TextView) convertView.findViewById(R.id.tvProductName));
        tvSpecName = ((TextView) convertView.findViewById(R.id.tvSpecName));



    }

    /**
     * clearAreaModel.productSkuVO must be non-null, since every value shown is read through it.
     * The price layout receives the label 批价 and true. The spec text is 规格 followed by specName,
     * so a null specName shows as the word null.
     */
    public void setShow(ClearAreaModel clearAreaModel) {
            productImage.setShow(clearAreaModel.productSkuVO);
            priceLinearLayout.setPriceByProductVo("批价", true, clearAreaModel.productSkuVO);
            tvProductName.setText(clearAreaModel.productSkuVO.productName);
        tvSpecName.setText("规格 " +  clearAreaModel.productSkuVO.specName);
    }
}
