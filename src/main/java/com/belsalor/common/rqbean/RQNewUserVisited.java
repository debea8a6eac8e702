/*
 * Paged request for visited new users filtered by an isInstall code. salesUserId is filled from
 * the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQNewUserVisited extends RQBase{
    public int currentPage;
    public int pageSize;
    public int isInstall;
    public int salesUserId;
    public RQNewUserVisited(Context context, int currentPage, int pageSize, int isInstall) {
        super(context);

        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.isInstall = isInstall;

        //当前登录用户作为业务员
        BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
        if(bizUserLoginResult != null) {
            this.salesUserId = Integer.valueOf(bizUserLoginResult.brokerRO.userId_v2);
        }
    }
}
