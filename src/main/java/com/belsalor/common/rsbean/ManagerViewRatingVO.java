/*
 * Groups four lists for the current month's view: cities with their figures and regions with their
 * figures. Nothing here links entries across lists by index or id; each list is held and printed
 * as delivered.
 */
package com.belsalor.common.rsbean;

import java.util.List;

// 查看当月订单
public class ManagerViewRatingVO {
    public List<CityListVO> cityList;   //城市信息

    public List<CityManagerDTO> cityManagerDTOList; //本月城市数据

    public List<RegionListVO> regionList;   // 各大区列表

    public List<RegionManagerDTO> regionManagerDTOList; // 本月大区总的数据

    @Override
    public String toString() {
        return "ManagerViewRatingVO{" +
                "cityList=" + cityList +
                ", cityManagerDTOList=" + cityManagerDTOList +
                ", regionList=" + regionList +
                ", regionManagerDTOList=" + regionManagerDTOList +
                '}';
    }
}
