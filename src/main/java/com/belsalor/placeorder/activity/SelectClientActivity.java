/*
 * Lists the broker's clients page by page, with requests that carry the device location and an
 * optional search key, and sends a chosen client on to the shipping-address screen. The first page
 * loads only after LocationService reports back. When the address screen returns, its client and
 * address are forwarded to the caller with the same extras and this screen closes.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindBizuserList;
import com.belsalor.common.rsbean.BizuserDeliveredAddressVO;
import com.belsalor.common.rsbean.BizuserListVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindBizuserList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.placeorder.adapter.SelectClientAdapter;
import com.belsalor.placeorder.viewmodel.SelectClientViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectClientActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,LocationService.onLocationServiceListener {
    private Context context;
    private SelectClientViewModel viewModel;
    private SelectClientAdapter adapter;
    /**
     * Adapter's backing list; a first page replaces it and later pages are appended.
     */
    private List<BizuserListVO> datas = new ArrayList<>();  //返回来的数据
    /**
     * Page number sent with each request; pull-down, search and a location result reset it to 1,
     * pull-up adds one, and a failed later page steps it back in setNoDataShow.
     */
    private int currentPage = 1;//第一页
    private int pageSize = 20;//每页显示数据
    private String searchKey = "";//搜索key值
    private BizuserDeliveredAddressVO bizuserDeliveredAddressVO;

    private double longtitude;
    private double latitude;
    private LocationService locationService;

    private int userId;
    private String userName;
    private String userMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);
        init("");
        initview();
    }

    private void initview(){
        context = this;
        viewModel = new SelectClientViewModel(context);
        viewModel.setListener(this);
        adapter = new SelectClientAdapter(context,datas);
        viewModel.listView.setAdapter(adapter);

        bizuserDeliveredAddressVO = new BizuserDeliveredAddressVO();

        locationService = new LocationService(context,this);
        // The first load starts only once the location result arrives. On a location error it
        // loads at once, sending latitude and longitude as 0.
        locationService.reLocation();
    }

    @Override
    public void reload() {
        // Coordinates are whatever the last location result set, 0 until one succeeds.
        RQfindBizuserList rq = new RQfindBizuserList(context,currentPage,pageSize,latitude,longtitude,searchKey);
        ApiUtils.post(context, ApiUrls.分页查询该经纪人名下客户列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSfindBizuserList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull-to-refresh animation on success and on failure alike.
                if(viewModel != null){
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1,R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSfindBizuserList rs = (RSfindBizuserList)t;
                viewModel.refreshlistview.setVisibility(View.VISIBLE);
                if(rs != null && rs.data != null && rs.data.size() > 0){
                    // Page 1 replaces the list so a new search or refresh does not mix with old
                    // rows.
                    if (currentPage == 1) {
                        datas.clear(); //如果是第一页，清空数据集合
                    }
                    datas.addAll(rs.data);  //添加数据
                    adapter.notifyDataSetChanged();
                }else{
                    if(currentPage == 1){
                        setNoDataShow(2,R.string.no_terminal);
                    }else{
                        ToastUtils.shortToast(context, "没有更多数据了！");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
                setNoDataShow(3,R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
                setNoDataShow(3,R.string.servicerr);
            }
        });
    }

    /**
     * 没有数据展示
     * @param callBackType
     */
    public void setNoDataShow(int callBackType,int messageResId){
        // On a later page the page number is stepped back, so the next pull-up asks for the failed
        // page again; for example page 3 fails and currentPage returns to 2. On page 1 the list is
        // hidden and the empty view shown with the given type and message.
        if(currentPage>1){
            currentPage--;
        }else{
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType,messageResId,R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back: finish(); break;
            case R.id.tv_search: //搜索
                searchKey = viewModel.productSearchView.getText();
                // A new search key restarts the list at page 1.
                currentPage = 1;
                reload();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this,SelectShippingAddressActivity.class);
        // Row i maps to datas index i-1, since list positions run one ahead of the data.
        intent.putExtra("userId",datas.get(i-1).userId);
        intent.putExtra("userName",datas.get(i-1).userName);
        intent.putExtra("userMobileNo",datas.get(i-1).mobileNo);
        startActivityForResult(intent,NewPlaceOrderActivity.SELECT_CLIENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the address screen that carry an Intent are forwarded; others are
        // ignored.
        if(requestCode == NewPlaceOrderActivity.SELECT_CLIENT && data != null){
            bizuserDeliveredAddressVO = (BizuserDeliveredAddressVO) data.getSerializableExtra(NewPlaceOrderActivity.SELECT_CLIENT_RESULT);
            userId = data.getIntExtra("userId",0);
            userName = data.getStringExtra("userName");
            userMobileNo = data.getStringExtra("userMobileNo");
            setResult();
        }
    }

    public void setResult(){
        Intent intent=new Intent();
        intent.putExtra(NewPlaceOrderActivity.SELECT_CLIENT_RESULT,bizuserDeliveredAddressVO);
        intent.putExtra("userId",userId);
        intent.putExtra("userName",userName);
        intent.putExtra("userMobileNo",userMobileNo);
        // The result code is SELECT_CLIENT rather than RESULT_OK; NewPlaceOrderActivity does not
        // check the result code.
        this.setResult(NewPlaceOrderActivity.SELECT_CLIENT,intent);
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage++;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        latitude = tencentLocation.getLatitude();  //纬度
        longtitude = tencentLocation.getLongitude();  //经度
        // A location result restarts the list at page 1 with the new position.
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
