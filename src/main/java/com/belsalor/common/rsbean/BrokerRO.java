/*
 * Broker identity and location from the login result: two user id variants, two city id variants,
 * region names and role types. RQBase reads userId_v2 and cityId from it.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class BrokerRO {
    public String userId_v1;//用户id
    public String userId_v2;//用户id
    public String cityId;//城市id
    public String cityId_v1;//城市id
    public String province;//省
    public String city;//市
    public String county;//区
    public List<String> roleTypes;//角色

    /**
     * Copies each field by plain assignment, so the copy shares the same roleTypes list object
     * with the source. A null argument throws NullPointerException, and declaring this constructor
     * leaves no no-argument constructor.
     */
    public BrokerRO(BrokerRO brokerRO) {
        userId_v1 = brokerRO.userId_v1;
        userId_v2 = brokerRO.userId_v2;
        cityId = brokerRO.cityId;
        cityId_v1 = brokerRO.cityId_v1;
        province = brokerRO.province;
        city = brokerRO.city;
        county = brokerRO.county;
        roleTypes = brokerRO.roleTypes;
    }

    @Override
    public String toString() {
        return "BrokerRO{" +
                "userId_v1='" + userId_v1 + '\'' +
                ", userId_v2='" + userId_v2 + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityId_v1='" + cityId_v1 + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", roleTypes=" + roleTypes +
                '}';
    }
}
