/*
 * Dialog that lets the user type or step a purchase quantity in a NumberChooseView and reports it
 * on confirm. BaseDialog's constructor builds the window and calls initViews, which finds the
 * views and wires cancel to dismiss. It wires OK to pass getCurrentNumber to the listener and
 * dismiss, then focuses the number field and opens the keyboard. Callers then set the title,
 * limits, start count and listener through the setters.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenderix.broker.R;

public class BuyCountChangeDialog extends BaseDialog {

    /**
     * These fields carry no initializers: initViews assigns them during the super constructor, and
     * an initializer would run afterwards and overwrite them.
     */
    private OnCountSelectListener listener;
    private NumberChooseView numChooseView;
    private TextView ok;
    private TextView cancel;
    private TextView title_dialog;



    public BuyCountChangeDialog(Context context) {
        super(context);
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 清除这两个flag，使dialog可以接收软键盘输入
        // Asks for the soft keyboard to be visible when the dialog window gets focus; this runs
        // after super() has built the window.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @Override
    protected int setContentView() {
        return R.layout.widget_buy_count_dialog;
    }

    @Override
    protected void initViews(Window win) {
        title_dialog = (TextView) win.findViewById(R.id.title_dialog);
        numChooseView = (NumberChooseView) win.findViewById(R.id.numChooseView);
        ok = (TextView) win.findViewById(R.id.ok_action);
        cancel = (TextView) win.findViewById(R.id.cancel_action);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissMiss();

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at click time, so it may be set after construction.
                    listener.callbackCount(numChooseView.getCurrentNumber());
                }
                dissMiss();

            }
        });

        //横向小控件
        numChooseView.numberET.setEnabled(true);
        numChooseView.numberET.setClickable(true);

        numChooseView.setOnNumberChangeListener(new NumberChooseView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int currentNum) {

            }

            @Override
            public void belowMinCount(int minCount) {

            }

            @Override
            public void aboveMaxCount(int maxCount) {

            }
        });

        showKeyBoard(numChooseView.numberET);
    }

    public void showKeyBoard(View v){
        // Focus comes first so the keyboard attaches to this field.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//设置软键盘的状态和显示方式
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);//软键盘显示
    }

    public void setCurrentCount(int buyCount) {
        numChooseView.setCurrentNumber(buyCount);
        // Selecting all digits lets the next keystroke replace the number, so typing 5 over a
        // shown 12 gives 5.
        numChooseView.numberET.setSelection(0,numChooseView.numberET.getText().toString().length());// 全选文本
    }

    public void setMinNum(int i) {
        numChooseView.setMinNumber(i);
    }

    public void setMaxNum(int count) {
        numChooseView.setMaxNumber(count);
    }

    public void setDialogTitle(String title) {
        title_dialog.setText(title);
    }

    public void setOnCountSelectListener(OnCountSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCountSelectListener {
        void callbackCount(int count);
    }

}
