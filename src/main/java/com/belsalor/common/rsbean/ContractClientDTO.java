/*
 * Carries one client contract: the client, broker, template and city it belongs to, its dates,
 * contract and completed money, award settings, audit details, and creation and update stamps. It
 * also holds its per-product targets in contractClientProductDTOList. Dates and times are kept as
 * strings and money as BigDecimal. toString prints every field and nests each product line's own
 * toString.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

public class ContractClientDTO {
    public String contractNo;
    public String clientName;
    public int bizUserId;
    public int brokerId;
    public String brokerName;
    public String templateNo;
    public String templateName;
    public int cityId;
    public String cityName;
    public String beginDate;
    public String endDate;
    /**
     * BigDecimal keeps contract and completed money exact. Since these are objects, an unset
     * amount is null, not zero.
     */
    public BigDecimal contractMoney;
    public BigDecimal completeMoney;
    public int awardType;    //签约客户传0，业绩客户可不传
    public String awardDate;    //签约客户当月时间，业绩客户上月月份
    public BigDecimal awardMoney;
    public int minAssignSkuNum;  //签约客户传0，业绩客户可不传
    /**
     * valid, state, awardState and whetherAchieve are plain ints, and no values for them are
     * defined in this class, so an unset field reads as 0.
     */
    public int valid;
    public int state;
    public int awardState;
    public int whetherAchieve;    //签约客户传0，业绩客户可不传
    public String contractImgId;
    public String shopName;
    public String clientMobileNo;
    public int auditUserID;
    public String auditUserName;
    public String auditTime;
    public String memo;
    public int createId;
    public int updateId;
    public String createTime;
    public String updateTime;
    public int sourceType;//签约来源 1业代 2EJ
    /**
     * Product-level targets for this contract, null until assigned; each entry carries its own
     * contractNo field.
     */
    public List<ContractClientProductDTO> contractClientProductDTOList;
    public int achieveMode; //1：按单品品规，2：不限品类/品规
    public int purchaseTotalCountGoal;
    public String unitTotal;
    public int completeTotalCount;

    @Override
    public String toString() {
        return "ContractClientDTO{" +
                "contractNo='" + contractNo + '\'' +
                ", clientName='" + clientName + '\'' +
                ", bizUserId=" + bizUserId +
                ", brokerId=" + brokerId +
                ", brokerName='" + brokerName + '\'' +
                ", templateNo='" + templateNo + '\'' +
                ", templateName='" + templateName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", contractMoney=" + contractMoney +
                ", completeMoney=" + completeMoney +
                ", awardType=" + awardType +
                ", awardDate='" + awardDate + '\'' +
                ", awardMoney=" + awardMoney +
                ", minAssignSkuNum=" + minAssignSkuNum +
                ", valid=" + valid +
                ", state=" + state +
                ", awardState=" + awardState +
                ", whetherAchieve=" + whetherAchieve +
                ", contractImgId='" + contractImgId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", clientMobileNo='" + clientMobileNo + '\'' +
                ", auditUserID=" + auditUserID +
                ", auditUserName='" + auditUserName + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", memo='" + memo + '\'' +
                ", createId=" + createId +
                ", updateId=" + updateId +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", sourceType=" + sourceType +
                ", contractClientProductDTOList=" + contractClientProductDTOList +
                ", achieveMode=" + achieveMode +
                ", purchaseTotalCountGoal=" + purchaseTotalCountGoal +
                ", unitTotal='" + unitTotal + '\'' +
                ", completeTotalCount=" + completeTotalCount +
                '}';
    }
}
