/*
 * Reports a customer's state code for this month together with the contract number; the code
 * meanings are listed on userState.
 */
package com.belsalor.common.rsbean;

public class ContractInfoThisMonthVO {
    public int userState;//用户状态：1（新客户）；2（已送货）；3（回访）；4（继续回访）；6（签订合同）；

    public String contractNo;

    @Override
    public String toString() {
        return "ContractInfoThisMonthVO{" +
                "userState=" + userState +
                ", contractNo='" + contractNo + '\'' +
                '}';
    }
}
