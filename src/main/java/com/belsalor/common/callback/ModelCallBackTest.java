/*
 * Binds a request's lifecycle to a BaseActivity screen: before and after switch its waiting dialog
 * on and off, and each failure kind shows the empty-state view with the matching CallBackType code
 * unless needEmpty is false.
 */
package com.belsalor.common.callback;

import android.content.Context;

import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rsbean.RSBase;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * Test
 */

public class ModelCallBackTest extends ModelCallback {


    /**
     * Must be a BaseActivity; each callback casts it and throws ClassCastException otherwise.
     */
    private Context context;
    /**
     * Defaults to true; false stops failures from replacing the screen with the empty-state view.
     */
    private boolean needEmpty = true;

    public ModelCallBackTest(Context context) {
        super();
        this.context = context;
    }

    public ModelCallBackTest(Context context, boolean needEmpty) {
        super();
        this.context = context;
        this.needEmpty = needEmpty;
    }

    @Override
    protected Class<?> getModleClass() {
        return null;
    }

    @Override
    public void before(Request request) {
        BaseActivity activity = (BaseActivity) context;
        activity.setProgersssDialogVisible(true);
    }

    @Override
    public void after() {
        BaseActivity activity = (BaseActivity) context;
        activity.setProgersssDialogVisible(false);
    }

    @Override
    public void onNetworknotvalide() {
        BaseActivity activity = (BaseActivity) context;
        if (needEmpty)
            activity.setNoDataViewShow(CallBackType.NetworkNotValide, -1, -1);
    }

    @Override
    public void onSuccess(RSBase t) {

    }

    @Override
    public void onSericeErr(RSBase t) {
        // The server's error text is toasted even when needEmpty is false.
        ToastUtils.shortToast(context, t.desc);
        BaseActivity activity = (BaseActivity) context;
        if (needEmpty)
            activity.setNoDataViewShow(CallBackType.ServiceErr, -1, -1);
    }

    @Override
    public void onSericeExp(Exception e) {
        BaseActivity activity = (BaseActivity) context;
        if (needEmpty)
            activity.setNoDataViewShow(CallBackType.ServiceExp, -1, -1);
    }


}
