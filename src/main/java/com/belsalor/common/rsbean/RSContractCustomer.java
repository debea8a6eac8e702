/*
 * Response wrapping a QueryTerminalInfo, so the list, count and amount sit one level down inside
 * data.
 */
package com.belsalor.common.rsbean;

public class RSContractCustomer extends RSBase {
    public QueryTerminalInfo data;

    @Override
    public String toString() {
        return "RSContractCustomer{" +
                "data=" + data +
                '}';
    }
}
