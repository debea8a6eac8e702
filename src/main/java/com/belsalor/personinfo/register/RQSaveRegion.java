/*
 * A request body holding one region string; RegionByCityPresenter fills it with a street name.
 */
package com.belsalor.personinfo.register;

public class RQSaveRegion {

    public String cityRegion;

    public RQSaveRegion(String region) {
        this.cityRegion = region;
    }

}
