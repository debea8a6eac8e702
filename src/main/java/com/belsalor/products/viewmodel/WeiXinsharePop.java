/*
 * Builds a full-screen share sheet and shows it at the bottom at once, offering to send text or a
 * file through ShareUtil. The constructor inflates the layout and creates the PopupWindow.
 * initview then finds the views, wires the clicks and shows the window, so creating an instance is
 * enough to display it. The backdrop, the close icon and the share row each dismiss the sheet; the
 * share row first calls shareFile or shareWX depending on isFile.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ShareUtil;

/**
 * 微信分享弹窗
 */
public class WeiXinsharePop implements View.OnClickListener {

    //背景
    public View view;
    private ImageView img_close;
    private LinearLayout layout_share;//分享到微信

    private Context context;
    private PopupWindow weiXinsharePop;
    private View contactClientView;
    /**
     * Holds the text to share when isFile is false and a file path when it is true. It is read
     * only when the share row is tapped, so a change made before that takes effect.
     */
    public String cloudSrc;//分享的文本或文件路径
    private boolean isFile;//是否文件转发
    private String title;

    public WeiXinsharePop(Context context, String cloudSrc, boolean isFile, String title) {
        this.context = context;
        this.cloudSrc = cloudSrc;
        this.isFile = isFile;
        this.title = title;
        contactClientView = LayoutInflater.from(context).inflate(R.layout.layout_weixin_share, null);
        setPopSpecDetail(contactClientView);
        initview(contactClientView);
    }

    /**
     * 初始化控件并显示pop
     */
    private void initview(View view) {
        // Assigns the backdrop to the field view rather than to the parameter, because setListener
        // reads the field.
        this.view = view.findViewById(R.id.v_bg);
        img_close = view.findViewById(R.id.img_close);
        layout_share = view.findViewById(R.id.layout_share);
        setListener();
        // An exception thrown while showing is printed rather than raised, which leaves the
        // instance built but not shown.
        try {
            //在底部显示
            weiXinsharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListener() {
        view.setOnClickListener(this);
        img_close.setOnClickListener(this);
        layout_share.setOnClickListener(this);

    }

    /**
     * 设置popwindow详情
     */
    public void setPopSpecDetail(View popupWindowView) {
        weiXinsharePop = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        weiXinsharePop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        weiXinsharePop.setBackgroundDrawable(dw);
        weiXinsharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        weiXinsharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_bg) {
            weiXinsharePop.dismiss();
        } else if (id == R.id.img_close) {
            weiXinsharePop.dismiss();
        } else if (id == R.id.layout_share) {
            if (isFile) {
                shareFile();
            }else {
                shareWX();
            }
            // The sheet is dismissed after the ShareUtil call returns, whatever that call's
            // outcome.
            weiXinsharePop.dismiss();
        }
    }

    /**
     * 分享微信信息
     */
    private void shareWX() {
        ShareUtil shareUtil = new ShareUtil(context);
        String shareContext = cloudSrc;
        shareUtil.tencentWXText(shareContext);
    }

    /**
     * 文件分享微信
     */
    private void shareFile() {
        ShareUtil shareUtil = new ShareUtil(context);
        // title is used only for file shares; shareWX ignores it.
        shareUtil.ShareFileToWeiXin(cloudSrc, title);
    }
}
