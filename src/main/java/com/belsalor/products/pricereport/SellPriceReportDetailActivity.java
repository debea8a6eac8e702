/*
 * Shows one product's sell-price reports for one user, taking both ids from the launching intent,
 * with 0 when an extra is missing. initview binds the adapter to data.singleUserProList and calls
 * reload, which posts an RQProUserReportDetail. On success the header is filled and the adapter's
 * list is refilled in place. A failure or an empty result hides the list behind a no-data view.
 * Pull-to-refresh runs the same request again.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQProUserReportDetail;
import com.belsalor.common.rsbean.ProUserReportDetailVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSProUserReportDetail;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.viewmodel.SellPriceReportDetailViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 售价上报详情
 */
public class SellPriceReportDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>{
    private Context context;
    public long productSkuid;
    public static final String USER_ID = "userId";
    public static final String PRODUCT_SKUID = "productSkuid";
    private SellPriceReportDetailViewModel viewModel;
    private SellPriceReportDetailAdapter adapter;
    /**
     * Its singleUserProList is the adapter's backing list, so results must be copied into it with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    public ProUserReportDetailVO data = new ProUserReportDetailVO();
    public int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productSkuid = getIntent().getLongExtra(PRODUCT_SKUID,0);
        userId =	getIntent().getIntExtra(USER_ID, 0);
        setContentView(R.layout.activity_sellprice_report_detail);
        init("产品售价");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SellPriceReportDetailViewModel(context);
        viewModel.setListener(this);
        adapter = new SellPriceReportDetailAdapter(context, data.singleUserProList);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        RQProUserReportDetail rq = new RQProUserReportDetail(context,productSkuid,userId);
        ApiUtils.post(context, ApiUrls.单产品单客户上报详情.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSProUserReportDetail.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull-to-refresh spinner along with the dialog; the null checks cover a
                // view model or list that is not set up.
                if(viewModel!=null&&viewModel.refreshlistview!=null){
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1,R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSProUserReportDetail rs = (RSProUserReportDetail) t;
                if (rs!=null&&rs.data!=null) {
                    // The header is filled even when the list is empty. Only a non-empty list
                    // makes the list and title visible again after an earlier no-data state.
                    viewModel.setShow(rs.data);
                    if(rs.data.singleUserProList!=null&&rs.data.singleUserProList.size()>0){
                        viewModel.refreshlistview.setVisibility(View.VISIBLE);
                        viewModel.layout_title.setVisibility(View.VISIBLE);
                        // Replaces rather than appends, so repeated refreshes never duplicate
                        // rows.
                        data.singleUserProList.clear();
                        data.singleUserProList.addAll(rs.data.singleUserProList);
                        adapter.notifyDataSetChanged();
                    }else {
                        setNoDataShow(2, R.string.no_sellprict);
                    }
                }else{
                    setNoDataShow(2, R.string.no_sellprict);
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

    /**
     * Hides the list and its title, then passes the case code used in reload (1 no network, 2 no
     * data, 3 service error, 4 exception) and the message to setNoDataViewShow with a fixed icon.
     */
    public void setNoDataShow(int callBackType, int messageResId)
    {
        viewModel.refreshlistview.setVisibility(View.GONE);
        viewModel.layout_title.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * A pull re-runs the full request; the response replaces the list contents.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reload();
    }


}
