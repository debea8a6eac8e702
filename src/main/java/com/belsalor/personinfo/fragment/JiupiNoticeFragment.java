/*
 * Shows a paged notice list with pull-to-refresh, loaded from the server one page of 20 at a time.
 * onCreateView wires the list and loads page 1 straight away. Pulling down resets currentPage to 1
 * and pulling up increments it; both then call reload. The reload callback either replaces or
 * appends rows in the jiupiNoticeVOs list behind the adapter, or hands failures to setNoDataShow,
 * which rolls the page number back. Tapping a row marks it read and opens its detail screen.
 */
package com.belsalor.personinfo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryJiupiNotice;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryJiupiNotice;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.activity.JiupiNoticeDetailActivity;
import com.belsalor.personinfo.adapter.JiupiNoticeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class JiupiNoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context;
    private PullToRefreshListView refreshlistview;
    private ListView listView;
    private List<JiupiNoticeVO> jiupiNoticeVOs;
    private JiupiNoticeAdapter adapter;
    /**
     * Both values go into every request. currentPage starts at 1, only the refresh handlers change
     * it, and setNoDataShow rolls it back.
     */
    private int pageSize = 20;
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jiupi_notce, container, false);
        init(view, "");
        initview(view);
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH turns on the pull-down and the pull-up gesture. The library reports them
        // through onPullDownToRefresh and onPullUpToRefresh below.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        refreshlistview.setOnRefreshListener(this);
        // The list is created once and handed to the adapter. Later updates change it in place and
        // then call notifyDataSetChanged, so it must never be swapped for another instance.
        jiupiNoticeVOs = new ArrayList<>();
        adapter = new JiupiNoticeAdapter(context, jiupiNoticeVOs);
        listView.setAdapter(adapter);
        // The first load uses the initial currentPage of 1.
        reload();
    }

    @Override
    public void reload() {
        // The request reads pageSize and currentPage when it is built, so the refresh handlers
        // must change currentPage before calling reload.
        RQQueryJiupiNotice rqQueryJiupiNotice = new RQQueryJiupiNotice(context, pageSize, currentPage);
        ApiUtils.post(context, ApiUrls.易久批通知.getUrl(context), rqQueryJiupiNotice, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSQueryJiupiNotice.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                // This hides the progress dialog and ends the pull animation so the list can be
                // pulled again. The null check covers a callback that arrives when no list view
                // has been bound.
                setProgersssDialogVisible(false);
                if (refreshlistview != null)
                    refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryJiupiNotice rs = (RSQueryJiupiNotice) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {

                    refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows, which is how pull-down refreshes; later pages
                    // append. For example, two full pages leave 20 + 20 = 40 rows.
                    if (currentPage == 1)
                        jiupiNoticeVOs.clear();
                    jiupiNoticeVOs.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    //没数据并且不是第一页提示
                    if (currentPage > 1)
                        ToastUtils.shortToast(context, getString(R.string.nomoredata));
                    // With no rows on a later page, the existing list stays. Only the page counter
                    // is stepped back.
                    setNoDataShow(2, R.string.no_message);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.longToast(context, t.desc);
                // Network failures pass type 1, empty results type 2, and server errors or
                // exceptions type 4.
                setNoDataShow(4, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.longToast(context, "网络异常");
                setNoDataShow(4, R.string.servicerr);
            }
        });
    }

    /**
     * On a page after the first, this undoes the pull-up increment so the same page is asked for
     * again. For example, pulling up from 2 to 3 with no data returns currentPage to 2. On page 1
     * there is nothing to keep, so the list is hidden and the empty view shows the given type,
     * message and notice icon.
     */
    public void setNoDataShow(int callBackType, int msgResId) {
        if (currentPage > 1)
            currentPage--;
        else {
            refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, msgResId, R.mipmap.ic_tongzhi);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, JiupiNoticeDetailActivity.class);
        // The offset of one skips the header row that the pull-to-refresh list puts at position 0,
        // so position 1 maps to index 0.
        intent.putExtra("jiupiNoticeVO", jiupiNoticeVOs.get(position -1));
        // The row is marked read locally before the detail screen opens, and the adapter is
        // notified so it can redraw the row.
        jiupiNoticeVOs.get(position -1).isRead = true;
        adapter.notifyDataSetChanged();
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 makes onSuccess clear the old rows before adding the new ones.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, if page 2 is showing, page 3 is requested; if it comes back empty or fails,
        // setNoDataShow sets the counter back to 2.
        currentPage++;
        reload();
    }

}
