/*
 * Collects a terminal's new and old display class, the reason for the change, and terminal,
 * company and broker contact details.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQUpdateTerminalDisplayClass extends RQBase {
    public int bizUserDisplayClass;//新终端等级
    public int oldBizUserDisplayClass;//原终端等级
    public String changeReason;//客户等级调整说明
    public int userId;//终端ID
    public String userName;//终端名称
    public String companyName;//公司名称
    public String brokerPhone;//业务员手机号
    public String brokerName;//业务员名字
    public String userPhone;//终端手机号码
    public String detailAddress;//终端地址
    public String province;//省
    public String city;//市
    /**
     * Only the Context is taken here. Every other field starts at 0 or null and is left for the
     * caller to assign.
     */
    public RQUpdateTerminalDisplayClass(Context mContext) {
        super(mContext);
    }
}
