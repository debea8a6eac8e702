/*
 * Plain data holder for a display class entry, with type id, code, name, sequence and default
 * flag; toString lists every field.
 */
package com.belsalor.products.newcategory.resolve;

public class BizUserDisplayClassVO {

    public int typeId;
    public int code;
    public String name;
    public int sequence;
    public boolean isDefault;

    @Override
    public String toString() {
        return "BizUserDisplayClassVO{" +
                "typeId=" + typeId +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", sequence=" + sequence +
                ", isDefault=" + isDefault +
                '}';
    }
}
