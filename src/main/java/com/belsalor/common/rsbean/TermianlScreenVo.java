package com.belsalor.common.rsbean;

import java.util.List;

/**
 * {
      "name": "等级",  等级    等级，标签，状态,品牌,分类
      "sonNames": [
         {"sonName": "I级", "isCheck": true},
         {"sonName": "II级", "isCheck": false}
         ]
 }
 */

public class TermianlScreenVo {

    public String name;
    public List<SonNameVo> sonNames;

    /**
     * sonNames is kept by reference, so later changes to that list show up here.
     */
    public TermianlScreenVo(String name, List<SonNameVo> sonNames) {
        this.name = name;
        this.sonNames = sonNames;
    }
}
