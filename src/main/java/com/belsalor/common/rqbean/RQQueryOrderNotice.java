/*
 * Paged order notice request; userId is read from the stored login result rather than passed in.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQQueryOrderNotice extends RQBase {
    public int pageSize;
    public int currentPage;
    public String userId;

    public RQQueryOrderNotice(Context context, int pageSize, int currentPage) {
        super(context);

        this.pageSize = pageSize;
        this.currentPage = currentPage;

        // The id is kept as a string, so no parsing happens; without a stored login it stays null.
        BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
        if(bizUserLoginResult!=null)
            userId = bizUserLoginResult.brokerRO.userId_v2;
    }
}
