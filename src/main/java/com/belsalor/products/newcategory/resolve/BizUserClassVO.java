/*
 * Plain data holder for a user class entry, with id, name, city, global and default flags, and
 * state; the fields are public and set directly, and toString lists them all.
 */
package com.belsalor.products.newcategory.resolve;

public class  BizUserClassVO {
    public int id;
    public String name;
    public int cityId;
    public boolean isGlobal;
    public boolean isDefault;
    public int state;

    @Override
    public String toString() {
        return "BizUserDisplayClassVO{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cityId=" + cityId +
                ", isGlobal=" + isGlobal +
                ", isDefault=" + isDefault +
                ", state=" + state +
                '}';
    }
}
