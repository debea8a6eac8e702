/*
 * Request body for adding a retail report. The caller fills the customer, address, price and
 * product fields, while the constructor copies the broker's name and phone from stored broker
 * info.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;

public class RQAddRetailReport  extends RQBase {


    public String city;

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 详细地址
     */
    public String detailAddress;


    /**
     * 客户ID
     */

    public int userId;

    /**
     * 客户名字
     */
    public String userName;

    /**
     * 客户电话
     */
    public String userPhone;

    /**
     * 客户费比
     */
    public Double reportPrice;

    /**
     * 费比单位（1-【元/件】、2-【元/190斤】、3-【元/件】、4-【元/2瓶】、5-【元/1L】、6-【元/2L】、7-【元/4.5L】、8-【元/15L】、9-【元/600ml】、10-【元/桶】、11-【元/斤】、12-【元/2.5L】）
     */

    public String reportPriceUnit;

    /**
     * 商品规格
     */

    public String productName;

    /**
     * 商品SKUID
     */

    public long productSkuid;

    /**
     * 经纪人姓名
     * 经纪人电话
     */

    public String brokerName;
    public String brokerPhone;

    public String province;

    public String remark;

    /**
     * RQBase's constructor runs first with the same context. If no broker info is stored,
     * brokerName and brokerPhone stay null.
     */
    public RQAddRetailReport(Context context) {

        super(context);
        BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
        if (brokerInfo!=null){
            brokerName = brokerInfo.name;//经纪人姓名
            brokerPhone = brokerInfo.mobile;//经纪人电话
        }
    }

}
