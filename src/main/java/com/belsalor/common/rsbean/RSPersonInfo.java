/*
 * Wraps one BrokerInfo object in data; toString omits RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 个人信息
 */

public class RSPersonInfo extends RSBase {
    public BrokerInfo data;

    @Override
    public String toString() {
        return "RSPersonInfo{" +
                "data=" + data +
                '}';
    }
}
