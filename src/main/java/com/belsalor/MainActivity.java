/*
 * Hosts the main screen: a ViewPager of fragments under a tab bar built by MainActivityView,
 * driven by MainPresenter, whose results come back through the OnMainPresenterListener callbacks.
 * onCreate always loads the code setting and registers a push alias. With the isSpecialId extra it
 * only requests broker info and builds a single personal-info page, tabs hidden, once that
 * succeeds; otherwise loginShow builds four pages and starts the product display, broker info and
 * terminal type requests. Each RequestCall is kept in a field so onDestroy can cancel it, and Back
 * needs two presses within two seconds to end the process.
 */
package com.belsalor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClienteleFragment;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.IntentToMain;
import com.belsalor.common.tools.RepairPresenterV2;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.discovre.activity.DiscoverFragment;
import com.belsalor.personinfo.activity.JiupiNoticeDetailActivity;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.belsalor.terminal.viewmodel.TerminalFragmentView;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.mirito.push.bean.TagAliasBean;
import com.mirito.push.manager.YJPPushManager;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements View.OnClickListener, TerminalFragmentView.OnShowTabListener, MainPresenter.OnMainPresenterListener {
    /**
     * Public static so other classes can read it without a reference to this activity; nothing in
     * this class assigns it.
     */
    public static TencentLocation tencentLocation;

    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Index of the current page, used both as the pager position and as the index into
     * MainActivityView's tab arrays.
     */
    private int toMainPage;
    public Context context;
    private Intent intent_get;
    /**
     * Set by the first Back press and cleared by a timer two seconds later; a Back press while it
     * is true ends the process.
     */
    private boolean isQuit = false;
    private MainPresenter presenter;

    private MainActivityView view;
    private ClienteleFragment clienteleFragment;
    private YJPCategoryFragment yjpCategoryFragment;
    private DiscoverFragment discoverFragment;
    private NewPersoninfoFragment personinfoFragment;
    private List<BaseFragment> viewList;
    private MyFragmentPagerAdapter viewPagerAdapter;
    /**
     * Derived from the stored login result by getRoleType and sent with the feedback-count
     * request.
     */
    private boolean isCityManager;
    /**
     * Holds the reloadBrokerInfo request so onDestroy can cancel it.
     */
    private RequestCall selfPickupCall;
    private RequestCall productDisplayCall;
    private RequestCall feedBackTotalNumCall;
    public String iconTypeName = "";
    private RequestCall terminalTypeListCall;
    public static final String TERMINAL_NAME = "terminalBasicInfo";
    /**
     * Intent extra key read in onCreate; when true the activity shows only the personal page and
     * none of the tabs.
     */
    public static final String IS_SPECIAL_ID = "isSpecialId";
    private boolean isSpecialId;
    private RepairPresenterV2 repairPresenter;
    private RequestCall jiupiNoticeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because the branch below and later callbacks depend on it.
        isSpecialId = getIntent().getBooleanExtra(IS_SPECIAL_ID, false);
        setContentView(R.layout.activity_main);
        // Assigned before any presenter call, since every request and helper below passes this
        // field as its context.
        context = this;
        presenter = new MainPresenter();
        presenter.setOnMainPresenterListener(this);
        // Requested in both modes; onCodeSettingSuccess stores the result.
        presenter.loadCodeSetting(context);
        // Special mode skips loginShow, so view and the pager are not created until
        // onBrokerInfoSuccess runs.
        if (isSpecialId) {
            reloadBrokerInfo();
        } else {
            loginShow();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setJPushAlias();
    }

    /**
     * 设置极光推送别名
     */
    public void setJPushAlias() {

        // With no stored login result the alias stays empty and is still registered.
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        String alias = "";
        if (result != null) {
            alias = result.brokerRO.userId_v2;
            // Short user ids get the city id appended and are then padded with underscores to at
            // least seven characters; e.g. user id 42 in city 7 gives 42_7, then 42_7___.
            if (alias.length() < 7) {
                alias = result.brokerRO.userId_v2 + "_" + result.brokerRO.cityId;
                while (alias.length() < 7) {
                    alias = alias + "_";
                }
            }

        }
        Log.i("JPushAlias", "极光推送别名" + alias);

        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = TagAliasBean.ActionEnum.添加Alias;
        tagAliasBean.alias = alias;
        YJPPushManager.getInstance().registerAlias(this, tagAliasBean);
    }

    private void yeJiTongJiShow() {
        intent_get = getIntent();
        if (intent_get != null) {
            // When the extra is absent the page defaults to IntentToMain.我的.
            toMainPage = intent_get.getIntExtra("IntentToMain", IntentToMain.我的.page);
        }
        // No setListener call here, so the tab bar gets no click handling; setSpecialShow then
        // hides every tab.
        view = new MainActivityView(context);
        view.setSpecialShow();
        view.setSelected(toMainPage);
        if (personinfoFragment == null) {
            personinfoFragment = new NewPersoninfoFragment();
        }
        // The adapter holds only the personal fragment, so the pager has a single page.
        viewList = new ArrayList<BaseFragment>();
        viewList.add(personinfoFragment);
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), viewList);
        view.viewpager_main.setAdapter(viewPagerAdapter);
    }

    public void loginShow() {
        intent_get = getIntent();
        if (intent_get != null) {
            // When the extra is absent the page defaults to IntentToMain.终端.
            toMainPage = intent_get.getIntExtra("IntentToMain", IntentToMain.终端.page);
        }
        // initview must run first because initViewPager reads view.viewpager_main.
        initview();
        initViewPager();
        // The notice is requested only when the activity opens on the terminal tab.
        if (toMainPage == IntentToMain.终端.page) {
            jiupiNoticeCall = presenter.loadJiupiNotice(context);
        }
        reloadProductDisplay();
        reloadBrokerInfo();
        loadTerminalTypeList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once on the first resume and reused; repairOnMain and the feedback-count request
        // run on every resume.
        if (repairPresenter == null) {
            repairPresenter = new RepairPresenterV2(this);
        }
        repairPresenter.repairOnMain();
        reloadBrokerFeedBackTotalNum();
        YJPAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YJPAgent.onPause(this);
    }

    public void getRoleType() {
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        if (result != null) {
            if (result.brokerRO.roleTypes != null) {
                // Sets isCityManager when any role type equals the city-manager type from
                // ApiConstants; when no role matches, the flag keeps its earlier value.
                for (int i = 0; i < result.brokerRO.roleTypes.size(); i++) {
                    if (result.brokerRO.roleTypes.get(i)
                            .equals(ApiConstants.AdminUserRoleType.城市经理.type))
                        isCityManager = true;
                }
            }
        }
    }

    public void reloadBrokerFeedBackTotalNum() {
        getRoleType();
        feedBackTotalNumCall = presenter.reloadBrokerFeedBackTotalNum(context, isCityManager);
    }

    public void reloadProductDisplay() {
        productDisplayCall = presenter.reloadProductDisplay(context);
    }

    public void reloadBrokerInfo() {
        selfPickupCall = presenter.reloadBrokerInfo(context);
    }

    public void loadTerminalTypeList() {
        terminalTypeListCall = presenter.loadTerminalTypeList(context);
    }

    private void initview() {
        view = new MainActivityView(context);
        view.setListener(this);
        view.setSelected(toMainPage);
    }

    private void initViewPager() {
        if (clienteleFragment == null) {
            clienteleFragment = new ClienteleFragment();
        }
        if (yjpCategoryFragment == null) {
            yjpCategoryFragment = new YJPCategoryFragment();
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }
        if (personinfoFragment == null) {
            personinfoFragment = new NewPersoninfoFragment();
        }
        viewList = new ArrayList<BaseFragment>();
        viewList.add(clienteleFragment);
        viewList.add(yjpCategoryFragment);
        viewList.add(discoverFragment);
        viewList.add(personinfoFragment);
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), viewList);
        view.viewpager_main.setAdapter(viewPagerAdapter);
        view.viewpager_main.addOnPageChangeListener(new MyOnPageChangeListener());
        view.viewpager_main.setOffscreenPageLimit(1);
        view.viewpager_main.setScrollAble(true);
        setCurrentItem(toMainPage, false);
    }

    @Override
    public void onShow(boolean isShow) {
        // true hides the tab bar and false shows it again.
        if (isShow)
            view.layout_lable.setVisibility(View.GONE);
        else
            view.layout_lable.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBrokerInfoSuccess(BrokerInfo data) {
        // Only special mode reacts; broker info also loads in normal mode, but there the UI is
        // already built.
        if (isSpecialId) {
            yeJiTongJiShow();
        }
    }

    @Override
    public void onFeedBackTotalNumSuccess(int num) {
        // Kept for the personal page, which reads it when it builds its adapter.
        if (personinfoFragment != null) {
            personinfoFragment.complaintNum = num;
        }
        // If the personal page's adapter already exists it is updated and redrawn now; otherwise
        // the stored complaintNum above is read later.
        if (personinfoFragment != null && personinfoFragment.affair_adapter != null) {
            personinfoFragment.affair_adapter.setComplaintNum(num);
            personinfoFragment.affair_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCodeSettingSuccess(CodeSettingVO data) {
        // Persists the setting through SPStorage for later reads.
        SPStorage.setCodeSettingVO(context, data);
    }

    @Override
    public void onLoadJiupiNoticeSuccess(JiupiNoticeVO vo) {
        if (vo != null) {
            JiupiNoticeDialog(vo);
        }

    }

    private void JiupiNoticeDialog(final JiupiNoticeVO data) {
        View view = View.inflate(this, R.layout.dialog_jiupi_notice, null);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        contentTV.setText(data.title);

        // Filled from the default display below, then used to size the dialog; e.g. a 1080 px wide
        // screen gives a width of 864 px after truncation.
        DisplayMetrics dm = new DisplayMetrics();

        final Dialog dialog = new Dialog(this, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Zero decor padding makes the content take the full width set below.
        win.getDecorView().setPadding(0, 0, 0, 0);
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度为屏幕80%
        win.setAttributes(lp);

        dialog.setContentView(view);
        dialog.show();

        // Confirm opens the detail screen with the notice, marks the in-memory notice as read and
        // closes the dialog.
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JiupiNoticeDetailActivity.class);
                intent.putExtra("jiupiNoticeVO", data);
                data.isRead = true;
                startActivity(intent);
                dialog.cancel();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each tab layout to its IntentToMain page and logs a YJPAgent event.
        // layout_main_signin has no case, so clicking it keeps toMainPage and just re-selects the
        // current page.
        switch (v.getId()) {
            case R.id.layout_main_terminal:
                toMainPage = IntentToMain.终端.page;
                YJPAgent.onEvent(context, "首页_客户", null);
                break;
            case R.id.layout_main_products:
                toMainPage = IntentToMain.产品.page;
                YJPAgent.onEvent(context, "首页_产品", null);
                break;
            case R.id.layout_main_discover:
                toMainPage = IntentToMain.发现.page;
                YJPAgent.onEvent(context, "首页_发现", null);
                break;
            case R.id.layout_main_personinfo:
                toMainPage = IntentToMain.我的.page;
                YJPAgent.onEvent(context, "首页_我的", null);
                break;
        }
        // The tab highlight follows through MyOnPageChangeListener.onPageSelected once the pager
        // changes page.
        setCurrentItem(toMainPage, false);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int page) {
            // Keeps toMainPage in step with swipes as well as clicks; onKeyDown relies on it to
            // choose between returning to the terminal tab and exiting.
            toMainPage = page;
            view.setSelected(toMainPage);
        }

    }

    /**
     * Only Back is consumed here; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In normal mode, Back from any tab other than terminal first returns to it; in
            // special mode or on the terminal tab it goes to the double-press exit.
            if (toMainPage != IntentToMain.终端.page && !isSpecialId) {
                setCurrentItem(IntentToMain.终端.page, false);
            } else {
                if (!isQuit) {
                    isQuit = true;
                    ToastUtils.shortToast(MainActivity.this, "再按一次返回键退出程序");
                    // The task clears isQuit after 2000 ms and then cancels its own Timer; it runs
                    // on the Timer's thread, not the UI thread.
                    final java.util.Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            isQuit = false;
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    // A second press within the window kills the process outright instead of
                    // finishing the activity, so onDestroy does not run on this path.
                    int mPid = android.os.Process.myPid();
                    android.os.Process.killProcess(mPid);
                }
            }
            // Back is always consumed, so the default finish never happens here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCurrentItem(int page, boolean smoothScroll) {
        // Needs view to exist; in special mode that is only true after onBrokerInfoSuccess.
        view.viewpager_main.setCurrentItem(page, smoothScroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(context.getClass().getSimpleName(), "onDestory");
        // A null field means that request was never started in the current mode, e.g. the notice
        // call when the activity opened on another tab.
        if (selfPickupCall != null) {
            selfPickupCall.cancel();
        }

        if (productDisplayCall != null) {
            productDisplayCall.cancel();
        }

        if (feedBackTotalNumCall != null) {
            feedBackTotalNumCall.cancel();
        }

        if (terminalTypeListCall != null) {
            terminalTypeListCall.cancel();
        }
        if (jiupiNoticeCall != null) {
            jiupiNoticeCall.cancel();
        }
    }

    /**
     * Serves fragments from a fixed list instead of creating new ones, and shows or hides them on
     * instantiate and destroy so each page keeps its fragment and state.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        List<BaseFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes the list directly, so the list order must match the tab order in
            // MainActivityView.
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Shows the fragment again in case destroyItem hid it; commitAllowingStateLoss lets
            // the commit go through even after state has been saved.
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are hidden rather than destroyed
            Fragment fragment = list.get(position);
            // super is not called, so the fragment stays added and only its visibility changes.
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

    }
}
