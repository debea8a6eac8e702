/*
 * Holds ContractTemplateVO entries in data; toString prints only that list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindContractTemplateList extends RSBase {

    public List<ContractTemplateVO> data;

    @Override
    public String toString() {
        return "RSfindContractTemplateList{" +
                "data=" + data +
                '}';
    }
}
