package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.math.BigDecimal;
import java.util.List;

public class RQaddCustomerContract extends RQBase {
    public String clientName;//客户名称
    public int bizUserId;//业务员ID
    public String shopName;//门店名称
    public String clientMobileNo;//客户手机号
    public String contractImgId;//合同照片ID
    public String templateName;//合同模板名称
    public String templateNo;//合同模板编号
    public String beginDate;//合同开始时间
    public String endDate;//合同结束时间 2015-01-01
    public String brokerName;//业务员姓名
    /**
     * BigDecimal keeps the amount exact where a double would round.
     */
    public BigDecimal contractMoney;//合同金额
    public String contractOldNo;//第三方合同编号
    public int awardType;//奖励等级1★ 2★★ 3★★★4★★★★5★★★★★
    public int purchaseTotalCountGoal;//采购总量
    public String unitTotal;//合计该单位承诺采购总量
    public String sellPriceUnit;//销售价格单位
    public int minAssignSkuNum;//品项 SKU 下限
    public int achieveMode;//实现方式 1价返2总返10返3品类10返  4：品类返点  5：品牌返点
    public BigDecimal awardMoney;//奖励兑现金额
    public String awardDate;//奖励兑现日期 2015-02-01
    public int validDateType;//	有效时间
    public List<CustomerContractProductParam> customerContractProductParamList;//奖励产品列表
    public int createId;//创建人id
    public int contractAddType;//1：业务员 2：经理
    public String cityName;//	城市名称

    /**
     * The caller fills every field after construction. If left unset, contractMoney, awardMoney
     * and the product list stay null and the ints stay 0.
     */
    public RQaddCustomerContract(Context mContext) {
        super(mContext);
    }
}
