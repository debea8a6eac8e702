/*
 * Holds one client terminal row for a recommendation list and converts TerminalInfo records into
 * such rows. getRecommendClienteleVOs walks the source list and copies a subset of fields for each
 * entry through getRecommendClienteleVO. It then marks the first row as the title row and stamps
 * every row with the recent-terminal state from ClienteleFragment.RecommendState. Fields the
 * conversion does not touch, such as counts, totals and broker data, keep their Java defaults.
 */
package com.belsalor.common.rsbean;

import com.belsalor.clientele.activity.ClienteleFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecommendClienteleVO {
    public int activeLockBrokerId;
    public String activeLockBrokerUserName;

    public int bizUserDisplayClass;
    public String bizUserDisplayClassName;
    public BigDecimal bonusAmount;
    public int bonusNum;
    public String city;
    public String county;
    public int couponNum;
    public String createTime;
    public String createTimeStr;
    public String buyDesc;
    public String detailAddress;
    public double distance;
    public String frequency;
    public boolean isLockUser;
    public String joinDuration;
    public String lastBuyTime;
    public BigDecimal lastOrderAmount;
    public String lastOrderTime;
    public String lastOrderTimeStr;
    public String lastVisitedTime;
    public double latitude;
    public double longitude;
    public String mobileNo;
    public int orderNum;
    public String province;
    public int state;
    public int terminalId;
    public String terminalName;
    public BigDecimal totalOrderAmount;
    public String trueName;
    public int wineScore;

    /**
     * getRecommendClienteleVOs fills this for every row it builds with the state of the 最近终端
     * entry, so rows from that path all carry that one value.
     */
    public int recommendState;  // ClienteleFragment.RecommendState 中的 state
    /**
     * Only the first element of a converted list gets true, so a list of three terminals yields
     * the flags true, false, false.
     */
    public boolean isTitle = false;

    /**
     * Copies name, contact, coordinates, address, distance, last order and visit data, display
     * class, join duration and buying habits from the terminal. Bonus, coupon, order count,
     * totals, province, city, county, state and broker fields stay at 0, false or null.
     */
    public static RecommendClienteleVO getRecommendClienteleVO(TerminalInfo vo){
        RecommendClienteleVO Info = new RecommendClienteleVO();
        Info.terminalName = vo.terminalName;
        Info.trueName = vo.trueName;
        Info.mobileNo = vo.mobileNo;
        Info.lastOrderTime = vo.lastOrderTime;
        Info.lastVisitedTime = vo.lastVisitedTime;
        Info.latitude = vo.latitude;
        Info.longitude = vo.longitude;
        Info.detailAddress = vo.detailAddress;
        Info.distance = vo.distance;
        Info.lastOrderTime = vo.lastOrderTime;
        Info.lastOrderAmount = vo.lastOrderAmount;
        Info.bizUserDisplayClassName = vo.bizUserDisplayClassName;
        Info.bizUserDisplayClass = vo.bizUserDisplayClass;
        Info.terminalId  = vo.terminalId;
        Info.joinDuration  = vo.joinDuration;
        Info.lastBuyTime  = vo.lastBuyTime;
        Info.buyDesc  = vo.buyDesc;
        Info.frequency  = vo.frequency;
        return Info;
    }
    /**
     * Keeps source order, with one output row per input entry. An empty input gives an empty list,
     * and a null input throws NullPointerException when the loop starts.
     */
    public static List<RecommendClienteleVO> getRecommendClienteleVOs(List<TerminalInfo> took){
        List<RecommendClienteleVO> losts = new ArrayList<>();
        for(TerminalInfo vo:took){
            losts.add(getRecommendClienteleVO(vo));
        }
        // The emptiness check keeps get(0) from throwing IndexOutOfBoundsException when the source
        // list was empty.
        if (!losts.isEmpty()) {
            losts.get(0).isTitle = true;
        }
        // Runs after the title flag is set and touches the same objects, so each row ends with the
        // same recommendState whatever its position.
        for (int i = 0; i < losts.size(); i++) {
            losts.get(i).recommendState = ClienteleFragment.RecommendState.最近终端.state;
        }

        return losts;
    }

    /**
     * Lists every field, including the ones the TerminalInfo conversion leaves at defaults, so a
     * logged row shows which values were never filled.
     */
    @Override
    public String toString() {
        return "RecommendClienteleVO{" +
                "activeLockBrokerId=" + activeLockBrokerId +
                ", activeLockBrokerUserName='" + activeLockBrokerUserName + '\'' +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", bonusAmount=" + bonusAmount +
                ", bonusNum=" + bonusNum +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", couponNum=" + couponNum +
                ", createTime='" + createTime + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", buyDesc='" + buyDesc + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", frequency='" + frequency + '\'' +
                ", isLockUser=" + isLockUser +
                ", joinDuration='" + joinDuration + '\'' +
                ", lastBuyTime='" + lastBuyTime + '\'' +
                ", lastOrderAmount=" + lastOrderAmount +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", lastOrderTimeStr='" + lastOrderTimeStr + '\'' +
                ", lastVisitedTime='" + lastVisitedTime + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mobileNo='" + mobileNo + '\'' +
                ", orderNum=" + orderNum +
                ", province='" + province + '\'' +
                ", state=" + state +
                ", terminalId='" + terminalId + '\'' +
                ", terminalName='" + terminalName + '\'' +
                ", totalOrderAmount=" + totalOrderAmount +
                ", trueName='" + trueName + '\'' +
                ", wineScore=" + wineScore +
                '}';
    }
}
