/*
 * Groups the app's numeric and string codes into nested enums, each constant getting its code in a
 * field set by its constructor. Many enums add a static method that switches on a raw code and
 * returns text, usually the matching constant's identifier via name(), so the Chinese identifiers
 * double as the labels shown. Those switches repeat the codes as literals rather than reading the
 * fields, so a code change has to be made in both places. An unlisted int code never raises an
 * error; each int lookup falls back to a fixed result, and none returns null. ProductTagType also
 * maps tag codes to values from R for icons, backgrounds and text colors.
 */
package com.belsalor.common.tools;

import com.zenderix.broker.R;

/**
 * Holds only nested enums and no state or methods of its own, so it serves as a namespace such as
 * ApiConstants.PayType.
 */
public final class ApiConstants {

    /**
     * 状态码::acStatus
     * 0--待审核；
     * 1--审核通过；
     * 3--审核未通过
     */
    public enum AuditState {

        /**
         * The code lives in state, not in ordinal(): 全部 has ordinal 0 but state -1, and every
         * later constant's ordinal is one above its state, so storing or comparing ordinal() would
         * shift each value by one.
         */
        全部(-1), 待审核(0), 审核通过(1), 冻结(2), 审核未通过(3);

        private AuditState(int i) {
            this.state = i;
        }

        /**
         * Turns a stored audit code into display text. Codes -1, 0, 2 and 3 return the matching
         * constant's identifier through name(), so renaming a constant changes what is shown; code
         * 1 returns the literal 启用 rather than 审核通过.name(). Any other code, for example 7, takes
         * the default branch and reads as 待审核, so it cannot be told apart from a real 0.
         */
        public static String getState(int state) {
            String str;
            switch (state) {
                case -1:
                    str = 全部.name();
                    break;
                case 0:
                    str = 待审核.name();
                    break;
                case 1:
                    str = "启用";
                    break;
                case 2:
                    str = 冻结.name();
                    break;
                case 3:
                    str = 审核未通过.name();
                    break;
                default:
                    str = 待审核.name();
                    break;
            }
            return str;
        }

        /**
         * Set for each constant by the constructor above; getState does not read it and switches
         * on literal codes instead.
         */
        public int state;
    }

    /**
     * 退货订单的货物状态
     * 1：申请退货
     * 2：已取消退货
     * 3：区域审核通过
     * 4：区域审核拒绝
     * 5：运营审核通过
     * 6：运营审核拒绝
     * 7：等待取货
     * 8：已取货
     * 9：拒绝取货
     * 10：已退货
     * 11: 待结账
     * 12：取货中
     * 13：延迟退货
     */
    public enum ReturnOrderState {
        /**
         * Codes run 1 to 13 with no gaps, in declaration order, so each constant's ordinal() is
         * its state minus one; 申请退货 has ordinal 0 and state 1.
         */
        申请退货(1), 已取消退货(2), 区域审核通过(3), 区域审核拒绝(4), 运营审核通过(5), 运营审核拒绝(6), 待取货(7),
        已取货(8), 拒绝取货(9), 已退货(10), 待结账(11), 取货中(12), 延迟退货(13);

        private ReturnOrderState(int i) {
            this.state = i;
        }

        public int state;

        /**
         * Maps a return-order code to the identifier of the constant with that code. The switch
         * repeats the thirteen literals instead of scanning values() and comparing state, so a new
         * constant needs its own case here. Codes outside 1 to 13, such as 0 or 14, fall to the
         * default and read as 申请退货, the same text as code 1.
         */
        public static String getReturnOrderStateName(int state) {
            // The null start value never reaches the return, since every branch including the
            // default assigns str.
            String str = null;
            switch (state) {
                case 1:
                    str = 申请退货.name();
                    break;
                case 2:
                    str = 已取消退货.name();
                    break;
                case 3:
                    str = 区域审核通过.name();
                    break;
                case 4:
                    str = 区域审核拒绝.name();
                    break;
                case 5:
                    str = 运营审核通过.name();
                    break;
                case 6:
                    str = 运营审核拒绝.name();
                    break;
                case 7:
                    str = 待取货.name();
                    break;
                case 8:
                    str = 已取货.name();
                    break;
                case 9:
                    str = 拒绝取货.name();
                    break;
                case 10:
                    str = 已退货.name();
                    break;
                case 11:
                    str = 待结账.name();
                    break;
                case 12:
                    str = 取货中.name();
                    break;
                case 13:
                    str = 延迟退货.name();
                    break;
                default:
                    str = 申请退货.name();
                    break;
            }

            return str;
        }

    }

    /**
     * 合作商订单订单状态：1-已下单；2-已取消；3-审核通过；4-审核不通过；5-分销商拒绝；6-待发货；7-已发货；8-已完成；9-配送失败；10-已转到易久批
     */
    public enum PartnerOrderState {
        /**
         * Ten codes, 1 to 10, in declaration order; the private type field is set here but
         * getTypeName switches on literals and does not read it.
         */
        已下单(1), 已取消(2), 审核通过(3), 审核不通过(4), 分销商拒绝(5), 待发货(6), 已发货(7), 已完成(8), 配送失败(9), 已转到易久批(10);

        private int type;

        PartnerOrderState(int type) {
            this.type = type;
        }

        /**
         * Returns the identifier of the partner-order constant for a code, or 已下单's identifier for
         * any code not in 1 to 10, so an unknown code and code 1 give the same text. Example: 7
         * gives 已发货, 0 gives 已下单.
         */
        public static String getTypeName(int type) {
            String name;

            switch (type) {
                case 1:
                    name = 已下单.name();
                    break;
                case 2:
                    name = 已取消.name();
                    break;
                case 3:
                    name = 审核通过.name();
                    break;
                case 4:
                    name = 审核不通过.name();
                    break;
                case 5:
                    name = 分销商拒绝.name();
                    break;
                case 6:
                    name = 待发货.name();
                    break;
                case 7:
                    name = 已发货.name();
                    break;
                case 8:
                    name = 已完成.name();
                    break;
                case 9:
                    name = 配送失败.name();
                    break;
                case 10:
                    name = 已转到易久批.name();
                    break;
                default:
                    name = 已下单.name();
                    break;
            }

            return name;
        }
    }


