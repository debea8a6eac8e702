/*
 * Holds label names as plain strings in data; toString shows the list without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 常用标签列表
 */

public class RSMostCommonLabel extends RSBase{
    public List<String> data;

    @Override
    public String toString() {
        return "RSMostCommonLabel{" +
                "data=" + data +
                '}';
    }
}
