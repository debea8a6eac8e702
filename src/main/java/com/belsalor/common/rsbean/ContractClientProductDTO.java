/*
 * Carries one product line of a client contract: the SKU id, name and specification, the required
 * product count, and the completed money and count, with creator and updater ids and times.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ContractClientProductDTO {
    public String contractNo;
    /**
     * productSkuId is a boxed Long, so it can be null and must be compared with equals rather than
     * ==.
     */
    public Long productSkuId;
    public String productName;
    public String productSpecification;
    public int requiredProductCount;
    public int createId;
    public int updateId;
    public String createTime;
    public String updateTime;
    public BigDecimal completeMoney;    //签约客户传0，业绩客户可不传
    public int completeCount;    //签约客户传0，业绩客户可不传
    public String sellPriceUnit;

    @Override
    public String toString() {
        return "ContractClientProductDTO{" +
                "contractNo='" + contractNo + '\'' +
                ", productSkuId=" + productSkuId +
                ", productName='" + productName + '\'' +
                ", productSpecification='" + productSpecification + '\'' +
                ", requiredProductCount=" + requiredProductCount +
                ", createId=" + createId +
                ", updateId=" + updateId +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", completeMoney=" + completeMoney +
                ", completeCount=" + completeCount +
                '}';
    }
}
