/*
 * Response with a list of BizuserOrderListVO as data and no count field; toString omits the RSBase
 * fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSBizuserOrderList extends RSBase {
    public List<BizuserOrderListVO> data;

    @Override
    public String toString() {
        return "RSBizuserOrderList{" +
                "data=" + data +
                '}';
    }
}
