/*
 * Serializable value for one county, its id and name, plus a street map that stays null until
 * assigned.
 */
package com.belsalor.personinfo.register;

import java.io.Serializable;
import java.util.Map;

/**
 * 所在区域
 */
public class CountyRegionVO implements Serializable {

    public String countyId;
    public String countyName;
    //街道
    public Map<String, String> streets;

    public CountyRegionVO(String countyId, String countyName) {
        this.countyId = countyId;
        this.countyName = countyName;
    }
}
