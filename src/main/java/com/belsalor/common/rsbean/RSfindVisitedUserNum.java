/*
 * Holds VisitedUserNumVO entries in data; toString prints only that list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 客户拜访
 */

public class RSfindVisitedUserNum extends RSBase {
    public List<VisitedUserNumVO> data;

    @Override
    public String toString() {
        return "RSfindVisitedUserNum{" +
                "data=" + data +
                '}';
    }
}
