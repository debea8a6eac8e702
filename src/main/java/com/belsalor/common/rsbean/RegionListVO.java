/*
 * Region row for a selection screen that holds the region's broker count, its cities and its
 * selection state. The constructor sets all of these at once.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RegionListVO {

    public int brokerNumOfRegion;
    public List<CityListVO> citysDTOList;
    public int regionId;
    public String regionName;
    /**
     * isSelect and selectNum are public and mutable, so the selection UI can change them after
     * construction without building a new object.
     */
    public boolean isSelect;
    public int selectNum;

    public RegionListVO(int brokerNumOfRegion, List<CityListVO> citysDTOList, int regionId, String regionName, boolean isSelect, int selectNum) {
        this.brokerNumOfRegion = brokerNumOfRegion;
        this.citysDTOList = citysDTOList;
        this.regionId = regionId;
        this.regionName = regionName;
        this.isSelect = isSelect;
        this.selectNum = selectNum;
    }
}
