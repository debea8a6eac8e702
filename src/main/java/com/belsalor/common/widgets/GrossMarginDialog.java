/*
 * A BaseDialog subclass that asks for a gross margin. It supplies its layout through
 * setContentView and wires its views in initViews. OK reads the text, treats blank input as "0",
 * and shows a toast for text BigDecimal cannot parse or for values of 0 or less. A valid value
 * goes to the listener as a BigDecimal and the dialog closes. The constructor clears window flags
 * so the EditText can take keyboard input.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.math.BigDecimal;

public class GrossMarginDialog extends BaseDialog {

    private EditText et_gross_margin;
    private TextView ok, cancel;
    private BigDecimal grossMargin;
    private OnSetGrossMarginListener listener;

    /**
     * Must be set before OK is pressed; without a listener, OK does nothing and the dialog stays
     * open.
     */
    public void setOnSetGrossMarginListener(OnSetGrossMarginListener listener) {
        this.listener = listener;
    }

    public GrossMarginDialog(Context context) {
        super(context);
        // Clearing these flags lets the dialog window take focus and receive input-method text.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_gross_margin;
    }

    @Override
    protected void initViews(Window win) {
        et_gross_margin = (EditText) win.findViewById(R.id.et_gross_margin);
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
                if (listener != null){
                    String str = et_gross_margin.getText().toString();
                    // Blank input becomes "0", which then fails the check below, so empty input
                    // shows the same toast.
                    if (StringUtil.IsNull(str))
                        str = "0";
                    // Text that BigDecimal cannot read is refused with the same message.
                    Double d;
                    try {
                        d = new BigDecimal(str).doubleValue();
                    } catch (NumberFormatException e) {
                        ToastUtils.shortToast(context,"毛利必须大于0");
                        return;
                    }
                    // For example, "0.5" passes, while "0" and "-3" are refused here.
                    if (d.doubleValue() <= 0){
                        ToastUtils.shortToast(context,"毛利必须大于0");
                        return;
                    }
                    // Parsed again from the same text so the listener gets the exact decimal, such
                    // as "12.30" with scale 2, rather than the double used for the check.
                    grossMargin = new BigDecimal(str);
                    listener.onConfirm(grossMargin);
                    dissMiss();
                }
            }
        });
        // The keyboard is requested as soon as the views are wired.
        showKeyBoard(et_gross_margin);
    }

    public void showKeyBoard(View v){
        v.requestFocus();
        //显示键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The forced show comes after the toggle and targets v, the view that has just taken
        // focus.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Valid only after initViews has run, because that is where et_gross_margin is assigned.
     */
    public void setDefault(String defaultStr){
        et_gross_margin.setText(defaultStr);
    }


    public interface OnSetGrossMarginListener {
        void onConfirm(BigDecimal grossMargin);
    }

}