    /**
     * 方法描述：易久批订单状态：1-已下单；2-已取消；3-审核通过；4-审核不通过；5-待发货；6-已发货；7-已完成；8-配送失败；9-已入库
     * 16-已作废
     */
    public enum JiupiOrderState {
        /**
         * Seventeen codes, 1 to 17, contiguous and in declaration order across three lines, so
         * ordinal() stays one below type for every constant.
         */
        已下单(1), 已取消(2), 审核通过(3), 审核不通过(4), 待发货(5), 已发货(6), 已完成(7), 配送失败(8),
        已入库(9), 待结账(10), 待支付(11), 成团待确认(12), 成团失败(13), 延迟配送(14), 已收定金(15), 已作废(16),
        已收款(17);

        private int type;

        JiupiOrderState(int type) {
            this.type = type;

        }

        /**
         * Resolves an order code to its constant's identifier with one case per code from 1 to 17.
         * A code with no case, for example 18 or 0, is reported as 已下单, which matches the label
         * for code 1, so the result alone does not reveal a bad code.
         */
        public static String getStateName(int type) {
            String name;

            switch (type) {
                case 1:
                    name = 已下单.name();
                    break;
                case 2:
                    name = 已取消.name();
                    break;
                case 3:
                    name = 审核通过.name();
                    break;
                case 4:
                    name = 审核不通过.name();
                    break;
                case 5:
                    name = 待发货.name();
                    break;
                case 6:
                    name = 已发货.name();
                    break;
                case 7:
                    name = 已完成.name();
                    break;
                case 8:
                    name = 配送失败.name();
                    break;
                case 9:
                    name = 已入库.name();
                    break;
                case 10:
                    name = 待结账.name();
                    break;
                case 11:
                    name = 待支付.name();
                    break;
                case 12:
                    name = 成团待确认.name();
                    break;
                case 13:
                    name = 成团失败.name();
                    break;
                case 14:
                    name = 延迟配送.name();
                    break;
                case 15:
                    name = 已收定金.name();
                    break;
                case 16:
                    name = 已作废.name();
                    break;
                case 17:
                    name = 已收款.name();
                    break;
                default:
                    name = 已下单.name();
                    break;
            }

            return name;
        }
    }

    /**
     * Tab codes 0 to 5 with no lookup method; callers read state directly. LatelyOrderTabState
     * below has the same six names and codes, yet a value of one type cannot be passed where the
     * other is expected, only their numbers are equal.
     */
    public enum OrderTabState {
        全部(0), 待付款(1), 待发货(2), 已发货(3), 已完成(4), 退货(5);
        public int state;

        OrderTabState(int state) {
            this.state = state;
        }
    }

    public enum LatelyOrderTabState {
        全部(0), 待付款(1), 待发货(2), 已发货(3), 已完成(4), 退货(5);
        public int state;

        LatelyOrderTabState(int state) {
            this.state = state;
        }
    }

    public enum LatelyOrderState {
        /**
         * Codes 1 to 9 in declaration order. Here 待发货 is code 1, while in OrderTabState the same
         * name is code 2, so a label alone does not identify a code across these enums.
         */
        待发货(1), 已发货(2), 已完成(3), 审核拒绝(4), 已取消(5), 已删除(6), 配送失败(7), 待付款(8), 待确认收货(9);

        private LatelyOrderState(int i) {
            this.type = i;
        }

        private int type;

        /**
         * Returns the identifier for a recent-order code 1 to 9; anything else, such as 0 or 10,
         * yields 待发货, the same text as code 1.
         */
        public static String getStateName(int type) {
            String name = null;
            switch (type) {
                case 1:
                    name = 待发货.name();
                    break;
                case 2:
                    name = 已发货.name();
                    break;
                case 3:
                    name = 已完成.name();
                    break;
                case 4:
                    name = 审核拒绝.name();
                    break;
                case 5:
                    name = 已取消.name();
                    break;
                case 6:
                    name = 已删除.name();
                    break;
                case 7:
                    name = 配送失败.name();
                    break;
                case 8:
                    name = 待付款.name();
                    break;
                case 9:
                    name = 待确认收货.name();
                    break;
                default:
                    name = 待发货.name();
                    break;
            }

            return name;

        }
    }

    /**
     * 订单状态
     */
    public enum OrderState {
        /**
         * Four statistic kinds with codes 0 to 3 equal to their ordinals; there is no lookup
         * method, so callers compare against state.
         */
        当天新增订单(0), 当天正在配送中订单(1), 当天配送完成订单(2), 截至当天未配送订单(3);

        public int state;

        OrderState(int state) {
            this.state = state;
        }

    }

    /**
     * 拜访状态
     */
    public enum VisitType {
        /**
         * Visit filter codes 0 to 3. There is no reverse lookup, so turning a received int back
         * into a constant is left to the caller, for example by scanning values() for a matching
         * type.
         */
        全部拜访(0), 当天已经拜访(1), 一周内未拜访(2), 二周内未拜访(3);

        public int type;

        VisitType(int i) {
            this.type = i;
        }
    }

    /**
     * 订单来源
     */
    public enum OrderSource {
        终端当日(0), 经纪人当日(1);
        public int state;

        OrderSource(int state) {
            this.state = state;
        }
    }

    /**
     * 终端客户筛选类型
     */
    public enum TerminalType {
        /**
         * Customer filter codes: 全部 is -1 and the rest run 1 to 24 without gaps. Because the -1
         * entry comes first, ordinal() equals type for every constant except 全部; 上升户 has ordinal
         * 24 and type 24, while 全部 has ordinal 0 and type -1.
         */
        全部(-1), 未统采客户(1), 统采潜力客户(2), 近三个月未统采(3), 今日活跃客户(4), 本月活跃客户(5),
        三个月活跃客户(6), 今日非活(7), 本月非活(8), 三个月非活(9), 待激活死户(10), 新注册未激活(11),
        新注册激活(12), 从未成交客户(13), 成交客户(14), 统采客户(15), 从未下单(16), 本月未下单(17),
        三个月未下单(18), 激活死户(19), 下单频次减少(20), 未复购户(21), 下降户(22), 不涨户(23), 上升户(24);

        public int type;

        TerminalType(int type) {
            this.type = type;
        }
    }

