/*
 * Binds one component product inside a combination product detail, showing its image, name, spec,
 * unit price and quantity from a CompositeProductItemVO.
 */
package com.belsalor.clientele.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CompositeProductItemVO;
import com.alvovo.tools.utils.StringUtil;
import com.yjp.webpimgloader.ImageLoader;

public class ItemCombineProductDetailProduct
{
    private ImageView ivProduct;
    private TextView tvProductName;
    private TextView tvSpec;
    private TextView tvCount;
    private TextView tvPrice;

    private ImageLoader imageLoader;

    public ItemCombineProductDetailProduct(View view) {
        ivProduct = (ImageView) view.findViewById(R.id.iv_product);
        tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        tvSpec = (TextView) view.findViewById(R.id.tv_product_spec);
        tvCount = (TextView) view.findViewById(R.id.tv_product_count);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        imageLoader = ImageLoader.getInstance();
    }

    public void setShow(CompositeProductItemVO compositeProductItemVO)
    {
        // Without a productSku nothing is written, so the views keep whatever they showed before.
        if (compositeProductItemVO.productSku != null)
        {
            imageLoader.displayImage(compositeProductItemVO.productSku.imgUrl,ivProduct);
            tvProductName.setText(compositeProductItemVO.productSku.productName);
            tvSpec.setText("规格 " + compositeProductItemVO.productSku.specName);

            // Builds "批价 " (wholesale price) plus the currency sign from StringUtil.getRMB, then
            // the price and its unit. The count line is "X" plus the count and unit; for example,
            // count 2 with unit u gives "X2u".
            String price = "批价 " + StringUtil.getRMB() + compositeProductItemVO.productSku.productPrice.price + compositeProductItemVO.productSku.priceunit;
            tvPrice.setText(price);
            tvCount.setText("X" + compositeProductItemVO.productCount + compositeProductItemVO.productUnit);
        }
    }
}
