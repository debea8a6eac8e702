/*
 * A query holding a province and, optionally, a city.
 */
package com.belsalor.personinfo.register;

public class RQStreetListSO {
    public String province;
    public String city;

    public RQStreetListSO(String province, String city) {
        this.province = province;
        this.city = city;
    }

    /**
     * With this constructor city stays null, and toString then prints city='null'.
     */
    public RQStreetListSO(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "RQStreetListSO{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
