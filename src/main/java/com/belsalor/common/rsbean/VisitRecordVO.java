/*
 * Serializable visit record holding sign-in state, time, coordinates, address parts, a
 * table-display flag, a monthly count and image references. The static factory getVisitRecordVO
 * converts a BrokerVisitRecordVO into this type, and VisitRecordRO groups lists of these records
 * by month.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 到访信息实体类
 */
public class VisitRecordVO implements Serializable{

    // ID
    public int visitRecordId;

    // 终端名称
    public String terminalName;

    // 终端用户姓名
    public String terminalUserName;

    // 备注，记录到访信息,弹出框显示内容
    public String remark;

    /**
     * 签到状态，1：成功  2：失败
     */
    public int signInState;

    // 到访时间
    public String visitTime;

    // 纬度
    public double latitude;

    // 经度
    public double longitude;

    // 图片ID
    public int imgId;

    // 省
    public String province;

    // 市
    public String city;

    // 区县
    public String county;

    // 街道
    public String village;

    // 三级省址中的详细地址
    public String detailAddress;

    // 是否在表格中显示
    public boolean isShowTable;

    // 本月到访次数
    public int count;
    
    // 图片ID,用逗号隔开
    public String imagesId;
    
    //  签到照片列表
    public List<String> visitImgUrlList;

    /**
     * Creates a new record and copies the id, names, remark, visit time, city, county, detail
     * address, image ids and image URL list. signInState, the coordinates, province, village,
     * imgId, isShowTable and count keep their defaults. The URL list reference is shared with the
     * source rather than copied, so changes made through either object show in both.
     */
    public static VisitRecordVO getVisitRecordVO(BrokerVisitRecordVO brokerVisitR){
        VisitRecordVO visitV = new VisitRecordVO();
        visitV.visitRecordId = brokerVisitR.visitRecordId;
        visitV.terminalName = brokerVisitR.terminalName;
        visitV.terminalUserName = brokerVisitR.terminalUserName;
        visitV.remark = brokerVisitR.remark;
        visitV.visitTime = brokerVisitR.visitTime;
        visitV.city = brokerVisitR.city;
        visitV.county = brokerVisitR.county;
        visitV.detailAddress = brokerVisitR.detailAddress;
        visitV.imagesId = brokerVisitR.imagesId;
        visitV.visitImgUrlList = brokerVisitR.visitImgUrlList;
        return visitV;
    }

	/**
	 * Prints every field, with visitRecordId placed near the end rather than first.
	 */
	@Override
	public String toString() {
		return "VisitRecordVO{" +
				"terminalName='" + terminalName + '\'' +
				", terminalUserName='" + terminalUserName + '\'' +
				", remark='" + remark + '\'' +
				", signInState=" + signInState +
				", visitTime='" + visitTime + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", imgId=" + imgId +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", county='" + county + '\'' +
				", village='" + village + '\'' +
				", detailAddress='" + detailAddress + '\'' +
				", isShowTable=" + isShowTable +
				", count=" + count +
				", visitRecordId=" + visitRecordId +
				", imagesId='" + imagesId + '\'' +
				", visitImgUrlList=" + visitImgUrlList +
				'}';
	}
}
