/*
 * One route entry: a single visit record, its track of coordinates, and whether the map shows it
 * highlighted.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 路线列表类{未签到的不用显示点点的坐标}
 */

public class TeemprintVO implements Serializable{
    public VisitRecordSingleInfoVO visitRecordSingleInfoVO;
    public List<LatitudeLontitude> latitudeLontitude;
    /**
     * isHighlight is left out of toString, so logged entries do not show highlight state.
     */
    public boolean isHighlight; // 是否被高亮点

    @Override
    public String toString() {
        return "TeemprintVO{" +
                "visitRecordSingleInfoVO=" + visitRecordSingleInfoVO +
                ", latitudeLontitude=" + latitudeLontitude +
                '}';
    }
}
