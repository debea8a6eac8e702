/*
 * Request body for a price complaint on top of RQAppInfo. The constructor prefills the broker id,
 * city id, province and city from the stored login result, and the sales name and mobile from the
 * stored broker info. Each group stays null when its stored record is absent; the caller sets the
 * price, product and source fields.
 */
package com.belsalor.products.pricereport;

import android.content.Context;

import com.belsalor.common.rqbean.RQAppInfo;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;

import java.math.BigDecimal;

public class RQPriceComplaint extends RQAppInfo {
    public BigDecimal price;
    public BigDecimal sellPrice;
    public String sellPriceUnit;
    public String source;
    public String productName;
    public String productSkuId;
    public String brokerId;
    public String cityId;
    public int bizUserClassId;
    /**
     * Starts empty rather than null, so a complaint with no remark still sends a string.
     */
    public String remark = "";
    public String province;
    public String city;
    public String salesUserName;
    public String mobileNo;

    public RQPriceComplaint(Context context) {
        super(context);
        BizUserLoginResult userResult = SPStorage.getBizUserResult(context);
        if (userResult != null) {
            brokerId = userResult.brokerRO.userId_v2;
            cityId = userResult.brokerRO.cityId;
            province = userResult.brokerRO.province;
            city = userResult.brokerRO.city;
        }

        BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
        if (brokerInfo != null) {
            salesUserName = brokerInfo.name;
            mobileNo = brokerInfo.mobile;
        }
    }
}
