/*
 * Shows a paged, pull-to-refresh list of client terminals: the "my clients" set when class_type is
 * 1, otherwise the "to be activated" set. The list can be filtered and sorted from header popups
 * and a side drawer. Each filter callback stores its choice in a shared field, resets currentPage
 * to 1 and calls reload or reloadOldapi, which build a request from those fields plus the last
 * known location and pass it to MyClientPresenter. The presenter answers through onSuccess,
 * onError and onSetDialog. No load is started in onCreate: the location callbacks, success or
 * failure, trigger the first fetch.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.clientele.presenter.MyClientPresenter;
import com.belsalor.clientele.viewmodel.ClientListHeaderItem;
import com.belsalor.clientele.viewmodel.MyClientViewModel;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQCommonBizUser;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.AppSettingPresenter;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.terminal.activity.SearchTerminalActivity;
import com.belsalor.terminal.viewmodel.TerminalScreenSideslip;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for row clicks, pull refresh, presenter results, the contract
 * toggle, location, the client-type and sort popups, and the drawer screen.
 */
public class MyClientActivity extends BaseActivity implements AdapterView.OnItemClickListener
    ,PullToRefreshBase.OnRefreshListener2<ListView>, MyClientPresenter.MyClientListener
        ,ClientListHeaderItem.OnContractListener,LocationService.onLocationServiceListener
        , OnClientTypeListener, TerminalScreenSideslip.TerminalScreenSideslipListener{
    /*我的客户列表*/
    public static final String CLASS_TYPE = "class_type";

    /**
     * Set to this activity in initview, so it is null until then.
     */
    private Context context;

    private MyClientViewModel viewModel;
    private MyClientPresenter presenter;
    /**
     * Both calls are kept only so that onDestroy can cancel requests still in flight.
     */
    private RequestCall myClientCall;
    private RequestCall commonCall;

    /**
     * Passed to MyClientAdapter in initview. onSuccess clears or appends to it and then notifies
     * the adapter, and onItemClick reads rows back from it.
     */
    public List<TerminalInfo> terminalInfos =new ArrayList<>();//终端list
    public MyClientAdapter adapter;
    private AppSettingPresenter appSettingPresenter;

    private double latitude;
    private double longitude;
    //定位服务
    private LocationService locationService;


    /**
     * Read from the intent extra. A missing extra gives 0, which takes the to-be-activated branch
     * wherever class_type is tested.
     */
    private int class_type;              //1 我的客户，其他 待激活客户
    private String orderKey =  ApiConstants.OrderKey.最后成交时间.orderKey;                     //排序字段
    private boolean isAscending=false; //默认降序
    private int pageSize = 10;                           //分页大小
    /**
     * One-based. Reset to 1 by pull-down, location success and every filter change, raised by
     * pull-up, and stepped back by setNoDataShow when a later page returns nothing.
     */
    private int currentPage = 1;                         //当前页码
    private int bizUserDisplayClass = -1;                  //终端类型  非必传
    private int dealType;                           //排除类型    0除去 1首单 2未首单 (非必传)
    private int terminalType = -1;                       // 0  酒水店，1 便利店，2 餐饮店，-1 不限
    public int labelId = -1;                            // 终端标签id—非必传
    public boolean whetherContractCustomer;                          //是否合同客户--非必传
    /**
     * Chooses reload or reloadOldapi for every later refresh. Only onConfirm from the drawer
     * changes it.
     */
    private boolean isNewApi = true;                       //是否是新接口

    /**
     * Filled by setData with four entries. isDefault marks the selected one, and
     * onClientTypeListener keeps exactly one entry true.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();  //筛选类型集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        class_type = getIntent().getIntExtra(CLASS_TYPE,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_client);
        if (class_type ==1)
            init("我的客户");
        else
            init("待激活客户");
        initview();
    }

    private void initview() {
        context = this;
        // Fills bizUserClassVOs before the list is handed to the MyClientViewModel constructor.
        setData();
        viewModel = new MyClientViewModel(context,bizUserClassVOs,this,this,this);
        viewModel.setListener(this);
        // The screen bar and the label and contract headers are shown only for my clients; the
        // other list keeps whatever visibility the view model gave them.
        if (class_type ==1){
            viewModel.layout_screen.setVisibility(View.VISIBLE);
            viewModel.headerItem.layout_label.setVisibility(View.VISIBLE);
            viewModel.headerItem.layout_contract.setVisibility(View.VISIBLE);
        }

        presenter = new MyClientPresenter();
        presenter.setListener(this);
        adapter = new MyClientAdapter(context,terminalInfos);
        viewModel.listView.setAdapter(adapter);
        appSettingPresenter = new AppSettingPresenter(context);
        //初始化定位
        locationService = new LocationService(context,this);
        //获取我的位置
        locationService.reLocation();
    }

    private void setData() {
        bizUserClassVOs.add(new MyBizUserClassVO(-1, "全部", true));
        bizUserClassVOs.add(new MyBizUserClassVO(0, "烟酒店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(1, "便利店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(2, "餐饮店", false));
    }

    @Override
    public void reload() {
        // Selects the request type by list kind; both variants read the same shared filter fields.
        if (class_type ==1)
            reloadMyClient();
         else
            reloadCommon();
    }

    /**
     * 我的客户新接口
     */
    public void reloadMyClient() {
        RQfindTerminalsByFilterCondition rqQueryTerminalInfo = new RQfindTerminalsByFilterCondition(context,
                orderKey,    //排序字段
                isAscending,            //false 降序, true 升序
                pageSize,            //分页大小
                currentPage,     //当前页码
                latitude,            //GPS纬度
                longitude,            //GPS经度
                bizUserDisplayClass,        //    -1全部 0 烟酒店 1便利店 2餐饮店 (非必传)
                dealType,        //排除类型    0除去 1首单 2未首单 (非必传)
                terminalType,        // 0  酒水店，1 便利店，2 餐饮店，不穿代表-1 不限
                labelId,        // 终端标签id—非必传
                whetherContractCustomer//是否合同客户--非必传
        );
        // Any earlier call still stored in myClientCall is replaced, so onDestroy cancels only the
        // latest one.
        myClientCall = presenter.loadAllTerminal(context, rqQueryTerminalInfo);
    }

    /**
     * 待激活客户
     */
    public void reloadCommon() {
        // This request carries sort, paging, location and display class only; dealType,
        // terminalType, labelId and the contract flag are not sent for this list.
        RQCommonBizUser rqCommonBizUser = new RQCommonBizUser(context,
                orderKey,    //排序字段
                isAscending,            //false 降序, true 升序
                pageSize,            //分页大小
                currentPage,     //当前页码
                latitude,            //GPS纬度
                longitude,            //GPS经度
                bizUserDisplayClass        //    -1全部 0 烟酒店 1便利店 2餐饮店 (非必传)
        );
        commonCall = presenter.loadCommonClient(context, rqCommonBizUser);
    }

    private void reloadOldapi() {
        RQfindTerminalsByFilterCondition rqQueryTerminalInfo = new RQfindTerminalsByFilterCondition(context,
                orderKey,    //排序字段
                isAscending,            //false 降序, true 升序
                pageSize,            //分页大小
                currentPage,     //当前页码
                latitude,            //GPS纬度
                longitude,            //GPS经度
                bizUserDisplayClass,        //    -1全部 0 烟酒店 1便利店 2餐饮店 (非必传)
                dealType,        //排除类型    0除去 1首单 2未首单 (非必传)
                terminalType,        // 0  酒水店，1 便利店，2 餐饮店，不穿代表-1 不限
                labelId,        // 终端标签id—非必传
                whetherContractCustomer//是否合同客户--非必传
        );
        // Same request type as reloadMyClient but sent through the presenter's old-api method. The
        // returned value is not kept, so onDestroy has nothing to cancel for it.
        presenter.loadOldApiClient(context, rqQueryTerminalInfo);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_search:
                Intent intent = new Intent(context, SearchTerminalActivity.class);
                // Passes the current coordinates, which are 0.0 until a location fix arrives, and
                // the list kind.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("classtype", class_type);
                context.startActivity(intent);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Positions are offset by one from terminalInfos: position 1 reads index 0 and position 5
        // reads index 4.
        intent.putExtra("terminalId",terminalInfos.get(position-1).terminalId);
        intent.putExtra("distance",terminalInfos.get(position-1).distance);
        intent.putExtra("lastVisitedTime",terminalInfos.get(position-1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName",terminalInfos.get(position-1).bizUserDisplayClassName);
        context.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        if (isNewApi)
            reload();
         else
            reloadOldapi();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = currentPage+1;
        if (isNewApi)
            reload();
         else
            reloadOldapi();
    }

    /**
     * Null or empty data is treated as "no data", not as an error.
     */
    @Override
    public void onSuccess(RSQueryTerminalInfo rs) {
        if (rs.data !=null && rs.data.size() > 0){
            viewModel.headerItem.tv_client_num.setText("客户数："+rs.totalCount);
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            // Page 1 replaces the rows and later pages append them. For example, three pages of 10
            // rows give 30 rows.
            if (currentPage ==1)
                terminalInfos.clear();
            terminalInfos.addAll(TerminalInfo.getTerminalInfo(rs.data));
            adapter.notifyDataSetChanged();
        }else{
            // The toast appears only when paging past the end; an empty first page goes straight
            // to the empty view.
            if (currentPage > 1)
                ToastUtils.shortToast(context,getString(R.string.nomoredata));
            setNoDataShow(2,R.string.no_terminal);
        }
    }

    /**
     * 如果该页面无数据显示相应界面
     * @param callBackType 失败原因类型
     * @param messageRes 提示
     */
    public void setNoDataShow(int callBackType,int messageRes){
        // After a failed or empty later page, the page number is stepped back (3 becomes 2) so
        // that the next pull-up asks for page 3 again, and the loaded rows stay visible. On page
        // 1, the count is set to 0, the list is hidden and the empty view is shown.
        if (currentPage >1)
            currentPage = currentPage-1;
        else{
            viewModel.headerItem.tv_client_num.setText("客户数：0");
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType,messageRes,R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onError(int callBackType,int errorResId) {
        // Errors take the same path as empty data, but with the server-error message.
        ToastUtils.shortToast(context,errorResId);
        setNoDataShow(callBackType,R.string.servicerr);
    }

    @Override
    public void onSetDialog(boolean isShow) {
        setProgersssDialogVisible(isShow);
        // When the progress dialog closes, the pull-to-refresh spinner is also stopped. The null
        // checks guard calls that arrive before the view model exists.
        if (!isShow && viewModel != null && viewModel.refreshlistview != null)
            viewModel.refreshlistview.onRefreshComplete();
    }

    /**
     * 定位回调
     * @param tencentLocation
     */
    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        // The coordinates are stored for all later requests, and the list restarts from page 1 so
        // that distances match the new position.
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        //重新拉取附近列表信息
        currentPage = 1;
        reload();
    }

    /**
     * On failure, the page is not reset and the coordinates keep their earlier values, which are
     * 0.0 if no fix has ever arrived.
     */
    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }

    /**
     * 选择标签回调
     * @param labelpopVO
     */
    @Override
    public void onLabelPopListener(LabelManagementVO labelpopVO) {
        currentPage = 1;
        // The label is kept only in labelId; reloadCommon does not send it.
        labelId = labelpopVO.labelId;
        if (isNewApi)
            reload();
        else
            reloadOldapi();
    }

    /*筛选类型回调*/
    @Override
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        currentPage = 1;
        // The id follows setData: -1 for all, then 0, 1 or 2 for the three shop kinds.
        bizUserDisplayClass = bizUserClassVO.id;

        // Clears every other entry so that only the tapped position stays marked as the default.
        for (int i = 0; i < bizUserClassVOs.size(); i++) {
            if (i == posotion)
                bizUserClassVOs.get(i).isDefault = true;
            else
                bizUserClassVOs.get(i).isDefault = false;
        }
        viewModel.headerItem.setClientTypeShow(bizUserClassVO);
        if (isNewApi)
            reload();
        else
            reloadOldapi();
    }

    @Override
    public void onDismiss() {
        // Both header arrows are reset when a popup closes, whichever popup was open.
        viewModel.headerItem.img_clienttype.setImageResource(R.mipmap.ic_huixia);
        viewModel.headerItem.img_label.setImageResource(R.mipmap.ic_huixia);
    }

    /*排序类型回调*/
    @Override
    public void onKnockdownTypeListener(String keyword, boolean isAscending, String displayText) {
        currentPage = 1;
        // The key and the direction together decide the sort. For example, the default sort uses
        // the last-deal-time key, descending.
        orderKey = keyword;
        this.isAscending = isAscending;
        viewModel.headerItem.setKnockdownTypeShow(keyword,displayText);
        if (isNewApi)
            reload();
        else
            reloadOldapi();
    }

    @Override
    public void onKnockdownTypeDismiss() {
        // Resets the sort header arrow when the sort popup closes.
        viewModel.headerItem.img_lastType.setImageResource(R.mipmap.ic_disclosure);
    }

    @Override
    public void onConfirm(int terminalType,boolean isNewApi) {
        this.terminalType = terminalType;
        // This also switches pull refreshes and later filter changes to the chosen API until the
        // drawer is confirmed again.
        this.isNewApi = isNewApi;
        currentPage = 1;
        if (isNewApi)
            reload();
        else
            reloadOldapi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the calls kept in these two fields.
        if (myClientCall !=null)
            myClientCall.cancel();
        if (commonCall !=null)
            commonCall.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the right drawer if it is open and otherwise finishes the activity. Either
        // way the key is consumed.
        boolean isDrawerOpen = viewModel.mDrawerLayout.isDrawerOpen(viewModel.right_drawer);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen)
                viewModel.mDrawerLayout.closeDrawer(viewModel.right_drawer);
            else
                finish();
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否是合同客户回调
     * @param isContract
     */
    @Override
    public void onContract(boolean isContract) {
        currentPage = 1;
        // Affects only the my-clients request, since reloadCommon does not send this flag.
        whetherContractCustomer = isContract;
        if (isNewApi)
            reload();
        else
            reloadOldapi();
    }
}
