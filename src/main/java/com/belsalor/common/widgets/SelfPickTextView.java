/*
 * Shows a self-pickup price line only when the stored broker's city allows self pickup and the
 * price is positive, and hides itself otherwise.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;
import com.alvovo.tools.utils.StringUtil;

public class SelfPickTextView extends TextView {
    public SelfPickTextView(Context context) {
        super(context);
    }

    public SelfPickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfPickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShow(double selfPickPrice, String priceUnit) {
        // Broker info is read again from SPStorage on every call, so visibility follows whatever
        // is stored at that moment.
        BrokerInfo brokerInfo = SPStorage.getBrokerInfo(getContext());
        // The negated comparison also hides the view for NaN, because NaN > 0 is false.
        if (brokerInfo == null || brokerInfo.jiupiCity == null ||
                !brokerInfo.jiupiCity.selfPickup || !(selfPickPrice > 0))
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            setText("自提价 " + StringUtil.getShowPriceStr(selfPickPrice) + priceUnit);
        }
    }
}
