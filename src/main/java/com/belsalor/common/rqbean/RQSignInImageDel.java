/*
 * Carries the numeric id of one sign-in image, set in the constructor after the Context goes to
 * RQBase.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQSignInImageDel extends RQBase {
    public int fileId;

    public RQSignInImageDel(Context mContext, int fileId) {
        super(mContext);
        this.fileId = fileId;
    }
}
