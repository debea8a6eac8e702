/*
 * Request with no fields of its own, built on RQProductBase.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQProductBase;

public class RQGetHotKeyWords extends RQProductBase {
    public RQGetHotKeyWords(Context context) {
        super(context, true);
    }

    @Override
    public String toString() {
        // The class adds no fields, so its part of the text is an empty brace pair, followed by
        // the base class's toString output.
        String temp = "RQGetHotKeyWords{" +
                "}";
        return temp + super.toString();
    }
}
