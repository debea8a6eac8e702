/*
 * Contract template request carrying a template number and a broker id, both set by the
 * constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQContractInfo extends RQBase {

    /**
     *合同模板编号
     */
    public String  templateNo;
    /**
     * 经纪人id
     */

    public int userId;
    public RQContractInfo( Context activity,String templateNo,int userId) {
        super(activity);
        this.templateNo = templateNo;
        this.userId = userId;
    }
}
