/*
 * Base class for activities that gives each screen a title bar, a progress dialog and an
 * empty/error view. onCreate locks the screen to portrait, removes the title and window
 * background, and registers the activity with ExitApplication. Subclasses then call init(title),
 * which builds BaseViewModel and the progress dialog and hides the empty view. setNoDataViewShow
 * stores callBackType, which onClick later reads to decide whether a tap on the empty view opens
 * system settings, reloads or calls onEmptyUIClick. A permission denied with "don't ask again"
 * leads to a dialog that opens the app's settings page, and onDestroy releases the dialog and the
 * view model.
 */
package com.belsalor.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;

import com.zenderix.broker.R;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.interfaces.IBack;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.net.NetworkValidator;
import com.alvovo.tools.utils.ExitApplication;
import com.alvovo.tools.utils.StringUtil;
import com.yjpframwork.dataanalysis.YJPAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Null until init runs and again after onDestroy; methods that use it without a null check
     * need init to have run.
     */
    public BaseViewModel baseViewModel;
    private MyProgersssDialog_car progersssDialog;
    private IBack iBack;
    // 空界面
    private int callBackType;

    /**
     * When set, the back button calls iBack.onActivityBackwards instead of finishing the activity.
     */
    public void setiBack(IBack iBack) {
        this.iBack = iBack;
    }

    public void setiBackvisibility(int visibility) {
        baseViewModel.layout_back.setVisibility(visibility);
    }

    protected void onActivityBackWards() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is later used as the context for the permission dialog and for starting the
        // settings screen.
        mContext = this;
        // 去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 去掉Activity的窗口背景
        getWindow().setBackgroundDrawable(null);
        // Paired with removeActiviy in onDestroy.
        ExitApplication.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初始化基本的窗口显示部分。
     *
     * @param title
     */
    public void init(final String title) {
        // init must follow onCreate; before it, baseViewModel and progersssDialog are null and the
        // guarded helpers return without effect.
        baseViewModel = new BaseViewModel(this);
        progersssDialog = new MyProgersssDialog_car(this);
        baseViewModel.setListener(this);
        baseViewModel.setTitle(title);

        // The empty view starts hidden until setNoDataViewShow makes it visible.
        setNoDataViewVisible(false);
    }

    public void initTitleNum(String title,int num){
        // Appends the count in full-width parentheses, e.g. title "List" and num 5 give "List（5）".
        baseViewModel.setTitle(title+"（"+num+"）");
    }
    /**
     * 重新加载指定页的内容。
     */
    public void reload(int page) {
    }

    // 点击空页面时调用该方法
    protected void onEmptyUIClick() {
    }

    @Override
    public void onClick(View view) {
        // callBackType is 0 until setNoDataViewShow runs, so before that, taps on the empty view
        // reach no case and do nothing.
        switch (view.getId()) {
            case R.id.layout_back:
                // Without an IBack, the activity that owns the clicked view is finished; with one,
                // the back action is handed to it.
                if (iBack == null) {
                    ((Activity) view.getContext()).finish();
                } else {
                    iBack.onActivityBackwards();
                }
                break;
            case R.id.tv_nodata:
            case R.id.iv_nodata:
                // For type 1, a tap opens system settings while the network is still down; once
                // NetworkValidator reports a connection, the tap reloads instead.
                if (callBackType == 1) {// 加载失败网络没打开，弹出网络设置选项框。
                    if (!NetworkValidator.isNetworkConnected(this)) {
                        Intent intent_nonetwork = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent_nonetwork);
                    } else {
                        reload();
                    }
                } else {
                    switch (callBackType) {
                    // Type 2 calls the onEmptyUIClick hook, which does nothing unless a subclass
                    // overrides it; types 3 and 4 both reload.
                    case 2:// 无数据调用回调方法。
                        onEmptyUIClick();
                        break;
                    case 3:// 异常重新加载
                        reload();
                        break;
                    case 4:// 服务端异常重新加载。
                        reload();
                        break;
                    default:
                        break;
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told of each resume and, in onPause, each pause of this activity,
        // so the two calls stay paired.
        YJPAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YJPAgent.onPause(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clearing the dialog and model makes later progress and empty-view calls return early
        // instead of touching a destroyed window.
        ExitApplication.getInstance().removeActiviy(this);
        if(progersssDialog != null){
            progersssDialog.dismiss();
            progersssDialog = null;
        }
        baseViewModel =null;
    }

    /**
     * 改变进度条状态
     *
     * @param isVisible
     */
    public void setProgersssDialogVisible(boolean isVisible) {
        // Returns without effect before init, after onDestroy or while finishing. hide keeps the
        // dialog for later show calls, unlike the dismiss in onDestroy.
        if (isFinishing() || progersssDialog == null) {
            return;
        }
        if (isVisible&&!isFinishing()) {
            progersssDialog.show();
        } else {
            progersssDialog.hide();
        }
    }

    /**
     * 显示或隐藏空数据界面
     */
    public void setNoDataViewVisible(boolean isVisible) {
        // Returns early before init, after onDestroy, or when the layout has no empty view.
        if(isFinishing() || baseViewModel == null||baseViewModel.viewNoData == null )
        {
            return;
        }

        if (isVisible) {
            baseViewModel.viewNoData.setVisibility(View.VISIBLE);
            //设置可点击，拦截下层的点击事件
            baseViewModel.viewNoData.setClickable(true);

        } else {
            baseViewModel.viewNoData.setVisibility(View.GONE);
            baseViewModel.viewNoData.setClickable(false);
        }
    }

    /**
     * @param callBackType 1网络未连接，2暂无数据，3网络错误，4网络异常
     * @param noDataText
     * @param resID        如 R.drawable.ic_launcher
     */
    public void setNoDataViewShow(int callBackType, String noDataText, int resID) {
        // Delegates with no second text, button text or listener, so the defaults of the full
        // overload apply.
        setNoDataViewShow(callBackType, noDataText, null, resID, null, null);
    }

    /**
     * @param callBackType
     * @param noDataText
     * @param text2
     * @param resID
     */
    public void setNoDataViewShow(int callBackType, String noDataText, String text2, int resID) {
        setNoDataViewShow(callBackType, noDataText, text2, resID, null, null);
    }

    /**
     * @param callBackType
     * @param noDataText
     * @param resID
     */
    public void setNoDataViewShow(int callBackType, int noDataText, int resID) {

        // If the id is not a valid string resource, the exception is ignored and text stays null,
        // so the default message for callBackType is shown.
        String text = null;
        try {
            text = getString(noDataText);
        } catch (Exception e) {
        }
        setNoDataViewShow(callBackType, text, resID);
    }

    /**
     * @param callBackType
     * @param noDataText
     * @param text2
     * @param resID
     */
    public void setNoDataViewShow(int callBackType, int noDataText, int text2, int resID) {

        // Both lookups share one try, so if the noDataText lookup fails, text2 is never looked up
        // and both stay null.
        String text = null;
        String text2s = null;
        try {
            text = getString(noDataText);
            text2s = getString(text2);
        } catch (Exception e) {
        }
        setNoDataViewShow(callBackType, text, text2s, resID);

    }


    /**
     * "重新加载" 选择
     *
     * @param callBackType 1网络未连接，2暂无数据，3网络错误，4网络异常
     * @param resID        图片的id如 R.drawable.ic_launcher，仅在callBackType为2时使用
     * @param btnText      按钮显示的内容
     */
    public void setNoDataViewShow(int callBackType, String noDataText, String text2, int resID, String btnText,
                                  View.OnClickListener clickListener) {
        // Works in order: show the view, store callBackType, set the default text for the type,
        // override it with noDataText and text2, pick the image, then set the button text and
        // listener. It returns early if tv_nodata is missing.
        if(isFinishing() || baseViewModel == null||baseViewModel.tv_nodata == null )
        {
            return;
        }

        setNoDataViewVisible(true);
        // 设置默认的文字
        this.callBackType = callBackType;
        baseViewModel.tv_networknot.setVisibility(View.GONE);
        switch (callBackType) {
            case 1:// 网络未连接
                baseViewModel.tv_nodata.setText("网络无连接");
                // tv_networknot is hidden at the start of each call and shown here only for this
                // type or when text2 is given.
                baseViewModel.tv_networknot.setVisibility(View.VISIBLE);
                baseViewModel.tv_networknot.setText(R.string.network_set);
                break;
            case 2:
                baseViewModel.tv_nodata.setText("暂无数据");
                break;
            case 3:// 网络异常
                baseViewModel.tv_nodata.setText("网络错误");
                break;
            case 4: // 服务端异常
                baseViewModel.tv_nodata.setText("网络异常");
                break;
            default:
                break;
        }
        // 设置传进来的字符串
        if (noDataText != null && noDataText.trim().length() != 0)
            baseViewModel.tv_nodata.setText(noDataText);
        // A non-empty text2 shows tv_networknot for any type and replaces network_set for type 1.
        if (!StringUtil.IsNull(text2)) {
            baseViewModel.tv_networknot.setVisibility(View.VISIBLE);
            baseViewModel.tv_networknot.setText(text2);
        }
        // 设置图片
        if (resID > 0 && callBackType == 2)
            baseViewModel.iv_nodata.setImageResource(resID);
        else if (resID > 0 && callBackType != 2) {
            // Only type 2 with a positive resID uses the caller's image; every other combination
            // falls to ic_no_retrun_order, e.g. type 3 with a valid resID still shows the default.
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        } else if (resID <= 0 && callBackType == 2)
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        else if (resID <= 0 && callBackType != 2) {
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        }
        // 设置按钮文字
        if (btnText != null) {
            // btnText wins over the defaults; without it, type 2 shows "返回首页" and every other type
            // shows "重新加载".
            if (baseViewModel.btn_nodata != null)
                baseViewModel.btn_nodata.setText(btnText);
        } else if (baseViewModel.btn_nodata != null && callBackType != 2)
            baseViewModel.btn_nodata.setText("重新加载");
        else if (baseViewModel.btn_nodata != null && callBackType == 2)
            baseViewModel.btn_nodata.setText("返回首页");
        // 设置按钮
        if (clickListener != null) {
            if (baseViewModel.btn_nodata != null)
                baseViewModel.btn_nodata.setOnClickListener(clickListener);
        } else if (baseViewModel.btn_nodata != null)
            baseViewModel.btn_nodata.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The default button action is reload() for every type, including type 2,
                    // whereas tapping the empty text or image with type 2 calls onEmptyUIClick.
                    reload();
                }
            });
    }

    //隐藏点击重新加载按钮
    public void setNoDataBtnGone(){
        // Requires init to have run and onDestroy not to have run yet, since baseViewModel is used
        // without a null check.
        if (baseViewModel.btn_nodata != null)
            baseViewModel.btn_nodata.setVisibility(View.GONE);
    }

    @Override
    public Resources getResources() {
        // Every lookup resets the configuration to defaults, whose font scale is 1, so the system
        // font-size setting does not scale this app's text; this happens on each getResources
        // call.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }



    /**
     * 隐藏返回按钮
     */
    public void hideBackBtn() {
        if (baseViewModel != null && baseViewModel.layout_back != null) {
            baseViewModel.layout_back.setVisibility(View.GONE);
        }

    }

    /**
     * 显示返回按钮
     */
    public void showBackBtn() {
        if (baseViewModel != null && baseViewModel.layout_back != null) {
            baseViewModel.layout_back.setVisibility(View.VISIBLE);
        }
    }

    public static final int REQUEST_CODE_CARD_INFO = 0;
    public Activity mContext;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void setProgersssDialogMessage(String msg) {
        if (isFinishing() || progersssDialog == null) {
            return;
        }
        // Only changes the message; whether the dialog shows still depends on
        // setProgersssDialogVisible.
        progersssDialog.setMsg(msg);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @see android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied permission is checked, because the loop breaks after it, so at
        // most one dialog appears per result.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                /**
                 * 权限被拒绝且勾选了不再提示时才提示去设置
                 *
                 */
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permissionLicationDialog();
                }
                break;
            }
        }
    }

    public abstract void reload();

    private void permissionLicationDialog() {
        PermissionDialog mPermissionDialog = new PermissionDialog(mContext);
        mPermissionDialog.setMessage(R.string.permission_all);
        mPermissionDialog.setLeftBtn("取消");
        mPermissionDialog.setListener(permissionLocationListener);
        mPermissionDialog.show();
    }

    /**
     * 跳转到系统设置
     * 如果之前 shouldShowRequestPermissionRationale  false 说明要申请的权限已被拒绝
     * 并且是勾选不提示的
     */
    PermissionDialog.PermissionListener permissionLocationListener = new PermissionDialog.PermissionListener() {

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            //跳转到系统设置
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package name is fixed, so settings opens for com.zenderix.broker whatever the
            // running package is.
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            mContext.startActivity(intent);
            dialog.dismiss();
        }

        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            // Cancel only dismisses, and the permission stays denied.
            dialog.dismiss();

        }
    };


}
