/*
 * Contract detail request carrying a contract number and a broker id supplied by the caller.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQContractDetailInfo extends RQBase {

    /**
     * 合同编号
     */
    public String  contractNo;
    /**
     * 经纪人id
     */

    public int userId;



    public RQContractDetailInfo(Context context, String contractNo, int userId) {

        super(context);

        this.contractNo = contractNo;
        this.userId = userId;
    }
}
