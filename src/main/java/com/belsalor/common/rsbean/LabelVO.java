/*
 * Pairs a label name with whether it is selected, both set through the constructor.
 */
package com.belsalor.common.rsbean;

/**
 * 标签dao
 */
public class LabelVO {

    public String labelName;      //标签
    /**
     * Public and not final, so it can be flipped after construction.
     */
    public boolean isSelect;     //是否选中
    public LabelVO(String labelName, boolean isSelect) {
        this.labelName = labelName;
        this.isSelect = isSelect;
    }
}
