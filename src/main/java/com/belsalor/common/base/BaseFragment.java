/*
 * Fragment version of the activity base class. After inflating its layout, a subclass calls
 * init(view, title), which builds BaseViewModel from that view, creates a progress dialog on the
 * host activity and hides the empty view. setNoDataViewShow fills in the empty view and stores
 * callBackType, which onClick reads when the empty view is tapped. The public helpers first check
 * getActivity and baseViewModel, so calls made before init, after detach or after onDestroyView do
 * nothing. onDestroyView drops the dialog and the model, so init has to run again when the view is
 * recreated.
 */
package com.belsalor.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.common.interfaces.IBack;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.utils.StringUtil;
import com.yjpframwork.dataanalysis.YJPAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private BaseViewModel baseViewModel;
    private MyProgersssDialog_car progersssDialog;
    private int callBackType;
    private IBack iBack;

    public void setiBack(IBack iBack) {
        this.iBack = iBack;
    }

    /**
     * Requires init to have run, since baseViewModel is used without a null check.
     */
    public void setiBackvisibility(int visibility) {
        baseViewModel.layout_back.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so subclasses supply the view and pass it
        // to init.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化基本的窗口显示部分。
     *
     * @param title
     *            窗口标题
     * @param view
     *            显示的View
     */
    public void init(View view, final String title) {
        baseViewModel = new BaseViewModel(view);
        progersssDialog = new MyProgersssDialog_car(getActivity());
        baseViewModel.setListener(this);
        baseViewModel.setTitle(title);

        setNoDataViewVisible(false);
    }

    /**
     * 加载数据调用方法。
     */

    public abstract void reload();

    @Override
    public void onClick(View v) {
        // Unlike BaseActivity, type 1 opens system settings without checking the connection, type
        // 2 does nothing, and the back button is not handled here. layout_nodata also counts as an
        // empty-view tap.
        switch (v.getId()) {
        case R.id.tv_nodata:
        case R.id.iv_nodata:
        case R.id.layout_nodata:
            if (callBackType == 1) {// 加载失败网络没打开，弹出网络设置选项框。
                Intent intent_nonetwork = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent_nonetwork);
            } else {
                switch (callBackType) {
                case 3:// 异常重新加载
                case 4:// 服务端异常重新加载。
                    reload();
                    break;
                default:
                    break;
                }
            }
            break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progersssDialog != null) {
            progersssDialog.dismiss();
            progersssDialog = null;
        }
        // After this, setNoDataViewVisible and setNoDataViewShow return without effect, since they
        // check baseViewModel.
        baseViewModel = null;
    }

    /**
     * 改变进度条状态
     *
     * @param isVisible
     */
    public void setProgersssDialogVisible(boolean isVisible) {
        // getActivity is null once the fragment is detached, so this guard also covers callbacks
        // that arrive late.
        if (getActivity() == null || getActivity().isFinishing() || progersssDialog == null) {
            return;
        }
        if (isVisible && !getActivity().isFinishing()) {
            progersssDialog.show();
        } else {
            progersssDialog.hide();
        }
    }

    /**
     * 显示或隐藏空数据界面
     *
     * @param isVisible
     */
    public void setNoDataViewVisible(boolean isVisible) {
        // Unlike BaseActivity, the empty view's clickability is not changed here.
        if (getActivity() == null || getActivity().isFinishing() || baseViewModel == null) {
            return;
        }

        // baseViewModel is null before init and after onDestroyView.
        View viewNoData = baseViewModel.viewNoData;
        if (viewNoData == null) {
            return;
        }

        if (isVisible) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
    }

    /**
     * @param callBackType
     *            1网络未连接，2暂无数据，3、4网络请求失败
     */
    public void setNoDataViewShow(int callBackType) {
        // With null text and resID 0, the defaults apply: the message for the type and the
        // ic_no_retrun_order image.
        setNoDataViewShow(callBackType, null, 0);
    }

    /**
     * @param callBackType
     *            1网络未连接，2暂无数据，3、4网络请求失败
     * @param noDataText
     * @param resID
     *            如 R.drawable.ic_launcher
     */
    public void setNoDataViewShow(int callBackType, String noDataText, int resID) {
        setNoDataViewShow(callBackType, noDataText, null, resID, null, null);
    }

    /**
     * @param callBackType
     * @param noDataText
     * @param text2
     * @param resID
     */
    public void setNoDataViewShow(int callBackType, String noDataText,String text2, int resID) {
        setNoDataViewShow(callBackType, noDataText, text2, resID, null, null);
    }
    /**
     * @param callBackType
     * @param noDataText
     * @param resID
     */
    public void setNoDataViewShow(int callBackType, int noDataText, int resID) {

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
    public void setNoDataViewShow(int callBackType, int noDataText,int text2, int resID) {

        // Separate try blocks mean a bad text2 id still keeps a valid noDataText, unlike the
        // single try in BaseActivity.
        String text = null;
        String text2s= null;
        try {
            text = getString(noDataText);
        } catch (Exception e) {
        }
        try {
            text2s = getString(text2);
        } catch (Exception e) {
        }
        setNoDataViewShow(callBackType, text,text2s, resID);

    }

    /**
     * @param callBackType
     *            1网络未连接，2暂无数据，3、4网络请求失败
     * @param noDataText
     *            显示的文本, 可以为null
     * @param resID
     *            图片的id如 R.drawable.ic_launcher，仅在callBackType为2时使用
     * @param btnText
     *            按钮显示的内容
     * @param clickListener
     *            null加载数据
     */
    public void setNoDataViewShow(int callBackType, String noDataText, String text2, int resID, String btnText,
                                  View.OnClickListener clickListener) {
        // Unlike BaseActivity, there is no check on tv_nodata.
        if (getActivity() == null || getActivity().isFinishing() || baseViewModel == null) {
            return;
        }
        setNoDataViewVisible(true);
        // 设置默认的文字
        this.callBackType = callBackType;
        baseViewModel.tv_networknot.setVisibility(View.GONE);
        // Types 1, 3 and 4 all show the same failure message; type 1 also shows network_set below
        // it.
        switch (callBackType) {
        case 1:// 网络未连接
                baseViewModel.tv_nodata.setText("网络请求失败");
                baseViewModel.tv_networknot.setVisibility(View.VISIBLE);
                baseViewModel.tv_networknot.setText(R.string.network_set);
            break;
        case 2:
            baseViewModel.tv_nodata.setText("暂无数据");
            break;
        case 3:// 网络异常
            baseViewModel.tv_nodata.setText("网络请求失败");
            break;
        case 4: // 服务端异常
            baseViewModel.tv_nodata.setText("网络请求失败");
            break;
        default:
            break;
        }
        // 设置传进来的字符串
        if (noDataText != null && noDataText.trim().length() != 0)
            baseViewModel.tv_nodata.setText(noDataText);
        // A non-empty text2 shows tv_networknot for any type and replaces network_set for type 1.
        if (!StringUtil.IsNull(text2)){
            baseViewModel.tv_networknot.setVisibility(View.VISIBLE);
            baseViewModel.tv_networknot.setText(text2);
        }

        // 设置图片
        if (resID > 0 && callBackType == 2)
            baseViewModel.iv_nodata.setImageResource(resID);
        else if (resID > 0 && callBackType != 2) {
            // As in BaseActivity, only type 2 with a positive resID uses the caller's image; every
            // other case gets ic_no_retrun_order.
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        } else if (resID <= 0 && callBackType == 2)
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        else if (resID <= 0 && callBackType != 2) {
            baseViewModel.iv_nodata.setImageResource(R.mipmap.ic_no_retrun_order);
        }
        // 设置按钮文字
        if (btnText != null) {
            // A non-null btnText is applied only for type 2. For other types with btnText set,
            // neither default branch runs, so the button keeps whatever text it already had.
            if (baseViewModel.btn_nodata != null)
                if (callBackType == 2)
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
                    // The default button action reloads for every type, including type 2.
                    reload();
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the host activity to the analytics agent on each resume, and again in onPause,
        // so the two calls stay paired.
        YJPAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        YJPAgent.onPause(getActivity());
    }


}
