/*
 * Pairs one client id with the list of label names saved for that client.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.util.List;

public class RQclientDetailsSaveLabel extends RQBase {
    public int userId;//客户ID
    public List<String> labelNameList;

    public RQclientDetailsSaveLabel(Context mContext, List<String> labelNameList, int userId) {
        super(mContext);
        // The caller's list is kept by reference, not copied.
        this.labelNameList = labelNameList;
        this.userId = userId;
    }
}
