/*
 * Response with a list of ChangeBrokerRecordVO plus a separate totalCount; toString omits the
 * RSBase fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSChangeBrokerRecord extends RSBase{
    public List<ChangeBrokerRecordVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSChangeBrokerRecord{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
