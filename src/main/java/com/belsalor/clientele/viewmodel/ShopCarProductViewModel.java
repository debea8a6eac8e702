/*
 * Fills the header and summary of the ShopCarProductActivity screen. The constructor finds the
 * terminal info views, the total price and count views, and the pull-to-refresh list in the
 * activity's layout, allowing pulls only from the start. setShow writes one ShopCarListVO into
 * those views. clientTypeShow colors the client type badge by its exact text, and setListener
 * sends refresh events to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ShopCarProductActivity;
import com.belsalor.common.rsbean.ShopCarListVO;
import com.belsalor.common.widgets.ProductPriceLinearLayout;
import com.belsalor.common.widgets.RedTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.StringUtil;

public class ShopCarProductViewModel {
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    private Context context;

    private TextView tv_terminal_name, tv_client_type, tv_name, tv_address;
    public LinearLayout layout_terminal_info,layout_all_price;
    private ProductPriceLinearLayout layout_price;
    private RedTextView tv_count;

    /**
     * context must be an Activity whose layout already contains every id looked up here. It is
     * kept so that setShow can pass it on to clientTypeShow for color lookups.
     */
    public ShopCarProductViewModel(Context context) {
        this.context = context;
        layout_terminal_info = (LinearLayout) ((Activity) context).findViewById(R.id.layout_terminal_info);
        tv_terminal_name = (TextView) ((Activity) context).findViewById(R.id.tv_terminal_name);
        tv_client_type = (TextView) ((Activity) context).findViewById(R.id.tv_client_type);
        tv_name = (TextView) ((Activity) context).findViewById(R.id.tv_name);
        tv_address = (TextView) ((Activity) context).findViewById(R.id.tv_address);
        layout_all_price = (LinearLayout) ((Activity) context).findViewById(R.id.layout_all_price);
        layout_price = (ProductPriceLinearLayout) ((Activity) context).findViewById(R.id.layout_price);
        tv_count = (RedTextView) ((Activity) context).findViewById(R.id.tv_count);

        refreshlistview = (PullToRefreshListView) ((Activity) context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void setShow(ShopCarListVO shopCarListVO) {

        tv_terminal_name.setText(shopCarListVO.companyName);
        tv_name.setText(shopCarListVO.userName);
        // Company and user names are set as received, while the client type and address parts go
        // through StringUtil.nullToEmpty.
        tv_client_type.setText(StringUtil.nullToEmpty(shopCarListVO.bizuserDisplayClassName));
        clientTypeShow(context,shopCarListVO.bizuserDisplayClassName);
        // The four address parts are joined in the order province, city, county, detail, with no
        // separator between them.
        tv_address.setText(StringUtil.nullToEmpty(shopCarListVO.province) + StringUtil.nullToEmpty(shopCarListVO.city) + StringUtil.nullToEmpty(shopCarListVO.county) + StringUtil.nullToEmpty(shopCarListVO.detailAddress));
        // The total amount goes through StringUtil.getDoubleNumber and then Double.valueOf before
        // it reaches the price layout, with an empty string as the third argument.
        layout_price.setPrice("商品总额：", Double.valueOf(StringUtil.getDoubleNumber(shopCarListVO.shopCarTotalAmount)), "");
        // For a total count of 5, this shows 共5件 as the text and passes "5" as the second
        // argument.
        tv_count.setText("共" + shopCarListVO.shopCarTotalCount + "件", shopCarListVO.shopCarTotalCount+"");
    }

    /**
     * Only the exact strings 烟酒店 and 便利店 get the red and the green style. Anything else, including
     * null, gets the blue style, because equals is called on the literal rather than on the
     * argument.
     */
    public void clientTypeShow(Context context, String bizuserDisplayClassName) {
        if ("烟酒店".equals(bizuserDisplayClassName)) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
                tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if ("便利店".equals(bizuserDisplayClassName)) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }

    public void setListener(ShopCarProductActivity context) {
        refreshlistview.setOnRefreshListener(context);
    }
}
