/*
 * Pairs ActivityVO entries with a separate totalCount and appends RSBase output when printed.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSdiscountPromotion extends RSBase{

    public List<ActivityVO> data ;
    public int totalCount;

    @Override
    public String toString() {
        return "RSQueryActivitys{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                "} " + super.toString();
    }
}
