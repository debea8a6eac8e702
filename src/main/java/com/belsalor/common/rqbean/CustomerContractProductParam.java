/*
 * Request item for one contract product, copied field by field from a template product row.
 */
package com.belsalor.common.rqbean;

import com.belsalor.common.rsbean.ContractTemplateProductVOList;

import java.util.ArrayList;
import java.util.List;

public class CustomerContractProductParam {

    public long productSkuId;


    public String productName;


    public String productSpecification;


    public int requiredProductCount;

    public String sellPriceUnit;

    public static CustomerContractProductParam setCustomerContractProductParam(ContractTemplateProductVOList item) {
        CustomerContractProductParam product = new CustomerContractProductParam();
        product.productSkuId = item.productSkuId;
        product.productName = item.productName;
        product.productSpecification = item.productSpecification;
        // The requested count comes from the row's showProductCount, not from a field with the
        // same name.
        product.requiredProductCount = item.showProductCount;
        product.sellPriceUnit = item.sellPriceUnit;
        return product;
    }

    /**
     * Keeps the input order and adds a row when isSelect or whetherRequired is true, so required
     * rows are sent even when not selected. An empty input gives an empty list.
     */
    public static List<CustomerContractProductParam> setCustomerContractProductParams(List<ContractTemplateProductVOList> model) {
        List<CustomerContractProductParam> products = new ArrayList<>();
        for (ContractTemplateProductVOList item : model) {
            if (item.isSelect || item.whetherRequired) {
                products.add(setCustomerContractProductParam(item));
            }
        }
        return products;
    }
}
