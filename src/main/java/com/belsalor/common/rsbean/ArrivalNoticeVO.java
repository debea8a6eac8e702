/*
 * Serializable record of a product arrival notice: product name and image, SKU, arrival time, a
 * client count and a list of user ids.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 业务员-商品到货通知
 */

public class ArrivalNoticeVO implements Serializable {
    public String arrivalTime;
    public int clientNum;
    public String imageURL;
    public String productName;
    /**
     * skuId is a long, while the ids in userIdList are Integer values.
     */
    public long skuId;
    /**
     * The class does not check that clientNum matches the size of this list.
     */
    public List<Integer> userIdList;

    @Override
    public String toString() {
        return "ArrivalNoticeVO{" +
                "arrivalTime='" + arrivalTime + '\'' +
                ", clientNum=" + clientNum +
                ", imageURL='" + imageURL + '\'' +
                ", productName='" + productName + '\'' +
                ", skuId=" + skuId +
                ", userIdList=" + userIdList +
                '}';
    }
}
