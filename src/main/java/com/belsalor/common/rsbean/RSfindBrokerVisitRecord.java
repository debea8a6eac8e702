/*
 * Pairs BrokerVisitRecordVO entries with a separate totalCount, both printed without RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindBrokerVisitRecord extends RSBase {

    public List<BrokerVisitRecordVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSfindBrokerVisitRecord{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
