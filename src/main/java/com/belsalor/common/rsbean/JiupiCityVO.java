/*
 * Holds one city's settings and contact details as public fields, with two nested objects, region
 * and citySetting. toString joins every field, so the nested objects print through their own
 * toString, and as null when unset. cityType and state hold the integer codes listed beside them.
 */
package com.belsalor.common.rsbean;

/**
 * 就批网信息
 *
 */
public class JiupiCityVO {
    public int cityId;			//就批网编号
    public String name;		//就批网名称
    public String province;	    //省
    public String city;		    //市
    public int cityType;		//区域类型 1 省会城市 2 一级地级市 3 二级地级市' 4 县 5 广东佛山禅城区 6 广东佛山南海
    /**
     * Nested object left null by the constructor, so callers must check it before reading its
     * members.
     */
    public RegionVO region;		//区域

    public int cityMode;

    public int cityLevelNum;
    public int orgType;
    public int state;			//状态, 0 初始化,1 已提交,2 已审核,3 已上线,4 已置灌,5 已下线,6 已冻结
    public CitySettingVO citySetting;// 城市设置信息
    public String telephone;//运营经理联系电话
    public String operatorName;//运营经理联系名称

    public boolean selfPickup;//是否支持自提
    public String jiupiCityFullName;// 就批网(省,市,区) + 就批网名称

    /**
     * Sets nothing, so every int field starts at 0, selfPickup at false and each reference,
     * including region and citySetting, at null.
     */
    public JiupiCityVO() {
        super();
    }

    @Override
    public String toString() {
        return "JiupiCityVO{" +
                "cityId=" + cityId +
                ", name='" + name + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityType=" + cityType +
                ", region=" + region +
                ", cityMode=" + cityMode +
                ", cityLevelNum=" + cityLevelNum +
                ", orgType=" + orgType +
                ", state=" + state +
                ", citySetting=" + citySetting +
                ", telephone='" + telephone + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", selfPickup=" + selfPickup +
                ", jiupiCityFullName='" + jiupiCityFullName + '\'' +
                '}';
    }

}
