/*
 * Product request base: only cityId comes from the stored login, and userClassId defaults to "1".
 */
package com.belsalor.common.rqbean.base;

import android.content.Context;

import com.belsalor.common.tools.ApiConstants;

public class RQProductBase extends RQBase {
    private boolean oldCity = false;
    /**
     * 商家类目
     */
    public String userClassId;

    public RQProductBase(Context context, boolean isProduct) {
        super(context, isProduct);
        // Runs after the super constructor, so this value replaces the 1 that RQBase sets.
        this.appType = ApiConstants.MallAppType.易久批.type;
        userClassId = "1";
    }
}
