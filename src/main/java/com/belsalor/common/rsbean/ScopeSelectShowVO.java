/*
 * Wraps one row of a scope picker, which can be a region, a city or a person. Each constructor
 * fills only one of the three references and leaves the other two null.
 */
package com.belsalor.common.rsbean;

public class ScopeSelectShowVO {
    public RegionListVO regionListVO;
    public CityListVO cityListVO;
    public PersonageVO personage;
    public int dataType;

    public ScopeSelectShowVO(RegionListVO regionListVO, int dataType) {
        this.regionListVO = regionListVO;
        this.dataType = dataType;
    }

    public ScopeSelectShowVO(CityListVO cityListVO, int dataType) {
        this.cityListVO = cityListVO;
        this.dataType = dataType;
    }

    /**
     * This constructor does not set dataType, so it stays 0.
     */
    public ScopeSelectShowVO(PersonageVO personage) {
        this.personage = personage;
    }
}
