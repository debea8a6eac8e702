/*
 * Turns client profiles into selectable client entries. setChoseClientVOs walks a list of
 * ClientInfoVO and converts each one through setChoseClientVO, keeping the input order. That
 * conversion leaves labelIdList, labelNameList and province null and isSelect false, so they must
 * be filled in separately. toString prints every field for logging.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoseClientVO implements Serializable{

    /**
     * 用户基本信息
     */
    public int bizUserId;
    public String city;
    public String companyName;
    public String detailAddress;
    public List<Integer> labelIdList;
    public List<String> labelNameList;
    public String province;
    public String userName;
    public String moblieNo;
    public boolean isSelect;

    /**
     * Maps userId to bizUserId and trueName to userName, and copies company, address, mobile
     * number and city under matching names. The argument must be non-null because its fields are
     * read directly.
     */
    public static ChoseClientVO setChoseClientVO(ClientInfoVO clientInfoVO){
        ChoseClientVO clientVO = new ChoseClientVO();
        clientVO.bizUserId = clientInfoVO.userId;
        clientVO.companyName = clientInfoVO.companyName;
        clientVO.detailAddress = clientInfoVO.detailAddress;
        clientVO.userName = clientInfoVO.trueName;
        clientVO.moblieNo = clientInfoVO.mobileNo;
        clientVO.city = clientInfoVO.city;
        return clientVO;
    }

    /**
     * Returns a new ArrayList with one entry per input, in the same order; an empty input gives an
     * empty list, and a null input throws NullPointerException in the for-each loop.
     */
    public static List<ChoseClientVO> setChoseClientVOs(List<ClientInfoVO> infoVOs){
        List<ChoseClientVO> clientVOs = new ArrayList<ChoseClientVO>();
        for (ClientInfoVO infoVo : infoVOs){
            clientVOs.add(setChoseClientVO(infoVo));
        }

        return clientVOs;
    }

    @Override
    public String toString() {
        return "ChoseClientVO{" +
                "bizUserId=" + bizUserId +
                ", city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", labelIdList=" + labelIdList +
                ", labelNameList=" + labelNameList +
                ", province='" + province + '\'' +
                ", userName='" + userName + '\'' +
                ", moblieNo='" + moblieNo + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
