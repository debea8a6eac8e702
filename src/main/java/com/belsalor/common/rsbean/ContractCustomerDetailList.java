/*
 * Carries one customer row in a contract customer list. It holds the company and contact names,
 * the registered address parts, a display class code with its name, and the last order time and
 * distance. It also holds signed and completed amounts and SKU counts, contract state ints, the
 * userId and contractNo, and total-count goal fields.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ContractCustomerDetailList {
    public String companyName;
    public String userName;
    public String provinceReg;
    public String cityReg;
    public String countyReg;
    public String streetReg;
    public String detailAddress;
    public int bizUserDisplayClass;
    public String bizUserDisplayClassName;
    public String lastOrderTime;
    /**
     * distance is a double, and no unit is stated here.
     */
    public double distance;
    /**
     * The amounts are BigDecimal and null when unset, while the SKU counts are ints that default
     * to 0.
     */
    public BigDecimal signContractAmount;
    public BigDecimal signCompleteAmount;
    public int signProductSkuCount;
    public int signProductSkuCompleteCount;
    /**
     * valid, state, awardState and whetherAchieve share their names with the ints in
     * ContractClientDTO, and no values for them are defined here.
     */
    public int valid;
    public int state;
    public int awardState;
    public int whetherAchieve;
    public int userId;
    public String contractNo;
    public int achieveMode; //营销达成方式：1：按单品品规，2：不限品类/品规
    public int purchaseTotalCountGoal;
    public int completeTotalCount;

    @Override
    public String toString() {
        return "ContractCustomerDetailList{" +
                "companyName='" + companyName + '\'' +
                ", userName='" + userName + '\'' +
                ", provinceReg='" + provinceReg + '\'' +
                ", cityReg='" + cityReg + '\'' +
                ", countyReg='" + countyReg + '\'' +
                ", streetReg='" + streetReg + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", distance=" + distance +
                ", signContractAmount=" + signContractAmount +
                ", signCompleteAmount=" + signCompleteAmount +
                ", signProductSkuCount=" + signProductSkuCount +
                ", signProductSkuCompleteCount=" + signProductSkuCompleteCount +
                ", valid=" + valid +
                ", state=" + state +
                ", awardState=" + awardState +
                ", whetherAchieve=" + whetherAchieve +
                ", userId=" + userId +
                ", contractNo='" + contractNo + '\'' +
                ", achieveMode=" + achieveMode +
                ", purchaseTotalCountGoal=" + purchaseTotalCountGoal +
                ", completeTotalCount=" + completeTotalCount +
                '}';
    }
}
