/*
 * Shows a paged list of arrival notices, ten per request, and opens the client breakdown of a
 * notice when it is tapped. onCreate sets the layout and title, and initview binds the adapter to
 * the shared dataList and loads the first page. Pull-down resets currentPage to 1 and pull-up
 * advances it before reload. Results replace the list on page 1 and append on later pages. Empty
 * or failed replies go through setNoDataShow, which undoes the page step or shows the empty view.
 * A tap passes the chosen ArrivalNoticeVO to OfArrivalClientInfoActivity.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.NotificationOfArrivalAdapter;
import com.belsalor.clientele.viewmodel.NotificationOfArrivalViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQarrivalNotice;
import com.belsalor.common.rsbean.ArrivalNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSarrivalNotice;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 到货通知
 */
public class NotificationOfArrivalActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Backing list shared with the adapter; onItemClick also reads the tapped notice from it.
     */
    private List<ArrivalNoticeVO> dataList = new ArrayList<>();
    private NotificationOfArrivalViewModel viewModel;
    private Context context;
    private NotificationOfArrivalAdapter adapter;
    public int currentPage = 1;//当前请求的页面
    public int pageSize = 10;//每页的个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_arriva_notice);
        init("到货通知");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new NotificationOfArrivalViewModel(context);
        viewModel.setListener(this);
        adapter = new NotificationOfArrivalAdapter(context, dataList);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        // Built from currentPage at call time, so the page must be set before reload runs.
        RQarrivalNotice rq = new RQarrivalNotice(context, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.到货通知.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSarrivalNotice.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    // Stops the pull-to-refresh animation once the request finishes.
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSarrivalNotice rs = (RSarrivalNotice) response;
                // A null or empty page is handled as type 2, so a pull-up past the last page shows
                // no-more-data instead of clearing rows.
                if (rs.data != null && rs.data.size() > 0) {
                    // The label shows the server's totalCount, not the number of rows loaded so
                    // far.
                    viewModel.tv_product_num.setText("到货商品数量：" + "" + rs.totalCount);
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 starts the list over; later pages add to it, so after two full pages
                    // it holds 20 notices.
                    if (currentPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2, R.string.no_terminal);
                }

            }

            @Override
            public void onSericeErr(RSBase response) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception exception) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * @param callBackType //请求回调失败类型
     * @param messageResId //页面显示提示信息id
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        // When paging fails, currentPage is stepped back so the failed page is asked for again on
        // the next pull-up. Example: page 3 fails with a server error, currentPage returns to 2
        // and the servicerr text is toasted.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            // On page 1, the count is zeroed, the list hidden and the empty view shown with the
            // given type and message.
            viewModel.tv_product_num.setText("到货商品数量：" + "" + 0);
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, OfArrivalClientInfoActivity.class);
        // position is one ahead of the dataList index, so position 1 opens dataList.get(0). The
        // whole notice travels as a serializable extra under ARRIVAL_NOTICEVO, the key the detail
        // screen reads in onCreate.
        intent.putExtra(OfArrivalClientInfoActivity.ARRIVAL_NOTICEVO, dataList
                .get(position - 1));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before reload; setNoDataShow decrements it again if this page comes back empty
        // or fails.
        currentPage++;
        reload();
    }
}
