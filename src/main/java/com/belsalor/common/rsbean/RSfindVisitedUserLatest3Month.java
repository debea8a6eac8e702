/*
 * Wraps one VisitRecordRO in data rather than a list; toString prints only that field.
 */
package com.belsalor.common.rsbean;

/**
 * 查询最新三个月有过拜访记录的终端客户，查询我的拜访情况(操做权限)
 */

public class RSfindVisitedUserLatest3Month extends RSBase {
    public VisitRecordRO data;

    @Override
    public String toString() {
        return "RSfindVisitedUserLatest3Month{" +
                "data=" + data +
                '}';
    }
}
