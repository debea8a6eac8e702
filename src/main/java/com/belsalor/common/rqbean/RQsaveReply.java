/*
 * Pairs a feedback id with the reply text a manager sends back for it. The constructor sets both.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 描述：业务经理回复反馈
 */
public class RQsaveReply extends RQBase {

    public int id;	//反馈信息Id
    public String resultContent;//	回复内容

    public RQsaveReply(Context c,int id, String resultContent) {
        super(c);
        this.id = id;
        this.resultContent = resultContent;
    }
}
