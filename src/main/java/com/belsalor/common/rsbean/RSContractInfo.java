/*
 * Response with one ContractInfo as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSContractInfo extends RSBase{
   public ContractInfo data;

    @Override
    public String toString() {
        return "RSContractInfo{" +
                "data=" + data +
                '}';
    }
}
