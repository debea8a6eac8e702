/*
 * Paged customer list request filtered by validMonth. Its userId comes from the stored login
 * result rather than from a parameter.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQManagerContractCustomerInfoList extends RQBase {
    public int currentPage;
    public int pageSize;
    public String validMonth;
    public int userId;

    public RQManagerContractCustomerInfoList(Context context, int currentPage, int pageSize, String validMonth) {
        super(context);
        // With no stored login, userId stays 0. Otherwise the broker's string id is parsed, and a
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        BizUserLoginResult loginResult= SPStorage.getBizUserResult(context);
        if(loginResult!=null)
            userId = Integer.valueOf(loginResult.brokerRO.userId_v2);

        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.validMonth = validMonth;
    }
}
