/*
 * Represents one city in a broker selection list, holding its people, a per-city count of selected
 * entries and an all-selected flag.
 */
package com.belsalor.common.rsbean;

import java.util.ArrayList;
import java.util.List;

public class CityListVO {
    public int brokerNum;
    public int cityId;
    public int selectNum;//该城市选择数量
    public String cityName;
    public List<PersonageVO> personageVOs;
    public boolean isSelect;//记录是否已经全选

    /**
     * Always starts personageVOs as an empty ArrayList, so entries can be added without a null
     * check. The arguments run brokerNum, cityId, cityName, isSelect, selectNum, which differs
     * from the field order.
     */
    public CityListVO(int brokerNum, int cityId, String cityName, boolean isSelect, int selectNum) {
        this.brokerNum = brokerNum;
        this.cityId = cityId;
        this.cityName = cityName;
        this.isSelect = isSelect;
        this.selectNum = selectNum;
        this.personageVOs = new ArrayList<PersonageVO>();
    }

    @Override
    public String toString() {
        return "CityListVO{" +
                "brokerNum=" + brokerNum +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
