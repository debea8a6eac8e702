/*
 * Assembles a contract detail view. It holds the customer's company, name, mobile number and
 * registered address, the full ContractClientDTO, the contract image URLs, formatted date strings
 * and the latest month's amount. toString prints each field, including the nested contract's own
 * full string.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

public class ContractDetailInfoVO {
    public String companyName;
    public String userName;
    public String mobileNo;
    public String provinceReg;
    public String cityReg;
    public String countyReg;
    public String streetReg;
    public String detailAddress;
    public ContractClientDTO contractClientDTO;    //每张签单信息（签约客户、业绩客户总合同）
    public List<String> contractImgUrlList;
    /**
     * The *Str fields hold formatted dates. The raw awardDate, beginDate, endDate, createTime and
     * auditTime stay inside contractClientDTO, and nothing here keeps the two in step.
     */
    public String awardDateStr;
    public String beginDateStr;
    public String endDateStr;
    public String createTimeStr;
    public String auditTimeStr;
    /**
     * BigDecimal, so it is null rather than zero when unset.
     */
    public BigDecimal lastMonthAmount;  //最近月履约量

    @Override
    public String toString() {
        return "ContractDetailInfoVO{" +
                "companyName='" + companyName + '\'' +
                ", userName='" + userName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", provinceReg='" + provinceReg + '\'' +
                ", cityReg='" + cityReg + '\'' +
                ", countyReg='" + countyReg + '\'' +
                ", streetReg='" + streetReg + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", contractClientDTO=" + contractClientDTO +
                ", contractImgUrlList=" + contractImgUrlList +
                ", awardDateStr='" + awardDateStr + '\'' +
                ", beginDateStr='" + beginDateStr + '\'' +
                ", endDateStr='" + endDateStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", auditTimeStr='" + auditTimeStr + '\'' +
                ", lastMonthAmount=" + lastMonthAmount +
                '}';
    }
}
