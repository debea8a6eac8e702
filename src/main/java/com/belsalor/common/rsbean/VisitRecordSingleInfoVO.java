/*
 * Single visit sign-in entry with the broker and terminal identifiers kept as strings, the sign-in
 * count, address parts down to village, the visit time text and a list of image URLs. It has only
 * public fields and a text form, so callers fill and read every value directly.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class VisitRecordSingleInfoVO {
	
	// 经纪人姓名
	public String brokerName;
	
	// 签到的次数
	public int signInNum;
	
	// 终端用户ID
	public String bizUserId;
	
	// 经纪人ID
	public String brokerId;
	
	// 店铺名称
	public String customerName;
	
	// 所在市
	public String city;
	
	// 所在区县
	public String county;
	
	// 所在省
	public String province;
	
	// 村镇
	public String village;
	
	// 详细地址
	public String detailAddress;
	
	// 签到访问时间
	public String visittime;
	
	// 图片列表
	public List<String> visitImgUrlList; 

	/**
	 * Prints all twelve fields, though not in declaration order. The image list prints through
	 * List's own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "VisitRecordSingleInfoVO{" +
				"brokerName='" + brokerName + '\'' +
				", signInNum=" + signInNum +
				", bizUserId='" + bizUserId + '\'' +
				", brokerId='" + brokerId + '\'' +
				", city='" + city + '\'' +
				", county='" + county + '\'' +
				", customerName='" + customerName + '\'' +
				", detailAddress='" + detailAddress + '\'' +
				", province='" + province + '\'' +
				", village='" + village + '\'' +
				", visittime='" + visittime + '\'' +
				", visitImgUrlList=" + visitImgUrlList +
				'}';
	}
}
