/*
 * Serializable terminal view object that carries identity, contact, address, coordinates, order
 * and bonus totals, protection state, broker history, six-month statistics and display level as
 * public fields. Date-like values such as installedTime, lastOrderTime, lastVisitedTime,
 * createTime and lastLoginTime are kept as ready-made strings, so nothing here parses or formats
 * them. TerminalInfo.getTerminalInfo(TerminalInfoVO) and its list form read a subset of these
 * fields, and TerminalDetailRO embeds one instance as terminalBasicInfo. An unset state defaults
 * to 0, which matches none of the listed state codes.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 终端信息VO
 */
public class TerminalInfoVO implements Serializable {

    /// 终端用户ID
    public int terminalId;

    /// 终端名称
    public String terminalName;

    /// 真实姓名
    public String trueName;

    /// 终端用户电话号码
    public String mobileNo;

    /// 终端安装时间 YYYY-MM-DD HH:mm:ss
    public String installedTime;

    ///终端上次下单时间（类似：2周前）
    public String lastOrderTime;

    ///终端上次下单金额
    public BigDecimal lastOrderAmount;

    ///终端累计下单次数
    public int orderNum;

    ///终端累计下单金额
    public BigDecimal totalOrderAmount;

    /// 终端累计酒礼分
    public int wineScore;

    /// 终端累计酒升金数
    public int bonusNum;

    /// 终端累计酒升金金额
    public BigDecimal bonusAmount;

    /// 终端累计优惠券数
    public int couponNum;

    /// 纬度
    public double latitude;

    /// 经度
    public double longitude;

    /// 距离
    public double distance;

    /// 是否游离状态
    public boolean isInactive;

    ///省
    public String province;

    ///市
    public String city;

    ///区县
    public String county;

    /// 终端详细地址
    public String detailAddress;

    /// 活跃锁定经纪人姓名
    public String activeLockBrokerUserName;

    /// 是否保护（活跃的终端锁定了经纪人）
    public boolean isLocked;

    /// 达标金额
    public BigDecimal standardAmount;

    /// 达标比率
    public double standardRate;

    /// 老经纪人姓名
    public String oldBrokerUserName;

    /// 老经纪人手机号
    public String oldBrokerUserMobileNo;

    ///上一次到访时间(类似：上次到访为：2014-10-12  2014-10-12 21:12 或 一个月前  或 今天到访)
    public String lastVisitedTime;

    /// 创建时间, 注意INT64与JS精度丢失
    public String createTime;

    /// 终端状态; 1: 待确认、2: 待审核、3: 开业/活跃、4: 冻结  -1: 在途--代表加盟
    public int state;

    /// 近6月加盟金额
    public BigDecimal nearlySixMonthAddAmount;

    /// 近6月成功订单总额
    public BigDecimal nearlySixMonthCompletedAmount;

    ///近六月成功订单总数
    public int nearlySixMonthCompletedNum;

    /// 上次操作 格式yyyy-MM-dd HH:mm:ss
    public String lastLoginTime;

    /// 用户端显示等级，通过此字段显示等级图标
    public int bizUserDisplayClass;

    /// 用户端显示等级名称
    public String bizUserDisplayClassName;
    /**
     * Prints every field, starting with terminalName rather than terminalId. A null BigDecimal or
     * String shows as null instead of failing, and the double fields print in Java's default
     * decimal form.
     */
    @Override
    public String toString() {
        return "TerminalInfoVO{" +
                "terminalName='" + terminalName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", installedTime='" + installedTime + '\'' +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", lastOrderAmount=" + lastOrderAmount +
                ", orderNum=" + orderNum +
                ", totalOrderAmount=" + totalOrderAmount +
                ", wineScore=" + wineScore +
                ", bonusNum=" + bonusNum +
                ", bonusAmount=" + bonusAmount +
                ", couponNum=" + couponNum +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", isInactive=" + isInactive +
                ", trueName='" + trueName + '\'' +
                ", terminalId=" + terminalId +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", activeLockBrokerUserName='" + activeLockBrokerUserName + '\'' +
                ", isLocked=" + isLocked +
                ", standardAmount=" + standardAmount +
                ", standardRate=" + standardRate +
                ", oldBrokerUserName='" + oldBrokerUserName + '\'' +
                ", oldBrokerUserMobileNo='" + oldBrokerUserMobileNo + '\'' +
                ", lastVisitedTime='" + lastVisitedTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", state=" + state +
                ", nearlySixMonthAddAmount=" + nearlySixMonthAddAmount +
                ", nearlySixMonthCompletedAmount=" + nearlySixMonthCompletedAmount +
                ", nearlySixMonthCompletedNum=" + nearlySixMonthCompletedNum +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", distance=" + distance +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                '}';
    }

}
