/*
 * Carries a region manager's name and the region's name. Either stays null when the response omits
 * it, and toString prints both for logging.
 */
package com.belsalor.common.rsbean;

public class RegionManagerDTO {
//    "regionManager": {
//        "regionManagerName": 区域经理名字，没有则不反,
//        "regionName": 区域名字，没有则不反
//    }
    public String regionManagerName;
    public String regionName;

    @Override
    public String toString() {
        return "RegionManagerDTO{" +
                "regionManagerName='" + regionManagerName + '\'' +
                ", regionName='" + regionName + '\'' +
                '}';
    }
}
