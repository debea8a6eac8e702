/*
 * Flat, serializable terminal record used for list and map display, built from several source view
 * objects by static factory methods that copy a chosen subset of fields. Each single-object
 * factory creates a new instance and fills only what its source provides, so every other field
 * keeps its Java default of 0, false or null. The list factory wraps the TerminalInfoVO factory,
 * and transDailyReportTernimal converts daily report rows one by one. Every getTerminalInfo
 * factory sets userId and terminalId from the same source id.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 终端信息实体类
 */
public class TerminalInfo implements Serializable {

    /**
     * Each getTerminalInfo factory fills this with the same value as terminalId;
     * transDailyReportTernimal leaves it at 0.
     */
    public int userId;//会员ID
    public String terminalName; //终端名称
    public String trueName; //姓名

    /**
     * No factory here sets this flag, so it stays false unless a caller assigns it.
     */
    public boolean isLockUser;


    public String mobileNo; //手机号

    public String province; //省
    public String city; //城市
    public String county; //区
    public String detailAddress; //详细地址
    /**
     * Held as a double, while TerminalInfoVO carries an int score; no factory here copies it.
     */
    public double wineScore; //酒品分数
    public int bonusNum;  //红包（酒升金）个数
    public BigDecimal bonusAmount; //红包金额

    public BigDecimal couppon;//优惠劵




    public double latitude;  //纬度
    public double longitude;  //经度
    /**
     * Copied from the source by the TerminalInfoVO, RecommendClienteleVO, RecommendClientVO and
     * daily-report conversions; the NearbyClientVO and ChangeBrokerRecordVO factories leave it at
     * 0.
     */
    public double distance;  //距离

    /**
     * Free text exactly as the source supplies it. From TerminalInfoVO it may be a relative
     * phrase, while the daily report conversion takes lastOrderTimeStr.
     */
    public String lastOrderTime; //上次下单时间
    public int terminalId; //终端ID
    public BigDecimal lastOrderAmount; //上次下单量
	public String activeLockBrokerUserName;//活跃锁定经纪人姓名
    public int volume;

    /**
     * TerminalInfoVO has a matching flag, but getTerminalInfo(TerminalInfoVO) does not copy it, so
     * it stays false after that conversion.
     */
    public boolean isInactive;
    public String lastVisitedTime;
    /**
     * Filled only by transDailyReportTernimal, from the source's createTimeStr text.
     */
    public String createTime;
    /**
     * Filled only by transDailyReportTernimal; every getTerminalInfo factory leaves it at 0.
     */
    public int state;
    public String joinDuration;
    public String lastBuyTime;
    public String buyDesc;
    public String frequency;
    ///近6月加盟金额
    public BigDecimal nearlySixMonthAddAmount;
    ///近6月成功订单总额
    public BigDecimal nearlySixMonthCompletedAmount;
    ///近六月成功订单总数
    public int nearlySixMonthCompletedNum;

    /// 上次操作时间
    public String lastLoginTime;

    /// 是否选中
    public boolean isSelectPosition;

    /// 用户端显示等级，通过此字段显示等级图标
    public int bizUserDisplayClass;

    /// 用户端显示等级名称
    public String bizUserDisplayClassName;

    /**
     * Copies identity, contact, position, order, display-level, six-month statistics and
     * last-login fields from a TerminalInfoVO. Province, city, county, state, wineScore,
     * isInactive and createTime are not carried over. A null argument throws NullPointerException
     * at the first field read.
     */
    public static TerminalInfo getTerminalInfo(TerminalInfoVO terminalInfo){
        TerminalInfo terminal = new TerminalInfo();
        terminal.userId = terminalInfo.terminalId;
        terminal.terminalName = terminalInfo.terminalName;
        terminal.trueName = terminalInfo.trueName;
        terminal.mobileNo = terminalInfo.mobileNo;
        terminal.lastOrderTime = terminalInfo.lastOrderTime;
        terminal.lastVisitedTime = terminalInfo.lastVisitedTime;
        terminal.latitude = terminalInfo.latitude;
        terminal.longitude = terminalInfo.longitude;
        terminal.detailAddress = terminalInfo.detailAddress;
        terminal.distance = terminalInfo.distance;
        terminal.lastOrderTime = terminalInfo.lastOrderTime;
        terminal.lastOrderAmount = terminalInfo.lastOrderAmount;
        terminal.bizUserDisplayClassName = terminalInfo.bizUserDisplayClassName;
        terminal.bizUserDisplayClass = terminalInfo.bizUserDisplayClass;
        terminal.terminalId = terminalInfo.terminalId;
        terminal.nearlySixMonthAddAmount = terminalInfo.nearlySixMonthAddAmount;
        terminal.nearlySixMonthCompletedAmount = terminalInfo.nearlySixMonthCompletedAmount;
        terminal.nearlySixMonthCompletedNum = terminalInfo.nearlySixMonthCompletedNum;
        terminal.lastLoginTime = terminalInfo.lastLoginTime;
        return terminal;
    }

