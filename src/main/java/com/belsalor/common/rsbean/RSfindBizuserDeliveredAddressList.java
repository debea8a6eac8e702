/*
 * Holds BizuserDeliveredAddressVO entries in data; toString prints only that list, not RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindBizuserDeliveredAddressList extends RSBase {

    public List<BizuserDeliveredAddressVO> data;

    @Override
    public String toString() {
        return "RSfindBizuserDeliveredAddressList{" +
                "data=" + data +
                '}';
    }
}
