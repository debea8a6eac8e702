/*
 * Pairs BizuserListVO entries with a separate totalCount; nothing here ties that count to
 * data.size().
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 签到选择客户列表
 */

public class RSfindBizuserList extends RSBase {
    public List<BizuserListVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSfindBizuserList{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
