/*
 * Shows the products a user buys regularly for the address given in the intent extras. Each
 * request fetches the whole list, so every non-empty response replaces datas entirely.
 * Pull-to-refresh here works in one direction only and simply calls reload. Empty results and
 * failures hide the list and show the shared empty view; there is no page counter to roll back.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.RegularConsumptionProductAdapter;
import com.belsalor.clientele.viewmodel.RegularConsumptionProductViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindAlwaysBuyProductList;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindAlwaysBuyProductList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 常购商品的列表界面
 */

public class RegularConsumptionProductActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private Context context;
    private RegularConsumptionProductViewModel viewModel;
    private RegularConsumptionProductAdapter adapter;
    private List<NewProductSkuVO> datas = new ArrayList<>();
    /**
     * The initial values 1 and 0 are overwritten in onCreate, which uses the same values as
     * defaults when the extras are missing.
     */
    public int userClassId=1;
    public int userDisplayClass=0;
    public int userId;
    public int userLevel;
    public int addressId;//常购商品绑定了地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userClassId = getIntent().getIntExtra("userClassId", 1);
        userDisplayClass = getIntent().getIntExtra("userDisplayClass",0);
        userId = getIntent().getIntExtra("userId", 0);
        userLevel = getIntent().getIntExtra("bizUserLevel", 1);
        // When no address is passed, 0 is sent in the request.
        addressId = getIntent().getIntExtra("addressId", 0);
        setContentView(R.layout.activity_regular_consumption_product);
        init("常购商品");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new RegularConsumptionProductViewModel(context);
        viewModel.setListener(this);
        adapter = new RegularConsumptionProductAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);

        reload();
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void reload() {
        // Unlike the favorites list, the request carries no page number or page size.
        RQfindAlwaysBuyProductList rq=new RQfindAlwaysBuyProductList(context,userClassId,userDisplayClass,userId,userLevel,addressId);
        ApiUtils.post(context, ApiUrls.常购商品列表.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSfindAlwaysBuyProductList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // The pull animation is stopped after every request, whether it succeeded or
                // failed.
                if (viewModel!=null){
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase rs) {
                RSfindAlwaysBuyProductList staffBase = (RSfindAlwaysBuyProductList) rs;
                if (staffBase.data != null && staffBase.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // The list is always cleared, because every response contains the full product
                    // list.
                    datas.clear();
                    datas.addAll(staffBase.data);
                    adapter.notifyDataSetChanged();

                } else {
                    // When the response is empty, the old rows stay in datas but the list view is
                    // hidden by setNoDataShow.
                    setNoDataShow(2,R.string.no_terminal);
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
     * 全局无数据显示：1 网络不可用; 2 接口调用成功，但是没有数据; 3 服务异常
     */
    public void setNoDataShow(int callBackType, int messageRes) {
        // Every case hides the list and shows the empty view with the given type and message;
        // nothing depends on a page.
        viewModel.refreshlistview.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageRes, R.mipmap.ic_kehu);
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull in the single supported direction refetches the whole list.
        reload();
    }
}
