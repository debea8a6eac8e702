/*
 * Builds a budget query in three shapes: a date with paging, a date alone, or three id lists. The
 * date constructors take userId from the stored login result. The list constructor leaves date
 * null and userId 0.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

import java.io.Serializable;
import java.util.List;

/**
 * 我的预算
 */
public class RQteemprint extends RQBase implements Serializable {
	public int currentPage;


	public RQteemprint(Context context, String date, int currentPage,
					   int pageSize) {
		super(context);
		this.date = date;
		BizUserLoginResult userResult = SPStorage.getBizUserResult(context);
		if (userResult != null){
			this.userId = Integer.valueOf(userResult.brokerRO.userId_v2);
		}
		this.currentPage = currentPage;
		this.pageSize = pageSize;
	}

	/**
	 * Leaves currentPage and pageSize at 0, since this constructor takes no paging values.
	 */
	public RQteemprint(Context context, String date) {
		super(context);
		this.date = date;
		BizUserLoginResult userResult = SPStorage.getBizUserResult(context);
		if (userResult != null){
			this.userId = Integer.valueOf(userResult.brokerRO.userId_v2);
		}
	}
	/**
	 * Assigns list references, so both objects then share the same lists, and a change made
	 * through one shows in the other.
	 */
	public void setIdList(RQteemprint rqteemprint) {
		brokerIdList = rqteemprint.brokerIdList;
		cityIdList = rqteemprint.cityIdList;
		regionIdList = rqteemprint.regionIdList;
	}

	public int pageSize;

	public String date;
	public int userId;

	public List<Integer> brokerIdList;
	public List<Integer> cityIdList;
	public List<Integer> regionIdList;

	public RQteemprint(Context context, List<Integer> brokerIdList,
					   List<Integer> cityIdList, List<Integer> regionIdList) {
		super(context);
		this.brokerIdList = brokerIdList;
		this.cityIdList = cityIdList;
		this.regionIdList = regionIdList;
	}

}
