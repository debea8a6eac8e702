/*
 * Pairs AdjustPriceVO entries with a count named recordCount, where other classes in this package
 * use totalCount.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 调价列表
 */
public class RSadjustPrice extends RSBase {

    public List<AdjustPriceVO> data;
    public int recordCount;

    @Override
    public String toString() {
        return "RSadjustPrice{" +
                "data=" + data +
                ", recordCount=" + recordCount +
                '}';
    }
}
