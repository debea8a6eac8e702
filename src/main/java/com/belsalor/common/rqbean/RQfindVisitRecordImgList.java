/*
 * Wraps a single visit record id, set once in the constructor, for fetching the photos taken
 * during that visit.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * Description : 新开发客户精英汇单次拜访记录抓拍照片
 */
public class RQfindVisitRecordImgList extends RQBase {
	private String visitRecordId;

	public RQfindVisitRecordImgList(Context c, String visitRecordId) {
		super(c);
		this.visitRecordId = visitRecordId;
	}
}
