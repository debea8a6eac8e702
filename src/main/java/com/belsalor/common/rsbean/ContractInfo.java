/*
 * Holds the customer, store and chosen contract template entered for a new customer contract, and
 * turns them into an RQaddCustomerContract request. The static setRQaddCustomerContract copies the
 * customer fields and reads the stored broker info through SPStorage. Only when contractTemplateVO
 * is set does it copy the template terms, fill a validity window covering the current month and
 * convert the template's product list.
 */
package com.belsalor.common.rsbean;

import android.content.Context;

import com.belsalor.common.rqbean.CustomerContractProductParam;
import com.belsalor.common.rqbean.RQaddCustomerContract;
import com.belsalor.common.tools.SPStorage;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;

public class ContractInfo {

    //市code  如:3504
    public String cityReg;

    //公司名称
    public String companyName;

    //合同详情
    public ContractTemplateDetailVO contractTemplateVO;

    //区code  如:350403
    public String countyReg;

    //店铺详细地址
    public String detailAddress;

    //用户联系电话
    public String mobileNo;

    //省code 如:35
    public String provinceReg;

    //街code 如:350403003
    public String streetReg;

    //用户名称
    public String userName;

    /**
     * Sent to the request as a String, so an unset id goes out as "0".
     */
    public int cityId;

    public String cityName;

    @Override
    public String toString() {
        return "ContractInfo{" +
                "cityReg='" + cityReg + '\'' +
                ", companyName='" + companyName + '\'' +
                ", contractTemplateVO=" + contractTemplateVO +
                ", countyReg='" + countyReg + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", provinceReg='" + provinceReg + '\'' +
                ", streetReg='" + streetReg + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    /**
     * A null contractInfo throws NullPointerException on the first field read. A null broker info
     * or a null template just leaves those request fields as the request constructor set them.
     */
    public static RQaddCustomerContract setRQaddCustomerContract(Context context, ContractInfo contractInfo, int bizUserId) {
        RQaddCustomerContract rQaddCustomerContract = new RQaddCustomerContract(context);
        rQaddCustomerContract.cityName = contractInfo.cityName;
        rQaddCustomerContract.cityId = contractInfo.cityId + "";
        rQaddCustomerContract.cityName = contractInfo.cityName;
        rQaddCustomerContract.clientName = contractInfo.userName;
        rQaddCustomerContract.bizUserId = bizUserId;
        BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
        if (brokerInfo != null) {
            rQaddCustomerContract.brokerName = brokerInfo.name;
        }
        if (contractInfo.contractTemplateVO != null) {
            rQaddCustomerContract.templateNo = contractInfo.contractTemplateVO.templateNo;
            rQaddCustomerContract.templateName = contractInfo.contractTemplateVO.templateName;
            // The window ignores the template's own begdate and endDate. It runs from the first of
            // the current month at 00:00:00 to the day count from getDayCount at 23:59:59, so a
            // 30-day month gives an endDate ending in "-30 23:59:59".
            rQaddCustomerContract.beginDate = StringUtil.getYear() + "-" + StringUtil.getMonth() + "-" + "01 00:00:00";
            rQaddCustomerContract.endDate = StringUtil.getYear() + "-" + StringUtil.getMonth() + "-" + StringUtil.getDayCount(StringUtil.getYear(), StringUtil.getMonth()) + " 23:59:59";
            rQaddCustomerContract.contractMoney = contractInfo.contractTemplateVO.contractMoney;
            rQaddCustomerContract.awardType = contractInfo.contractTemplateVO.awardType;
            rQaddCustomerContract.awardMoney = contractInfo.contractTemplateVO.awardMoney;
            rQaddCustomerContract.minAssignSkuNum = contractInfo.contractTemplateVO.minAssignSkuNum;
            rQaddCustomerContract.unitTotal = contractInfo.contractTemplateVO.unitTotal;
            // A new list is made on each call, so a null or empty template product list yields an
            // empty list in the request rather than none.
            rQaddCustomerContract.customerContractProductParamList = new ArrayList<>();
            rQaddCustomerContract.customerContractProductParamList.clear();
            if (contractInfo.contractTemplateVO.contractTemplateProductVOList != null) {
                if (contractInfo.contractTemplateVO.contractTemplateProductVOList.size() > 0) {
                    rQaddCustomerContract.customerContractProductParamList.addAll(CustomerContractProductParam.setCustomerContractProductParams(contractInfo.contractTemplateVO.contractTemplateProductVOList));
                }
            }
        }
        rQaddCustomerContract.shopName = contractInfo.companyName;
        rQaddCustomerContract.clientMobileNo = contractInfo.mobileNo;
        // brokerId is never assigned in this method, so createId takes whatever value the request
        // object already holds, not a value from contractInfo or from the broker info.
        rQaddCustomerContract.createId = Integer.valueOf(rQaddCustomerContract.brokerId);
        // The target-related terms need the same template check as above; with no template they
        // keep the request's defaults.
        if (contractInfo.contractTemplateVO != null) {
            rQaddCustomerContract.validDateType = contractInfo.contractTemplateVO.validDateType;
            rQaddCustomerContract.achieveMode = contractInfo.contractTemplateVO.achieveMode;
            rQaddCustomerContract.purchaseTotalCountGoal = contractInfo.contractTemplateVO.purchaseTotalCountGoal;
        }
        return rQaddCustomerContract;
    }
}
