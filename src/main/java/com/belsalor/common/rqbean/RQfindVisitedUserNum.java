/*
 * Holds a day string, paging values and a region flag. All are private and set once by the
 * constructor, and nothing in this class changes them afterward.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * Description : 区域客户
 */
public class RQfindVisitedUserNum extends RQBase {
	private String day;
	private int pageSize;
	private int currentPage;
	private boolean whetherRegion;

	public RQfindVisitedUserNum(Context c, String day, int pageSize,
			int currentPage, boolean whetherRegion) {
		super(c);
		this.day = day;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.whetherRegion = whetherRegion;
	}
}
