/*
 * Describes one customer label: its name, id, customer count and default flag, plus optional lists
 * of customer names and customer records. The constructor fills only the four scalar fields, so
 * both lists stay null until assigned separately.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签管理 getMyTerminalLabels
 * 生成标签接口
 */
public class LabelManagementVO implements Serializable{

    public int clientNum;       //客户数
    public String label;        //标签
    public int labelId;         //标签id
    /**
     * Not set by the constructor; null until assigned, and toString then prints it as null.
     */
    public List<String> usernameList;   //客户名list
    public List<ClientInfoVO> terminalInfo;     //客户list
    public boolean isDefault;//是否是默认标签

    /**
     * clientNum is stored as given and is never checked against the size of either list.
     */
    public LabelManagementVO(int clientNum, String label, int labelId, boolean isDefault) {
        this.clientNum = clientNum;
        this.label = label;
        this.labelId = labelId;
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        return "LabelManagementVO{" +
                "clientNum=" + clientNum +
                ", label='" + label + '\'' +
                ", labelId=" + labelId +
                ", usernameList=" + usernameList +
                ", terminalInfo=" + terminalInfo +
                ", isDefault=" + isDefault +
                '}';
    }
}
