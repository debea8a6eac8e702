/*
 * Holds a location as province, city and county names plus a cityId, which is kept as a String
 * rather than a number, with a toString for logging.
 */
package com.belsalor.common.rsbean;

public class CityRO {
    public String city;
    public String county;
    public String province;
    public String cityId;

    @Override
    public String toString() {
        return "CityRO{" +
                "city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", province='" + province + '\'' +
                ", cityId='" + cityId + '\'' +
                '}';
    }
}
