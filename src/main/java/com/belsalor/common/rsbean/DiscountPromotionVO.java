/*
 * One page of ActivityVO results with a total count; its toString label reads RSQueryActivitys and
 * ends with Object's default class-and-hash text.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class DiscountPromotionVO {
    public List<ActivityVO> dataList;
    public int totalCount;

    @Override
    public String toString() {
        return "RSQueryActivitys{" +
                "dataList=" + dataList +
                ", totalCount=" + totalCount +
                "} " + super.toString();
    }
}