    /**
     * 购物车排序字段
     */
    public enum ShopCarOrderType {
        /**
         * Unlike most enums here the payload is a String, read through orderKey, naming the cart
         * total field each choice sorts by.
         */
        金额("totalProductAmount"), 数量("totalProductCount");

        public String orderKey;

        ShopCarOrderType(String orderKey) {
            this.orderKey = orderKey;
        }
    }

    /**
     * 客户列表排序字段
     */
    public enum OrderKey {
        /**
         * String sort keys for the customer list, read through orderKey; keys and identifiers are
         * independent, so renaming or reordering a constant leaves its key unchanged.
         */
        距离("distance"), 最后成交金额("lastCompleteOrderAmount"), 最后成交时间("lastCompleteOrderTime"), 上次拜访时间("visitTime");

        public String orderKey;

        OrderKey(String orderKey) {
            this.orderKey = orderKey;
        }
    }

    public enum CouponUseType {
        /**
         * Coupon scope codes 0 to 2 in declaration order, held in couponType rather than a field
         * named type.
         */
        定向产品券(0), 定向品类券(1), 通用券(2);

        public int couponType;

        CouponUseType(int type) {
            this.couponType = type;
        }
    }

    /**
     * 促销类型
     */
    public enum PromotionType {
        /**
         * Promotion codes skip 7 and jump from 8 to 99, so ordinal() matches type only for 赚钱精选
         * through 凑单活动 minus nothing; 产品精选 has ordinal 7 but type 8 and 大宗商品 has ordinal 8 but
         * type 99.
         */
        所有类型(-1), 赚钱精选(1), 利润产品(2), 打折促销(3), 限时惠(4), 组合产品(5), 凑单活动(6),
        产品精选(8), 大宗商品(99);

        public int type;

        PromotionType(int type) {
            this.type = type;
        }

        /**
         * Only -1, 1 through 6, 8 and 99 have their own case. Every other code returns
         * 所有类型. This method never returns null.
         */
        public static PromotionType getType(int type) {
            switch (type) {
                case 1:
                    return 赚钱精选;
                case 2:
                    return 利润产品;
                case 3:
                    return 打折促销;
                case 4:
                    return 限时惠;
                case 5:
                    return 组合产品;
                case 6:
                    return 凑单活动;
                case 8:
                    return 产品精选;
                case 99:
                    return 大宗商品;
                // Listing -1 beside default names the catch-all code explicitly; removing this
                // case line would change no result, because -1 would still reach the default.
                case -1:
                default:
                    return 所有类型;
            }
        }
    }


    public enum ProductCategoryType {
        /**
         * Category codes 1 to 3 with no lookup; a private constructor is the same access every
         * enum constructor has implicitly.
         */
        赚钱推荐(1), 清仓区(2), 普通类目(3);

        public int type;

        private ProductCategoryType(int type) {
            this.type = type;
        }
    }


    public enum BrokerVisitType {
        /**
         * Visit kinds 0 to 2 held in type, one per ordinal.
         */
        全部(0), 新客户(1), 回访客户(2);
        public int type;

        private BrokerVisitType(int type) {
            this.type = type;
        }
    }

    public enum ReplySatisfactionDegree {
        /**
         * Satisfaction codes are strings, not numbers: 不满意 is "0", 满意 is "1", and 待客户确认 has its
         * own string code, so matching is by string equality.
         */
        不满意("0"), 满意("1"), 待客户确认("");

        public String type;

        ReplySatisfactionDegree(String type) {
            this.type = type;
        }

        /**
         * Switches on the string itself, so a null argument throws NullPointerException before any
         * case is tried. Each of the three declared codes maps to its constant's identifier; any
         * other string, for example "2" or "1 " with a trailing space, is reported as 满意.
         */
        public static String getReplySatisfactionDegreeName(String t) {
            String name = null;
            switch (t) {
                case "0":
                    name = 不满意.name();
                    break;
                case "1":
                    name = 满意.name();
                    break;
                case "":
                    name = 待客户确认.name();
                    break;
                default:
                    name = 满意.name();
            }

            return name;
        }

    }

    /**
     * 客户反馈问题类型
     */
    public enum ComplaintType {
        /**
         * Complaint kinds 0 to 3. A Java identifier cannot contain a slash, so
         * getComplaintTypeName returns the slashed text for code 0 as a literal instead of
         * 商品质量价格.name().
         */
        商品质量价格(0), 司机配送(1), 客户经理(2), 其他(3);

        public int type;

        ComplaintType(int type) {
            this.type = type;
        }

        /**
         * Codes 1 to 3 return their constant's identifier; code 0 and any unknown code, such as 4
         * or -1, return the same slashed literal, so the result never equals 商品质量价格.name().
         */
        public static String getComplaintTypeName(int type) {
            String name = null;
            switch (type) {
                case 0:
                    name = "商品质量/价格";
                    break;
                case 1:
                    name = 司机配送.name();
                    break;
                case 2:
                    name = 客户经理.name();
                    break;
                case 3:
                    name = 其他.name();
                    break;
                default:
                    name = "商品质量/价格";
            }

            return name;
        }
    }


    /**
     * 方法描述：经纪人处理问题状态（未处理:0,已处理:1,不予处理:2,处理中:3）
     * <p>
     * 客户反馈问题状态
     */
    public enum ReplyState {
        /**
         * Handling states 0 to 3. FeedbackHandleState below shares codes 2 and 3 under the same
         * names 不予处理 and 处理中 but uses other names for 0 and 1.
         */
        未处理(0), 已处理(1), 不予处理(2), 处理中(3);

        public int type;

        ReplyState(int type) {
            this.type = type;
        }

        /**
         * Returns the identifier for codes 0 to 3; any other code falls back to 未处理, the same text
         * as code 0.
         */
        public static String getReplyStateName(int type) {
            String name = null;
            switch (type) {
                case 0:
                    name = 未处理.name();
                    break;
                case 1:
                    name = 已处理.name();
                    break;
                case 2:
                    name = 不予处理.name();
                    break;
                case 3:
                    name = 处理中.name();
                    break;
                default:
                    name = 未处理.name();
            }

            return name;
        }
    }


