/*
 * Wraps a single String in data; toString quotes it, so a null prints as 'null'.
 */
package com.belsalor.common.rsbean;

/**
 * 是否开启集团短信
 */
public class RSfindHistorySmsCode extends RSBase {

    public String data;

    @Override
    public String toString() {
        return "RSfindHistorySmsCode{" +
                "data='" + data + '\'' +
                '}';
    }
}
