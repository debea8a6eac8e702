/*
 * Response with one BizuserOrderDetailVO as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSBizuserOrderDetail extends RSBase {
    public BizuserOrderDetailVO data;

    @Override
    public String toString() {
        return "RSBizuserOrderDetail{" +
                "data=" + data +
                '}';
    }
}
