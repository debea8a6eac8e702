/*
 * Holds a city choice with its id; the only constructor sets city and cityId and leaves province
 * null until it is assigned.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

public class Pickers implements Serializable {

    private static final long serialVersionUID = 1L;

    public String province;
    public String city;

    public int cityId;

    public Pickers(String city, int cityId) {
        this.city = city;
        this.cityId = cityId;
    }
}
