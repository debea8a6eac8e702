/*
 * Binds a customer data page. The statistics block is handed to a DataInfoItem built on the same
 * view. This class adds the shopping-cart count and sends clicks on five entries to the hosting
 * fragment. Call setListener once after construction; setShow only sets text, so it can be called
 * again whenever new data arrives.
 */
package com.belsalor.clientele.viewmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.fragment.DataPiovtFragment;
import com.belsalor.common.rsbean.DataVisualizationVO;
import com.belsalor.common.widgets.RedTextView;

public class DataPiovtViewModel
{
    public DataInfoItem infoItem;
    private TextView tv_collect;//收藏夹
    private TextView tv_purchase;//进货单
    private TextView tv_browse;//浏览
    private LinearLayout layout_shopCar;
    private RedTextView redtv_count;
    private TextView tv_possible_like;//可能喜欢的商品

    public DataPiovtViewModel(View view) {
        infoItem = new DataInfoItem(view);
        tv_collect = (TextView) view.findViewById(R.id.tv_collect);
        tv_purchase = (TextView) view.findViewById(R.id.tv_purchase);
        tv_browse = (TextView) view.findViewById(R.id.tv_browse);
        layout_shopCar = (LinearLayout) view.findViewById(R.id.layout_shopCar);
        redtv_count = (RedTextView) view.findViewById(R.id.redtv_count);
        tv_possible_like = (TextView) view.findViewById(R.id.tv_possible_like);

    }

    public void setShow(DataVisualizationVO vo)
    {
        infoItem.setShow(vo);

        // Passes the full label and the bare number separately; for example, 3 products gives
        // "共3件" (3 items in total) and "3".
        redtv_count.setText("共" + vo.shopCarProductsNum + "件",
                "" + vo.shopCarProductsNum);

    }


    public void setListener(DataPiovtFragment listener)
    {
        tv_collect.setOnClickListener(listener);
        tv_purchase.setOnClickListener(listener);
        tv_browse.setOnClickListener(listener);
        layout_shopCar.setOnClickListener(listener);
        tv_possible_like.setOnClickListener(listener);

    }
}
