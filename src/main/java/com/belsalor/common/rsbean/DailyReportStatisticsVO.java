/*
 * Daily report figures for a sales representative, set on the object from outside; no field is
 * computed or checked here. Money and volume values are BigDecimal so they keep exact decimals,
 * while completion and keep-alive rates are Strings and are shown as given. It implements
 * Serializable so the whole report can travel in an Android Bundle or Intent.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 业代日报统计VO
 *
 */
public class DailyReportStatisticsVO implements Serializable {

    /**
     * 酒批业务-今日本月回款
     */
    public BigDecimal jiupiPayAmountToday;
    /**
     * Month-to-date partner of jiupiPayAmountToday; both are printed near the end of toString.
     */
    public BigDecimal jiupiPayAmountThisMonth;

    /**
     * 其他业务-今日本月回款
     */
    public BigDecimal ownPayAmountToday;
    /**
     * Month-to-date partner of ownPayAmountToday.
     */
    public BigDecimal ownPayAmountThisMonth;

    /**
     * 酒批业务-今日客下单量
     */
    public BigDecimal wineCustomerNumToday;

    /**
     * 酒批业务-今日非客下单量
     */
    public BigDecimal notWineCustomerNumToday;
    /**
     * 酒批业务-今日销售额
     */
    public BigDecimal jiupiWineAmountToday;
    /**
     * Sits next to jiupiWineAmountToday and is printed first by toString; this class never adds or
     * compares the two.
     */
    public BigDecimal jiupiAmountToday;
    /**
     * Not printed by toString, and neither is the field below it.
     */
    public BigDecimal jiupiWineReturnAmountToday;
    public BigDecimal jiupiNotWineReturnAmountToday;

    /**
     * 酒批业务-本月销售额
     */
    public String jiupiAmountCompletionRate;//完成率
    /**
     * With jiupiTaskAmountThisMonth this is the pair the completion rate relates; if either is
     * null, toString prints "null".
     */
    public BigDecimal jiupiAmountThisMonth;
    public BigDecimal jiupiTaskAmountThisMonth;

    /**
     * 酒批业务-今日预收款
     */
    public BigDecimal jiupiWinePayAmountToday;

    /**
     * 酒批业务-今日代付款
     */
    public BigDecimal jiupiNotWinePayAmountToday;
    /**
     * 酒批业务-今日销售量
     */
    public BigDecimal totalCountToday;

    /**
     * 酒批业务-今日总销售额
     */
    public BigDecimal totalAmountToday;

    /**
     * 酒批业务-今日代收款(非酒款)
     */
    public BigDecimal jiupiNotWineAmountToday;

    /**
     * 自营业务-今日已结算商品量
     */
    public BigDecimal ownProductCountToday;
    /**
     * 自营业务-今日累计销售金额
     */
    public BigDecimal ownProductAmountToday;
    /**
     * 自营业务-本月累计销售额
     */
    public String ownProductAmountCompletionRate;
    /**
     * Pairs with ownProductTaskAmountThisMonth the same way the jiupi month amount pairs with its
     * task amount.
     */
    public BigDecimal ownProductAmountThisMonth;
    public BigDecimal ownProductTaskAmountThisMonth;

    /**
     * 客户数据
     */
    public int newUserCountToday;//今日新增客户数
    public int reliveUserCountToday;//今日复活客户数
    public int keepAliveUserCountToday;//今日激活客户数
    /**
     * Like the completion rates, this is a String and is not computed from the monthly counts
     * below.
     */
    public String keepAliveRate;//本月劲活率
    public int keepAliveUserCountThisMonth;//本月激活客户数
    public int orderedUserCountLastMonth;//上月下单客户数
    /**
     * Plain int counts default to 0 when unset, unlike the BigDecimal fields, which stay null.
     */
    public int allUserCountThisMonth;//本月累计客户数

    /**
     * 订单数量
     */
    public int newOrderCountToday;//今日新增订单数
    public int deliveryingOrderCountToday;//今日在途订单数
    public int deliveryedOrderCountToday;//今日完成订单数
    public int notDeliveryOrderCountAll;//未完成订单总数

    /**
     * 分享统计
     */
    public String shareMessage;


    @Override
    public String toString() {
        return "DailyReportStatisticsVO{" +
                "jiupiAmountToday=" + jiupiAmountToday +
                ", jiupiAmountThisMonth=" + jiupiAmountThisMonth +
                ", jiupiTaskAmountThisMonth=" + jiupiTaskAmountThisMonth +
                ", ownProductAmountToday=" + ownProductAmountToday +
                ", ownProductAmountThisMonth=" + ownProductAmountThisMonth +
                ", ownProductTaskAmountThisMonth=" + ownProductTaskAmountThisMonth +
                ", newUserCountToday=" + newUserCountToday +
                ", reliveUserCountToday=" + reliveUserCountToday +
                ", keepAliveUserCountToday=" + keepAliveUserCountToday +
                ", keepAliveUserCountThisMonth=" + keepAliveUserCountThisMonth +
                ", orderedUserCountLastMonth=" + orderedUserCountLastMonth +
                ", allUserCountThisMonth=" + allUserCountThisMonth +
                ", newOrderCountToday=" + newOrderCountToday +
                ", deliveryingOrderCountToday=" + deliveryingOrderCountToday +
                ", deliveryedOrderCountToday=" + deliveryedOrderCountToday +
                ", notDeliveryOrderCountAll=" + notDeliveryOrderCountAll +
                ", shareMessage='" + shareMessage + '\'' +
                ", keepAliveRate='" + keepAliveRate + '\'' +
                ", jiupiAmountCompletionRate='" + jiupiAmountCompletionRate + '\'' +
                ", ownProductAmountCompletionRate='" + ownProductAmountCompletionRate + '\'' +
                ", jiupiWineAmountToday=" + jiupiWineAmountToday +
                ", totalAmountToday=" + totalAmountToday +
                ", jiupiWinePayAmountToday=" + jiupiWinePayAmountToday +
                ", jiupiNotWinePayAmountToday=" + jiupiNotWinePayAmountToday +
                ", totalCountToday=" + totalCountToday +
                ", jiupiNotWineAmountToday=" + jiupiNotWineAmountToday +
                ", ownProductCountToday=" + ownProductCountToday +
                ", ownProductAmountToday=" + ownProductAmountToday +
                ", wineCustomerNumToday=" + wineCustomerNumToday +
                ", notWineCustomerNumToday=" + notWineCustomerNumToday +
                ", jiupiPayAmountToday=" + jiupiPayAmountToday +
                ", jiupiPayAmountThisMonth=" + jiupiPayAmountThisMonth +
                ", ownPayAmountToday=" + ownPayAmountToday +
                ", ownPayAmountThisMonth=" + ownPayAmountThisMonth +
                '}';
    }
}
