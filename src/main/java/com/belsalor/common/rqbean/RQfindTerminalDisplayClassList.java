/*
 * Holds a list of user ids as Strings and an int v. Both are private and set only by the
 * constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.util.List;

/**
 * 功能描述：终端等级调整记录列表
 *
 */
public class RQfindTerminalDisplayClassList extends RQBase {
    private List<String> userIdList;
    private int v;

    public RQfindTerminalDisplayClassList(Context mContext, List<String> userIdList, int v) {
        super(mContext);
        this.userIdList = userIdList;
        this.v = v;
    }
}
