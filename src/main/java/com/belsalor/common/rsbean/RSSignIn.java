/*
 * Wraps a single int result in data, which reads 0 until assigned.
 */
package com.belsalor.common.rsbean;

/**
 * 模拟签到
 */

public class RSSignIn extends RSBase {
    public int data;

    @Override
    public String toString() {
        return "RSSignIn{" +
                "data=" + data +
                '}';
    }
}
