/*
 * Carries the manager's user id, which is read from the stored login result when the object is
 * built.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQmanagerViewRating extends RQBase {

    public int userId;	//业务经理id

    public RQmanagerViewRating(Context c) {
        super(c);
        // If no login result is stored, userId stays 0.
        BizUserLoginResult userResult = SPStorage.getBizUserResult(c);
        if (userResult != null){
            this.userId = Integer.valueOf(userResult.brokerRO.userId_v2);
        }
    }
}
