/*
 * Response with one ContractConflictInfo as data; toString prints only that, not the RSBase
 * fields.
 */
package com.belsalor.common.rsbean;

public class RSContractConflictInfo  extends RSBase {
    public ContractConflictInfo data;

    @Override
    public String toString() {
        return "RSContractConflictInfo{" +
                "data=" + data +
                '}';
    }
}
