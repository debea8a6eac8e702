/*
 * Shows a full-screen popup with six sort choices and reports the picked one to an
 * OnClientTypeListener: distance, last deal time and last deal amount, each in two directions. The
 * constructor inflates the layout, builds the PopupWindow around it and wires the click handlers;
 * setPopShow then drops the popup below an anchor view. Picking an option highlights it, sends the
 * order key, direction and option label to the listener, and dismisses the popup. Every dismissal,
 * whether from a pick, a tap on the background view or an outside touch, also calls
 * onKnockdownTypeDismiss.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;

public class KnockdownTypePop implements View.OnClickListener{

    public PopupWindow popupWindow;
    private View view, bg_view;
    private Context context;
    private TextView tv_distancetrue, tv_distancefalse, tv_timetrue, tv_timefalse, tv_pricetrue, tv_pricefalse;
    /**
     * Holds all six option views so their colors can be reset before the chosen one is
     * highlighted.
     */
    private TextView[] tvs;
    /**
     * When this is null, a pick only recolors the options.
     */
    private OnClientTypeListener listener;




    public KnockdownTypePop(Context context, OnClientTypeListener listener) {
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.layout_last_type, null);
        // Creates the PopupWindow before initView wires the click handlers that dismiss it.
        setPopSpecDetail(view);
        initView(view);
    }


    private void initView(View view) {
        bg_view = view.findViewById(R.id.bg_view);

        tv_distancefalse = (TextView) view.findViewById(R.id.tv_distancefalse);
        tv_distancetrue = (TextView) view.findViewById(R.id.tv_distancetrue);
        tv_timefalse = (TextView) view.findViewById(R.id.tv_timefalse);
        tv_timetrue = (TextView) view.findViewById(R.id.tv_timetrue);
        tv_pricefalse = (TextView) view.findViewById(R.id.tv_pricefalse);
        tv_pricetrue = (TextView) view.findViewById(R.id.tv_pricetrue);

        tvs = new TextView[]{tv_distancefalse, tv_distancetrue, tv_timefalse, tv_timetrue, tv_pricefalse, tv_pricetrue};

       tv_distancefalse.setOnClickListener(this);
        tv_distancetrue.setOnClickListener(this);
        tv_timefalse.setOnClickListener(this);
        tv_timetrue.setOnClickListener(this);
        tv_pricefalse.setOnClickListener(this);
        tv_pricetrue.setOnClickListener(this);

        // A tap on the background area around the options dismisses the popup without making a
        // choice.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each option id maps to an OrderKey and an ascending flag, which the listener receives
        // unchanged.
        switch (v.getId()){
            case R.id.tv_distancefalse:
                setOnClick(tv_distancefalse, ApiConstants.OrderKey.距离.orderKey,false);
                break;
            case R.id.tv_distancetrue:
                setOnClick(tv_distancetrue, ApiConstants.OrderKey.距离.orderKey,true);
                break;
            case R.id.tv_timefalse:
                setOnClick(tv_timefalse, ApiConstants.OrderKey.最后成交时间.orderKey,true);
                break;
            case R.id.tv_timetrue:
                setOnClick(tv_timetrue, ApiConstants.OrderKey.最后成交时间.orderKey,false);
                break;
            case R.id.tv_pricefalse:
                setOnClick(tv_pricefalse, ApiConstants.OrderKey.最后成交金额.orderKey,false);
                break;
            case R.id.tv_pricetrue:
                setOnClick(tv_pricetrue, ApiConstants.OrderKey.最后成交金额.orderKey,true);
                break;
        }
    }

    private void setOnClick(TextView tv,String orderKey,boolean isAsc){

        // Recolors first, so the chosen option is already highlighted the next time the popup is
        // shown.
        setTVColor(tv);
        if (listener != null) {
            listener.onKnockdownTypeListener(orderKey, isAsc, tv.getText().toString());
            popupWindow.dismiss();
        }
    }


    private void setTVColor(TextView tv){
        // Every option goes back to gray1_v2 before the chosen one turns orange, so at most one
        // option stays highlighted.
        for (TextView textView:tvs){
            textView.setTextColor(context.getResources().getColor(R.color.gray1_v2));
        }
        tv.setTextColor(context.getResources().getColor(R.color.orange));
    }


    public void setPopShow(View view) {
        try{
            // On API 24 and above, the height is cut to the space between the anchor's visible
            // bottom and the display's bottom. Example: a 1920-pixel display with the anchor's
            // bottom at 400 gives a height of 1520.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0 版本的显示方式
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                int heightMinusStatusBarHeight = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                popupWindow.setHeight(heightMinusStatusBarHeight);
            }
            popupWindow.showAsDropDown(view);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setPopSpecDetail(View contactClientView) {

        // The window matches its parent in both directions and is made focusable so it takes key
        // and touch input.
        popupWindow = new PopupWindow(contactClientView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A non-null background drawable lets outside touches and the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs for every way the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onKnockdownTypeDismiss();
                }
            }
        });
    }

}
