/*
 * Carries the answer to a repair check as public fields with no accessors, extending RSBase;
 * toString renders every field for logging.
 */
package com.belsalor.common.rsbean;

/**
 * 获取是否需要热修复信息
 */
public class RSGetRepair extends RSBase {

    public boolean needRepair;
    public boolean foreUpdate;
    public String repairFileUrl;
    public String upgradeNotice;
    public String messageInfo;
    public String repairVersion;
    public int repairStrategy;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null'; the text from
        // RSBase.toString is appended last.
        return "RSGetRepair{" +
                "needRepair=" + needRepair +
                ", foreUpdate=" + foreUpdate +
                ", repairFileUrl='" + repairFileUrl + '\'' +
                ", upgradeNotice='" + upgradeNotice + '\'' +
                ", messageInfo='" + messageInfo + '\'' +
                ", repairVersion='" + repairVersion + '\'' +
                ", repairStrategy=" + repairStrategy +
                "} " + super.toString();
    }
}
