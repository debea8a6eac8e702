/*
 * Request bean for one return order, identified by order number and user id.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQGetReturnOrderDetail extends RQBase {
    public String orderNO;
    public int userId;
    public boolean transitionOrder;



    public RQGetReturnOrderDetail(Context context,int userId,String orderNO) {
        super(context);
        this.userId = userId;
        this.orderNO = orderNO;
        // Set explicitly to false, which is also the field's default value.
        this.transitionOrder=false;
    }
}
