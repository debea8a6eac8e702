/*
 * Groups three lists: business-user classes, user levels and display classes. Unlike most RS
 * classes here it does not extend RSBase, so it carries no success or message.
 */
package com.belsalor.common.rsbean;

import com.belsalor.products.newcategory.resolve.BizUserClassVO;
import com.belsalor.products.newcategory.resolve.BizUserDisplayClassVO;

import java.util.List;

public class RSBizUserClassVO {
    public List<BizUserClassVO> BizUserClass;
    public List<UserLevelVO> BizuserLevel;
    public List<BizUserDisplayClassVO> BizUserDisplayClass;

    @Override
    public String toString() {
        return "RSBizUserClassVO{" +
                "BizUserClass=" + BizUserClass +
                ", BizuserLevel=" + BizuserLevel +
                ", BizUserDisplayClass=" + BizUserDisplayClass +
                '}';
    }
}
