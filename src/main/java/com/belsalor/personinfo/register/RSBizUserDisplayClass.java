/*
 * A response whose data list holds BizUserDisplayClassVO entries. It does not override toString.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSBizUserDisplayClass extends RSBase {
    public List<BizUserDisplayClassVO> data;

}
