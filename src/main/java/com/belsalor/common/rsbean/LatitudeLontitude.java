/*
 * Holds one customer position as latitude and longitude doubles; both read 0.0 until assigned, and
 * toString prints the pair.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 客户经纬度
 *
 */
public class LatitudeLontitude implements Serializable {

    public double latitude;           //纬度
    public double lontitude;          // 经度

    @Override
    public String toString() {
        return "LatitudeLontitude{" +
                "latitude=" + latitude +
                ", lontitude=" + lontitude +
                '}';
    }
}
