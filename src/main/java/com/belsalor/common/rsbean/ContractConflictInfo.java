/*
 * Holds the result of a contract conflict check: a boolean flag and an accompanying tip text.
 */
package com.belsalor.common.rsbean;

public class ContractConflictInfo {
    public boolean resultFlag;
    public String resultTips;

    @Override
    public String toString() {
        return "ContractConflictInfo{" +
                "resultFlag=" + resultFlag +
                ", resultTips='" + resultTips + '\'' +
                '}';
    }
}
