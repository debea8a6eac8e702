/*
 * Response with one BizUserCountVO as data; toString prints only data, not the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSBizUserCount extends RSBase {
    public BizUserCountVO data;
    @Override
    public String toString() {
        return "RSBizUserCount{" +
                "data=" + data +
                '}';
    }
}
