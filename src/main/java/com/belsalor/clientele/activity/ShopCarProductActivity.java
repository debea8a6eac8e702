/*
 * Shows a user's shopping cart as three parts: a terminal info header, a total price area and a
 * product list. reload posts the user's class, display class, id and level. A successful response
 * is passed in full to viewModel.setShow, and its cart products replace the adapter's list. When
 * the data or the products are missing, setNoDataShow hides the list and the price area. There is
 * no paging; pull-to-refresh reloads the whole cart.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ShopCarProductAdapter;
import com.belsalor.clientele.viewmodel.ShopCarProductViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindShopCarList;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindShopCarList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 购物车商品的列表界面
 */

public class ShopCarProductActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private Context context;
    private ShopCarProductViewModel viewModel;
    private ShopCarProductAdapter adapter;
    /**
     * The adapter is built on this list instance, so it is cleared and refilled in place.
     */
    private List<NewProductSkuVO> dataList = new ArrayList<>();
    private int userClassId;
    private int userDisplayClass;
    private int userId;
    public int userLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults are class 1, display class 0, user 0 and level 1, with the level read from
        // "bizUserLevel".
        userClassId = getIntent().getIntExtra("userClassId", 1);
        userDisplayClass = getIntent().getIntExtra("userDisplayClass", 0);
        userId = getIntent().getIntExtra("userId", 0);
        userLevel = getIntent().getIntExtra("bizUserLevel", 1);
        setContentView(R.layout.activity_shopcar_product);
        init("购物车商品");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new ShopCarProductViewModel(context);
        viewModel.setListener(this);
        adapter = new ShopCarProductAdapter(context, dataList);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        RQfindShopCarList rq = new RQfindShopCarList(context, userClassId, userDisplayClass, userId, userLevel);
        ApiUtils.post(context, ApiUrls.购物车商品列表.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSfindShopCarList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // The pull animation is stopped after every request, whatever its result.
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase rs) {
                RSfindShopCarList staffBase = (RSfindShopCarList) rs;
                // The header and price area appear as soon as data exists, before the products are
                // checked. An empty cart therefore keeps the header, while setNoDataShow hides the
                // price area again.
                if (staffBase != null && staffBase.data != null) {
                    viewModel.layout_terminal_info.setVisibility(View.VISIBLE);
                    viewModel.layout_all_price.setVisibility(View.VISIBLE);
                    // setShow gets the whole data object, including when the cart has no products.
                    viewModel.setShow(staffBase.data);
                    if (staffBase.data.shopCartRO != null && staffBase.data.shopCartRO.products != null && staffBase.data.shopCartRO.products.size() > 0) {
                        viewModel.refreshlistview.setVisibility(View.VISIBLE);
                        dataList.clear();
                        dataList.addAll(staffBase.data.shopCartRO.products);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty cart uses type 3 with the no-data message rather than type 2.
                        setNoDataShow(3, R.string.nodata);
                    }
                } else {
                    // Only here, when no data object came back, is the terminal info header hidden
                    // as well.
                    viewModel.layout_terminal_info.setVisibility(View.GONE);
                    setNoDataShow(3, R.string.nodata);

                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * 全局无数据显示：1 网络不可用; 3 没有数据或服务异常
     */
    public void setNoDataShow(int callBackType, int messageRes) {
        // The terminal info header is left alone here; only the missing-data branch above hides
        // it.
        viewModel.refreshlistview.setVisibility(View.GONE);
        viewModel.layout_all_price.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageRes, R.mipmap.ic_kehu);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull reloads the full cart and replaces the list.
        reload();
    }
}