    public enum ReportType {
        /**
         * Report kinds 0 to 3; 其他 also appears in ComplaintType with code 3, but the two are
         * separate types and do not compare equal.
         */
        缺货登记(0), 价格消息(1), 经销商消息(2), 其他(3);

        public int type;

        ReportType(int type) {
            this.type = type;
        }
    }

    public enum ClassifyType {
        /**
         * Order classification codes 0 to 3 in declaration order, with no lookup method.
         */
        普通订单(0), 限时惠(1), 预售(2), 团购(3);

        public int type;

        ClassifyType(int type) {
            this.type = type;
        }
    }

    public enum DeliveryMode {
        /**
         * Delivery codes 0 to 6 in declaration order, so ordinal() equals type. The type field has
         * no access modifier, so only classes in this package can read it directly.
         */
        易久批配送(0), 合作商配送(1), 配送商配送(2), 第三方配送(3), 客户自提(4), 总部物流(5), 区域代配送(6);

        int type;

        DeliveryMode(int type) {
            this.type = type;
        }

        /**
         * Code 0 and every code outside 0 to 6 share the result of the first constant's name(), so
         * an unknown mode displays as the first mode.
         */
        public static String getDeliveryModeName(int type) {
            String name = null;
            switch (type) {
                case 0:
                    name = 易久批配送.name();
                    break;
                case 1:
                    name = 合作商配送.name();
                    break;
                case 2:
                    name = 配送商配送.name();
                    break;
                case 3:
                    name = 第三方配送.name();
                    break;
                case 4:
                    name = 客户自提.name();
                    break;
                case 5:
                    name = 总部物流.name();
                    break;
                case 6:
                    name = 区域代配送.name();
                    break;
                default:
                    name = 易久批配送.name();
                    break;
            }

            return name;
        }

    }


    public enum OrderType {
        /**
         * 易久批订单
         */
        易久批(0), 合作商(1);

        public int type;

        OrderType(int type) {
            this.type = type;
        }

        /**
         * Code 1 returns the second constant's identifier; code 0 and any other value, such as 2
         * or -1, return the first constant's identifier.
         */
        public static String getOrderTypeName(int type) {
            String name = null;
            switch (type) {
                case 0:
                    name = 易久批.name();
                    break;
                case 1:
                    name = 合作商.name();
                    break;
                default:
                    name = 易久批.name();
            }

            return name;
        }
    }

    /**
     * 易久批签到结果
     */
    public enum SigninType {
        /**
         * 1：终端没有经纬度
         */
        终端没有经纬度(1),
        /**
         * 2：终端距离大于500米
         */
        终端距离大于500米(2),
        /**
         * 3：签到成功
         */
        签到成功(3);


        /**
         * Sign-in results 1 to 3 read through type; ordinal() is one less, so 签到成功 has ordinal 2
         * and type 3.
         */
        public int type;

        SigninType(int type) {
            this.type = type;
        }
    }

    /**
     * 易久批店铺活跃度：
     * 全部：0
     * 有成交客户：1
     * 无成交客户：2
     */
    public enum DealType {
        /**
         * Codes 0 to 2, equal to each constant's ordinal.
         */
        全部(0), 有成交客户(1), 无成交客户(2);

        public int type;

        DealType(int type) {
            this.type = type;
        }
    }

    /**
     * 易久批运营活动类型:1-客户分类，2-提升营业额，3-提升复购，4-增加客户数
     */
    public enum ActivityType {
        /**
         * Activity codes 1 to 4, one above each ordinal.
         */
        客户分类(1), 提升营业额(2), 提升复购(3), 增加客户数(4);

        public int type;

        ActivityType(int type) {
            this.type = type;
        }
    }

    /**
     * 易久批运营活动 营业额月份：1-第一个月，2-第二个月，3-第三个月
     */
    public enum TurnoverType {
        /**
         * Month positions 1 to 3, one above each ordinal.
         */
        第一个(1), 第二个(2), 第三个(3);

        public int type;

        TurnoverType(int type) {
            this.type = type;
        }
    }


    /**
     * 易久批运营活动 活跃终端下单分类：0-本月未下单，1-两月未下单，2-从未下单，3-统采客户，4-全部客户
     */
    public enum TerminalOrderType {
        /**
         * Codes 0 to 4. The names 从未下单 and 统采客户 also exist in TerminalType but with codes 16 and
         * 15, so values must not be converted between the two enums by name.
         */
        本月未下单(0), 两月未下单(1), 从未下单(2), 统采客户(3), 全部客户(4);

        public int type;

        TerminalOrderType(int type) {
            this.type = type;
        }
    }

    /**
     * 易久批运营活动 分类
     * type: 1: 我的任务 2：业绩统计
     */
    public enum ClassType {
        /**
         * Two view kinds with codes 1 and 2.
         */
        我的任务(1), 业绩统计(2);

        public int type;

        ClassType(int type) {
            this.type = type;
        }
    }

    /**
     * 易久批终端会员类型
     */
    public enum TerminalVIPType {
        /**
         * Member store kinds 0 to 2, equal to ordinals.
         */
        烟酒店(0), 便利店(1), 餐饮店(2);

        public int type;

        TerminalVIPType(int type) {
            this.type = type;
        }

        /**
         * Returns the identifier for codes 0 to 2; unknown codes display as 烟酒店, the same as code
         * 0.
         */
        public static String getTerminalTypeName(int type) {
            String name = null;
            switch (type) {
                case 0:
                    name = 烟酒店.name();
                    break;
                case 1:
                    name = 便利店.name();
                    break;
                case 2:
                    name = 餐饮店.name();
                    break;
                default:
                    name = 烟酒店.name();
                    break;
            }

            return name;
        }
    }

    /**
     * 易久批管理系统用户角色
     */
    public enum AdminUserRoleType {
        /**
         * Role constants carry a string role key instead of a number, read through type; the keys
         * are independent of the Chinese identifiers.
         */
        管理员("OPAdmin"), 系统用户("OPUser"), 公司高层("ExecutiveOfficer"), 大区经理("RegionalManager"),
        城市管理员("CityAdmin"), 城市经理("CityManager"), 采购经理("PurchasingManager"), 经纪人("SaleUser")
        , 配送员("DeliveryUser"), 出纳财务("Cashier"), 仓库管理员("StoreAdmin"), 装卸人员("Stevedore"),
        研发人员("Developer"), 财务会计("Accountant"), 总部HR("HR"), 大商经纪人("PartnerSaleUser"),
        /**
         * NULL is an ordinary constant, not Java null: NULL.type is null while values() still
         * includes NULL, so iterating roles and reading type yields one null key.
         */
        NULL(null);

