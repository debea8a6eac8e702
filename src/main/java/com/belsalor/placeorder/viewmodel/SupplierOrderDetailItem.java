/*
 * Holds the views of one product row in a supplier order's detail list and fills them from a
 * MatchOrderProductDTO. setShow writes every field on each call, so reused rows keep nothing from
 * earlier data.
 */
package com.belsalor.placeorder.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MatchOrderProductDTO;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SupplierOrderDetailItem {

    private TextView tv_num;
    private TextView tv_spec;
    private TextView tv_price;
    private TextView tv_product_name;
    private ImageView img_product;
    private RedTextView tv_gross_profit;


    public SupplierOrderDetailItem(View view){

        tv_num = (TextView)view.findViewById(R.id.tv_num);
        tv_spec = (TextView)view.findViewById(R.id.tv_spec);
        tv_price = (TextView)view.findViewById(R.id.tv_price);
        tv_product_name = (TextView)view.findViewById(R.id.tv_product_name);
        img_product = (ImageView)view.findViewById(R.id.img_product);
        tv_gross_profit = (RedTextView)view.findViewById(R.id.tv_gross_profit);

    }

    public void setShow(MatchOrderProductDTO data){

        // If loading the image runs out of memory, the error is caught and the default image is
        // used instead.
        try {
            ImageLoader.getInstance().displayImage(data.productImgUrl,img_product);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            img_product.setImageResource(R.mipmap.ic_default);
        }

        tv_product_name.setText(data.productName);
        // The price is joined as it stands, without the getDoubleNumber formatting used elsewhere,
        // so it appears however the value converts to text.
        tv_price.setText("批价 "+ StringUtil.getRMB() + data.price + data.priceUnit);
        tv_spec.setText("规格 " + data.productSpecName);
        // A purchaseCount of 3 shows as X3.
        tv_num.setText("X" + data.purchaseCount);
        // The second argument repeats the profit with its per-piece unit, without the 毛利 prefix.
        tv_gross_profit.setText("毛利 " + data.grossProfit + "元/件",data.grossProfit + "元/件");

    }
}
