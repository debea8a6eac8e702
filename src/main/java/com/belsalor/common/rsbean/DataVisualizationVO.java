/*
 * Per-customer figures for a data visualization view, covering order amounts, recent volume and
 * frequency, day counts and cart size. No value is computed or checked here.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 客户数据可视化VO
 *
 */
public class DataVisualizationVO {
    public BigDecimal averageCompletedOrdersAmount;//平均每单的订单金额
    /**
     * A BigDecimal even though it is a quantity, so fractional values are allowed.
     */
    public BigDecimal buysCountInLatest180Days;//最近180天客户的订货量
    public BigDecimal buysRateInLatest90Days;//最近90天客户的订货频率
    /**
     * Reported next to the createTime string; this class does not compute either from the other.
     */
    public int createDaysNum;//创建日期到今天天数
    public String createTime;//创建时间
    public int notAddOrdersContinuouslyDaysNum;//最近不下单的持续天数
    public int notVisitContinuouslyDaysNum;//最近未拜访的持续天数
    public int signedDaysNum;//最近30天客户有拜访并签到的天数
    public int terminalId;//终端客户id
    public String terminalName;//终端名称
    /**
     * The average, total and count are independent fields. For example, 3 orders totalling 300
     * would match an average of 100, but nothing here checks that.
     */
    public BigDecimal totalCompletedOrdersAmount;//累计完成单据的订单金额
    public int totalCompletedOrdersNum;//累计完成单据的个数
    public int shopCarProductsNum;//最近购物车中的商品数量(sku)


    @Override
    public String toString() {
        return "DataVisualizationVO{" +
                "averageCompletedOrdersAmount=" + averageCompletedOrdersAmount +
                ", buysCountInLatest180Days=" + buysCountInLatest180Days +
                ", buysRateInLatest90Days=" + buysRateInLatest90Days +
                ", createDaysNum=" + createDaysNum +
                ", createTime='" + createTime + '\'' +
                ", notAddOrdersContinuouslyDaysNum=" + notAddOrdersContinuouslyDaysNum +
                ", notVisitContinuouslyDaysNum=" + notVisitContinuouslyDaysNum +
                ", signedDaysNum=" + signedDaysNum +
                ", terminalId=" + terminalId +
                ", terminalName='" + terminalName + '\'' +
                ", totalCompletedOrdersAmount=" + totalCompletedOrdersAmount +
                ", totalCompletedOrdersNum=" + totalCompletedOrdersNum +
                ", shopCarProductsNum=" + shopCarProductsNum +
                '}';
    }
}