        public String type;

        AdminUserRoleType(String type) {
            this.type = type;
        }
    }

    /**
     * 终端会员类型ID
     */
    public enum BizUserClassId {
        /**
         * Member class ids 1 to 12 in order. Some identifiers contain digits, such as 拉萨会员1 and
         * 经销商112, and name() returns them unchanged as display text.
         */
        终端会员(1), 分销会员(2), 拉萨会员1(3), 拉萨终端会员(4), 经销商112(5),
        团购会员(6), 餐饮会员(7), 会员添加类别(8), 粮油会员(9),
        县乡会员(10), 招商会员(11), 超级会员(12);

        public int classId;

        BizUserClassId(int classId) {
            this.classId = classId;
        }

        /**
         * Maps a class id to its constant's identifier with one case per id from 1 to 12; an id of
         * 0, 13 or any other unlisted value displays as 终端会员, the same as id 1.
         */
        public static String getBizUserClassName(int classId) {
            String name = null;
            switch (classId) {
                case 1:
                    name = 终端会员.name();
                    break;
                case 2:
                    name = 分销会员.name();
                    break;
                case 3:
                    name = 拉萨会员1.name();
                    break;
                case 4:
                    name = 拉萨终端会员.name();
                    break;
                case 5:
                    name = 经销商112.name();
                    break;
                case 6:
                    name = 团购会员.name();
                    break;
                case 7:
                    name = 餐饮会员.name();
                    break;
                case 8:
                    name = 会员添加类别.name();
                    break;
                case 9:
                    name = 粮油会员.name();
                    break;
                case 10:
                    name = 县乡会员.name();
                    break;
                case 11:
                    name = 招商会员.name();
                    break;
                case 12:
                    name = 超级会员.name();
                    break;
                default:
                    name = 终端会员.name();
                    break;
            }

            return name;
        }
    }

    /**
     * 订单退货状态(1：退货中，2：已退货，3：已取消（客户取消），4：已拒绝)
     */
    public enum ReturnOrderUserState {
        /**
         * Customer-side return states 1 to 4, separate from ReturnOrderState, whose 已退货 has code
         * 10 rather than 2.
         */
        退货中(1), 已退货(2), 已取消(3), 已拒绝(4);

        public int state;

        ReturnOrderUserState(int state) {
            this.state = state;
        }

        /**
         * Codes 1 to 4 return their identifiers; any other code reads as 退货中, the same as code 1.
         */
        public static String getReturnStateName(int state) {
            String name = null;
            switch (state) {
                case 1:
                    name = 退货中.name();
                    break;
                case 2:
                    name = 已退货.name();
                    break;
                case 3:
                    name = 已取消.name();
                    break;
                case 4:
                    name = 已拒绝.name();
                    break;
                default:
                    name = 退货中.name();
            }

            return name;

        }
    }

    /**
     * 支付方式：0-货到付款；1-微信支付；2-支付宝支付；3-银联支付；5-连连支付（在线支付）
     */
    public enum PayType {
        /**
         * Payment codes skip 4: the constants use 0 to 3 and then 5, so ordinal() and type diverge
         * only for the last one, where 连连支付 has ordinal 4 but type 5.
         */
        货到付款(0), 微信支付(1), 支付宝支付(2), 银联支付(3), 连连支付(5);

        public int type;

        PayType(int type) {
            this.type = type;
        }

        /**
         * Code 5 returns the literal 在线支付 instead of 连连支付.name(), so the label for that payment
         * differs from its constant's identifier. Code 4 has no constant and, like every other
         * unlisted code, falls to the default and reads as 货到付款.
         */
        public static String getTypeName(int state) {
            String name = null;
            switch (state) {
                case 0:
                    name = 货到付款.name();
                    break;
                case 1:
                    name = 微信支付.name();
                    break;
                case 2:
                    name = 支付宝支付.name();
                    break;
                case 3:
                    name = 银联支付.name();
                    break;
                case 5:
                    name = "在线支付";
                    break;
                default:
                    name = 货到付款.name();

            }
            return name;
        }

    }


    /**
     * 终端展示类型
     */
    public enum TerminalShowType {
        /**
         * Terminal display kinds 1 to 3, one above each ordinal.
         */
        会员展示类别(1), 会员价格类别(2), 会员等级(3);

        public int type;

        TerminalShowType(int type) {
            this.type = type;
        }
    }


    /**
     * 未注册状态
     */
    public enum UnRegisterClientType {
        未注册客户(0), 已注册客户(1);
        public int type;

        UnRegisterClientType(int type) {
            this.type = type;
        }
    }


    /**
     * 价格显示类型
     */
    public enum PriceDisplayType {
        /**
         * Price display modes 0 to 2, equal to ordinals.
         */
        显示批价(0), 显示会员价(1), 显示凑单价(2);

        public int type;

        PriceDisplayType(int type) {
            this.type = type;
        }
    }

    /**
     * 商品
     * <p>
     * 配送类型：	0-平台配送 ；1-合作商配送
     */
    public enum ProductDeliveryMode {
        /**
         * Product delivery modes 0 and 1, held in a field named mode.
         */
        酒批配送(0), 入驻商配送(1);

        public int mode;

        ProductDeliveryMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * 经销状态
     * 类型: 0-全部; 1-统采; 2-非统采
     */
    public enum SaleModeState {
        /**
         * Sale mode filter codes 0 to 2, held in a field named model.
         */
        全部(0), 统采(1), 非统采(2);

        public int model;

        SaleModeState(int model) {
            this.model = model;
        }
    }

    /**
     * 通知类型： 0-订单通知； 1-易久批通知
     */
    public enum NoticeType {
        /**
         * Notice kinds 0 and 1; the field is named page but holds the code passed to the
         * constructor.
         */
        订单通知(0), 易久批通知(1);

        public int page;

        NoticeType(int page) {
            this.page = page;
        }

