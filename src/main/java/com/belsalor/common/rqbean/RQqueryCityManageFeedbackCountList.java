/*
 * Paging holder for a city-manager feedback count list. The constructor fixes isCityManager to
 * true, so callers need not pass it.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQqueryCityManageFeedbackCountList  extends RQBase{

    public int currentPage;	//当前页
    public int pageSize;
    public boolean isCityManager; //是否城市经理

    public RQqueryCityManageFeedbackCountList(Context c,int currentPage, int pageSize) {
        super(c);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.isCityManager = true;
    }
}
