/*
 * Holds one order as plain public fields: who placed it, the delivery address, the supplier,
 * totals, integer status and type codes, audit and update times as strings, and its product lines.
 * The product list holds MatchOrderProductDTO entries, which LargeCargoProductVO can turn into
 * selectable entries. Nothing in the class checks that totals agree with the product lines or that
 * codes fall in the listed ranges.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 电销经理查看  匹配中   订单
 *
 */
public class MatchOrderDTO implements Serializable {

    public String id;   // 订单id
    public String orderNo;  // 订单编号
    public String jiupiOrderNo; // 就批网系统订单编号
    public int cityId;  // 就批网id
    public int salesmanId;  //  业务员id
    public String salesmanName; //  业务员名字
    public int userId;  // 用户id
    public String userName; // 用户联系人
    public String userMobileNo; // 用户联系人手机号
    public String userCompanyName;  // 用户单位名称
    public String contactName;  // 收货联系人
    public int addressId;   // 收货地址Id
    public String province; // 收货地址：省
    public String city; // 收货地址：市
    public String county;   // 收货地址：区(县)
    public String street;   // 收货地址：街道
    public String detailAddress;    // 收货地址：详细地址
    public String phoneNumber;  // 收货地址：联系电话

    public String supplierName; // 供应商名称
    public String supplierContactName;  // 供应商联系人
    public String supplierMobileNo; // 供应商手机号

    ///////////////////////////////////////////////////////////////////////////
    public BigDecimal orderTotalAmount; // 订单总额
    /**
     * An int, so it reads 0 when unset, and it is not recomputed from productDTOList.
     */
    public int orderTotalCount; // 订单商品总数
    /**
     * A BigDecimal wrapper, so it may be null, unlike the int counts.
     */
    public BigDecimal orderTotalGrossProfit;    // 订单毛利

    /**
     * Primitive int, so an unset value reads 0, which is not one of the listed state codes.
     */
    public int state;   // 订单状态    订单状态：1匹配中，12待用户支付，2待审核，21审核通过， 22审核不通过，3已拒单，4待发货， 5待收货， 6待评论，7交易完成，8已取消
    /**
     * 0 is not among the listed types either, so a zero here means the field was never set or the
     * source sent 0.
     */
    public int orderType;   // 订单类型：1 订货单， 2正常售卖单， 3体验订单， 4 大货订单
    public int orderSource; // 订单来源  订单来源：01-小程序用户下单；02-业务员代客户下单
    public int payType; //  支付方式：  支付方式：1 现金， 2 就批卡， 3 微信， 4 对公转账， 5热力充值，6快捷充值，7POS刷卡6 快捷充值
    /**
     * Here 0 is itself a listed mode, so an unassigned field cannot be told apart from that mode.
     */
    public int deliveryMode;    // 配送方式：0  未指定自提， 1  自提，2 就批配送，3快递配送

    /**
     * Times are plain strings; nothing here parses or compares them, so their format is whatever
     * the source sends.
     */
    public String createTime;   // 创建时间
    /**
     * User ids are ints and read 0 when unset, while the matching name fields read null.
     */
    public int createUserId;    // 创建人Id
    public String auditTime;    // 审核时间
    public int auditUserId; //  审核人Id
    public String auditUserName;    // 审核人名字
    public String expectDeliveryTime;   // 预期发货时间  小程序时间
    public String userCompleteTime; // 用户确认收货完成时间
    public String brokerConfirmTime;    // 业务员确认收货完成时间
    public int lastUpdateUserId;    // 最后更新Id
    public String lastUpdateTime;   // 最后更新时间

    public String cancelReason; // 取消原因
    public String auditPassReason;  // 审核通过原因
    public String auditRefuseReason;    // 拒绝原因
    public String sysRemark;    // 订单说明备注 不填;

    /**
     * May be null when no product lines arrive; toString then prints null for it.
     */
    public List<MatchOrderProductDTO> productDTOList; // 商品信息
    ////////////

    @Override
    public String toString() {
        // String concatenation turns null strings and BigDecimals into the text null instead of
        // throwing, so this works on a partly filled order and prints each product through its own
        // toString.
        return "MatchOrderDTO{" +
                "id='" + id + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", jiupiOrderNo='" + jiupiOrderNo + '\'' +
                ", cityId=" + cityId +
                ", salesmanId=" + salesmanId +
                ", salesmanName='" + salesmanName + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userMobileNo='" + userMobileNo + '\'' +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", addressId=" + addressId +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", street='" + street + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierContactName='" + supplierContactName + '\'' +
                ", supplierMobileNo='" + supplierMobileNo + '\'' +
                ", orderTotalAmount=" + orderTotalAmount +
                ", orderTotalCount=" + orderTotalCount +
                ", orderTotalGrossProfit=" + orderTotalGrossProfit +
                ", state=" + state +
                ", orderType=" + orderType +
                ", orderSource=" + orderSource +
                ", payType=" + payType +
                ", deliveryMode=" + deliveryMode +
                ", createTime='" + createTime + '\'' +
                ", createUserId=" + createUserId +
                ", auditTime='" + auditTime + '\'' +
                ", auditUserId=" + auditUserId +
                ", auditUserName='" + auditUserName + '\'' +
                ", expectDeliveryTime='" + expectDeliveryTime + '\'' +
                ", userCompleteTime='" + userCompleteTime + '\'' +
                ", brokerConfirmTime='" + brokerConfirmTime + '\'' +
                ", lastUpdateUserId=" + lastUpdateUserId +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                ", auditPassReason='" + auditPassReason + '\'' +
                ", auditRefuseReason='" + auditRefuseReason + '\'' +
                ", sysRemark='" + sysRemark + '\'' +
                ", productDTOList=" + productDTOList +
                '}';
    }
}
