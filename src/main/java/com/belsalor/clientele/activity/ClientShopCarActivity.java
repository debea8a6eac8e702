/*
 * Shows a paged list of customers whose shopping carts hold goods, sorted by a chosen key and
 * direction and fetched with the device's position. Setup starts a location lookup, and both its
 * success and failure callbacks trigger reload(). reload() builds the request from the current
 * page, page size, sort fields and coordinates. Pull-down restarts at page 1, pull-up asks for the
 * next page, and a sort choice from the popup also restarts at page 1. Empty or failed replies go
 * through setNoDataShow(), which steps the page counter back when a later page fails. Tapping a
 * row opens the product screen for that customer with the customer's identifiers.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ClientShopCarAdapter;
import com.belsalor.clientele.viewmodel.ClientShopCarViewModel;
import com.belsalor.clientele.viewmodel.ShopCarPop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindUserListOfHavingShoppingCar;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindUserListOfHavingShoppingCar;
import com.belsalor.common.rsbean.ShoppingCarVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 *
 * Describe: 客户购物车
 */
public class ClientShopCarActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ShopCarPop.OnShopCarpopListener, LocationService.onLocationServiceListener {

    private Context context;
    private ClientShopCarViewModel viewModel;
    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged() redraws the rows. A successful first page replaces its contents and
     * later pages append to it.
     */
    private List<ShoppingCarVO> datas = new ArrayList<ShoppingCarVO>();
    private ClientShopCarAdapter adapter;// 适配器
    private ShopCarPop pop;
    /**
     * One-based page counter. Pull-up raises it before the request is sent, and setNoDataShow()
     * lowers it again when that later page comes back empty or fails. The next pull-up therefore
     * retries the same page.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public double latitude;
    public double longitude;
    private LocationService locationService;
    public boolean isAscending = false;// 改变顺序
    /**
     * The sort field defaults to the 金额 entry of ShopCarOrderType and descending order until the
     * popup reports another choice.
     */
    public String orderKey = ApiConstants.ShopCarOrderType.金额.orderKey;// 顺序字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_shopcar);
        init("客户购物车");
        initview();
    }

    /**
     * 初始化view
     */
    private void initview() {
        // context must be set first because the view model, popup, adapter and location service
        // constructors all receive it.
        context = this;
        viewModel = new ClientShopCarViewModel(context);
        viewModel.setListener(this);

        pop = new ShopCarPop(context, this);
        adapter = new ClientShopCarAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);

        // 定位
        locationService = new LocationService(context, this);
        // No list request is sent here. The list stays empty until one of the location callbacks
        // calls reload().
        locationService.reLocation();
    }

    @Override
    public void reload() {
        // Every request reads the fields as they are at call time, so callers change page, sort or
        // coordinates before calling reload().
        RQfindUserListOfHavingShoppingCar rq = new RQfindUserListOfHavingShoppingCar(context, currentPage, pageSize, isAscending, latitude, longitude, orderKey);
        ApiUtils.post(context, ApiUrls.获取购物车有商品的客户列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSfindUserListOfHavingShoppingCar.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // after() ends the pull-to-refresh animation for every outcome, including errors.
                if (viewModel.refreshlistview != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSfindUserListOfHavingShoppingCar rs = (RSfindUserListOfHavingShoppingCar) t;
                // A null or empty page counts as "no data" (type 2) and is not treated as an
                // error.
                if (rs.data != null && rs.data.size() > 0) {
                    viewModel.tv_hint.setVisibility(View.VISIBLE);
                    viewModel.tv_product_num.setText("购物车有商品客户数：" + rs.totalCount);
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Only page 1 clears the list. For example, a second page of 10 rows appended
                    // to 10 existing rows leaves 20 in datas.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }

        });
    }

    /**
     * @param callBackType  回调状态
     * @param messageResId  所需要显示的文字资源
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        // Past page 1 the list stays as it is and only a toast appears. Type 2 shows the "no more
        // data" text instead of the given message. For example, pulling up from page 2 to 3 with
        // an empty reply sets currentPage back to 2. On page 1 the count, list and hint are hidden
        // and the shared empty view is shown with the customer icon.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            viewModel.tv_product_num.setText("购物车有商品客户数：0");
            viewModel.refreshlistview.setVisibility(View.GONE);
            viewModel.tv_hint.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_lastType) {
            // The icon is swapped while the popup is open, and onDismiss() restores it.
            viewModel.img_lastType.setImageResource(R.mipmap.ic_shangcheng);
            pop.setPopShow(viewModel.layout_pop);
        }
    }

    // 列表点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of the data index, so the first customer row arrives as
        // position 1 and maps to datas.get(0).
        ShoppingCarVO vo = datas.get(position - 1);
        Intent intent = new Intent(context, ShopCarProductActivity.class);
        intent.putExtra("userClassId", vo.bizUserClassId);// 类型
        intent.putExtra("userDisplayClass", vo.bizUserDisplayClass);//客户显示类型
        intent.putExtra("userId", vo.userId);// 用户id
        intent.putExtra("bizUserLevel", vo.bizUserLevel);// 用户等级
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before loading. If the reply is empty or fails, setNoDataShow()
        // undoes the increment.
        currentPage++;
        reload();
    }

    // 上次商品列表弹出框数据点击事件
    @Override
    public void onShopCarClick(String orderKey, boolean isAscending, String text) {
        // The header label shows the chosen sort text.
        viewModel.setShow(orderKey, text);
        // Order key and direction are stored before reload() because the request is built from
        // these fields. currentPage goes back to 1 so the list starts over in the new order.
        this.orderKey = orderKey;
        this.isAscending = isAscending;
        currentPage = 1;
        reload();
    }

    // popwindow隐藏
    @Override
    public void onDismiss() {
        viewModel.img_lastType.setImageResource(R.mipmap.ic_disclosure);
    }

    // 定位成功
    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        // The first list request waits for the location result. Until a fix latitude and longitude
        // stay at 0.0.
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
        // A new position restarts paging so the list is reloaded from the top, sorted by the new
        // distance data.
        currentPage = 1;
        reload();
    }

    // 定位失败
    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
