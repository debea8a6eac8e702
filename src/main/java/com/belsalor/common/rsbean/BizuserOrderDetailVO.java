/*
 * Serializable order detail. It wraps a MatchOrderDTO and adds preformatted time strings for
 * creation, audit, expected delivery, user completion, broker confirmation and last update.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 订单详情
 */

public class BizuserOrderDetailVO implements Serializable {

    /**
     * Because this class is Serializable, Java serialization of a non-null matchOrderDTO needs
     * that type to be serializable too; otherwise it throws NotSerializableException.
     */
    public MatchOrderDTO matchOrderDTO;
    public String createTimeStr;
    public String auditTimeStr;
    public String expectDeliveryTimeStr;
    public String userCompleteTimeStr;
    public String brokerConfirmTimeStr;
    public String lastUpdateTimeStr;

    @Override
    public String toString() {
        return "BizuserOrderDetailVO{" +
                "matchOrderDTO=" + matchOrderDTO +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", auditTimeStr='" + auditTimeStr + '\'' +
                ", expectDeliveryTimeStr='" + expectDeliveryTimeStr + '\'' +
                ", userCompleteTimeStr='" + userCompleteTimeStr + '\'' +
                ", brokerConfirmTimeStr='" + brokerConfirmTimeStr + '\'' +
                ", lastUpdateTimeStr='" + lastUpdateTimeStr + '\'' +
                '}';
    }
}
