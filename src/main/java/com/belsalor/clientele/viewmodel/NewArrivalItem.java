/*
 * Binds one NewProductVO to a new-arrival row: the constructor looks up the row's views once, and
 * setShow fills the name, spec text, image and price each time the row shows a product.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductVO;
import com.belsalor.common.widgets.ProductPriceLinearLayout;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewArrivalItem {

    public TextView tv_productName,tv_specName,tv_count;
    public ImageView product_image_view;
    public ProductPriceLinearLayout layout_price;
    public Context context;

    public NewArrivalItem(View itemView){
        // Taken from the row view so no separate Context has to be passed in.
        context = itemView.getContext();
        tv_productName = (TextView) itemView.findViewById(R.id.tv_productName);
        tv_specName = (TextView) itemView.findViewById(R.id.tv_specName);
        tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        product_image_view = (ImageView) itemView.findViewById(R.id.product_image_view);
        layout_price = (ProductPriceLinearLayout) itemView.findViewById(R.id.layout_price);
    }

    public void setShow(NewProductVO item){
        tv_productName.setText(item.productName);
        tv_specName.setText("规格 " + item.name);
        // tv_count is hidden for every product this row shows.
        tv_count.setVisibility(View.GONE);
        try {
            ImageLoader.getInstance().displayImage(item.imageUrl, product_image_view);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            product_image_view.setImageResource(R.mipmap.ic_default);
        }
        layout_price.setPrice("批价：", Double.valueOf(StringUtil.getDoubleNumber(item.sellingPrice)).doubleValue(),item.sellingPriceUnit);
    }

}
