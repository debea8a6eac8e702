/*
 * Response with one ContractDetailInfoVO as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSContractDetailInfo extends RSBase {
    public ContractDetailInfoVO data;

    @Override
    public String toString() {
        return "RSContractDetailInfo{" +
                "data=" + data +
                '}';
    }
}
