/*
 * Describes API endpoints and upgrade state: a list of API URLs, version strings, two upgrade
 * flags, the notice text and a download link. BizUserLoginResult holds one of these in its api
 * field.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class ApiRO {
    /**
     * Printed through the list's own toString; a null list prints as null.
     */
    public List<String> apiUrls;
    public String versionType;
    public String apiVersion;
    public boolean isUpgrade;
    public boolean isMustUpgrade;
    public String upgradeNotice;
    public String downloadUrl;
    public String currentVersion;

    @Override
    public String toString() {
        return "ApiRO{" +
                "apiUrls=" + apiUrls +
                ", versionType='" + versionType + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", isUpgrade=" + isUpgrade +
                ", isMustUpgrade=" + isMustUpgrade +
                ", upgradeNotice='" + upgradeNotice + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                '}';
    }
}
