/*
 * Starts a new order with only the salesman filled in. The constructor reads the stored login
 * result and broker info. Customer, address, supplier, totals and product lines are all left for
 * the caller to assign. Amounts use BigDecimal, which keeps decimal values exact.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.tools.SPStorage;

import java.math.BigDecimal;
import java.util.List;

public class RQbrokerMatchOrderAdd extends RQBase {

    public int userId;//配库单归属客户ID
    public int addressId;//收货地址ID
    public String contactName;//收货人默认联系人
    public String phoneNumber;//收货人默认电话
    public String province;//省份
    public String city;//地级市
    public String county;//区县县级市
    public String street;//街道
    public String detailAddress;//配送详细地址
    public int orderTotalCount;//订货单商品总数
    public BigDecimal orderTotalAmount;//订货单采购总价
    public BigDecimal orderTotalGrossProfit;//商品合计毛利
    public String userMobileNo;//配库单归属客户手机号
    /**
     * Holds the product lines. Nothing here derives orderTotalCount or the totals from this list,
     * so the caller keeps them consistent.
     */
    public List<LargeCargoProductVO> productParamList;//订货单商品明细列表
    public String supplierMobileNo;//供应商电话
    public String userName;//配库单归属客户名称
    public String supplierName;//供应商名称
    public String supplierContactName;//供应商联系人
    public String userCompanyName;//配库单归属客户公司名称
    public String salesmanName;//	业务员姓名
    public int salesmanId;//业务员id
    public int createUserId;//创建人id

    public RQbrokerMatchOrderAdd(Context mContext) {
        super(mContext);
        BizUserLoginResult mBizUserLoginResult = SPStorage.getBizUserResult(mContext);
        // If no login result is stored, both salesmanId and createUserId stay 0.
        if (mBizUserLoginResult != null) {
            this.salesmanId = Integer.valueOf(mBizUserLoginResult.brokerRO.userId_v2);
            // The same id is written to both fields, so the logged-in salesman is also recorded as
            // the creator.
            this.createUserId = Integer.valueOf(mBizUserLoginResult.brokerRO.userId_v2);
        }
        BrokerInfo mBrokerInfo = SPStorage.getBrokerInfo(mContext);
        if (mBrokerInfo != null) {
            this.salesmanName = mBrokerInfo.name;
        }
    }
}
