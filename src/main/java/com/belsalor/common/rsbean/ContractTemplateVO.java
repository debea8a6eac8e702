/*
 * Summary form of a contract template, with name, number, amounts, dates and the two mode codes.
 * It carries no product list, award type or SKU minimum; those are on ContractTemplateDetailVO.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ContractTemplateVO {

    public String templateName;//模板名称

    public String templateNo;//合同编号

    public BigDecimal awardMoney;//奖励金额

    /**
     * Named beginDate here, whereas the detail class names this field begdate.
     */
    public String beginDate;//开始时间

    public BigDecimal contractMoney;//合同金额

    public String endDate;//结束时间

    public int validDateType;// // 有效期类型，1:指定日期 2:指定期限

    public int achieveMode;// //达成方式 1采购总量 2采购必签sku数量

    /**
     * Set or read only outside this class; toString prints it.
     */
    public boolean isSelect;

    @Override
    public String toString() {
        return "ContractTemplateVO{" +
                "templateName='" + templateName + '\'' +
                ", templateNo='" + templateNo + '\'' +
                ", awardMoney=" + awardMoney +
                ", beginDate='" + beginDate + '\'' +
                ", contractMoney=" + contractMoney +
                ", endDate='" + endDate + '\'' +
                ", validDateType=" + validDateType +
                ", achieveMode=" + achieveMode +
                ", isSelect=" + isSelect +
                '}';
    }
}
