/*
 * Holds the filter, sort, paging and location parameters of a terminal search on top of RQBase.
 * The one-argument constructor leaves every field at its Java default except labelId, which starts
 * at -1. The full constructor fills the filters and marks the search as the caller's own
 * terminals.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * (终端)基于过滤条件
 */
public class  RQfindTerminalsByFilterCondition extends RQBase {
	public String searchContent; // 搜索内容(（商户名、联系人、联系电话、所属人）非必填
	public String orderKey; // 排序类型(**传distance则是距离排序，distance升序、distance降序、日订货次数升序、日订货次数降序、注册日期升序、注册日期降序、最近拜访时间升序、最近拜访时间降序、最近下单时间升序、最近下单时间降序)
	public boolean isAscending; // 是否升序 false降序,true升序
	public int pageSize; // 每页记录数
	public int currentPage;
	public double latitude; // 纬度坐标
	public double longitude; // 经度坐标
	public int bizUserDisplayClass; // 零售商属性(商超，零售等)
	public int dealType; // 交易状态（1-从未交易，2-已达成交易，其他非必填）
	public int terminalType; // 终端场所（夜场按照正式分类传值，其他传287）
	/**
	 * Kept at -1 by the one-argument constructor, and overwritten by whatever value the full
	 * constructor receives.
	 */
	public int labelId = -1; // 终端标签(-1为全部
	public boolean whetherContractCustomer; // 是否签约客户
	public boolean isMyTerminal; // 是否我的终端(false：非我的终端，true： 我的终端)
	public int visitType; // 拜访类型(3为新客开发过来的门店)

	public RQfindTerminalsByFilterCondition(Context context) {
		super(context);
	}
	
	public RQfindTerminalsByFilterCondition(Context context, String orderKey,
											boolean isAscending, int pageSize, int currentPage, double latitude,
											double longitude, int bizUserDisplayClass, int dealType,
											int terminalType, int labelId, boolean whetherContractCustomer) {
		super(context);
		// Fixed to true here. searchContent stays null and visitType stays 0, because this
		// constructor takes neither.
		this.isMyTerminal = true;
		this.orderKey = orderKey;
		this.isAscending = isAscending;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.latitude = latitude;
		this.longitude = longitude;
		this.bizUserDisplayClass = bizUserDisplayClass;
		this.dealType = dealType;
		this.terminalType = terminalType;
		this.labelId = labelId;
		this.whetherContractCustomer = whetherContractCustomer;
	}
	
}
