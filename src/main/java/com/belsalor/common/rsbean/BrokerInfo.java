/*
 * Broker profile: name, gender, phone number, an int state, the home city as a CityRO and the
 * served city as a JiupiCityVO.
 */
package com.belsalor.common.rsbean;

public class BrokerInfo {
    public String name;//姓名
    public String gender;//性别
    public String mobile;//电话
    public int state;//状态
    public CityRO city;//城市
    public JiupiCityVO jiupiCity;//服务城市

    /**
     * Both nested city objects print through their own toString, and either one prints as null
     * when it is unset.
     */
    @Override
    public String toString() {
        return "BrokerInfo{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", mobile='" + mobile + '\'' +
                ", state=" + state +
                ", city=" + city +
                ", jiupiCity=" + jiupiCity +
                '}';
    }
}
