/*
 * Two category kinds, each holding an integer code in type.
 */
package com.belsalor.common.widgets.categoryview;

/***
 * 类目类型
 */
public enum CategoryType {
    类目(1),
    组合产品(2);

    public int type;

    private CategoryType(int value) {
        this.type = value;
    }
}
