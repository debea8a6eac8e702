/*
 * Request bean that identifies one order by its number and the requesting user's id.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQGetOrderDetail extends RQBase {
    public String orderNO;
    public int userId;
    public boolean transitionOrder;



    /**
     * The argument order here is userId first, then orderNO.
     */
    public RQGetOrderDetail(Context context, int userId, String orderNO) {
        super(context);
        this.orderNO = orderNO;
        this.userId = userId;
        this.transitionOrder = transitionOrder;
    }
}
