/*
 * A plain record of one registered business user, filled in field by field or converted from
 * TerminalInfo. getRegisterBizUsers maps a list in order through getRegisterBizUser. That method
 * copies nine fields and renames three of them: state becomes auditState, terminalName becomes
 * companyName, and trueName becomes name. street has no TerminalInfo source, so it stays null
 * after conversion.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.TerminalInfo;

import java.util.ArrayList;
import java.util.List;

public class RegisterBizUser {

    public int auditState;//审核状态
    public String city;
    public String companyName;
    public String county;
    public String createTime;
    public String detailAddress;
    public String mobileNo;
    public String name;
    public String province;
    public String street;

    /**
     * The output has the same order and size as the input. A null list throws NullPointerException
     * in the for-each loop, and a null element throws it inside getRegisterBizUser.
     */
    public static List<RegisterBizUser> getRegisterBizUsers(List<TerminalInfo> data) {
        List<RegisterBizUser> registerBizUsers = new ArrayList<>();
        for (TerminalInfo terminalInfo : data) {
            registerBizUsers.add(getRegisterBizUser(terminalInfo));
        }
        return registerBizUsers;
    }

    /**
     * Each call builds a new object, so changing the result never affects the TerminalInfo it came
     * from.
     */
    public static RegisterBizUser getRegisterBizUser(TerminalInfo terminalInfo) {
        RegisterBizUser user = new RegisterBizUser();
        user.auditState = terminalInfo.state;
        user.city = terminalInfo.city;
        user.companyName = terminalInfo.terminalName;
        user.county = terminalInfo.county;
        user.createTime = terminalInfo.createTime;
        user.detailAddress = terminalInfo.detailAddress;
        user.mobileNo = terminalInfo.mobileNo;
        user.name = terminalInfo.trueName;
        user.province = terminalInfo.province;
        return user;
    }

    /**
     * Also prints street, which is null for users converted from TerminalInfo.
     */
    @Override
    public String toString() {
        return "RegisterBizUser{" +
                "auditState=" + auditState +
                ", city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", county='" + county + '\'' +
                ", createTime='" + createTime + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", name='" + name + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                '}';
    }
}
