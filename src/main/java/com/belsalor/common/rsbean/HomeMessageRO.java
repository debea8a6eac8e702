/*
 * Home page summary holding two user counts and a double order amount; the class only stores and
 * prints them.
 */
package com.belsalor.common.rsbean;

public class HomeMessageRO {

    //完成量
    public int completedUserCount;

    //激活量
    public int completeUserCount;

    //下单金额
    public double dealedRunningAmount;

    @Override
    public String toString() {
        return "HomeMessageRO{" +
                "completedUserCount=" + completedUserCount +
                ", completeUserCount=" + completeUserCount +
                ", dealedRunningAmount=" + dealedRunningAmount +
                '}';
    }
}
