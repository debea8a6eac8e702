/*
 * Full contract template detail, with amounts, award terms, validity and achievement settings, and
 * the list of template products. ContractInfo.setRQaddCustomerContract copies most of these fields
 * into the add-contract request and converts contractTemplateProductVOList into request product
 * params.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

public class ContractTemplateDetailVO {

    /**
     * Not read by the request builder in ContractInfo.
     */
    public String awardDate;
    public BigDecimal awardMoney;//奖励金额
    public int awardType;//奖励类型
    /**
     * Not copied into the request; the request's dates are rebuilt from the current month instead.
     */
    public String begdate;//开始时间
    public BigDecimal contractMoney;//合同金额
    /**
     * Null and empty are treated alike by the request builder: both give an empty product list.
     */
    public List<ContractTemplateProductVOList> contractTemplateProductVOList;//上架产品列表
    public String endDate;//结束时间
    public int minAssignSkuNum;//最小sku
    public String templateName;//合同名称
    public String  templateNo;//合同编号
    public int validDateType;// 有效期类型
    public int achieveMode;//达成方式
    public int purchaseTotalCountGoal;// 采购总量指标
    /**
     * Kept as a String and passed to the request unchanged.
     */
    public String unitTotal;

    @Override
    public String toString() {
        return "ContractTemplateDetailVO{" +
                "awardDate='" + awardDate + '\'' +
                ", awardMoney=" + awardMoney +
                ", awardType=" + awardType +
                ", begdate='" + begdate + '\'' +
                ", contractMoney=" + contractMoney +
                ", contractTemplateProductVOList=" + contractTemplateProductVOList +
                ", endDate='" + endDate + '\'' +
                ", minAssignSkuNum=" + minAssignSkuNum +
                ", templateName='" + templateName + '\'' +
                ", templateNo='" + templateNo + '\'' +
                ", validDateType=" + validDateType +
                ", achieveMode=" + achieveMode +
                ", purchaseTotalCountGoal=" + purchaseTotalCountGoal +
                ", unitTotal='" + unitTotal + '\'' +
                '}';
    }
}
