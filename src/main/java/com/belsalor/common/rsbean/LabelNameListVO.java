/*
 * Wraps a list of label names used when renaming a label.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

/**
 * 给标签重命名用的data
 */
public class LabelNameListVO implements Serializable{

    public List<String> labelNameList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public LabelNameListVO(List<String> labelNameList) {
        this.labelNameList = labelNameList;
    }


}
