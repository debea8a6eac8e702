/*
 * Shows one client across four ViewPager pages: info, data pivot, order records and visit records.
 * The client id, distance, display class name and near-terminal type come from the intent and are
 * written into the fragments' fields before the adapter is built. Tab clicks and swipes both
 * update toPage and call viewModel.setSelected, which keeps the tab highlight in step with the
 * page. The info fragment reports the client's class, level and address through onSetBizUserClass,
 * and these are copied into the data pivot fragment. The adapter hides and shows pages instead of
 * detaching them, so each fragment instance lasts as long as the activity.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.clientele.fragment.CallonRecordFragment;
import com.belsalor.clientele.fragment.ClientInfoFragment;
import com.belsalor.clientele.fragment.DataPiovtFragment;
import com.belsalor.clientele.fragment.OrderRecordFragment;
import com.belsalor.clientele.viewmodel.ClientDetailViewModel;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.signin.activity.SigninActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientDetailActivity extends FragmentActivity implements View.OnClickListener, ClientInfoFragment.OnSetBizUserClassListener {

    public static final String TERMINAL_ID = "terminalId";
    public static final String DISTANCE = "distance";
    public static final String DISPLAY_CLASS_NAME = "bizUserDisplayClassName";
    public static final String NEAR_TERMINAL_TYPE = "nearTerminalType";

    public String bizUserDisplayClassName;
    public int terminalId;
    private int nearTerminalType;
    public double distance;
    private ClientDetailViewModel viewModel;
    private List<BaseFragment> viewList;
    private ClientInfoFragment clientInfoFragment;
    private DataPiovtFragment dataPiovtFragment;
    private OrderRecordFragment orderRecordFragment;
    private CallonRecordFragment callonRecordFragment;
    private Context context;
    private MyFragmentPagerAdapter viewPagerAdapter;
    /**
     * Index of the current page; it starts at 客户信息, page 0.
     */
    private int toPage = IntentToClientDetail.客户信息.page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragment values are plain fields that are not saved, so the pages are rebuilt here
        // instead of being restored by the fragment manager.
        super.onCreate(null);
        // Missing extras fall back to 0, 0.0 or null.
        terminalId = getIntent().getIntExtra(TERMINAL_ID, 0);
        distance = getIntent().getDoubleExtra(DISTANCE, 0);
        bizUserDisplayClassName = getIntent().getStringExtra(DISPLAY_CLASS_NAME);
        nearTerminalType = getIntent().getIntExtra(NEAR_TERMINAL_TYPE, 0);
        setContentView(R.layout.activity_client_detail);
        initview();
        initViewPager();
    }

    public void initview() {
        this.context = this;
        viewModel = new ClientDetailViewModel(context);
        viewModel.setListener(this);
        // The tab highlight is set before the pager exists so it already matches the first page
        // shown.
        viewModel.setSelected(toPage);
        viewModel.setTitle();

        //竖屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initViewPager() {
        // Values reach the fragments only as plain field writes, so they must be set here, before
        // the adapter hands the fragments to the pager.
        if (clientInfoFragment == null) {
            clientInfoFragment = new ClientInfoFragment();
            clientInfoFragment.terminalId = terminalId;
            clientInfoFragment.distance = distance;
            clientInfoFragment.bizUserDisplayClassName = bizUserDisplayClassName;
            clientInfoFragment.nearTerminalType = nearTerminalType;
            clientInfoFragment.setListener(this);
        }
        if (dataPiovtFragment == null) {
            dataPiovtFragment = new DataPiovtFragment();
            dataPiovtFragment.terminalId = terminalId;
        }
        if (orderRecordFragment == null) {
            orderRecordFragment = new OrderRecordFragment();
            orderRecordFragment.terminalId = terminalId;
        }
        if (callonRecordFragment == null) {
            callonRecordFragment = new CallonRecordFragment();
            callonRecordFragment.terminalId = terminalId;
        }

        // The order of this list sets the page indexes and must match the page values in
        // IntentToClientDetail, 0 to 3.
        viewList = new ArrayList<>();
        viewList.add(clientInfoFragment);
        viewList.add(dataPiovtFragment);
        viewList.add(orderRecordFragment);
        viewList.add(callonRecordFragment);

        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), viewList);

        viewModel.viewpager.setAdapter(viewPagerAdapter);
        // The listener updates toPage and the tab highlight on swipes as well as on tab clicks.
        viewModel.viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        viewModel.viewpager.setOffscreenPageLimit(0);
        viewModel.viewpager.setScrollAble(true);

        // Jumps straight to toPage without animation.
        setCurrentItem(toPage, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_client_info:
                // Each tab sets toPage and jumps to its page; onPageSelected then refreshes the
                // highlight if the page actually changed.
                toPage = IntentToClientDetail.客户信息.page;
                setCurrentItem(toPage, false);
                break;
            case R.id.tv_data_pivot:
                toPage = IntentToClientDetail.数据透视.page;
                setCurrentItem(toPage, false);
                break;
            case R.id.tv_order_record:
                toPage = IntentToClientDetail.订单记录.page;
                setCurrentItem(toPage, false);
                break;
            case R.id.tv_callon_record:
                toPage = IntentToClientDetail.拜访记录.page;
                setCurrentItem(toPage, false);
                break;
            case R.id.tv_signin:
                // Stored terminal info is passed to the sign-in screen when present; if none is
                // stored, the screen starts without the extra.
                TerminalInfoVO terminalInfoVO = SPStorage.getTerminalInfoVO(context);
                Intent intent = new Intent(this, SigninActivity.class);
                if (terminalInfoVO != null)
                    intent.putExtra("terminalInfo", terminalInfoVO);
                startActivity(intent);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    public void setCurrentItem(int page, boolean smoothScroll) {
        viewModel.viewpager.setCurrentItem(page, smoothScroll);
    }

    /**
     * Only onPageSelected acts; the other two callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            toPage = position;
            viewModel.setSelected(toPage);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Serves pages from the fixed list, so getItem returns the same fragment instance for a
     * position every time.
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
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // After the base class adds or reattaches the fragment, it is shown explicitly,
            // undoing the hide done in destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The base class is not called, so the fragment stays attached and is only hidden,
            // keeping its instance and views.
            Fragment fragment = list.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSetBizUserClass(int bizUserClassId, int bizUserDisplayClass, int bizUserLevel, int addressId) {
        dataPiovtFragment.userClassId = bizUserClassId;
        dataPiovtFragment.userDisplayClass = bizUserDisplayClass;
        dataPiovtFragment.bizUserLevel = bizUserLevel;
        dataPiovtFragment.addressId = addressId;
    }

    /**
     * Names each tab with its page index; these indexes must match the order of viewList.
     */
    public enum IntentToClientDetail {
        客户信息(0),
        数据透视(1),
        订单记录(2),
        拜访记录(3);

        public int page;
        public static final String Tag = "IntentToClientDetail";

        IntentToClientDetail(int page) {
            this.page = page;
        }
    }
}
