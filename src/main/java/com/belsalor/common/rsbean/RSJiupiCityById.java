/*
 * Wraps one city object in data; toString prints only that field, not RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 根据ID获取城市信息
 */

public class RSJiupiCityById extends RSBase {
    public JiupiCityVO data;

    @Override
    public String toString() {
        return "RSJiupiCityById{" +
                "data=" + data +
                '}';
    }
}
