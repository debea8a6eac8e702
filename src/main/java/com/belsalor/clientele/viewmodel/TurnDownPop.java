/*
 * Shows a full-screen input popup for a rejection reason and hands a non-empty reason to
 * OnTurnDownListener. The constructor inflates the layout, builds the PopupWindow in
 * setPopSpecDetail, then calls initview, which wires the clicks and shows the window at once, so
 * creating the object is what displays it. setPopSpecDetail must run before initview because
 * initview shows turnDownPop. Cancel and the background view only dismiss, while confirm checks
 * the text first.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

/**
 * Description :输入拒绝原因的popupwindow
 */

public class TurnDownPop implements View.OnClickListener {


    private Context context;


    private TextView tv_cancel, tv_confirm;

    private View turnDownView, view;
    private EditText et_reason;

    private PopupWindow turnDownPop;
    private OnTurnDownListener listener;

    public TurnDownPop(Context context, OnTurnDownListener listener) {
        this.context = context;
        this.listener = listener;

        turnDownView = LayoutInflater.from(context).inflate(R.layout.turn_down_pop, null);
        setPopSpecDetail(turnDownView);
        initview(turnDownView);
    }

    private void initview(View view) {
        this.view = (View) view.findViewById(R.id.v_bg);
        et_reason = (EditText) view.findViewById(R.id.et_reason);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);


        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        this.view.setOnClickListener(this);
        
        try {
            // Exceptions from showing the window are printed and swallowed, so the constructor
            // still returns if the window cannot be attached.
            turnDownPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPopSpecDetail(View specDetailView) {
        // 创建一个popupwindow
        turnDownPop = new PopupWindow(specDetailView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // 使其聚集
        turnDownPop.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        turnDownPop.setBackgroundDrawable(dw);
        turnDownPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Each setSoftInputMode call replaces the stored mode, so the ADJUST_RESIZE set here is
        // the mode in effect.
        turnDownPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                turnDownPop.dismiss();
                break;
            case R.id.tv_confirm:
                // When StringUtil.IsNull treats the text as empty, a toast asks for a reason and
                // the popup stays open for another try.
                if (StringUtil.IsNull(et_reason.getText().toString())) {
                    ToastUtils.shortToast(context, "请输入拒绝原因！");
                } else {
                    // The listener is optional, and the popup is dismissed after a valid confirm
                    // whether or not one is set.
                    if (listener != null) listener.onTurnDown(et_reason.getText().toString());
                    turnDownPop.dismiss();
                }
                break;
            case R.id.v_bg:
                turnDownPop.dismiss();
                break;
        }

    }

    public interface OnTurnDownListener {
        void onTurnDown(String reason);
    }

}
