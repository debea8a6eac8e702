/*
 * Pairs one visit time, kept as the received string without parsing, with the NewProductSkuVO that
 * was visited.
 */
package com.belsalor.common.rsbean;

public class ProductVisitHistoryItemDTO {
    public String visitTime;
    public NewProductSkuVO productSku;

    @Override
    public String toString() {
        return "ProductVisitHistoryItemDTO{" +
                "visitTime='" + visitTime + '\'' +
                ", productSku=" + productSku +
                '}';
    }
}
