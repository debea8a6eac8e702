/*
 * Carries one contract-customer row for a city listing. It holds the customer's id, names and
 * broker, the registered address split into province, city, county and street plus a detail line,
 * and the contract number, dates, signed amount, SKU count and audit state. It holds data only,
 * and toString prints every field for logging.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class CityContractCustomerListVO {
    public int userId;
    public String brokerName;
    public String companyName;
    public String userName;
    public String provinceReg;
    public String cityReg;
    public String countyReg;
    public String streetReg;
    public String detailAddress;
    public String contractNo;
    /**
     * beginDate and endDate sit alongside beginDateStr and endDateStr as separate strings. Nothing
     * here derives one pair from the other, so each must be filled on its own.
     */
    public String beginDate;
    public String endDate;
    public String beginDateStr;
    public String endDateStr;
    /**
     * BigDecimal holds the signed amount exactly, with no binary floating-point rounding, and it
     * is null rather than zero when unset.
     */
    public BigDecimal signContractAmount;
    public int signProductSkuCount;
    public int auditState;

    @Override
    public String toString() {
        return "CityContractCustomerListVO{" +
                "userId=" + userId +
                ", brokerName='" + brokerName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", userName='" + userName + '\'' +
                ", provinceReg='" + provinceReg + '\'' +
                ", cityReg='" + cityReg + '\'' +
                ", countyReg='" + countyReg + '\'' +
                ", streetReg='" + streetReg + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", beginDateStr='" + beginDateStr + '\'' +
                ", endDateStr='" + endDateStr + '\'' +
                ", signContractAmount=" + signContractAmount +
                ", signProductSkuCount=" + signProductSkuCount +
                ", auditState=" + auditState +
                '}';
    }
}
