/*
 * Serializable holder for hot-fix settings: an int on/off switch, a list of SDK names left out of
 * hot fixing and the patch download URL, with plain getters and setters and no validation.
 */
package com.belsalor.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热修复的配置文件
 *
 */
public class HotfixConfig implements Serializable {
    //热修复的开关
    private int hotfixState;
    //不参与热修复的sdk名称
    private List<String> notHotfixSdk = new ArrayList<String>();
    //补丁包下载地址
    private String repairFileUrl;

    public int getHotfixState() {
        return hotfixState;
    }

    public void setHotfixState(int hotfixState) {
        this.hotfixState = hotfixState;
    }

    public List<String> getNotHotfixSdk() {
        // Returns the stored list itself, so changes made by the caller alter this config.
        return notHotfixSdk;
    }

    public void setNotHotfixSdk(List<String> notHotfixSdk) {
        this.notHotfixSdk = notHotfixSdk;
    }

    public String getRepairFileUrl() {
        return repairFileUrl;
    }

    public void setRepairFileUrl(String repairFileUrl) {
        this.repairFileUrl = repairFileUrl;
    }

}
