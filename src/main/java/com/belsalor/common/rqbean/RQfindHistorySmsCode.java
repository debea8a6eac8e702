/*
 * Carries a terminal mobile number String for a history SMS code lookup.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQfindHistorySmsCode extends RQBase {
    public String terminalMobile;

    public RQfindHistorySmsCode(Context mContext, String terminalMobile) {
        super(mContext);
        this.terminalMobile = terminalMobile;
    }
}
