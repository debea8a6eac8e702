/*
 * Lists the customers the current user has registered, in one of two modes set by an intent extra.
 * One mode shows today's registrations sorted by distance from the passed coordinates, and the
 * other shows all registrations filtered by an audit-state tab. Both loaders share currentPage and
 * the datas list behind the adapter: page 1 replaces its contents and later pages append to it.
 * Pull-down resets to page 1, pull-up moves to the next page, and tab clicks reset the page and
 * state before reloading.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallBackTest;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindTerminalsByFilterCondition;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.AppSettingPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户注册列表
 * */
public class PersonRegisterListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Intent extra keys the caller uses to choose the mode and pass the coordinates for the
     * distance sort.
     */
    public static final String IS_TODAY_REGISTER = "isTodayRegister";
    public static final String LATIDUTE = "latitude";
    public static final String LONGITUDE = "longitude";
    public boolean isTodayRegister;// true:今日注册 ,false:注册（客户管理）
    public double latitude;// 纬度
    public double longitude;// 经度
    private Context context;
    private PersonRegisterListAdapter adapter;
    /**
     * Page size for the audit-state list only; setRQfindTerminalsByFilterCondition uses 10 for
     * today's list.
     */
    private int pageSize = 20;
    /**
     * 1-based page shared by both loaders, where 1 means the list is replaced rather than appended
     * to.
     */
    private int currentPage = 1;
    /**
     * Starts at AuditState.全部, and setReload replaces it when a tab is clicked.
     */
    private int auditState = ApiConstants.AuditState.全部.state;
    private AppSettingPresenter appSettingPresenter;
    private PersonRegisterListView view;
    /**
     * The adapter was given this list, so the loaders change it in place and then call
     * notifyDataSetChanged.
     */
    private List<RegisterBizUser> datas = new ArrayList<>();
    private RQfindTerminalsByFilterCondition rqfindTerminalsByFilterCondition;// 今日注册列表请求参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras default to false and 0.0, so the default mode is the audit-state list.
        isTodayRegister = getIntent().getBooleanExtra(IS_TODAY_REGISTER, false);
        latitude = getIntent().getDoubleExtra(LATIDUTE, 0.0);
        longitude = getIntent().getDoubleExtra(LONGITUDE, 0.0);
        setContentView(R.layout.activity_person_register_list);
        if (isTodayRegister) {
            init("今日注册");
        } else {
            init("注册新客户");
        }
        initview();
    }

    private void initview() {
        context = this;
        view = new PersonRegisterListView(context);
        view.setListener(this);
        appSettingPresenter = new AppSettingPresenter(context);
        adapter = new PersonRegisterListAdapter(context, datas);
        view.listView.setAdapter(adapter);
        // The mode chosen here decides which loader runs first.
        if (isTodayRegister) {// 今日注册
            reloadRegisterListNew();
        } else {
            reload();
        }
    }

    /**
     * 获取经纪人注册客户列表
     */
    @Override
    public void reload() {
        // Sends the current pageSize, currentPage and auditState.
        RQRegisterBizUserList rq = new RQRegisterBizUserList(context, pageSize, currentPage, auditState);
        ApiUtils.post(this, ApiUrls.获取经纪人注册客户列表.getUrl(this), rq, new ModelCallBackTest(this) {

            @Override
            protected Class<?> getModleClass() {
                return RSRegisterBizUserList.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                // On every success, the pull-to-refresh indicator is ended 100 ms later.
                view.refreshlistview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        view.refreshlistview.onRefreshComplete();
                    }
                }, 100);

                RSRegisterBizUserList rs = (RSRegisterBizUserList) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    setNoDataViewVisible(false);
                    // Page 1 clears old rows before adding. An empty page 1 shows the no-data
                    // view, and an empty later page only shows a toast.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 1) {
                        setNoDataViewShow(2, getString(R.string.no_register), R.mipmap.ic_wufujian);
                    } else {
                        ToastUtils.shortToast(PersonRegisterListActivity.this, "没有更多数据了");
                    }
                }
            }
        });

    }

    /**
     * 今日注册列表
     */
    public void reloadRegisterListNew() {
        setRQfindTerminalsByFilterCondition();
        ApiUtils.post(context, ApiUrls.获取今日注册客户.getUrl(context), rqfindTerminalsByFilterCondition, new ModelCallBackTest(this) {

            @Override
            protected Class<?> getModleClass() {
                return RSfindTerminalsByFilterCondition.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                view.refreshlistview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        view.refreshlistview.onRefreshComplete();
                    }
                }, 100);
                RSfindTerminalsByFilterCondition rs = (RSfindTerminalsByFilterCondition) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    setNoDataViewVisible(false);
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    // Today's results come back as a different type and are converted to
                    // RegisterBizUser rows, so both modes fill the same list.
                    datas.addAll(RegisterBizUser.getRegisterBizUsers(rs.data));
                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 1) {
                        setNoDataViewShow(2, getString(R.string.no_register), R.mipmap.ic_wufujian);
                    } else {
                        ToastUtils.shortToast(PersonRegisterListActivity.this, "没有更多数据了");
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh request on each call with the current page. It asks for the user's own
     * terminals, 10 per page, sorted by ascending distance from the intent's coordinates, with no
     * search text.
     */
    public void setRQfindTerminalsByFilterCondition() {
        rqfindTerminalsByFilterCondition = new RQfindTerminalsByFilterCondition(
                context);
        rqfindTerminalsByFilterCondition.isMyTerminal = true;
        rqfindTerminalsByFilterCondition.pageSize = 10;
        rqfindTerminalsByFilterCondition.currentPage = currentPage;
        rqfindTerminalsByFilterCondition.latitude = latitude;
        rqfindTerminalsByFilterCondition.longitude = longitude;
        rqfindTerminalsByFilterCondition.orderKey = ApiConstants.OrderKey.距离.orderKey;
        rqfindTerminalsByFilterCondition.isAscending = true;
        rqfindTerminalsByFilterCondition.searchContent = "";
        rqfindTerminalsByFilterCondition.terminalType = 0;
        rqfindTerminalsByFilterCondition.visitType = ApiConstants.VisitType.全部拜访.type;
        rqfindTerminalsByFilterCondition.bizUserDisplayClass = -1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each tab sets its highlight from a RegisterState value and its filter from an AuditState
        // value. The pending tab pairs RegisterState.审核中 with AuditState.待审核.
        if (id == R.id.tv_all) {// 全部
            view.setTabShow(ApiConstants.RegisterState.全部.state);
            setReload(ApiConstants.AuditState.全部.state);

        } else if (id == R.id.tv_audit_pass) {// 审核通过
            view.setTabShow(ApiConstants.RegisterState.审核通过.state);
            setReload(ApiConstants.AuditState.审核通过.state);

        } else if (id == R.id.tv_audit_ing) {// 待审核
            view.setTabShow(ApiConstants.RegisterState.审核中.state);
            setReload(ApiConstants.AuditState.待审核.state);

        } else if (id == R.id.tv_audit_failed) {// 审核未通过
            view.setTabShow(ApiConstants.RegisterState.审核未通过.state);
            setReload(ApiConstants.AuditState.审核未通过.state);

        } else if (id == R.id.tv_add_register) {// 客户注册
            // Requests the app settings, passing null, before opening the registration screen.
            appSettingPresenter.getAppSetting(null);
            Intent intent = new Intent(this, PersonRegisterInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Always reloads the audit-state list from page 1, whichever mode the screen was opened in.
     */
    public void setReload(int state) {
        currentPage = 1;
        auditState = state;
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts over at page 1 in the current mode.
        currentPage = 1;
        if (isTodayRegister) {
            reloadRegisterListNew();
        } else {
            reload();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page, which the loader appends to the list.
        currentPage++;
        if (isTodayRegister) {
            reloadRegisterListNew();
        } else {
            reload();
        }
    }
}
