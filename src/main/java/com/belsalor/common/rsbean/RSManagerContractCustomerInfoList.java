/*
 * Holds a list of ManagerContractCustomerInfo entries; until it is assigned, data is null and
 * prints as null.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSManagerContractCustomerInfoList extends RSBase {
    public List<ManagerContractCustomerInfo> data;

    @Override
    public String toString() {
        return "RSManagerContractCustomerInfoList{" +
                "data=" + data +
                '}';
    }
}
