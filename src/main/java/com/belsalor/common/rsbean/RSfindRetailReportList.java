/*
 * Pairs RetailReportListVO entries with a separate totalCount, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindRetailReportList extends RSBase {
   public List<RetailReportListVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSfindRetailReportList{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
