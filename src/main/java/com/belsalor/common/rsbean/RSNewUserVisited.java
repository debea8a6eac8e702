/*
 * Holds NewUserVisitedVO entries in data; toString shows only that list, not RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 新拜访客户列表
 */

public class RSNewUserVisited extends RSBase {
    public List<NewUserVisitedVO> data;

    @Override
    public String toString() {
        return "RSNewUserVisited{" +
                "data=" + data +
                '}';
    }
}