    /**
     * Uses the same mapping as the TerminalInfoVO factory, but without the six-month statistics
     * and last login time, which stay null or 0.
     */
    public static TerminalInfo getTerminalInfo(RecommendClienteleVO recommendClienteleVO){
        TerminalInfo terminal = new TerminalInfo();
        terminal.userId = recommendClienteleVO.terminalId;
        terminal.terminalName = recommendClienteleVO.terminalName;
        terminal.trueName = recommendClienteleVO.trueName;
        terminal.mobileNo = recommendClienteleVO.mobileNo;
        terminal.lastOrderTime = recommendClienteleVO.lastOrderTime;
        terminal.lastVisitedTime = recommendClienteleVO.lastVisitedTime;
        terminal.latitude = recommendClienteleVO.latitude;
        terminal.longitude = recommendClienteleVO.longitude;
        terminal.detailAddress = recommendClienteleVO.detailAddress;
        terminal.distance = recommendClienteleVO.distance;
        terminal.lastOrderTime = recommendClienteleVO.lastOrderTime;
        terminal.lastOrderAmount = recommendClienteleVO.lastOrderAmount;
        terminal.bizUserDisplayClassName = recommendClienteleVO.bizUserDisplayClassName;
        terminal.bizUserDisplayClass = recommendClienteleVO.bizUserDisplayClass;
        terminal.terminalId = recommendClienteleVO.terminalId;
        return terminal;
    }

    /**
     * Narrower copy that sets no lastVisitedTime, lastOrderAmount or display-level fields, so
     * bizUserDisplayClass stays 0 and bizUserDisplayClassName stays null.
     */
    public static TerminalInfo getTerminalInfo(RecommendClientVO recommendClientVO){
        TerminalInfo terminal = new TerminalInfo();
        terminal.userId = recommendClientVO.terminalId;
        terminal.terminalName = recommendClientVO.terminalName;
        terminal.trueName = recommendClientVO.trueName;
        terminal.mobileNo = recommendClientVO.mobileNo;
        terminal.lastOrderTime = recommendClientVO.lastOrderTime;
        terminal.latitude = recommendClientVO.latitude;
        terminal.longitude = recommendClientVO.longitude;
        terminal.detailAddress = recommendClientVO.detailAddress;
        terminal.distance = recommendClientVO.distance;
        terminal.lastOrderTime = recommendClientVO.lastOrderTime;
        terminal.terminalId = recommendClientVO.terminalId;
        return terminal;
    }

    /**
     * Copies only identity, name, address and coordinates. mobileNo, distance and the order fields
     * remain null or 0.
     */
    public static TerminalInfo getTerminalInfo(NearbyClientVO nearbyClientVO){
        TerminalInfo terminal = new TerminalInfo();
        terminal.userId = nearbyClientVO.terminalId;
        terminal.terminalName = nearbyClientVO.terminalName;
        terminal.trueName = nearbyClientVO.trueName;
        terminal.latitude = nearbyClientVO.latitude;
        terminal.longitude = nearbyClientVO.longitude;
        terminal.detailAddress = nearbyClientVO.detailAddress;
        terminal.terminalId = nearbyClientVO.terminalId;
        return terminal;
    }

