/*
 * Request carrying the given id with the stored user's id and userClassId fixed at 1; userId stays
 * null when no login result is stored.
 */
package com.belsalor.products.pricereport;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQRead extends RQBase {

    public String id;
    public String userId;
    public int userClassId;

    public RQRead(Context context, String id) {
        super(context);
        this.id = id;
        this.userClassId = 1;
        BizUserLoginResult userResult = SPStorage.getBizUserResult(context);
        if(userResult != null) {
            this.userId = userResult.brokerRO.userId_v2;
        }
    }
}
