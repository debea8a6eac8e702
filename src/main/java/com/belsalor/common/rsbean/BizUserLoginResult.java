/*
 * Login response that extends RSBase. It carries a token, the ApiRO upgrade data and the BrokerRO
 * from which RQBase reads brokerId and cityId.
 */
package com.belsalor.common.rsbean;

/**
 * 业务员-登录
 */

public class BizUserLoginResult extends RSBase {
    public String token;
    public ApiRO api;
    public BrokerRO brokerRO;

    @Override
    public String toString() {
        return "BizUserLoginResult{" +
                "token='" + token + '\'' +
                ", api=" + api +
                ", brokerRO=" + brokerRO +
                '}';
    }
}
