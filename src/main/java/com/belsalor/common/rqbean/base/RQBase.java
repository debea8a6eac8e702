/*
 * Common request fields sent with a call: appType and deviceType fixed at 1, plus a broker id and
 * a city id. The two ids come either from the caller or from the BizUserLoginResult that
 * SPStorage.getBizUserResult returns for a context. The page and product request classes extend it
 * through the context constructors.
 */
package com.belsalor.common.rqbean.base;

import android.content.Context;

import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

import java.io.Serializable;

public class RQBase implements Serializable {
    public int appType;

    public int deviceType;
    public String brokerId;
    public String cityId;

    /**
     * Takes both ids exactly as given and does not read the stored login.
     */
    public RQBase(String brokerId, String cityId) {
        this.appType = 1;
        this.deviceType = 1;
        this.brokerId = brokerId;
        this.cityId = cityId;
    }

    /**
     * When no stored result exists, brokerId and cityId stay null. A stored result must hold a
     * non-null brokerRO, because its fields are read without a check.
     */
    public RQBase(Context context) {
        this.appType = 1;
        this.deviceType = 1;

        //brokerId、cityId需要传入，本地获取
        BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
        if (bizUserLoginResult != null) {
            this.brokerId = bizUserLoginResult.brokerRO.userId_v2;
            this.cityId = bizUserLoginResult.brokerRO.cityId;
        }
    }

    /**
     * Fills only cityId from the stored login and leaves brokerId null.
     */
    public RQBase(Context context, boolean isProduct) {
        this.appType = 1;
        this.deviceType = 1;

        //cityId本地获取
        BizUserLoginResult bizUserLoginResult = SPStorage.getBizUserResult(context);
        if (bizUserLoginResult != null) {
            this.cityId = bizUserLoginResult.brokerRO.cityId;
        }
    }

    @Override
    public String toString() {
        return "RQBase{" +
                "appType=" + appType +
                ", deviceType=" + deviceType +
                ", brokerId='" + brokerId + '\'' +
                ", cityId='" + cityId + '\'' +
                '}';
    }
}
