/*
 * A paged request for registered business users, filtered by audit state. All three values are
 * fixed by the constructor, and the Context goes to RQBase.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQRegisterBizUserList extends RQBase {

    public int pageSize;
    public int currentPage;
    public int auditState;

    /**
     * Values are stored exactly as given; page and size are not range-checked.
     */
    public RQRegisterBizUserList(Context context, int pageSize, int currentPage, int auditState) {
        super(context);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.auditState = auditState;
    }
}