        /**
         * Returns string literals rather than name(), though each equals an identifier here. The
         * start value equals the default, so code 1 is the only input that yields the second
         * constant's label.
         */
        public static String NoticeTypeName(int type) {
            String name = "订单通知";
            switch (type) {
                case 0:
                    name = "订单通知";
                    break;
                case 1:
                    name = "易久批通知";
                    break;
                default:
                    name = "订单通知";
                    break;
            }
            return name;
        }
    }

    /**
     * OrderMerkerState
     * 订单标记
     */
    public enum OrderMerkerState {
        /**
         * Remark filter: 全部 is -1, 有备注 is 1 and 无备注 is 0, so declaration order does not follow the
         * codes and 无备注 has ordinal 2 but state 0.
         */
        全部(-1), 有备注(1), 无备注(0);

        public int state;

        OrderMerkerState(int state) {
            this.state = state;
        }

    }

    /**
     * 订单时间类型
     */
    public enum OrderTimeState {
        /**
         * Time filter codes 0 to 2. OrderAddTimePeriod below reuses the first three names with
         * codes 1 to 3, so 今天 is 0 here but 1 there.
         */
        今天(0), 昨天(1), 近30天(2);

        public int state;

        OrderTimeState(int state) {
            this.state = state;
        }
    }

    /**
     * 周围客户类型
     */
    public enum NearbyClientType {
        /**
         * Declared out of numeric order, with codes -1, 1, 2, 3, 0: 潜在客户 has ordinal 4 but type 0
         * and 全部 has ordinal 0 but type -1, so only type gives the code.
         */
        全部(-1), 死户(1), 我的客户(2), 其他经纪人客户(3), 潜在客户(0);

        public int type;

        NearbyClientType(int type) {
            this.type = type;
        }
    }

    /**
     * 终端客户类型
     */
    public enum ClientType {
        /**
         * Declared with codes 2, 3, 1, 0, so values() is not sorted by code and 我的 has ordinal 0
         * but type 2. Codes 2 and 3 line up with NearbyClientType, where 2 is 我的客户 and 3 is
         * 其他经纪人客户.
         */
        我的(2), 其他人的(3), 公共的(1), 未注册的(0);

        public int type;

        ClientType(int type) {
            this.type = type;
        }
    }

    /**
     * 终端注册状态：
     * 1-审核通过,2-审核中,3-审核未通过
     */
    public enum RegisterState {
        /**
         * Registration filter codes: 全部 is 0 and the three review states are 1 to 3.
         */
        全部(0), 审核通过(1), 审核中(2), 审核未通过(3);
        public int state;

        RegisterState(int state) {
            this.state = state;
        }

    }

    /**
     * 酒批圈发布类型
     */
    public enum PublishState {
        /**
         * Publish states 0 to 4 in declaration order, with no lookup method.
         */
        待发布(0), 待审核(1), 已发布(2), 已下架(3), 审核不通过(4);
        public int type;

        PublishState(int type) {
            this.type = type;
        }
    }

    /**
     * 供货申请状态
     */
    public enum SupplierOrderState {
        /**
         * Supplier order states: 全部 is -1, then 0 to 8, so ordinal() is always state plus one; 已缴款
         * has ordinal 9 and state 8.
         */
        全部(-1), 待审核(0), 审核拒绝(1), 待发货(2), 已发货(3), 用户已完成(4),
        确认已完成(5), 交易失败(6), 已取消(7), 已缴款(8);

        public int state;

        SupplierOrderState(int state) {
            this.state = state;
        }


        /**
         * No case is written for 8: 已缴款's own code reaches the default, which returns 已缴款.name(),
         * and so does every unknown code such as 9 or -2. The start value is overwritten on every
         * path.
         */
        public static String SupplierOrderStateName(int state) {
            String str = "已缴款";
            switch (state) {
                case -1:
                    str = 全部.name();
                    break;
                case 0:
                    str = 待审核.name();
                    break;
                case 1:
                    str = 审核拒绝.name();
                    break;
                case 2:
                    str = 待发货.name();
                    break;
                case 3:
                    str = 已发货.name();
                    break;
                case 4:
                    str = 用户已完成.name();
                    break;
                case 5:
                    str = 确认已完成.name();
                    break;
                case 6:
                    str = 交易失败.name();
                    break;
                case 7:
                    str = 已取消.name();
                    break;
                default:
                    str = 已缴款.name();
            }
            return str;
        }
    }

    /**
     * 日期
     */
    public enum OrderAddTimePeriod {
        /**
         * Date range codes 1 to 4; unlike OrderTimeState these start at 1.
         */
        今天(1), 昨天(2), 近30天(3), 近3个月(4);

        public int type;

        OrderAddTimePeriod(int type) {
            this.type = type;
        }

        /**
         * Returns literals that equal the identifiers. Code 4 has no case and is served by the
         * default, so 4 and any unknown code, such as 0, yield 近3个月.
         */
        public static String OrderAddTimePeriodName(int type) {
            String str = "近3个月";
            switch (type) {
                case 1:
                    str = "今天";
                    break;
                case 2:
                    str = "昨天";
                    break;
                case 3:
                    str = "近30天";
                    break;
                default:
                    str = "近3个月";
            }
            return str;
        }

    }


    /**
     * 合同状态
     */
    public enum ContractType {
        /**
         * Contract states 0 to 2, equal to ordinals.
         */
        未签约(0), 待审核(1), 已签约(2);
        public int type;

        ContractType(int type) {
            this.type = type;
        }

        /**
         * There is no default branch; the start value 已签约 covers code 2 and any unknown code
         * alike, so an out-of-range code such as 5 reads as 已签约.
         */
        public static String ContractTypeName(int type) {
            String str = "已签约";
            switch (type) {
                case 0:
                    str = "未签约";
                    break;
                case 1:
                    str = "待审核";
                    break;
                case 2:
                    str = "已签约";
                    break;
            }
            return str;
        }
    }

    /**
     * 合同审核状态
     */
    public enum ValidState {
        /**
         * Contract review states 0 to 2, equal to ordinals.
         */
        待审核(0), 审核通过(1), 审核拒绝(2);
        public int state;

        ValidState(int state) {
            this.state = state;
        }

