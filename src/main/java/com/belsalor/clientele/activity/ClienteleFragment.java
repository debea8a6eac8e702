/*
 * Drives the customer module's home screen, a pull-to-refresh list with a header filled from
 * ClientelePresenter results. View setup registers this fragment as listener for the view, header
 * and presenter. It seeds the list with a single entry and requests the target message once. Home
 * info is requested on every resume and every pull-down, using the current month and the stored
 * coordinates. Presenter callbacks fill the header, save the visit count and end the refresh
 * animation when the loading dialog hides. The last handle of each request kind is kept so
 * onDestroy() can cancel it.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.LineAdapter;
import com.belsalor.clientele.presenter.ClientelePresenter;
import com.belsalor.clientele.viewmodel.ClienteleHeaderview;
import com.belsalor.clientele.viewmodel.ClienteleView;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rqbean.RQHomeInfo;
import com.belsalor.common.rsbean.HomeMessageRO;
import com.belsalor.common.rsbean.RSHomeInfo;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.register.PersonRegisterListActivity;
import com.belsalor.terminal.activity.SearchTerminalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *
 * Describe: 客户模块
 */
public class ClienteleFragment extends BaseFragment implements ClientelePresenter.OnGetHomeInfoListener, PullToRefreshBase.OnRefreshListener<ListView>, ClienteleHeaderview.OnTodayRegisterListener {

    private ClientelePresenter presenter;

    private Context context;
    private ClienteleView clienteleView;
    private LineAdapter lineAdapter;

    /**
     * These are read when building the home request and passed to the search and registration
     * screens. Nothing in this class assigns them, so they remain 0.0 unless set from outside.
     */
    public double latitude;
    public double longitude;
    private int periodId;// 当前月份

    /**
     * Each reload() overwrites loadHomeInfoCall, so only the most recent home request can be
     * cancelled in onDestroy().
     */
    private RequestCall loadHomeInfoCall, targetMsgCall;

    /**
     * Each constant carries an integer code: 1, 2 and 3 in declaration order.
     */
    public enum RecommendState {
        推荐拜访(1),
        推荐购买(2),
        最近终端(3);

        public int state;

        RecommendState(int state) {
            this.state = state;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clientele, container, false);
        super.init(view, "");
        initview(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView(), so the header is
        // refreshed whenever the screen returns.
        reload();
    }

    /**
     * Backing list for LineAdapter. It holds exactly one element after initview(), and the adapter
     * is notified after each header update.
     */
    public List<Integer> lineList = new ArrayList<Integer>();

    /**
     * 初始化view
     */
    private void initview(View view) {
        context = this.getActivity();
        clienteleView = new ClienteleView(view, context);
        clienteleView.setListener(this);
        clienteleView.header.setOnTodayRegisterListener(this);

        presenter = new ClientelePresenter();
        presenter.setOnGetHomeInfoListener(this);
        // Clearing first keeps the list at one element when the view is created again for the same
        // fragment instance.
        lineList.clear();
        lineList.add(1);
        lineAdapter = new LineAdapter(lineList);
        clienteleView.listView.setAdapter(lineAdapter);

        // The target message is loaded once per view creation, unlike home info, which reload()
        // fetches on each resume.
        reloadTargetMsg();
    }

    /**
     * 获取目标信息
     */
    public void reloadTargetMsg() {
        targetMsgCall = presenter.reloadTargetMsg(context);
    }

    @Override
    public void reload() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, March gives 2 + 1
        // = 3.
        periodId = Calendar.getInstance().get(Calendar.MONTH) + 1;
        RQHomeInfo rq = new RQHomeInfo(context, latitude, longitude, periodId);
        loadHomeInfoCall = presenter.loadHomeInfo(context, rq);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 搜索按钮
            case R.id.et_search:
                Intent intent = new Intent(context, SearchTerminalActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // classtype 1 tells the search screen to search customers rather than terminals.
                intent.putExtra("classtype", 1);// 客户终端区别
                context.startActivity(intent);
                YJPAgent.onEvent(context, "首页_搜索框", null);
                break;
            // 消息中心
            case R.id.img_message:
                intent = new Intent(context, MessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDialogShow(boolean isShow) {
        // The presenter reports its dialog state here, and hiding it is the signal that a request
        // ended, so the pull-to-refresh animation stops then.
        if (!isShow) {
            clienteleView.refreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onGetHomeInfoSuccess(RSHomeInfo rs) {
        // A null response is ignored. The visit count is stored only when today's info is present,
        // but the header is refreshed for any non-null response.
        if (rs != null) {
            if (rs.homeTodayInfo != null) {
                SPStorage.setVisterNum(context, rs.homeTodayInfo.visterNum);//已拜访总数
            }
            clienteleView.setHeaderShow(rs);
            lineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetHomeInfoSericeErr(String errorStr) {
        ToastUtils.shortToast(context, errorStr);
    }

    @Override
    public void onTargetMsgSuccess(HomeMessageRO data) {
        clienteleView.header.setShowHomeMessage(data);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reload();
    }

    // 今日注册
    @Override
    public void onTodayRegister() {
        Intent intent = new Intent(context, PersonRegisterListActivity.class);
        // The flag opens the registration list filtered to today's registrations, with the same
        // coordinates the search screen receives.
        intent.putExtra("isTodayRegister", true);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not update a destroyed view.
        if (loadHomeInfoCall != null) {
            loadHomeInfoCall.cancel();
        }
        if (targetMsgCall != null) {
            targetMsgCall.cancel();
        }
    }
}
