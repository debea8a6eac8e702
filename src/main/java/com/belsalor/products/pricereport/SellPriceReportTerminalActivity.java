/*
 * Lists the companies that reported a price for one product SKU, which is read from the launching
 * intent, paging ten rows at a time in an order that can be switched between ascending and
 * descending. reload sends the page, size, SKU and order flag; on success the view model shows the
 * response, and the company rows are cleared on page one and appended on later pages into the list
 * the adapter shares. Tapping the sort header flips the order and restarts at page one, while
 * pull-down and pull-up reset or advance the page. Empty or failed loads go through setNoDataShow,
 * and tapping a row opens the detail screen for that company's user id and the same SKU.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQProRetailReportList;
import com.belsalor.common.rsbean.ProRetailReportVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSProRetailReportList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.viewmodel.SellPriceReportTerminalViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 类描述：产品售价界面
 */
public class SellPriceReportTerminalActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Extra key used both to receive the SKU here and to forward it to the detail screen; the list
     * screen also writes it when launching this one.
     */
    public static final String PRODUCT_SKUID = "productSkuid";

    private Context context;
    private SellPriceReportTerminalViewModel viewModel;
    private SellPriceReportTerminalAdapter adapter;
    public int currentPage = 1;
    public int pageSize = 10;
    public boolean isAscending = true;    //是否升序排列
    public long productSkuid;             //产品SKUid
    /**
     * Holds the accumulated company rows; its list is handed to the adapter, so it must stay the
     * same instance for the life of the screen.
     */
    public ProRetailReportVO reportVO = new ProRetailReportVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is absent, and that value is still sent in every request.
        productSkuid = getIntent().getLongExtra(PRODUCT_SKUID, 0);
        setContentView(R.layout.activity_sellprice_report_terminal);

        init("产品售价");

        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SellPriceReportTerminalViewModel(context);
        viewModel.setListener(this);

        // The adapter keeps this list reference, so later clear and addAll calls on it show up
        // after notifyDataSetChanged without creating a new adapter.
        adapter = new SellPriceReportTerminalAdapter(context, reportVO.reportCompanyListDTOList);
        viewModel.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //加载数据
        reload();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_paixu) {
            // A new sort order makes the loaded pages stale, so paging restarts and the success
            // handler clears the old rows.
            currentPage = 1;
            isAscending = !isAscending;
            viewModel.setShowPaixu(isAscending);

            reload();
        }
    }

    @Override
    public void reload() {
        RQProRetailReportList rq = new RQProRetailReportList(context, currentPage, pageSize, productSkuid, isAscending);
        ApiUtils.post(context, ApiUrls.单个产品售价上报列表.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSProRetailReportList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null && viewModel.refreshlistview != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSProRetailReportList rs = (RSProRetailReportList) t;
                if (rs == null || rs.data == null) {
                    setNoDataShow(2, R.string.no_sellprict);
                } else {
                    // The response summary is shown whenever data is present, even when this page
                    // has no company rows.
                    viewModel.setShow(rs.data);

                    if (rs.data.reportCompanyListDTOList != null && rs.data.reportCompanyListDTOList.size() > 0) {
                        viewModel.refreshlistview.setVisibility(View.VISIBLE);
                        viewModel.layout_title.setVisibility(View.VISIBLE);

                        // Page one replaces the shared rows; later pages append to them.
                        if (currentPage == 1) {
                            reportVO.reportCompanyListDTOList.clear();
                        }
                        reportVO.reportCompanyListDTOList.addAll(rs.data.reportCompanyListDTOList);

                        adapter.notifyDataSetChanged();
                    } else {
                        setNoDataShow(2, R.string.no_sellprict);
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
                setNoDataShow(4, R.string.servicerr);
            }
        });
    }

    public void setNoDataShow(int callBackType, int messageResId) {
        //刷新失败当前页码恢复
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, "没有更多数据了");
        } else {
            //第一页并且没有获取到数据才显示无数据图
            viewModel.refreshlistview.setVisibility(View.GONE);
            viewModel.layout_title.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SellPriceReportDetailActivity.class);
        intent.putExtra(PRODUCT_SKUID, productSkuid);
        // The clicked position is shifted down by one to index the shared list; the row's user id
        // together with this screen's SKU selects the detail to open.
        intent.putExtra("userId", reportVO.reportCompanyListDTOList.get(position-1).userId);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before loading; if that page comes back empty or fails,
        // setNoDataShow reverts it.
        currentPage = currentPage + 1;
        reload();
    }
}
