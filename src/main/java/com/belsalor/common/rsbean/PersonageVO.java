/*
 * Describes a selectable person entry with an id, a city, a selection flag and a flag for
 * requesting region lists. One constructor fills brokerName, and the other fills managerName and
 * name instead, so whichever name fields are not passed stay null.
 */
package com.belsalor.common.rsbean;

public class PersonageVO {
    public PersonageVO(String brokerId, String brokerName, int cityId, boolean isOnedata, boolean isSelect) {
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.cityId = cityId;
        this.isOnedata = isOnedata;
        this.isSelect = isSelect;
    }

    public PersonageVO(
            String brokerId, String managerName, String name,
            int cityId, boolean isOnedata, boolean isSelect) {
        this.brokerId = brokerId;
        this.managerName = managerName;
        this.name = name;
        this.cityId = cityId;
        this.isOnedata = isOnedata;
        this.isSelect = isSelect;
    }

    /**
     * 用户ID
     */
    public String brokerId;
    /**
     * 用户名
     */
    public String brokerName;
    /**
     * 城市编号
     */
    public int cityId;
    /**
     * 是否请求大区片区列表
     */
    public boolean isOnedata;
    /**
     * 是否选中
     */
    public boolean isSelect;
    /**
     * 大区名称
     */
    public String managerName;
    /**
     * 片区名称
     */
    public String name;

    /**
     * Prints only brokerId, brokerName and cityId, so the flags and the names set by the second
     * constructor never appear in this output.
     */
    @Override
    public String toString() {
        return "PersonageVO{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", cityId=" + cityId +
                '}';
    }
}
