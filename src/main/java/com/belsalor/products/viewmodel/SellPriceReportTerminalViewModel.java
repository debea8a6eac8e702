/*
 * Fills the header of a product's retail-terminal price-report screen and drives the sort icon
 * above the pull-to-refresh terminal list. After the constructor finds the views on the Activity,
 * setShow writes the product image, wholesale price, spec, report count and min-to-max sale price
 * range from a ProRetailReportVO. setShowPaixu flips the sort arrow, and setListener sends list
 * taps, refresh gestures and sort-bar taps to SellPriceReportTerminalActivity.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProRetailReportVO;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.products.pricereport.SellPriceReportTerminalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.StringUtil;

/**
 * 产品的零售终端售价上报情况
 */
public class SellPriceReportTerminalViewModel {
    private Context context;
    private ImageView img_url;
    private TextView tv_product_name, tv_price, tv_unit;
    private RedTextView tv_report_num;
    private TextView tv_sell_price;
    //标题
    public LinearLayout layout_title;
    private LinearLayout layout_paixu;
    private ImageView img_paixu;
    public PullToRefreshListView refreshlistview;
    public ListView listView;//下拉刷新控件

    public SellPriceReportTerminalViewModel(Context context) {
        this.context = context;
        Activity view = (Activity) context;
        img_url = view.findViewById(R.id.img_url);
        tv_product_name = view.findViewById(R.id.tv_product_name);
        tv_price = view.findViewById(R.id.tv_price);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_report_num = view.findViewById(R.id.tv_report_num);
        tv_sell_price = view.findViewById(R.id.tv_sell_price);
        //标题
        layout_title = view.findViewById(R.id.layout_title);
        layout_paixu = view.findViewById(R.id.layout_paixu);
        img_paixu = view.findViewById(R.id.img_paixu);
        refreshlistview = view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setShow(ProRetailReportVO data) {
        // Requires data.product to be non-null whenever data itself is non-null.
        if (data != null) {
            Glide.with(context).load(data.product.defaultImgUrl).into(img_url);
            tv_product_name.setText(data.product.productName);
            tv_price.setText("批价：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(data.product.price));
            tv_unit.setText("规格：" + data.product.productSize);
            String reportCount = "已上报" + data.reportCount + "家售价";
            // The whole sentence is set, and the count's string form is passed as the part to
            // highlight; reportCount 5 highlights "5".
            tv_report_num.setTextOrange(reportCount, data.reportCount + "");
            // Each bound gets the StringUtil.getRMB() prefix, and the two are joined by a hyphen.
            tv_sell_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(data.minPrice) + "-" + StringUtil.getRMB() + StringUtil.getDoubleNumber(data.maxPrice));
        }
    }

    /**
     * 价格排序图标
     */
    public void setShowPaixu(boolean isPaixu) {
        // true selects ic_paixu_bottom and false selects ic_paixu_top. The caller keeps the actual
        // sort state, and this method only mirrors it in the icon.
        img_paixu.setImageResource(isPaixu ? R.mipmap.ic_paixu_bottom : R.mipmap.ic_paixu_top);
    }

    public void setListener(SellPriceReportTerminalActivity listener) {
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);//添加刷新和加载监听
        // Sort-bar taps go to the same Activity, so it must also implement View.OnClickListener.
        layout_paixu.setOnClickListener(listener);
    }


}
