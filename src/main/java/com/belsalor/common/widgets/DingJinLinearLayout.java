/*
 * A compound view that inflates its deposit row into itself and shows or hides that row. The row
 * is shown only when the stock state equals ApiConstants.StockState.预售 or 缺货, a deposit is
 * collected and the amount is above zero. The row's text is the currency symbol from
 * StringUtil.getRMB, then the formatted amount, then priceUnit.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class DingJinLinearLayout extends LinearLayout {

    private TextView tv_dingjin;
    private LinearLayout layout_dingjin;

    /**
     * Every constructor calls initViews, so the child views exist whichever constructor the
     * inflater uses.
     */
    public DingJinLinearLayout(Context context) {
        super(context);
        initViews(context);
    }

    public DingJinLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DingJinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DingJinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing true attaches the inflated children to this layout, which lets the findViewById
        // calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.widget_dingjin_layout, this,
                true);
        tv_dingjin = findViewById(R.id.tv_dingjin);
        layout_dingjin = findViewById(R.id.layout_dingjin);
    }

    public void setDingJin(boolean isCollectDeposit, double depositAmount, int stockState,String priceUnit) {
        // Both stock states go to the same dingJinShow check; any other state hides the row
        // whatever the deposit values are.
        if (stockState== ApiConstants.StockState.预售.state) {
            dingJinShow(isCollectDeposit, depositAmount,priceUnit);
        }else if (stockState== ApiConstants.StockState.缺货.state){
            dingJinShow(isCollectDeposit, depositAmount,priceUnit);
        }else{
            layout_dingjin.setVisibility(View.GONE);
        }
    }

    /**
     * Public, so callers can use it directly and skip the stock-state check.
     */
    public void dingJinShow(boolean isCollectDeposit, double depositAmount,String priceUnit){
        // For example, isCollectDeposit true with amount 0 hides the row. With amount 50.5, the
        // text becomes getRMB() + getDoubleNumber(50.5) + priceUnit.
        if (isCollectDeposit && depositAmount > 0) {
            layout_dingjin.setVisibility(View.VISIBLE);
            tv_dingjin.setText(StringUtil.getRMB()+StringUtil.getDoubleNumber(depositAmount)+priceUnit);
        } else {
            layout_dingjin.setVisibility(View.GONE);
        }
    }
}
