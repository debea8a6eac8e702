/*
 * Serializable response holder for one terminal's detail view. It combines a nested TerminalInfoVO
 * with the bound broker, visit and delivery counters, display-level fields, labels, the signing
 * flag, last month's amount and this month's contract info. It has no logic beyond public fields
 * and a text form, so callers fill and read the fields directly. Primitive counters default to 0
 * and false when unset, while object fields such as labelNameList, lastMonthAmount and the nested
 * objects stay null.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 终端详情实体
 */
public class TerminalDetailRO implements Serializable {


    /// 终端信息
    public TerminalInfoVO terminalBasicInfo;

    /// 经纪人信息
    public String brokerName;

    ///当前绑定经纪人ID，活跃状态时返回，非活跃状态不返回
    public int brokerIdNow;

    /// 用户手机号
    public String brokerUserMobileNo;

    /// 今日排期到访店铺数
    public int visitNumToday;

    /// 本月到访店铺数
    public int visitNumThisMonth;

    /// 首次合作客户数
    public int firstOrderNum;

    /// 配送中客户数
    public int deliveryingOrderNum;

    /// 已配送客户数
    public  int completeDeliveryOrderNum;

    /// 待配送客户数
    public int notDeliveryOrderNum;

    /// 用户端显示等级ID
    public int bizUserClassId;

    /// 用户端显示等级名称
    public String bizUserClassName;

    /// 显示等级，通过此字段显示等级图标
    public int bizUserDisplayClass;

    /// 打标签等级
    public int bizUserLevel;

    /// 标签名字列表
    public List<String> labelNameList;

    /// 终端是否可以签约标准 true 可签约 false 不可签约
    public boolean isCanSignContract;

    /// 等待审批客户数
    public int changeNotAuditNum;

    /// 送货地址Id
    public int addressId;

    /// 上月成功订单金额
    public BigDecimal lastMonthAmount;

    /// 终端与本月有关的签约信息
    public ContractInfoThisMonthVO contractInfoThisMonthVO;

    /**
     * Renders every field as name=value pairs for logging. Nested objects and the label list print
     * through their own toString, and null references appear as the text null. isCanSignContract
     * is printed after addressId rather than in declaration order.
     */
    @Override
    public String toString() {
        return "TerminalDetailRO{" +
                "terminalBasicInfo=" + terminalBasicInfo +
                ", brokerName='" + brokerName + '\'' +
                ", brokerIdNow=" + brokerIdNow +
                ", brokerUserMobileNo='" + brokerUserMobileNo + '\'' +
                ", visitNumToday=" + visitNumToday +
                ", visitNumThisMonth=" + visitNumThisMonth +
                ", firstOrderNum=" + firstOrderNum +
                ", deliveryingOrderNum=" + deliveryingOrderNum +
                ", completeDeliveryOrderNum=" + completeDeliveryOrderNum +
                ", notDeliveryOrderNum=" + notDeliveryOrderNum +
                ", bizUserClassId=" + bizUserClassId +
                ", bizUserClassName='" + bizUserClassName + '\'' +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserLevel=" + bizUserLevel +
                ", labelNameList=" + labelNameList +
                ", changeNotAuditNum=" + changeNotAuditNum +
                ", addressId=" + addressId +
                ", isCanSignContract=" + isCanSignContract +
                ", lastMonthAmount=" + lastMonthAmount +
                ", contractInfoThisMonthVO=" + contractInfoThisMonthVO +
                '}';
    }
}
