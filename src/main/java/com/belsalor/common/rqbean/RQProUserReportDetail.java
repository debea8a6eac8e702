/*
 * Request that pairs a product SKU id, held as a long, with one user id for a per-user report
 * detail.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQProUserReportDetail extends RQBase{

    public long productSkuid;
    public int userId;


    public RQProUserReportDetail(Context context,long productSkuid,int userId) {
        super(context);
        this.productSkuid=productSkuid;
        this.userId=userId;
    }
}
