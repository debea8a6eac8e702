/*
 * Holds filter, sort, paging and location parameters for a deal-order listing. The one-argument
 * constructor leaves every field at its default. The full constructor sets most fields and marks
 * the query as the caller's own terminals.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * Description : (商户中心)成交订单
 */
public class RQqueryPromoteTurnover extends RQBase {
	public int bizUserDisplayClass;
	public int turnoverType;
	public String orderKey;
	public String searchKey; // 搜索内容县级（商户名、联系人、联系电话）
	public boolean isAscending;
	public int pageSize;
	public int currentPage;
	public boolean isMyTerminal;
	public double latitude; // 纬度坐标
	public double longitude; // 经度坐标
	public int labelId;
	public int againType;  //是否带"都"(全国)的下传1
	public RQqueryPromoteTurnover(Context c) {
		super(c);
	}

	/**
	 * Latitude and longitude arrive as Double and are unboxed into the double fields, so a null
	 * argument throws NullPointerException. againType is left at 0.
	 */
	public RQqueryPromoteTurnover(Context c, int bizUserDisplayClass,
			int turnoverType, String orderKey, boolean isAscending,
			int pageSize, int currentPage, Double latitude, Double longitude,
			int labelId) {
		super(c);
		this.bizUserDisplayClass = bizUserDisplayClass;
		this.turnoverType = turnoverType;
		this.orderKey = orderKey;
		this.searchKey = null;
		this.isAscending = isAscending;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.isMyTerminal = true;
		this.latitude = latitude;
		this.longitude = longitude;
		this.labelId = labelId;
	}
}
