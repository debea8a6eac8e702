/*
 * Paged notice request whose userId is copied as a string from the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQQueryJiupiNotice extends RQBase{

    public int pageSize;
    public int currentPage;
    public String userId;

    public RQQueryJiupiNotice(Context context, int pageSize, int currentPage) {
        super(context);

        this.pageSize = pageSize;
        this.currentPage = currentPage;

        // Without a stored login, userId stays null, and toString then prints it quoted as 'null'.
        BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
        if(bizUserLoginResult!=null)
            userId = bizUserLoginResult.brokerRO.userId_v2;
    }

    /**
     * Example: page size 20, page 1 and no login give RQQueryJiupiNotice{pageSize=20,
     * currentPage=1, userId='null'}.
     */
    @Override
    public String toString() {
        return "RQQueryJiupiNotice{" +
                "pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                ", userId='" + userId + '\'' +
                '}';
    }
}
