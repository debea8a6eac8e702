/*
 * Pairs a label name with the user ids it covers. The list is held by reference, not copied.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.util.List;

public class RQeditLabel extends RQBase {
    public String labelName;//	标签名称
    public List<Integer> userIdList;

    public RQeditLabel(Context mContext, String labelName, List<Integer> userIdList) {
        super(mContext);
        this.labelName = labelName;
        this.userIdList = userIdList;
    }
}
