/*
 * Fetches a paged list of complaint count records, 20 per page, and shows it in a pull-to-refresh
 * list. intiview wires the view and adapter and starts the first reload. Pull-down resets to page
 * 1, pull-up advances the page, and both post a request with the current page number. The shared
 * modelCallback replaces the list on page 1 and appends on later pages. On empty or failed
 * responses it defers to setNoDataShow, which rolls the page counter back or shows the empty view.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQqueryCityManageFeedbackCountList;
import com.belsalor.common.rsbean.FeedBackReplyCountVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSqueryCityManageFeedbackCountList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.adapter.CustomerComplaintAdapter;
import com.belsalor.personinfo.viewmodel.CustomerComplaintView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 客户投诉
*/
public class CustomerComplaintActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{
    private Context context ;
    private CustomerComplaintAdapter adapter;
    private CustomerComplaintView view;
    /**
     * 1-based page counter; pull-up raises it before the request, and setNoDataShow lowers it
     * again when that page fails or is empty.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private List<FeedBackReplyCountVO> feedBackReplyCountVOs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_complaint);
        init("客户投诉");
        intiview();
    }
    private void intiview(){
        context = this;
        view = new CustomerComplaintView(context);
        view.setListener(this);
        adapter = new CustomerComplaintAdapter(context,feedBackReplyCountVOs);
        view.listView.setAdapter(adapter);
        // The adapter is bound and notified while the list is still empty, before the first
        // response arrives.
        adapter.notifyDataSetChanged();
        reload();
    }

    @Override
    public void reload() {
        RQqueryCityManageFeedbackCountList rq = new RQqueryCityManageFeedbackCountList(context,currentPage,pageSize);
        ApiUtils.post(context, ApiUrls.城市经理的管理的经纪人投诉数量.getUrl(context),rq,modelCallback);
    }

    /**
     * A single callback instance serves every reload, and it reads currentPage when the response
     * arrives to decide between replacing and appending.
     */
    ModelCallback modelCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return RSqueryCityManageFeedbackCountList.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
            // Ends the pull animation on every outcome, since after runs whether the request
            // succeeded or not.
            if(view!=null&&view.refreshlistview!=null)
                view.refreshlistview.onRefreshComplete();
        }

        @Override
        public void onNetworknotvalide() {
            setNoDataShow(1,R.string.nonetwork);
        }

        public void onSuccess(RSBase t) {
            RSqueryCityManageFeedbackCountList rs = (RSqueryCityManageFeedbackCountList) t;
            // A null response body is treated the same as an empty data list.
            if (rs != null && rs.data != null && rs.data.size()>0) {
                view.refreshlistview.setVisibility(View.VISIBLE);
                if (currentPage == 1) {
                    feedBackReplyCountVOs.clear();
                }
                feedBackReplyCountVOs.addAll(rs.data);
                adapter.notifyDataSetChanged();
            } else {
                // On later pages the toast shows here and setNoDataShow then lowers the page. E.g.
                // an empty page 3 gives the toast, sets currentPage back to 2 and keeps the rows
                // already loaded.
                if(currentPage>1){
                    ToastUtils.shortToast(context,getString(R.string.nomoredata));
                }
                setNoDataShow(2,R.string.no_complaint);
            }
        };

        @Override
        public void onSericeErr(RSBase t) {
            setNoDataShow(3,R.string.servicerr);
        }

        @Override
        public void onSericeExp(Exception e) {
            setNoDataShow(3,R.string.servicerr);
        }
    };

    /**
     * 无数据或请求失败时的显示
     */
    public void setNoDataShow(int callBackType, int stringRes){
        // callBackType and stringRes are used only on page 1; on later pages the only effect is
        // rolling back the counter.
        if (currentPage > 1) {
            currentPage--;
        } else {
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType,stringRes,R.mipmap.ic_tousu);
        }
    }

    /**
     * The listener is registered but does nothing with a tapped row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
}
