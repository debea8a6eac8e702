/*
 * A data holder for one gift tag. mark is the tag label, strlist holds the detail lines, and type
 * is a ProductTagType code that ItemGiftAdapter uses to choose colours.
 */
package com.belsalor.common.widgets.itemGiftLayout;

import java.util.List;

public class ItemGiftVO {

    public ItemGiftVO(String mark, List<String> str,int type) {
        this.mark = mark;
        this.strlist = str;
        this.type = type;
    }

    public int type;

    public String mark;

    public List<String> strlist;

    @Override
    public String toString() {
        return "ItemGiftVO{" +
                "mark='" + mark + '\'' +
                ", strlist=" + strlist +
                ", type=" + type +
                '}';
    }
}
