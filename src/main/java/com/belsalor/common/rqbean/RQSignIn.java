/*
 * Holds one terminal sign-in record: position, address, visit time, attached image ids and
 * attendance. It offers two constructors. One passes only the Context to RQBase and leaves every
 * field at 0, false or null for the caller to fill. The other also sets sixteen of the fields in
 * one call. Implementing Serializable lets the object be written with standard Java serialization.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.io.Serializable;

public class RQSignIn extends RQBase implements Serializable {
    public int mapType;
    public String terminalId;
    public String terminalName;//终端名称
    public double longtitude;//	经度
    public double latitude;//纬度
    public boolean isFreshUser;// 是否小鲜客
    public String freshUserName;//	小鲜客名称
    public String remark;//备注
    public int signInState;// 1-到店;2-中途
    public String province;//	省
    public String city;//市
    public String county;//县
    public String detailAddress;//	详细地址
    public long visitTime;//时间毫秒
    /**
     * Several image ids are joined into one String with commas, e.g. ids 12 and 15 become "12,15".
     */
    public String imagesId;//"图片ID（多个以逗号分隔）"
    public int attendance;// 是否出勤 1是 0否
    public String bizUserDisplayClassName;//终端等级 如：重要客户
    public String name;//操作人姓名
    public String mobileNo;//操作人手机号码
    public String shopAddress;//终端详细地址

    public RQSignIn(Context mContext) {
        super(mContext);
    }

    /**
     * mapType, bizUserDisplayClassName, name, mobileNo and shopAddress have no parameter here, so
     * they stay 0 or null until assigned afterwards.
     */
    public RQSignIn(Context mContext, String terminalId, String terminalName, double longtitude, double latitude, boolean isFreshUser, String freshUserName, String remark, int signInState, String province,
                    String city, String county, String detailAddress, long visitTime, String imagesId, int attendance) {
        super(mContext);
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.isFreshUser = isFreshUser;
        this.freshUserName = freshUserName;
        this.remark = remark;
        this.signInState = signInState;
        this.province = province;
        this.city = city;
        this.county = county;
        this.detailAddress = detailAddress;
        this.visitTime = visitTime;
        this.imagesId = imagesId;
        this.attendance = attendance;
    }
}
