package com.belsalor.common.rsbean;

import java.util.List;

/**
 如果返回包含区域信息：
 "region": {
 "name": "金凤区域", 			//区域名称
 "cityIdList": [630100, 630200], 			//城市id
 "remark": "金凤区域开拓市场"
 }
 如果返回不包含区域信息：
 "region": null
 */
public class RegionVO {

    /**
     * When there is no region the server sends null for the whole object, so null-check it first.
     */
    public String name;
    public List<Integer> cityIdList;
    public String remark;

    @Override
    public String toString() {
        return "RegionVO{" +
                "name='" + name + '\'' +
                ", cityIdList=" + cityIdList +
                ", remark='" + remark + '\'' +
                '}';
    }
}
