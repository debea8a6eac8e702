/*
 * Response wrapper extending RSBase whose data field carries one RSBizUserClassVO; toString prints
 * only that field.
 */
package com.belsalor.products.newcategory.resolve;

import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserClassVO;

public class RSBizUserClass extends RSBase {

    public RSBizUserClassVO data;

    @Override
    public String toString() {
        return "RSBizUserClass{" +
                "data=" + data +
                '}';
    }
}