        /**
         * Labels review states despite its name: 0 and 1 have cases, while 2 and every other code
         * keep the start value 审核拒绝.
         */
        public static String ContractTypeName(int state) {
            String str = "审核拒绝";
            switch (state) {
                case 0:
                    str = "待审核";
                    break;
                case 1:
                    str = "审核通过";
                    break;
            }

            return str;
        }
    }


    /**
     * 合同存续状态
     */
    public enum ContractState {
        /**
         * Contract lifecycle states 0 to 3, equal to ordinals.
         */
        存续中(0), 已结束(1), 已改签(2), 待审核(3);
        public int type;

        ContractState(int type) {
            this.type = type;
        }

        /**
         * Codes 0 to 2 have cases; 3 and any unlisted code keep the start value 待审核, so an unknown
         * code reads the same as a pending review.
         */
        public static String ContractStateName(int type) {
            String str = "待审核";
            switch (type) {
                case 0:
                    str = "存续中";
                    break;
                case 1:
                    str = "已结束";
                    break;
                case 2:
                    str = "已改签";
                    break;
            }

            return str;
        }

    }

    /**
     * 奖励发放状态
     */
    public enum AwardState {
        /**
         * Award states 0 to 2 held in type.
         */
        待发放(0), 已发放(1), 未达标(2);
        public int type;

        AwardState(int type) {
            this.type = type;
        }


        /**
         * The labels differ from the identifiers: 0 gives 奖励待发放 and 1 gives 奖励已发放, texts that
         * name() would not produce. Code 2 and any other code keep the start value 未达标.
         */
        public static String AwardStateName(int type) {
            String str = "未达标";
            switch (type) {
                case 0:
                    str = "奖励待发放";
                    break;
                case 1:
                    str = "奖励已发放";
                    break;

            }

            return str;
        }

    }

    /**
     * 是否达标
     */
    public enum WhetherAchieveState {
        /**
         * Target filter codes -1, 0 and 1; ordinal() is state plus one.
         */
        全部(-1), 未达标(0), 已达标(1);

        public int state;

        WhetherAchieveState(int state) {
            this.state = state;
        }

    }

    /**
     * 刷新的类型：1.下拉刷新；2.上拉加载（更多）
     */
    public enum RefreshType {
        /**
         * Refresh codes 0 to 2 in declaration order, equal to ordinals.
         */
        不做处理(0), 下拉刷新(1), 上拉加载(2);

        public int type;

        RefreshType(int type) {
            this.type = type;
        }
    }

    public enum CustomerStatistics {
        /**
         * Statistic kinds 0 to 2, equal to ordinals.
         */
        当天成交客户(0), 本月成交用户(1), 本月复购用户(2);

        public int type;

        CustomerStatistics(int type) {
            this.type = type;
        }
    }

    /**
     * 类型：1，类目;2，组合产品
     */
    public enum CategoryType {
        /**
         * Category kinds with codes 1 and 2.
         */
        类目(1), 组合产品(2);

        public int type;

        CategoryType(int type) {
            this.type = type;
        }
    }

    public enum ProductState {
        /**
         * Product states 0 to 4, equal to ordinals, with no lookup method.
         */
        下架(0), 作废(1), 上架(2), 价格申请待审核(3), 价格申请已拒绝(4);

        public int state;

        ProductState(int state) {
            this.state = state;
        }
    }

    /**
     * 反馈状态
     */
    public enum FeedbackHandleState {
        暂无反馈(0), 已反馈(1), 不予处理(2), 处理中(3);
        public int state;

        FeedbackHandleState(int state) {
            this.state = state;
        }

        /**
         * Codes 0 to 3 have cases returning identifiers. With no default, any other code keeps the
         * start value, which equals 暂无反馈.name(), so unknown codes read the same as 0.
         */
        public static String getFeedbackHandleState(int state) {
            String str = "暂无反馈";
            switch (state) {
                case 0:
                    str = 暂无反馈.name();
                    break;
                case 1:
                    str = 已反馈.name();
                    break;
                case 2:
                    str = 不予处理.name();
                    break;
                case 3:
                    str = 处理中.name();
                    break;
            }
            return str;
        }
    }

    public enum SaleSpecStatus {
        /**
         * Sale spec statuses 0 to 2, held in a field named status.
         */
        正常(0), 待发布(1), 废弃(2);

        public int status;

        SaleSpecStatus(int status) {
            this.status = status;
        }
    }


    /**
     * 方法描述：产品标签icon标识
     */
    public enum ProductTagType {
        /**
         * Tag codes 1 to 17 are contiguous, then jump to 97, 98 and 99, so ordinal() equals
         * tagType minus one only up to 店铺优惠券申领; 会员专享 has ordinal 17 but tagType 97.
         */
        限购(1),
        送红包(2),
        优惠券(3),
        送酒币(4),
        花酒币(5),
        活动(6),
        满赠(7),
        满减(8),
        加价购(9),
        立减(10),
        订单满赠(11),
        凑单(12),
        促销(13),
        限红包(14),
        限优惠券(15),
        限累计(16),
        店铺优惠券申领(17),
        会员专享(97),
        优惠通知(98),
        自提优惠(99);

        public int tagType;

        ProductTagType(int tagType) {
            this.tagType = tagType;
        }

        /**
         * 显示图片标签
         */
        public static int getDrawable(int tagType) {
            // The start value is always replaced because the switch has a default, so only codes
            // 1, 2, 3, 4, 5, 7, 13, 97 and 99 get their own icon, with 4 and 5 sharing one. Every
            // other code, such as 6, 8 to 12, 14 to 17 and 98, returns R.mipmap.ic_default.
            int resId = R.drawable.ic2_label_bi;
            switch (tagType) {
                case 1://限购
                    resId = R.drawable.ic2_label_xiangou;
                    break;
                case 2://送红包
                    resId = R.drawable.ic2_label_hongbao;
                    break;
                case 3://优惠券
                    resId = R.drawable.ic2_label_quan;
                    break;
                case 4://送酒币
                    resId = R.drawable.ic2_label_bi;
                    break;
                case 5://花酒币
                    resId = R.drawable.ic2_label_bi;
                    break;
                case 7://满赠
                    resId = R.drawable.ic2_label_zengpin;
                    break;
                case 13://特价（促销）
                    resId = R.drawable.ic2_label_cuxiao;
                    break;
                case 99:// 自提
                    resId = R.drawable.ic_ziti;
                    break;
                case 97:// 酒铺会员
                    resId = R.drawable.ic_product_user_level_icon;
                    break;
                default:// 默认空
                    resId = R.mipmap.ic_default;
            }
            return resId;
        }

