/*
 * Holds one lazily created waiting dialog per presenter and shows or dismisses it; both methods
 * catch every exception, so a failed show or dismiss returns without any notice to the caller.
 */
package com.belsalor.common.base;

import android.app.Activity;
import android.content.Context;

import com.alvovo.tools.controls.MyProgersssDialog_car;

/**
 * Presenter基类，动态显示等待框
 */
public abstract class BasePresenter {

    private MyProgersssDialog_car progersssDialogCar;

    /**
     * 显示等待状态的对话框
     */
    public void showProgressDialog(Context context) {
        try {
            // Created once with the first context passed; later calls reuse it even when given a
            // different context.
            if (progersssDialogCar == null) {
                progersssDialogCar = new MyProgersssDialog_car(context);
            }
            // The context is cast to Activity, so a non-Activity context throws and lands in the
            // catch; the dialog is not shown over a finishing Activity or shown a second time.
            if (!((Activity) context).isFinishing() && !progersssDialogCar.isShowing()) {
                progersssDialogCar.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏等待状态的对话框
     */
    public void hideProgressDialog() {
        try {
            if (progersssDialogCar != null) {
                progersssDialogCar.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
