/*
 * Carries an image-id String for a sign-in upload, set once in the constructor after RQBase
 * receives the Context.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQSignInUploadImage extends RQBase {
    public String imagesId;

    public RQSignInUploadImage(Context context,String imagesId) {
        super(context);
        this.imagesId = imagesId;
    }
}
