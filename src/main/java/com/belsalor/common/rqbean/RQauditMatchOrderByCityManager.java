/*
 * Builds a manager's pass or refuse decision on an order. The order number, the decision and both
 * reason texts come from the caller. The auditor's id and name are read from SPStorage, and the
 * two lookups run independently.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;

/**
 * 功能描述：订货单业务经理审核通过
 */
public class RQauditMatchOrderByCityManager extends RQBase {
    public String orderNo;//订货单号
    public String auditUserName;//审核人姓名
    public int auditUserId;//审核人id
    public boolean whetherPass;//是否通过审核
    public String auditPassReason;//审核通过的文字描述
    public String auditRefuseReason;//审核拒绝原因

    /**
     * Both reason texts are stored whatever whetherPass holds. The caller decides which one is
     * filled and which is null.
     */
    public RQauditMatchOrderByCityManager(Context mContext, String auditPassReason, String auditRefuseReason, String orderNo, boolean whetherPass) {
        super(mContext);
        this.auditPassReason = auditPassReason;
        this.auditRefuseReason = auditRefuseReason;
        this.orderNo = orderNo;
        this.whetherPass = whetherPass;
        BizUserLoginResult mBizUserLoginResult = SPStorage.getBizUserResult(mContext);
        // With no stored login result, auditUserId stays 0, and the name lookup below still runs.
        if (mBizUserLoginResult != null) {
            this.auditUserId = Integer.valueOf(mBizUserLoginResult.brokerRO.userId_v2);
        }
        BrokerInfo mBrokerInfo = SPStorage.getBrokerInfo(mContext);
        if (mBrokerInfo != null) {
            this.auditUserName = mBrokerInfo.name;
        }
    }
}
