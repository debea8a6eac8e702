/*
 * Lists the broker's contract customers in three tabs (signed, pending review, unsigned) on one
 * pull-to-refresh ListView. Each tab click swaps between two adapters and sets contractUserState,
 * which makes reload post either the potential-contract query or the contract-list query. A
 * location fix (or a failed one) on every resume triggers a first-page reload. Pull-up paging
 * raises currentPage before the request, and setNoDataShow rolls it back when a later page comes
 * back empty or fails. The month and achievement filters are only sent with the signed and pending
 * requests.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.clientele.adapter.SignContractClientAdapter;
import com.belsalor.clientele.viewmodel.SignContractClientViewModel;
import com.belsalor.clientele.viewmodel.WhetherAchieveStatePop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQContractCustomerListByCondition;
import com.belsalor.common.rqbean.RQUnSignContract;
import com.belsalor.common.rsbean.ContractCustomerDetailList;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractCustomer;
import com.belsalor.common.rsbean.RSContractCustomerListByCondition;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.DateSelectPop;
import com.belsalor.common.widgets.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 类描述   合同用户
 */

public class SignContractClientActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>
        , DateSelectPop.OnDateSelectPopListener, WhetherAchieveStatePop.OnWhetherAchieveStateListener, LocationService.onLocationServiceListener {
    //context
    private Context context;
    //vm
    private SignContractClientViewModel viewModel;
    //data
    public List<ContractCustomerDetailList> datas = new ArrayList<>();
    /**
     * Rows for the unsigned tab, shown through unSignContractadapter; datas above feeds
     * signContractadapter. On page 1 reload clears the list before appending, and on later pages
     * it appends.
     */
    public List<TerminalInfo> unSignContractDatas = new ArrayList<>();//未签约客户数据

    private SignContractClientAdapter signContractadapter;//签约客户适配器
    /**
     * Set on the shared ListView only while the unsigned tab is active; the other two tabs share
     * signContractadapter.
     */
    public MyClientAdapter unSignContractadapter;//未签约客户适配器
    //定位
    private LocationService locationService;
    //定位坐标
    public double latitude;
    public double longitude;
    /**
     * Sent with every request; reload does not stop paging early when fewer than 20 rows arrive,
     * so the end is only detected by an empty page.
     */
    private int pageSize = 20;//20条数据一页
    /**
     * Reset to 1 by tab switches, filter changes, pull-down and location callbacks; raised by
     * pull-up and lowered again by setNoDataShow when that page yields nothing.
     */
    private int currentPage = 1;//当前页，初始值1
    /**
     * Chooses both the endpoint in reload and how onItemClick maps positions to rows; it starts on
     * signed, matching setSelected(0) in initview.
     */
    private int contractUserState = ApiConstants.ContractType.已签约.type;//签约状态，用于区分已签约、待审核和未签约
    //是否达标
    private int whetherAchieve = ApiConstants.WhetherAchieveState.全部.state;
    /**
     * Dropdown listing bizUserClassVOs; onClick opens it, onWhetherAchieveItem receives the
     * choice, and onDismiss restores the arrow icon.
     */
    private WhetherAchieveStatePop pop;
    /**
     * The three achievement filters, in order all, achieved, not achieved; isDefault marks the one
     * currently chosen.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    /**
     * Month filter, starting at the current year-month and replaced by onConfirm as "year-month";
     * only the signed/pending request carries it.
     */
    private String validMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract_client);
        init("签约客户");
        initview();
    }

    /**
     * A new LocationService is made and relocated on every resume. onLocationSucceed then calls
     * reload, so the list is fetched again each time the screen returns. A failed fix reloads too,
     * with the last coordinates (0 before any fix).
     */
    @Override
    protected void onResume() {
        super.onResume();
        locationService = new LocationService(context, this);
        locationService.reLocation();
    }

    private void initview() {
        context = this;
        // The listener passed here routes tab clicks, list item clicks and pull events back into
        // this activity.
        viewModel = new SignContractClientViewModel(context);
        viewModel.setListener(this);
        //选择签约
        viewModel.setSelected(0);
        //适配器
        signContractadapter = new SignContractClientAdapter(context, datas);
        viewModel.listView.setAdapter(signContractadapter);
        //我的客户适配器
        unSignContractadapter = new MyClientAdapter(context, unSignContractDatas);
        // Fills the filter options before the pop is constructed with the same list, so it opens
        // with all three entries and "all" selected.
        setData();
        //弹出
        pop = new WhetherAchieveStatePop(context, bizUserClassVOs, this);
        //日期
        validMonth = StringUtil.getYearMoutht(StringUtil.getData());
        // No request is sent here; the first load waits for the location callback started in
        // onResume.
        viewModel.tv_time.setText(validMonth);
    }

    private void setData() {
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.WhetherAchieveState.全部.state, "全部", true));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.WhetherAchieveState.已达标.state, "达标客户", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.WhetherAchieveState.未达标.state, "未达标客户", false));
    }

    /**
     * Branches on contractUserState and reads currentPage, validMonth, whetherAchieve and the
     * coordinates as they are at call time, so callers must set those first.
     */
    @Override
    public void reload() {
        //请求
        if (contractUserState == ApiConstants.ContractType.未签约.type) {
            //未签约客户
            viewModel.tv_hint.setVisibility(View.VISIBLE);
            viewModel.layout_sort.setVisibility(View.GONE);
            // The unsigned query carries only paging and coordinates; the month and achievement
            // filters are ignored on this tab.
            RQUnSignContract rq = new RQUnSignContract(context, pageSize, currentPage, latitude, longitude);
            ApiUtils.post(context, ApiUrls.查询该经济人名下潜在合同户.getUrl(context), rq, new ModelCallback() {
                @Override
                protected Class<?> getModleClass() {
                    return RSContractCustomer.class;
                }

                @Override
                public void before(Request request) {
                    setProgersssDialogVisible(true);
                }

                @Override
                public void after() {
                    // Ends the pull-to-refresh animation so the list can be pulled again after
                    // this request.
                    setProgersssDialogVisible(false);
                    if (viewModel != null) {
                        viewModel.refreshlistview.onRefreshComplete();
                    }
                }

                @Override
                public void onNetworknotvalide() {
                    setNoDataShow(1, R.string.nonetwork);
                    viewModel.tv_hint.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(RSBase response) {
                    RSContractCustomer rs = (RSContractCustomer) response;
                    //显示头部
                    viewModel.tv_hint.setVisibility(View.VISIBLE);
                    if (rs.data != null) {
                        // The headline combines last month's threshold amount and the total count;
                        // it is left unchanged when the response has no data.
                        viewModel.tv_hint.setText("上月成交额低于" + StringUtil.getDoubleNumber(rs.data.completeAmountStandardLastMonth) + "元，且当月未签约客户：" + rs.data.totalCount);
                    }
                    viewModel.setHerderView(false);
                    // A missing data object, a null list and an empty list are all treated as no
                    // rows.
                    if (rs.data != null && rs.data.dataList != null && rs.data.dataList.size() > 0) {
                        viewModel.refreshlistview.setVisibility(View.VISIBLE);
                        if (currentPage == 1) {
                            unSignContractDatas.clear();
                        }
                        unSignContractDatas.addAll(TerminalInfo.getTerminalInfo(rs.data.dataList));
                        unSignContractadapter.notifyDataSetChanged();
                    } else {
                        //没有更多数据了
                        if (currentPage > 1) {
                            ToastUtils.shortToast(context, getString(R.string.nomoredata));
                        }
                        setNoDataShow(2, R.string.no_terminal);
                    }
                }

                @Override
                public void onSericeErr(RSBase response) {
                    //服务器异常
                    viewModel.tv_hint.setVisibility(View.GONE);
                    setNoDataShow(3, R.string.servicerr);
                }

                @Override
                public void onSericeExp(Exception e) {
                    //服务器异常
                    viewModel.tv_hint.setVisibility(View.GONE);
                    setNoDataShow(3, R.string.servicerr);
                }
            });
        } else {
            // Pending shows a count hint and hides the achievement filter; signed shows the filter
            // and hides the hint.
            viewModel.layout_sort.setVisibility(View.VISIBLE);
            if (contractUserState == ApiConstants.ContractType.待审核.type) {
                viewModel.tv_hint.setVisibility(View.VISIBLE);
                viewModel.layout_unStandard.setVisibility(View.GONE);
            } else {
                viewModel.tv_hint.setVisibility(View.GONE);
                viewModel.layout_unStandard.setVisibility(View.VISIBLE);
            }

            // Unlike the unsigned query, this one carries validMonth, the tab state and
            // whetherAchieve.
            RQContractCustomerListByCondition rq = new RQContractCustomerListByCondition(context, pageSize, currentPage, validMonth, contractUserState, whetherAchieve, latitude, longitude);
            ApiUtils.post(context, ApiUrls.合同户列表.getUrl(context), rq, new ModelCallback() {
                @Override
                protected Class<?> getModleClass() {
                    return RSContractCustomerListByCondition.class;
                }

                @Override
                public void before(Request request) {
                    setProgersssDialogVisible(true);
                }

                @Override
                public void after() {
                    setProgersssDialogVisible(false);
                    if (viewModel != null) {
                        viewModel.refreshlistview.onRefreshComplete();
                    }
                }

                @Override
                public void onNetworknotvalide() {
                    setNoDataShow(1, R.string.nonetwork);
                }

                @Override
                public void onSuccess(RSBase response) {
                    RSContractCustomerListByCondition rs = (RSContractCustomerListByCondition) response;
                    if (rs != null && rs.data != null) {
                        viewModel.refreshlistview.setVisibility(View.VISIBLE);
                        // Header figures are filled from the response before the rows are handled.
                        viewModel.setHeaderShow(rs.data);
                        if (contractUserState == ApiConstants.ContractType.待审核.type) {
                            // Only the signed tab turns the extra header on, which is why
                            // onItemClick subtracts 2 from positions on that tab and 1 on the
                            // others.
                            viewModel.setHerderView(false);
                            // Reads pager.recordCount without a null check, so a response with
                            // data but no pager would throw here.
                            viewModel.tv_hint.setText("当前待审核客户：" + rs.data.contractCustomerDetailPageList.pager.recordCount);
                        } else {
                            viewModel.setHerderView(true);
                        }
                        if (rs.data.contractCustomerDetailPageList.dataList != null && rs.data.contractCustomerDetailPageList.dataList.size() > 0) {
                            if (currentPage == 1) {
                                datas.clear();
                            }
                            datas.addAll(rs.data.contractCustomerDetailPageList.dataList);
                            signContractadapter.notifyDataSetChanged();
                        } else {
                            // An empty first page hides the list; an empty later page toasts, and
                            // setNoDataShow is not called, so currentPage stays raised.
                            if (currentPage == 1) {
                                setNoDataShow(2, R.string.no_terminal);
                            } else {
                                ToastUtils.shortToast(context, "没有更多数据了！");
                            }
                        }
                    } else {
                        // With no data object the pending count shows 0 instead of keeping the
                        // previous value.
                        if (contractUserState == ApiConstants.ContractType.待审核.type) {
                            viewModel.tv_hint.setText("当月待审核客户：" + 0);
                        }
                        if (currentPage == 1) {
                            setNoDataShow(2, R.string.no_terminal);
                        } else {
                            ToastUtils.shortToast(context, "没有更多数据了！");
                        }
                    }
                }

                @Override
                public void onSericeErr(RSBase response) {
                    //服务器异常
                    if (contractUserState == ApiConstants.ContractType.待审核.type) {
                        // Server errors also zero the pending count so a stale number is not left
                        // on screen.
                        viewModel.tv_hint.setText("当月待审核客户：" + 0);
                    }
                    setNoDataShow(3, R.string.servicerr);
                }

                @Override
                public void onSericeExp(Exception e) {
                    if (contractUserState == ApiConstants.ContractType.待审核.type) {
                        viewModel.tv_hint.setText("当月待审核客户：" + 0);
                    }
                    //服务器异常
                    setNoDataShow(3, R.string.servicerr);
                }
            });
        }
    }


    /**
     * 手动设置listview空信息，如果当前页大于1，就让当前页自动减1，
     * 否则隐藏列表并显示无数据视图
     */
    public void setNoDataShow(int callBackType, int stringRes) {
        if (currentPage > 1) {
            currentPage -= 1;
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, stringRes, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab case sets the adapter and state before reload so the response lands in the
        // matching list; month and achievement filters carry over between tabs.
        switch (v.getId()) {
            case R.id.tv_sign_contract://已签约
                viewModel.listView.setAdapter(signContractadapter);
                contractUserState = ApiConstants.ContractType.已签约.type;
                //选择
                viewModel.setSelected(0);
                currentPage = 1;
                reload();
                break;
            case R.id.tv_audit://待审核
                viewModel.listView.setAdapter(signContractadapter);
                contractUserState = ApiConstants.ContractType.待审核.type;
                //选择
                viewModel.setSelected(1);
                currentPage = 1;
                reload();
                break;
            case R.id.tv_un_sign_contract://未签约
                viewModel.listView.setAdapter(unSignContractadapter);
                contractUserState = ApiConstants.ContractType.未签约.type;
                //选择
                viewModel.setSelected(2);
                currentPage = 1;
                reload();
                break;
            case R.id.layout_time://选择时间
                // A new date picker is built per click; its choice arrives in onConfirm.
                DateSelectPop datePop = new DateSelectPop(context, this);
                datePop.setShow();
                break;
            case R.id.layout_unStandard://是否达标按钮
                // Swaps to the up arrow while the dropdown is open; onDismiss swaps it back.
                viewModel.img_unStandard.setImageResource(R.mipmap.ic_huishang);
                pop.setPopShow(viewModel.layout_sort_info);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //跳转
        if (contractUserState == ApiConstants.ContractType.未签约.type) {
            //未签约
            Intent intent = new Intent(context, ClientDetailActivity.class);
            intent.putExtra("terminalId", unSignContractDatas.get(position - 1).terminalId);
            intent.putExtra("distance", unSignContractDatas.get(position - 1).distance);
            intent.putExtra("lastVisitedTime", unSignContractDatas.get(position - 1).lastVisitedTime);
            intent.putExtra("bizUserDisplayClassName", unSignContractDatas.get(position - 1).bizUserDisplayClassName);
            context.startActivity(intent);
        } else if (contractUserState == ApiConstants.ContractType.已签约.type) {
            // Positions 0 and 1 on the signed tab are header rows and open nothing.
            if (position >= 2) {
                //已签约
                Intent intent = new Intent(context, AignContractDetailDataActivity.class);
                intent.putExtra("userId", datas.get(position - 2).userId);
                intent.putExtra("templateNo", datas.get(position - 2).contractNo);
                context.startActivity(intent);
            }
        } else {
            //待审核
            Intent intent = new Intent(context, AignContractDetailActivity.class);
            intent.putExtra("userId", datas.get(position - 1).userId);
            intent.putExtra("templateNo", datas.get(position - 1).contractNo);
            context.startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request; if that page is empty or fails, setNoDataShow
        // lowers it again.
        currentPage += 1;
        reload();
    }

    @Override
    public void onConfirm(String year, String month) {
        // The label and the request filter are set to the same "year-month" string, and paging
        // restarts.
        viewModel.tv_time.setText(year + "-" + month);
        validMonth = year + "-" + month;
        currentPage = 1;
        reload();
    }

    @Override
    public void onWhetherAchieveItem(MyBizUserClassVO bizUserClassVO, int posotion) {
        // Marks only the chosen index as default so the dropdown shows one selection, then reloads
        // page 1 with the new filter id.
        currentPage = 1;
        whetherAchieve = bizUserClassVO.id;
        for (int i = 0; i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            } else {
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
        viewModel.tv_unStandard.setText(bizUserClassVO.name);
        reload();
    }

    @Override
    public void onDismiss() {
        // Restores the down arrow set when the dropdown was opened in onClick.
        viewModel.img_unStandard.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        LatLng latLng = new LatLng(tencentLocation.getLatitude(),
                tencentLocation.getLongitude());
        // Only the coordinates are kept. Every fix triggers a fresh reload from the first page.
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        currentPage = 1;
        reload();
    }
}
