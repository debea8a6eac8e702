/*
 * Shows a full-screen shopping-cart sort menu in a PopupWindow and reports the chosen option. The
 * constructor inflates the menu, wraps it in the popup (setPopSpecDetail), then wires the four
 * sort options and the background (initView). setPopShow drops the menu below an anchor view.
 * Picking an option highlights it, passes the order key, direction and option text to the
 * listener, and closes the popup; every dismissal reaches listener.onDismiss when a listener is
 * set.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;

public class ShopCarPop implements View.OnClickListener{

    private Context context;
    public PopupWindow popupWindow;
    private View bg_view;
    private TextView tv_price_true, tv_price_false, tv_num_true, tv_num_false;
    private View view;
    private TextView[] tvs;

    private OnShopCarpopListener listener;

    public interface OnShopCarpopListener {
        void onShopCarClick(String orderKey, boolean IsAsc, String text);

        void onDismiss();
    }

    public ShopCarPop(Context context, OnShopCarpopListener listener) {
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.layout_shopcar_pop, null);
        // Must run before setPopShow and before any click, because both showing and dismissing go
        // through popupWindow.
        setPopSpecDetail(view);
        initView(view);
    }

    private void initView(View view) {
        bg_view = view.findViewById(R.id.bg_view);
        tv_price_true = (TextView) view.findViewById(R.id.tv_price_true);
        tv_price_false = (TextView) view.findViewById(R.id.tv_price_false);
        tv_num_true = (TextView) view.findViewById(R.id.tv_num_true);
        tv_num_false = (TextView) view.findViewById(R.id.tv_num_false);
        tvs = new TextView[]{tv_price_true, tv_price_false, tv_num_true, tv_num_false};
        tv_price_true.setOnClickListener(this);
        tv_price_false.setOnClickListener(this);
        tv_num_true.setOnClickListener(this);
        tv_num_false.setOnClickListener(this);

        // Tapping the menu's background closes the popup, which in turn fires the dismiss
        // listener.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The _true views send IsAsc false and the _false views send IsAsc true. The price options
        // use the 金额 order key and the num options use the 数量 key.
        switch (view.getId()) {
            case R.id.tv_price_true:
                setOnClick(tv_price_true, ApiConstants.ShopCarOrderType.金额.orderKey, false);
                break;
            case R.id.tv_price_false:
                setOnClick(tv_price_false, ApiConstants.ShopCarOrderType.金额.orderKey, true);
                break;
            case R.id.tv_num_true:
                setOnClick(tv_num_true, ApiConstants.ShopCarOrderType.数量.orderKey, false);
                break;
            case R.id.tv_num_false:
                setOnClick(tv_num_false, ApiConstants.ShopCarOrderType.数量.orderKey, true);
                break;
        }
    }

    /**
     * The highlight changes even when there is no listener, but the listener call and the
     * dismissal only happen when a listener was given.
     */
    private void setOnClick(TextView tv, String orderKey, boolean IsAsc) {
        setTVColor(tv);
        if (listener != null) {
            listener.onShopCarClick(orderKey, IsAsc, tv.getText().toString());
            popupWindow.dismiss();
        }
    }

    /**
     * Exactly one option ends up orange and the other three gray1_v2, so the reused menu still
     * marks the last choice when it is shown again.
     */
    private void setTVColor(TextView tv) {
        for (TextView t : tvs) {
            t.setTextColor(context.getResources().getColor(R.color.gray1_v2));
        }
        tv.setTextColor(context.getResources().getColor(R.color.orange));
    }

    public void setPopShow(View view){
        try {
            // On API 24 and above, the popup height is set to the space below the anchor: a
            // 1920-pixel display with the anchor's visible bottom at 400 gives 1520. Below API 24
            // it keeps the MATCH_PARENT height it was created with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //测量控件到屏幕底部的距离，作为popuwindow高度
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                popupWindow.setHeight(height);
            }
            popupWindow.showAsDropDown(view);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Because the popup is created here rather than in setPopShow, one PopupWindow is reused for
     * every show. Calling this again replaces it with a new popup that wraps contactClientView.
     */
    public void setPopSpecDetail(View contactClientView) {
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contactClientView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击返回按钮或者空白处，PopupWindow从屏幕界面消失
        popupWindow.setFocusable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);

        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置popuwindow退出监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }


}
