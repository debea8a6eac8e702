/*
 * One product row of a contract template, giving its name, specification, required flag, minimum
 * count and SKU id. ContractTemplateDetailVO holds a list of these.
 */
package com.belsalor.common.rsbean;

public class ContractTemplateProductVOList {

    //最小sku 合同中必须签订的商品
    public int minRequiredProductCount;

    //商品名称
    public String productName;

    //规格
    public String productSpecification;

    //是否需要签订的商品
    public boolean whetherRequired;
    /**
     * A numeric long here, whereas GatherOrderBlackProductSkuVO keeps its SKU id as a String.
     */
    public long						productSkuId;		// 商品SKUID
    public String					sellPriceUnit;
    public int						showProductCount;	// 客户合同中商品SKU的总数量
    /**
     * Not printed by toString.
     */
    public boolean isSelect;

    @Override
    public String toString() {
        return "ContractTemplateProductVOList{" +
                "minRequiredProductCount=" + minRequiredProductCount +
                ", productName='" + productName + '\'' +
                ", productSpecification='" + productSpecification + '\'' +
                ", whetherRequired=" + whetherRequired +
                '}';
    }
}
