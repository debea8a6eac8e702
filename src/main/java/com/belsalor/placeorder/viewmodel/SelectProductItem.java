/*
 * Holds the views of one product row in the product picker and fills them from a
 * LargeCargoProductVO. The constructor finds the children of the inflated row view. setShow
 * rewrites every field each time it is called, so a reused row shows only the data most recently
 * passed in.
 */
package com.belsalor.placeorder.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.widgets.NumerChooseLayout;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectProductItem {

    public NumerChooseLayout numerChooseLayout;
    public ImageView img_select;
    private ImageView img_url;
    private TextView tv_product_name;
    private RedTextView tv_price;
    private TextView tv_spec;

    public SelectProductItem(View view){

        img_select = (ImageView)view.findViewById(R.id.img_select);
        img_url = (ImageView)view.findViewById(R.id.img_url);
        tv_product_name = (TextView)view.findViewById(R.id.tv_product_name);
        tv_price = (RedTextView)view.findViewById(R.id.tv_price);
        tv_spec = (TextView)view.findViewById(R.id.tv_spec);
        numerChooseLayout = (NumerChooseLayout)view.findViewById(R.id.numerChooseLayout);

    }


    public void setShow(LargeCargoProductVO data){

        // isSelect chooses between the filled circle and the empty circle icon.
        img_select.setImageResource(data.isSelect ? R.mipmap.ic_select_active_circle : R.mipmap.ic_select_circle);

        // If loading the image runs out of memory, the error is caught and the default image is
        // shown, so one row does not crash the list.
        try {
            ImageLoader.getInstance().displayImage(data.productImgUrl,img_url);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            img_url.setImageResource(R.mipmap.ic_default);
        }
        tv_product_name.setText(data.productName);
        // The label is 批价, then the currency sign, the formatted price and priceUnit. The second
        // argument is the same text without the unit.
        tv_price.setText("批价 "+ StringUtil.getRMB() + StringUtil.getDoubleNumber(data.price) + data.priceUnit,StringUtil.getRMB() + StringUtil.getDoubleNumber(data.price));
        tv_spec.setText(data.productSpecName);


    }



}
