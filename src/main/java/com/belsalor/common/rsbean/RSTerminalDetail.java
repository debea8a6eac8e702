/*
 * Wraps one TerminalDetailRO in data; toString prints only that field.
 */
package com.belsalor.common.rsbean;

/**
 * 终端客户详情查询
 */
public class RSTerminalDetail extends RSBase {

    public TerminalDetailRO data;


    @Override
    public String toString() {
        return "RSGetTerminalDetail{" +
                "data=" + data +
                '}';
    }
}
