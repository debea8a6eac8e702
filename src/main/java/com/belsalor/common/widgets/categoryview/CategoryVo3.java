/*
 * Subclass of CategoryVo that adds no state or behaviour. Each constructor passes its arguments
 * unchanged to the matching superclass constructor.
 */
package com.belsalor.common.widgets.categoryview;

public class CategoryVo3 extends CategoryVo {

    public CategoryVo3(){
        super();
    }
    public CategoryVo3(String excludeCode,String categoryName, int tmpCategoryType) {
        super(excludeCode,categoryName,tmpCategoryType);
    }
    public CategoryVo3(String excludeCode,String categoryName, boolean tmpIsNeedJump) {
        super(excludeCode,categoryName,tmpIsNeedJump);
    }

    public CategoryVo3(String excludeCode,String categoryName) {
        super(excludeCode,categoryName);
    }
}
