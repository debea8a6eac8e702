/*
 * Paged request bean for an event's product list, sending a data string with the user's class,
 * display class and level.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBasePage;

public class RQEventProductList extends RQBasePage {
    public String data;
    public int userClassId = 1;
    public int userDisplayClass = 0;
    /**
     * No constructor parameter sets this field, so it goes out as 1 unless the caller changes it
     * afterwards.
     */
    public int userId = 1;
    public int userLevel = 1;

    public RQEventProductList(Context context, int pageSize, int currentPage, String data, int userClassId, int userDisplayClass, int userLevel) {
        super(context, pageSize, currentPage);
        this.data = data;
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userLevel = userLevel;
    }
}
