/*
 * Hosts a pager that switches between a sign-in page and a footprint page. When the intent's
 * special-id flag is set, it shows only a team footprint page and hides the tab bar. onCreate
 * reads the terminal info and that flag, initview builds the view model and routes tab clicks back
 * here, then initViewPager chooses the pages. The second page is the team footprint only when
 * getRoleType finds 城市经理, 大区经理, 公司高层 or 管理员 among the stored login role types. Tab clicks, swipes
 * and the highlighted tab stay in step through toPage. A permission denial marked "don't ask
 * again" leads to a dialog that opens the app's system settings page.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.signin.viewmodel.SigninViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：签到
 */

public class SigninActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the TerminalInfoVO that is handed to NewSigninFragment when it is first
     * created.
     */
    public static final String TERMINAL_INFO = "terminalInfo";
    /**
     * Intent extra key read with default false; when true, the pager holds the single team
     * footprint page.
     */
    public static final String IS_SPECIAL_ID = "isSpecialId";

    private SigninViewModel viewModel;
    private Context context;
    private List<BaseFragment> viewList;
    private MyFragmentPagerAdapter viewPagerAdapter;

    public TerminalInfoVO terminalInfoVO;
    private boolean isSpecialId;//isSpecialId 是否特殊Id，行迹足迹隐藏，只有团队足迹


    private NewSigninFragment newSigninFragment; //签到
    private MyFootprintFragment myFootprintFragment;//我的足迹
    private TeamFootprintFragment footprintFragment;//团队足迹

    /**
     * Set to true by getRoleType and never reset in this class; any one of the four being true
     * makes page 1 the team footprint instead of the personal one.
     */
    private boolean isCSJL, isDQJL, isGSGC, isGLY;   //城市经理  大区经理 公司高层 管理员 显示为团队行迹
    /**
     * Set when roleTypes contains the 经纪人 type; it plays no part in choosing the pages.
     */
    public boolean isJJR;   //经纪人

    /**
     * Current pager index shared by onClick, the page-change listener and initial setup; it starts
     * at 签到 (0).
     */
    private int toPage = SigninActivityType.签到.page; //0:签到 1:足迹
    public int terminalId;

    /**
     * Each tab's page value must match the order in which initViewPager fills viewList: index 0 is
     * sign-in and index 1 is footprint.
     */
    public enum SigninActivityType {
        签到(0), 足迹(1);
        public static final String Tag = "SigninActivityType";
        public int page;

        SigninActivityType(int page) {
            this.page = page;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragment values are plain fields that are not saved, so the pages are rebuilt here
        // instead of being restored by the fragment manager.
        super.onCreate(null);
        // Null when the caller passed no extra; the value is only forwarded to the sign-in
        // fragment.
        terminalInfoVO = (TerminalInfoVO) getIntent().getSerializableExtra(TERMINAL_INFO);
        isSpecialId = getIntent().getBooleanExtra(IS_SPECIAL_ID,false);
        setContentView(R.layout.activity_signin);
        // initview must run before initViewPager, because the pager setup uses viewModel.viewpager
        // and getRoleType reads the context field set here.
        initview();
        initViewPager();
    }

    public void initview() {


        context = this;
        viewModel = new SigninViewModel(context);
        viewModel.setListener(this);
        // Highlights the tab for toPage before the pager has an adapter, so the tab bar matches
        // the page that setCurrentItem opens later.
        viewModel.setSelected(toPage);
        if(isSpecialId){
            viewModel.layout_lable.setVisibility(View.GONE);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void initViewPager() {
        if(isSpecialId){
            if (footprintFragment == null) footprintFragment = new TeamFootprintFragment();
            viewList = new ArrayList<>();
            viewList.add(footprintFragment);
        }else{
            if (newSigninFragment == null) {
                newSigninFragment = new NewSigninFragment();
                newSigninFragment.terminalInfoVO = terminalInfoVO;
            }
            viewList = new ArrayList<>();
            viewList.add(newSigninFragment);
            // Must run before the check below, because it fills the role flags that the check
            // reads.
            getRoleType();
            // Example: roleTypes holding only the 经纪人 type leaves all four flags false, giving
            // MyFootprintFragment; holding the 城市经理 type gives TeamFootprintFragment.
            if (!isCSJL && !isDQJL && !isGLY && !isGSGC) {
                if (myFootprintFragment == null) myFootprintFragment = new MyFootprintFragment();
                viewList.add(myFootprintFragment);
            } else {
                if (footprintFragment == null) footprintFragment = new TeamFootprintFragment();
                viewList.add(footprintFragment);
            }
        }


        // The adapter keeps this same list, so getItem hands out these exact fragment instances.
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), viewList);
        viewModel.viewpager.setAdapter(viewPagerAdapter);
        viewModel.viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // With at most two pages, a limit of one keeps both pages alive.
        viewModel.viewpager.setOffscreenPageLimit(1);
        viewModel.viewpager.setScrollAble(true);
        // smoothScroll false jumps straight to the page without animation.
        setCurrentItem(toPage, false);
    }

    /**
     * Compares each stored role string with five role constants and sets the matching flags; a
     * null login result or null roleTypes leaves every flag unchanged.
     */
    public void getRoleType() {
        BizUserLoginResult bizUserResult = SPStorage.getBizUserResult(context);
        if (bizUserResult != null) {
            if (bizUserResult.brokerRO.roleTypes != null) {
                for (int i = 0; i < bizUserResult.brokerRO.roleTypes.size(); i++) {
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type))
                        isCSJL = true;
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.大区经理.type))
                        isDQJL = true;
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.公司高层.type))
                        isGSGC = true;
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.管理员.type))
                        isGLY = true;
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.经纪人.type))
                        isJJR = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // onClick only moves the pager; the tab highlight follows through
        // MyOnPageChangeListener.onPageSelected once the page actually changes.
        switch (v.getId()) {
            case R.id.layout_signin:
                toPage = SigninActivityType.签到.page;
                setCurrentItem(toPage, false);

                break;
            case R.id.layout_footprint:
                toPage = SigninActivityType.足迹.page;
                setCurrentItem(toPage, false);
                break;
        }
    }

    /***
     * 设置viewpager 选择页面
     * @param item
     * @param smoothScroll
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewModel.viewpager.setCurrentItem(item, smoothScroll);

    }

    /**
     * Serves a fixed list of fragments and hides or shows them instead of detaching, so each page
     * keeps its view while off screen.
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
            // The inherited default reports every page as unchanged, so notifyDataSetChanged does
            // not rebuild existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // The parent either reattaches a fragment already in the manager or adds the one from
            // getItem; show then undoes any earlier hide from destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Super is not called, so the fragment is not detached and keeps its view; it is only
            // hidden until instantiateItem shows it again.
            Fragment fragment = list.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps toPage and the tab highlight in step for both swipes and setCurrentItem calls.
            toPage = position;
            viewModel.setSelected(toPage);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean all = true;
        // The loop stops at the first denied permission, whether or not the dialog was shown.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                all = false;
                // 用户选择了不再询问时，引导去系统设置页
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permissionLicationDialog();
                }
                break;
            }
        }
    }

    /**
     * 拒绝权限 界面，点击进入系统权限页面，设置权限
     */
    private void permissionLicationDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_all);
        dialog.setLeftBtn("取消");
        dialog.setListener(permissionLocationListener);
        dialog.show();
    }

    PermissionDialog.PermissionListener permissionLocationListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            // Opens the system details page for the fixed package name given below, then closes
            // the dialog.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        }
    };

}
