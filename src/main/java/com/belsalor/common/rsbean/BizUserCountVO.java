/*
 * Holds customer counts for this month and last month as one int pair per category: active,
 * convenience stores, own-product and not-own-product, registered active and registered inactive,
 * restaurants, tobacco and totals. The two fields of each pair differ only in their LastMonth and
 * ThisMonth suffix, and all of them default to 0 until set.
 */
package com.belsalor.common.rsbean;

/**
 * 客户人数统计
 */

public class BizUserCountVO {
    public int activeNumLastMonth;//活跃客户数(上月)
    public int activeNumThisMonth;//活跃客户数(本月)
    public int convenientNumLastMonth;//便利店(上月)
    public int convenientNumThisMonth;//便利店(本月)
    /**
     * The own-product and not-own-product counts have no inline note, but they follow the same
     * LastMonth and ThisMonth pairing as the fields around them.
     */
    public int notOwnProductNumLastMonth;
    public int notOwnProductNumThisMonth;
    public int ownProductNumLastMonth;
    public int ownProductNumThisMonth;
    public int regActiveNumLastMonth;//已注册活跃(上月)
    public int regActiveNumThisMonth;//已注册活跃(本月)
    public int regInactiveNumLastMonth;//已注册沉睡(上月)
    public int regInactiveNumThisMonth;//已注册沉睡(本月)
    public int restaurantNumLastMonth;//餐饮(上月)
    public int restaurantNumThisMonth;//餐饮(本月)
    public int tobaccoNumLastMonth;//烟酒(上月)
    public int tobaccoNumThisMonth;//烟酒(本月)
    /**
     * Totals arrive as fields of their own; this class does not add them up from the category
     * counts above.
     */
    public int totalNumLastMonth;//总体(上月)
    public int totalNumThisMonth;//总体(本月)

    /**
     * Prints every count in declaration order, with each LastMonth field before its ThisMonth
     * field.
     */
    @Override
    public String toString() {
        return "BizUserCountVO{" +
                "activeNumLastMonth=" + activeNumLastMonth +
                ", activeNumThisMonth=" + activeNumThisMonth +
                ", convenientNumLastMonth=" + convenientNumLastMonth +
                ", convenientNumThisMonth=" + convenientNumThisMonth +
                ", notOwnProductNumLastMonth=" + notOwnProductNumLastMonth +
                ", notOwnProductNumThisMonth=" + notOwnProductNumThisMonth +
                ", ownProductNumLastMonth=" + ownProductNumLastMonth +
                ", ownProductNumThisMonth=" + ownProductNumThisMonth +
                ", regActiveNumLastMonth=" + regActiveNumLastMonth +
                ", regActiveNumThisMonth=" + regActiveNumThisMonth +
                ", regInactiveNumLastMonth=" + regInactiveNumLastMonth +
                ", regInactiveNumThisMonth=" + regInactiveNumThisMonth +
                ", restaurantNumLastMonth=" + restaurantNumLastMonth +
                ", restaurantNumThisMonth=" + restaurantNumThisMonth +
                ", tobaccoNumLastMonth=" + tobaccoNumLastMonth +
                ", tobaccoNumThisMonth=" + tobaccoNumThisMonth +
                ", totalNumLastMonth=" + totalNumLastMonth +
                ", totalNumThisMonth=" + totalNumThisMonth +
                '}';
    }
}
