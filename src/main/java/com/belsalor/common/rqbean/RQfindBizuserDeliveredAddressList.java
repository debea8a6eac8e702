/*
 * Carries the single user id whose delivery address list is requested.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：查看客户地址列表
 */
public class RQfindBizuserDeliveredAddressList extends RQBase {
    public int userId;

    public RQfindBizuserDeliveredAddressList(Context mContext, int userId) {
        super(mContext);
        this.userId = userId;
    }
}
