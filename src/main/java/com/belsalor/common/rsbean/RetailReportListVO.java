/*
 * Summary of retail price reports for one product: the lowest and highest reported price and how
 * many reports fed them.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class RetailReportListVO {
    /**
     * Both bounds are BigDecimal, so they keep exact price digits.
     */
    public BigDecimal maxPrice;
    public BigDecimal minPrice;
    public ProductVO product;
    public int reportCount;
    @Override
    public String toString() {
        return "RetailReportListVO{" +
                "maxPrice=" + maxPrice +
                ", minPrice=" + minPrice +
                ", product=" + product +
                ", reportCount=" + reportCount +
                '}';
    }
}
