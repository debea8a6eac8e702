/*
 * Builds the "数据" tab as a set of tappable rows. Each row opens a report or task screen, and the
 * performance-statistics row is revealed only for users whose stored roles include the 城市经理 role
 * type. The fragment is the click listener for every row, and onClick routes by view id. reload
 * asks DiscoverPresenter for the code-setting config, with this fragment as the listener, and the
 * result is saved through SPStorage. The pending request is kept so that onDestroy can cancel it.
 */
package com.belsalor.discovre.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.discovre.presenter.DiscoverPresenter;
import com.belsalor.personinfo.activity.DailyReportActivity;
import com.belsalor.personinfo.activity.MonthlyReportActivity;
import com.belsalor.personinfo.activity.MyTaskActivity;
import com.alvovo.tools.okhttp.request.RequestCall;

public class DiscoverFragment extends BaseFragment implements DiscoverPresenter.OnCodeSettingListener {

    /**
     * The host activity, captured in initview. It is null until onCreateView has run.
     */
    private Context context;
    private DiscoverPresenter presenter;
    /**
     * Set by reload only. It stays null if reload never ran, which is why onDestroy checks it.
     */
    private RequestCall loadCodeSetCall;
    private LinearLayout layout_mytask, layout_client_statistics, layout_daily, layout_month_performance, layout_performance_statistics;
    /**
     * Starts false. getRoleType only ever sets it to true, and the shown code never resets it.
     */
    public boolean isCSJL;//是否为城市经理

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovre, container, false);
        super.init(view, "数据");
        setiBackvisibility(View.GONE);
        initview(view);
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        presenter = new DiscoverPresenter();
        layout_mytask = (LinearLayout) view.findViewById(R.id.layout_mytask);
        layout_client_statistics = (LinearLayout) view.findViewById(R.id.layout_client_statistics);
        layout_daily = (LinearLayout) view.findViewById(R.id.layout_daily);
        layout_month_performance = (LinearLayout) view.findViewById(R.id.layout_month_performance);
        layout_performance_statistics = (LinearLayout) view.findViewById(R.id.layout_performance_statistics);
        // All five rows share this fragment as their listener, and onClick tells them apart by id.
        layout_mytask.setOnClickListener(this);
        layout_client_statistics.setOnClickListener(this);
        layout_daily.setOnClickListener(this);
        layout_month_performance.setOnClickListener(this);
        layout_performance_statistics.setOnClickListener(this);
        // Must run before the check below, because isCSJL is only filled in here. Without the
        // match, the row keeps the visibility its layout gives it.
        getRoleType();
        if (isCSJL){
            layout_performance_statistics.setVisibility(View.VISIBLE);
        }
    }

    public void getRoleType(){
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        // Scans every stored role type, and any single match sets the flag. For example, roles [A,
        // the 城市经理 type] set it at i = 1. A missing login result or role list leaves it unchanged.
        if (result != null && result.brokerRO.roleTypes != null) {
            for (int i = 0; i < result.brokerRO.roleTypes.size(); i++) {
                if (result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type)) {
                    isCSJL = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id dispatch below runs.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_mytask) {//我的任务
            // The task row and the performance-statistics row open the same MyTaskActivity and
            // differ only by the classId extra, 1 here and 2 below.
            startMyTaskActivity(1);
        } else if (id == R.id.layout_client_statistics) {//客户统计
            startActivity(ClientStatisticsActvity.class);
        } else if (id == R.id.layout_daily) {//日报
            startActivity(DailyReportActivity.class);
        } else if (id == R.id.layout_month_performance) {//月绩效
            startActivity(MonthlyReportActivity.class);
        } else if (id == R.id.layout_performance_statistics) {//绩效记录
            startMyTaskActivity(2);
        }
    }

    /**
     * Opens MyTaskActivity with the given number in the "classId" extra.
     */
    private void startMyTaskActivity(int classId){
        Intent intent = new Intent(getActivity(), MyTaskActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    /**
     * Opens a screen by class, with no extras. A null class is ignored.
     */
    private void startActivity(Class<?> aClass) {
        if (aClass != null) {
            Intent intent = new Intent(getActivity(), aClass);
            startActivity(intent);
        }
    }

    @Override
    public void reload() {
        //加载码名设置
        loadCodeSetCall = presenter.loadCodeSetting(context, this);
    }

    @Override
    public void onCodeSettingSuccess(CodeSettingVO data) {
        if (data.verificationQuery == 1) {
            //码名查询验证

        }
        // The config is stored whatever value verificationQuery has.
        SPStorage.setCodeSettingVO(context, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the code-setting request on teardown, if reload started one.
        if (loadCodeSetCall != null) {
            loadCodeSetCall.cancel();
        }
    }
}