        /**
         * V2版本显示标签颜色
         */
        public static int getDrawable_v2(int tagType) {
            // No default branch: codes other than 2, 4, 5, 6, 7, 8 and 9 keep bg_light_yellow,
            // including 1, 3 and 10. The cases group into red for 2, 6 and 8, blue for 4 and 5,
            // and orange for 7 and 9.
            int resId = R.drawable.bg_light_yellow;
            switch (tagType) {
                case 2://送红包
                    resId = R.drawable.bg_light_red;
                    break;
                case 4://送酒币
                    resId = R.drawable.bg_light_blue;
                    break;
                case 5://花酒币
                    resId = R.drawable.bg_light_blue;
                    break;
                case 6://活动
                    resId = R.drawable.bg_light_red;
                    break;
                case 7://满赠
                    resId = R.drawable.bg_light_orange;
                    break;
                case 8://满减
                    resId = R.drawable.bg_light_red;
                    break;
                case 9://加价购
                    resId = R.drawable.bg_light_orange;
                    break;
            }
            return resId;
        }

        /**
         * V2版本显示字体标签颜色
         */
        public static int getColor_v2(int tagType) {
            // Mirrors getDrawable_v2 case for case, returning the R.color value paired with each
            // background; adding a tag to only one of the two methods gives that tag a background
            // and text color from different groups. Unlisted codes keep bg_light_yellow_v2.
            int resId = R.color.bg_light_yellow_v2;
            switch (tagType) {
                case 2://送红包
                    resId = R.color.bg_light_red_v2;
                    break;
                case 4://送酒币
                    resId = R.color.bg_light_blue_v2;
                    break;
                case 5://花酒币
                    resId = R.color.bg_light_blue_v2;
                    break;
                case 6://活动
                    resId = R.color.bg_light_red_v2;
                    break;
                case 7://满赠
                    resId = R.color.bg_light_orange_v2;
                    break;
                case 8://满减
                    resId = R.color.bg_light_red_v2;
                    break;
                case 9://加价购
                    resId = R.color.bg_light_orange_v2;
                    break;
            }
            return resId;
        }

        /**
         * 显示字体标签
         */
        public static String getText(int tagType) {
            // The start value is always replaced because the switch has a default, which returns a
            // single space; only codes 1 to 10 get a glyph, and 11 and above, including 97 to 99,
            // get the space. Codes 8 and 10 both return 减, and 4 and 5 both return 币.
            String str = "币";
            switch (tagType) {
                case 1://限购
                    str = "限";
                    break;
                case 2://送红包
                    // This case and the next return characters written as Unicode escapes; each
                    // result is the one character its escape denotes.
                    str = "\uffe5";
                    break;
                case 3://优惠券
                    str = "\u52b5";
                    break;
                case 4://送酒币
                    str = "币";
                    break;
                case 5://花酒币
                    str = "币";
                    break;
                case 6://活动
                    str = "活";
                    break;
                case 7://满赠
                    str = "赠";
                    break;
                case 8://满减
                    str = "减";
                    break;
                case 9://加价购
                    str = "加";
                    break;
                case 10://立减
                    str = "减";
                    break;
                default:// 默认空
                    str = " ";
            }
            return str;
        }
    }

    public enum ProductSort {
        /**
         * Sort codes 0 to 3; the first identifier mixes Chinese and Latin letters, and name()
         * returns it as written.
         */
        序号default(0), 时间(1), 价格(2), 销量(3);

        public int sort;

        ProductSort(int sort) {
            this.sort = sort;
        }
    }

    public enum StockState {
        /**
         * Stock codes 1 to 4, one above each ordinal.
         */
        充足(1), 紧张(2), 缺货(3), 预售(4);

        public int state;

        StockState(int state) {
            this.state = state;
        }

        /**
         * Codes 1 to 4 have cases; with no default, any other code keeps the start value
         * 充足.name(), so unknown stock codes read as the first state.
         */
        public static String getState(int state) {
            String str = 充足.name();
            switch (state) {
                case 1:
                    str = 充足.name();
                    break;
                case 2:
                    str = 紧张.name();
                    break;
                case 3:
                    str = 缺货.name();
                    break;
                case 4:
                    str = 预售.name();
                    break;
            }
            return str;
        }
    }

    /**
     * 赠品来源：0订单，1优惠券
     */
    public enum GiftSourceType {
        /**
         * Gift sources with codes 0 and 1.
         */
        订单赠品(0), 赠品优惠券(1);

        public int type;

        GiftSourceType(int type) {
            this.type = type;
        }
    }

    /**
     * App类别：   1易久批，2掌批
     */
    public enum MallAppType {
        /**
         * App kinds with codes 1 and 2.
         */
        易久批(1), 掌批(2);

        public int type;

        MallAppType(int type) {
            this.type = type;
        }
    }

    /**
     * 产品分类
     * -1：全部、0：代营、1：自营、2：合作、3：寄售、6：经销商
     */
    public enum ProductSaleMode {
        /**
         * Sale mode codes skip 4 and 5: -1, then 0 to 3, then 6, so 经销商 has ordinal 5 but model 6.
         */
        全部(-1), 代营(0), 自营(1), 合作(2), 寄售(3), 经销商(6);

        public int model;

        ProductSaleMode(int mode) {
            model = mode;
        }

        /**
         * Instance method, unlike the static lookups: it switches on this constant's own model.
         * Each model value set by the constructor has a case, so no constant reaches the default;
         * every label is a longer literal, for example 合作 shows as 合作商产品.
         */
        public String getShowName() {
            String str;
            switch (model) {
                case -1:
                    str = "全部产品";
                    break;
                case 0:
                    str = "代运营产品";
                    break;
                case 1:
                    str = "自营产品";
                    break;
                case 2:
                    str = "合作商产品";
                    break;
                case 3:
                    str = "寄售产品";
                    break;
                case 6:
                    str = "经销商产品";
                    break;
                default:
                    str = "全部产品";
                    break;
            }
            return str;
        }
    }
}
