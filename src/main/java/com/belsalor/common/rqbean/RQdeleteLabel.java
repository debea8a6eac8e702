/*
 * Pairs a label id with a list of ClientInfoVO entries, both stored as given.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.ClientInfoVO;

import java.util.List;

public class RQdeleteLabel extends RQBase {
    public int labelId;//标签ID
    /**
     * Despite its name, the list holds ClientInfoVO objects rather than plain ids, and it is kept
     * by reference.
     */
    public List<ClientInfoVO> userIdList;

    public RQdeleteLabel(Context mContext, int labelId, List<ClientInfoVO> userIdList) {
        super(mContext);
        this.labelId = labelId;
        this.userIdList = userIdList;
    }
}
