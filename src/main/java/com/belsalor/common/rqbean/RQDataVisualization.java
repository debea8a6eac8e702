/*
 * Request bean that carries a single terminal id on top of the shared RQBase request fields.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQDataVisualization extends RQBase {
    public int terminalId;

    public RQDataVisualization(Context context, int terminalId) {
        super(context);
        this.terminalId = terminalId;
    }
}
