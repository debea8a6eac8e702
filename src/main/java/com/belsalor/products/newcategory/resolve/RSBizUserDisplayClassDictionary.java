/*
 * Response wrapper extending RSBase whose data field carries a list of BizUserDisplayClassVO
 * entries; toString prints only that list.
 */
package com.belsalor.products.newcategory.resolve;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSBizUserDisplayClassDictionary extends RSBase {

    public List<BizUserDisplayClassVO> data;

    @Override
    public String toString() {
        return "RSBizUserDisplayClassDictionary{" +
                "data=" + data +
                '}';
    }
}
