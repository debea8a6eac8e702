/*
 * Holds a list of OrderNoticeVO entries in data, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSQueryOrderNotice extends RSBase {

    public List<OrderNoticeVO> data;


    @Override
    public String toString() {
        return "RSQueryOrderNotice{" +
                "data=" + data +
                '}';
    }
}
