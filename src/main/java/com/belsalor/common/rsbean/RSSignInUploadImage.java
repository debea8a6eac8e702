/*
 * Wraps a single int result in data, 0 until assigned, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 上传签到图片
 */

public class RSSignInUploadImage extends RSBase {
    public int data;

    @Override
    public String toString() {
        return "RSSignInUploadImage{" +
                "data=" + data +
                '}';
    }
}
