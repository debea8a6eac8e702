/*
 * Shows a full-width dialog anchored to the bottom of the screen, with camera, photo album and
 * cancel buttons, and forwards the user's choice to an ImageChooseListener. The constructor
 * applies a style, sets the layout, positions the window, then finds the three buttons and
 * registers this dialog as their click handler. onClick records the choice in the static
 * IS_TAKINGPICTURES flag before calling the listener. It then dismisses the dialog for every one
 * of the three buttons, even when no listener is set.
 */
package com.belsalor.products.pricereport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.storage.FileCache;
import com.alvovo.tools.storage.FileUtils;

import java.io.File;

public class ImageChooseDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView btn_takingpictures;
    private TextView btn_photoalbum;
    private TextView btn_cancel;
    /**
     * Because it is static, the last choice is shared across all instances and can still be read
     * after the dialog is gone. It is set to true just before the camera callback and false just
     * before the album callback, and stays unchanged on cancel or when no listener is set.
     */
    public static boolean IS_TAKINGPICTURES = false;

    public ImageChooseDialog(Context context) {
        super(context, R.style.MyToShopCarDialog);
        this.context = context;

        this.setCanceledOnTouchOutside(true);
        // setContentView must run before initViews, because the dialog's findViewById searches the
        // content set here and would return null otherwise.
        this.setContentView(R.layout.dialog_imagechoose);
        windowDeploy();
        initViews();

    }

    /**
     * 设置窗口显示
     */
    private void windowDeploy() {

        Window window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialogAnimBottom); // 设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();

        // Bottom gravity, combined with the MATCH_PARENT width set below, makes the dialog a
        // full-width sheet along the screen's lower edge.
        wl.gravity = Gravity.BOTTOM; // 设置重力
        window.setAttributes(wl);
        // 横向铺满全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {

        btn_takingpictures = (TextView) findViewById(R.id.btn_takingpictures);
        btn_photoalbum = (TextView) findViewById(R.id.btn_photoalbum);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        setOnClickListener();
    }

    private void setOnClickListener() {
        btn_takingpictures.setOnClickListener(this);
        btn_photoalbum.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Activity context = (Activity) this.context;

        int id = v.getId();
        // On each branch, dismiss runs only after the listener call returns, so the listener
        // executes while the dialog is still showing.
        if (id == R.id.btn_takingpictures) {
            if (imageChooseListener != null) {
                IS_TAKINGPICTURES = true;
                imageChooseListener.takingPictures(ImageChooseDialog.this);

            }
            dismiss();
        } else if (id == R.id.btn_photoalbum) {
            if (imageChooseListener != null) {
                IS_TAKINGPICTURES = false;
                imageChooseListener.photoAlbum(ImageChooseDialog.this);
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    /**
     * 创建缓存目录
     */
    private void createImageFile() {
        String str = FileCache.getCacheDir() + "slipimage/";
        File extDir = new File(str);
        if (extDir.exists()) {
            FileUtils.deleteDirectoty(str);
        }
        extDir.mkdirs();
    }

    public interface ImageChooseListener {
        /**
         * 拍照
         *
         * @param dialog
         */
        void takingPictures(ImageChooseDialog dialog);

        /**
         * 相册
         *
         * @param dialog
         */
        void photoAlbum(ImageChooseDialog dialog);
    }

    private ImageChooseListener imageChooseListener;

    public void setImageChooseListener(
            ImageChooseListener imageChooseListener) {
        this.imageChooseListener = imageChooseListener;
    }

}
