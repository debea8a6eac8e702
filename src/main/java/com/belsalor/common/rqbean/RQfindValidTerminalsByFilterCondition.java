/*
 * Holds the page number, page size, coordinates and recommendation flag for a terminal listing.
 * One constructor copies all of them into public fields.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * (终端)基于过滤条件
 */
public class  RQfindValidTerminalsByFilterCondition extends RQBase {
	
	public int currentPage; // 当前第几页(必填)
	public double latitude; // 纬度

	public double longitude;// 经度

	public int pageSize;// 每页显示的条目数
	/**
	 * Per the field note, 1 marks a recommended-visit listing. The constructor stores any other
	 * value unchanged.
	 */
	public int recommendType;//是否为推荐拜访，是则为1

	public RQfindValidTerminalsByFilterCondition(Context context,
                                                 int currentPage, double latitude, double longitude, int pageSize, int recommendType) {
		super(context);
		this.currentPage = currentPage;
		this.latitude = latitude;
		this.longitude = longitude;
		this.pageSize = pageSize;
		this.recommendType = recommendType;

	}

}
