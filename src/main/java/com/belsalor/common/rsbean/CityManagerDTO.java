/*
 * Pairs a city manager's name with a city name, as plain data with a toString for logging.
 */
package com.belsalor.common.rsbean;

public class CityManagerDTO {
    public String cityManagerName;
    public String cityName;

    @Override
    public String toString() {
        return "CityManagerDTO{" +
                "cityManagerName='" + cityManagerName + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
