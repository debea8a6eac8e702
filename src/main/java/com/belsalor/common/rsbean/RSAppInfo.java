/*
 * Response telling the client whether an upgrade is mandatory, with the current version, download
 * address and notice text; its toString appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSAppInfo extends RSBase {
    public boolean isMustUpgrade;
    public String currentVersion;
    public String downloadUrl;
    public String upgradeNotice;

    @Override
    public String toString() {
        return "RSAppInfo{" +
                "isMustUpgrade=" + isMustUpgrade +
                ", currentVersion=" + currentVersion +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", upgradeNotice='" + upgradeNotice + '\'' +
                "} " + super.toString();
    }
}
