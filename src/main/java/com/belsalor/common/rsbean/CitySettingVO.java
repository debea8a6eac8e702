/*
 * Holds one city setting, whether several devices may log in, and prints it in toString.
 */
package com.belsalor.common.rsbean;

/**
 * 城市设置信息
 */
public class CitySettingVO {

    private boolean mutilDeviceLogin;//是否可以多设备登陆

    @Override
    public String toString() {
        return "CitySettingVO{" +
                "mutilDeviceLogin=" + mutilDeviceLogin +
                '}';
    }
}
