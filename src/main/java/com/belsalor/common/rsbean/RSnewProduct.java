/*
 * Pairs NewProductVO entries with totalCount; toString prints the list first and omits RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * @description 新品上架
 */
public class RSnewProduct extends RSBase {
    public int totalCount; //当前页总数据量
    public List<NewProductVO> data;

    @Override
    public String toString() {
        return "RSnewProduct{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