    /**
     * Uses the record's userId for both ids and its companyName as the terminal name. Distance and
     * the order fields stay unset.
     */
    public static TerminalInfo getTerminalInfo(ChangeBrokerRecordVO recordVO){
        TerminalInfo terminal = new TerminalInfo();
        terminal.mobileNo = recordVO.mobileNo;
        terminal.userId =recordVO.userId;
        terminal.terminalName =recordVO.companyName;
        terminal.trueName =recordVO.trueName;
        terminal.latitude = recordVO.latitude;
        terminal.longitude = recordVO.longitude;
        terminal.detailAddress = recordVO.detailAddress;
        terminal.terminalId = recordVO.userId;
        return terminal;
    }
    /**
     * Converts each element in order through the TerminalInfoVO factory into a new ArrayList of
     * the same size. An empty input gives an empty list, a null input throws NullPointerException,
     * and a null element fails inside the single-object factory.
     */
    public static List<TerminalInfo> getTerminalInfo(List<TerminalInfoVO> terminalInfoVOs){
        List<TerminalInfo> terminalInfos = new ArrayList<>();
        for(TerminalInfoVO terminalInfoVO : terminalInfoVOs){
            terminalInfos.add(TerminalInfo.getTerminalInfo(terminalInfoVO));
        }
        return terminalInfos;
    }

    /**
     * Builds one new TerminalInfo per daily row. It takes dates from the pre-formatted
     * createTimeStr and lastOrderTimeStr fields and copies the address parts, state, distance and
     * display level. Unlike the getTerminalInfo factories it sets terminalId but not userId, so
     * userId stays 0.
     */
    public static List<TerminalInfo> transDailyReportTernimal(List<DailyTerminalVO> list){
        List<TerminalInfo> result = new ArrayList<>();
        // The variable is declared outside the loop but gets a fresh object on every pass, so no
        // two list entries share an instance.
        TerminalInfo terminalInfo =null;
        for(DailyTerminalVO ternimalVO:list){
            terminalInfo = new TerminalInfo();
            terminalInfo.terminalName = ternimalVO.terminalName;
            terminalInfo.mobileNo =ternimalVO.mobileNo;
            terminalInfo.createTime = ternimalVO.createTimeStr;
            terminalInfo.lastOrderTime =ternimalVO.lastOrderTimeStr;
            terminalInfo.lastOrderAmount =ternimalVO.lastOrderAmount;
            terminalInfo.province = ternimalVO.province;
            terminalInfo.city = ternimalVO.city;
            terminalInfo.county = ternimalVO.county;
            terminalInfo.detailAddress=ternimalVO.detailAddress;
            terminalInfo.terminalId = ternimalVO.terminalId;
            terminalInfo.trueName =ternimalVO.trueName;
            terminalInfo.state =ternimalVO.state;
            terminalInfo.distance =ternimalVO.distance;

            terminalInfo.bizUserDisplayClass = ternimalVO.bizUserDisplayClass;
            terminalInfo.bizUserDisplayClassName = ternimalVO.bizUserDisplayClassName;
            result.add(terminalInfo);
        }
        return result;
    }


    /**
     * Lists every field, including ones the factories never fill, so default values such as 0,
     * false and null show up in the output.
     */
    @Override
    public String toString() {
        return "TerminalInfo{" +
                "userId=" + userId +
                ", terminalName='" + terminalName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", isLockUser=" + isLockUser +
                ", mobileNo='" + mobileNo + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", wineScore=" + wineScore +
                ", bonusNum=" + bonusNum +
                ", bonusAmount=" + bonusAmount +
                ", couppon=" + couppon +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distance=" + distance +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", terminalId=" + terminalId +
                ", lastOrderAmount=" + lastOrderAmount +
                ", activeLockBrokerUserName='" + activeLockBrokerUserName + '\'' +
                ", volume=" + volume +
                ", isInactive=" + isInactive +
                ", lastVisitedTime='" + lastVisitedTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", state=" + state +
                ", joinDuration='" + joinDuration + '\'' +
                ", lastBuyTime='" + lastBuyTime + '\'' +
                ", buyDesc='" + buyDesc + '\'' +
                ", frequency='" + frequency + '\'' +
                ", nearlySixMonthAddAmount=" + nearlySixMonthAddAmount +
                ", nearlySixMonthCompletedAmount=" + nearlySixMonthCompletedAmount +
                ", nearlySixMonthCompletedNum=" + nearlySixMonthCompletedNum +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", isSelectPosition=" + isSelectPosition +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                '}';
    }
}
