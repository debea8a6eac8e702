/*
 * Carries one terminal id as an int.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：终端IDrequestVo
 */
public class RQTerminalId extends RQBase {
    public int terminalId;
    public int userId;

    public RQTerminalId(Context mContext, int terminalId) {
        super(mContext);
        this.terminalId = terminalId;
        // userId gets the same number as terminalId, so the two fields are equal right after
        // construction.
        this.userId =terminalId;
    }
}
