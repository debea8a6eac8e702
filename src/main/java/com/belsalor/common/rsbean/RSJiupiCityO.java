/*
 * Holds a list of Pickers entries in data; toString prints the list without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 全局唯一
 * 获取城市信息 O2O环境变量
 */

public class RSJiupiCityO  extends RSBase {
    public List<Pickers> data;
    @Override
    public String toString() {
        return "RSJiupiCityO{" +
                "data=" + data +
                '}';
    }
}
