/*
 * Product detail request whose productSkuId the caller assigns after construction.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQProductBase;

public class RQGetProductDetail extends RQProductBase {
    public String productSkuId;

    public RQGetProductDetail(Context context) {
        super(context, true);
    }

    @Override
    public String toString() {
        // The output is this class's productSkuId followed directly by the text from
        // RQProductBase's toString.
        String temp = "RQGetProductDetail{" +
                "productSkuId='" + productSkuId + '\'' +
                "} ";
        return temp + super.toString();
    }
}
