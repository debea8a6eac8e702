/*
 * Response with one ContractCustomerListByConditionVO as data, an object rather than a list;
 * toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSContractCustomerListByCondition extends RSBase{
    public ContractCustomerListByConditionVO data;

    @Override
    public String toString() {
        return "RSContractCustomerListByCondition{" +
                "data=" + data +
                '}';
    }
}
