/*
 * Writes a one-line stock label and picks its colour from a stock state code and counts supplied
 * by the caller.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;

/**
 * @Describe 商家库存提示
 */

public class StockStateTextview extends TextView {
    public StockStateTextview(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

    }

    public StockStateTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StockStateTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public StockStateTextview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setStockState(int stockState, int stockCount, int prepareStockCount, String saleUnit) {
        // 紧张状态展示库存 预售状态展示预售库存
        if (stockState == ApiConstants.StockState.紧张.state) {
            // In the 紧张 state, a count of 0 or less falls through to the out-of-stock label in
            // red0_v2; a positive count is shown in textgray1_v2.
            if (stockCount > 0) {
                // The count is joined to saleUnit with no space: stockCount 12 with saleUnit "box"
                // gives "库存 12box".
                setText("库存 " + stockCount + saleUnit);
                setTextColor(getContext().getResources().getColor(R.color.textgray1_v2));
            } else {
                setText("库存 缺货");
                setTextColor(getContext().getResources().getColor(R.color.red0_v2));
            }
        } else if (stockState == ApiConstants.StockState.预售.state) {
            // The 预售 state uses prepareStockCount instead. When that count is not positive, it
            // shows the same red out-of-stock label as the 紧张 branch.
            if (prepareStockCount > 0) {
                setText("预售 " + prepareStockCount + saleUnit);
                setTextColor(getContext().getResources().getColor(R.color.textgray1_v2));
            } else {
                setText("库存 缺货");
                setTextColor(getContext().getResources().getColor(R.color.red0_v2));
            }
        } else {
            // Any other state shows the label from ApiConstants.StockState.getState, and only 缺货
            // is coloured red0_v2.
            setText("库存 " + ApiConstants.StockState.getState(stockState));
            if (stockState == ApiConstants.StockState.缺货.state) {
                setTextColor(getContext().getResources().getColor(R.color.red0_v2));
            } else {
                setTextColor(getContext().getResources().getColor(R.color.textgray1_v2));
            }
        }
    }
}
