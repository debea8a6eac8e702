/*
 * Request bean that carries a single notice id, set once in the constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQReadMark extends RQBase{
    public String noticeId;
    public RQReadMark(Context context, String noticeId) {
        super(context);
        this.noticeId = noticeId;
    }

}
