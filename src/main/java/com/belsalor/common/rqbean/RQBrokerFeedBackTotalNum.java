/*
 * Feedback count request in which the constructor fixes replyState at 1 and only the city-manager
 * flag varies.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQBrokerFeedBackTotalNum extends RQBase {

    public int replyState;

    public boolean isCityManager;

    public RQBrokerFeedBackTotalNum(Context context, boolean isCityManager) {
        super(context);
        replyState = 1;
        this.isCityManager = isCityManager;
    }
}
