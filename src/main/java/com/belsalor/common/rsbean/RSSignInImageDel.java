/*
 * Wraps a boolean result in data, which reads false until assigned.
 */
package com.belsalor.common.rsbean;

/**
 * 删除签到图片
 */

public class RSSignInImageDel extends RSBase {
    public boolean data;

    @Override
    public String toString() {
        return "RSSignInImageDel{" +
                "data=" + data +
                '}';
    }
}
