/*
 * Pairs a label name with its customer count and default flag, all set once through the
 * constructor; toString prints the three.
 */
package com.belsalor.common.rsbean;

public class LabelPopVO {

    public String name; // 标签
    public int count;   // 客户数
    public boolean isDefault;//是否是默认值的标签

    /**
     * No check is made on count, so zero or negative counts are stored as given.
     */
    public LabelPopVO(String name, int count, boolean isDefault) {
        this.count = count;
        this.name = name;
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        return "LabelPopVO{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", isDefault=" + isDefault +
                '}';
    }
}
