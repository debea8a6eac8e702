/*
 * Settings bundle: order and service phone numbers, several rule and finance URLs, an order
 * payment expiry value, a nested ProductDisplayVO, presale protocol text and label, and an appTest
 * string. The nested AppTestEnum ties its single constant to a string value.
 */
package com.belsalor.common.rsbean;

/**
 * 批次设置
 */

public class BatchSettingVO {
    public String orderTelephone;
    public String bonusRuleURL;
    public String couponRuleURL;
    public String integralRuleURL;
    public String returnOrderRuleURL;
    public String financeURL;
    public String cityServiceTelephone;
    public int orderPayExpireTime;
    public ProductDisplayVO productDisplay;
    public String presaleProtocolUrl;
    public String presaleProtocolTitle;
    public String presaleProductLabel;
    /**
     * appTest is plain text, not an AppTestEnum, so a comparison with the enum has to use the
     * constant's value field.
     */
    public String appTest;

    /**
     * Sets only orderTelephone; because this constructor is declared, the class has no no-argument
     * constructor.
     */
    public BatchSettingVO(String orderTelephone) {
        this.orderTelephone = orderTelephone;
    }

    /**
     * 展示列表 条件
     */
    public enum AppTestEnum {
        旧版类目展示("1");
        /**
         * The constructor sets value once, but the field is public and not final, so a write to it
         * changes what every user of the constant sees.
         */
        public String value;

        AppTestEnum(String value) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return "BatchSettingVO{" +
                "orderTelephone='" + orderTelephone + '\'' +
                ", bonusRuleURL='" + bonusRuleURL + '\'' +
                ", couponRuleURL='" + couponRuleURL + '\'' +
                ", integralRuleURL='" + integralRuleURL + '\'' +
                ", returnOrderRuleURL='" + returnOrderRuleURL + '\'' +
                ", financeURL='" + financeURL + '\'' +
                ", cityServiceTelephone='" + cityServiceTelephone + '\'' +
                ", orderPayExpireTime=" + orderPayExpireTime +
                ", productDisplay=" + productDisplay +
                ", presaleProtocolUrl='" + presaleProtocolUrl + '\'' +
                ", presaleProtocolTitle='" + presaleProtocolTitle + '\'' +
                ", presaleProductLabel='" + presaleProductLabel + '\'' +
                '}';
    }
}
