/*
 * Links a new-customer record to a terminal merchant, and fills in the salesperson from the stored
 * login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

/**
 * 描述：反馈业务员绑定客户接口
 */
public class RQfinishAssociationsCustomers extends RQBase{

    public int freshUserVisitId;	//新客户挖掘ID
    public int refUserId;//	被关联的终端商户Id
    public int salesUserId;//	关联业务员Id

    public RQfinishAssociationsCustomers(Context c, int freshUserVisitId, int refUserId) {
        super(c);
        this.freshUserVisitId = freshUserVisitId;
        this.refUserId = refUserId;

        // If no login result is stored, salesUserId keeps its default 0. Otherwise it is taken
        // from brokerRO.userId_v2 through Integer.valueOf.
        BizUserLoginResult userResult = SPStorage.getBizUserResult(c);
        if (userResult != null){
            this.salesUserId = Integer.valueOf(userResult.brokerRO.userId_v2);
        }

    }
}
