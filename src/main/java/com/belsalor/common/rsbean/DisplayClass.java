/*
 * A selectable display category with code, name, sort sequence and type id. It is built only
 * through the five-argument constructor.
 */
package com.belsalor.common.rsbean;

public class DisplayClass {
    public int code;
    public String name;
    /**
     * Only stored here; any ordering by sequence is left to the caller.
     */
    public int sequence;
    public String typeId;
    public boolean isSelect;

    public DisplayClass(String typeId, int code, String name, int sequence, boolean isSelect) {
        this.typeId = typeId;
        this.code = code;
        this.name = name;
        this.sequence = sequence;
        this.isSelect = isSelect;
    }

    /**
     * isSelect is not printed.
     */
    @Override
    public String toString() {
        return "DisplayClass{" +
                "typeId='" + typeId + '\'' +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", sequence=" + sequence +
                '}';
    }
}
