/*
 * Fills a retail terminal's report-history header and product summary on an Activity, and hosts
 * the pull-to-refresh list of report entries. The constructor needs the Activity's content view
 * already set, because every widget is looked up from it. setShow then writes the header from a
 * ProUserReportDetailVO, and setListener routes list taps and refresh gestures to
 * SellPriceReportDetailActivity.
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
import com.belsalor.common.rsbean.ProUserReportDetailVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.products.pricereport.SellPriceReportDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.StringUtil;

/**
 * 零售终端上报历史详情
 */
public class SellPriceReportDetailViewModel {
    /**
     * Kept for the Glide and color lookups. The constructor casts it to Activity, so any other
     * Context throws ClassCastException.
     */
    private Context context;
    //标题
    public LinearLayout layout_title;
    private TextView tv_terminal_name, tv_client_type, tv_address;
    private ImageView img_url;
    private TextView tv_product_name, tv_price, tv_unit;
    public PullToRefreshListView refreshlistview;
    public ListView listView;//下拉刷新控件

    public SellPriceReportDetailViewModel(Context context) {
        this.context = context;
        Activity view = (Activity) context;
        //标题
        layout_title = view.findViewById(R.id.layout_title);
        tv_terminal_name = view.findViewById(R.id.tv_terminal_name);
        tv_client_type = view.findViewById(R.id.tv_client_type);
        tv_address = view.findViewById(R.id.tv_address);
        img_url = view.findViewById(R.id.img_url);
        tv_product_name = view.findViewById(R.id.tv_product_name);
        tv_price = view.findViewById(R.id.tv_price);
        tv_unit = view.findViewById(R.id.tv_unit);
        refreshlistview = view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // PULL_FROM_START allows pull-down refresh only, so this screen has no pull-up loading,
        // unlike the list and terminal screens, which use BOTH.
        refreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void setShow(ProUserReportDetailVO data) {
        // Null data changes nothing. With a null product the terminal fields are still written,
        // and the product block keeps its old content.
        if (data != null) {
            tv_terminal_name.setText(data.userName + "-" + data.companyName);
            tv_client_type.setText(data.bizUserDisplayClassName);
            clientTypeShow(data.bizUserDisplayClass);
            tv_address.setText(data.detailAddress);
            if (data.product != null) {
                Glide.with(context).load(data.product.defaultImgUrl).into(img_url);
                tv_product_name.setText(data.product.productName);
                // The label, the formatted price and priceUnit are joined with no separator and no
                // currency sign.
                tv_price.setText("批价：" + StringUtil.getDoubleNumber(data.product.price) + data.product.priceUnit);
                tv_unit.setText("规格：" + data.product.productSize);
            }
        }
    }

    /**
     * 不同类型的颜色显示
     *
     * @param bizUserDisplayClass 零售终端显示类型
     */
    public void clientTypeShow(int bizUserDisplayClass) {
        // Any code other than the two TerminalVIPType values, including zero or an unknown code,
        // falls through to the blue style.
        if (bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type) {//烟酒店
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type) {//便利店 绿色
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else {//其他
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }

    /**
     * The Activity passed in must implement both AdapterView.OnItemClickListener and the
     * pull-to-refresh OnRefreshListener.
     */
    public void setListener(SellPriceReportDetailActivity listener) {
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);//添加刷新和加载监听
    }


}
