/*
 * Wraps one page of contract customer rows as dataList, together with the PagerVO that describes
 * that page.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class ContractCustomerDetailVO {
    public List<ContractCustomerDetailList> dataList;
    public PagerVO pager;

    @Override
    public String toString() {
        return "ContractCustomerDetailVO{" +
                "dataList=" + dataList +
                ", pager=" + pager +
                '}';
    }
}
