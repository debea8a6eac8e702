/*
 * Builds an audit submission for a contract. The caller supplies the remark, state and contract
 * number, and the constructor fills in the auditor's id and name from SPStorage. The two lookups
 * are independent, so one field can be filled while the other stays at its default.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;

public class RQSubmitAudit extends RQBase {
    public int auditState;
    public int auditUserId;
    public String auditUserName;
    public String auditRemark;
    public String contractNo;

    public RQSubmitAudit(Context context, String auditRemark, int auditState, String contractNo) {
        super(context);
        this.auditRemark = auditRemark;
        this.auditState = auditState;
        this.contractNo = contractNo;
        BizUserLoginResult mBizUserLoginResult = SPStorage.getBizUserResult(context);
        // If no login result is stored, auditUserId stays 0.
        if (mBizUserLoginResult != null) {
            this.auditUserId = Integer.valueOf(mBizUserLoginResult.brokerRO.userId_v2);
        }
        BrokerInfo mBrokerInfo = SPStorage.getBrokerInfo(context);
        // If no broker info is stored, auditUserName stays null.
        if (mBrokerInfo != null) {
            this.auditUserName = mBrokerInfo.name;
        }
    }
}
