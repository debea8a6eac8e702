/*
 * Holds the reply state and paging for a feedback list. The constructor never sets isCityManager,
 * so it stays false unless a caller assigns it.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 描述：我的回复/未回复反馈(      业务经理)
 */
public class RQqueryBrokerFeedbackList extends RQBase {
    public int replyState;	//回复状态 0:未回复，1：已回复
    public int currentPage;	//当前页
    public int pageSize;
    public boolean isCityManager;

    public RQqueryBrokerFeedbackList(Context c, int replyState, int currentPage, int pageSize) {
        super(c);
        this.replyState = replyState;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
