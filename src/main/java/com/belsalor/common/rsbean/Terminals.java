/*
 * Bare holder of merchant display strings; even distance is text, and every field is null until
 * set.
 */
package com.belsalor.common.rsbean;

/**
 * 终端商家
 */
public class Terminals {
    public String name;
    public String shopName;
    public String phone;

    public String baifangtime;
    public String address;
    public String distance;
    public String chengjiaoTime;
}
