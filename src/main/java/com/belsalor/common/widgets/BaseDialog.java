/*
 * Builds a platform Dialog inside the constructor. Every appearance and behavior setting comes
 * from overridable hooks, so subclasses only supply the layout id and look up their views. The
 * constructor reads the screen metrics, creates the dialog, applies title, gravity, background,
 * padding, size, dim, alpha and cancel rules, installs the content and hands the window to
 * initViews. These hooks and initViews run inside this base constructor, before any subclass field
 * initializers. show, dissMiss and isShowing forward to the dialog.
 */
package com.belsalor.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zenderix.broker.R;

public abstract class BaseDialog {
    protected Context context;
    protected int SCREEN_WIDTH;
    protected int SCREEN_HEIGHT;
    protected float density;
    protected Dialog dlg;

    public BaseDialog(Context context) {
        this.context = context;
        // Must run before the hooks below, since the default setDialogWidth reads SCREEN_WIDTH; a
        // 1080 px wide screen gives 900.
        getDimension();
        try {

            dlg = new Dialog(context);
            Window window = dlg.getWindow();
            // The title feature is removed before the content view is installed, which the
            // platform requires.
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(setDialogGravity());
            window.setBackgroundDrawableResource(R.color.transparent);

            Window win = dlg.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // With no decor padding, the width set below is the width the content actually gets.
            win.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = setDialogWidth();
            lp.height = setDialogHeight();
            lp.dimAmount = setDialogDimAmount();// 设置背景变暗程度
            lp.alpha = setAlpha();
            win.setAttributes(lp);

            dlg.setCancelable(setCanceled());
            // The default hook applies the flag to the dialog and returns true, so the final value
            // equals setCanceled(); an override returning false turns outside-touch cancel off.
            dlg.setCanceledOnTouchOutside(setCanceledOnTouchOutside(setCanceled()) && setCanceled());

            window.setContentView(setContentView());
            initViews(win);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog不透明度
     */
    protected float setAlpha() {
        return 0.95f;
    }

    /**
     * dialog是否可取消
     */
    protected boolean setCanceled() {
        return true;
    }

    /**
     * dialog点击外部是否消失
     */
    protected boolean setCanceledOnTouchOutside(boolean cancelable) {
        dlg.setCanceledOnTouchOutside(cancelable);
        return true;
    }

    /**
     * 设置dialog的样式
     */
    protected int setDialogStyle() {
        return R.style.dialog;
    }

    /**
     * 设置dialog的显示位置
     */
    protected int setDialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置加载页面显示的宽度
     */
    protected int setDialogWidth() {
        return SCREEN_WIDTH * 5 / 6;
    }

    /**
     * 设置背景变暗程度
     */
    protected float setDialogDimAmount() {
        return 0.6f;
    }

    /**
     * 设置加载页面显示的高度
     */
    protected int setDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * 初始化手机分辨率数据
     */
    private void getDimension() {
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity; any other Context makes this cast throw.
        Activity activity = (Activity) context;// 将context 转换为Activity
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        SCREEN_WIDTH = dm.widthPixels; // 获取屏幕宽度
        SCREEN_HEIGHT = dm.heightPixels; // 获取屏幕高度
        density = dm.density; // 获取像素密度

    }

    public void dissMiss() {
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * 此方法必须重写，用于塞入布局文件
     */
    protected abstract int setContentView();

    protected abstract void initViews(Window win);

    public void show() {
        try {
            if (dlg != null) {
                dlg.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return dlg.isShowing();
    }

}
