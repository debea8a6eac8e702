/*
 * Broker without a sign-in, stored as an int id and a name.
 */
package com.belsalor.common.rsbean;

/**
 * 未签到经纪人记录
 */

public class VisitUnSignInRecordVO {

    public String brokerName;

    public int brokerId;

    /**
     * Prints the id before the name.
     */
    @Override
    public String toString() {
        return "VisitUnSignInRecordVO{" +
                "brokerId=" + brokerId +
                ", brokerName='" + brokerName + '\'' +
                '}';
    }
}
