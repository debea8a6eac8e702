package com.belsalor.common.rqbean.base;

import android.content.Context;

import com.belsalor.common.tools.ApiConstants;

public class RQProductBase extends RQBase {
    private boolean oldCity = false;
    /**
     * This appType hides RQBase.appType. The superclass field still holds 1, and this one gets the
     * MallAppType value.
     */
    public int appType;
    /**
     * 商家类目
     */
    public String userClassId;

    public RQProductBase(Context context, boolean isProduct) {
        super(context, isProduct);
        this.appType = ApiConstants.MallAppType.易久批.type;
        userClassId = "1";
    }
}
