/*
 * Holds the fields shared by every category level: id and name default to empty strings,
 * categoryType defaults to CategoryType.类目, and CategoryView sets and clears checked to record the
 * selected item. The constructors differ only in which of these fields they set.
 */
package com.belsalor.common.widgets.categoryview;

public class CategoryVo {
    /**
     * The empty-string defaults keep CategoryView's id.equals calls from failing unless a
     * constructor is given null.
     */
    public String id = "";
    public String name = "";
    public boolean checked = false;
    public boolean highlightShow = false;
    public int categoryType = CategoryType.类目.type;

    public CategoryVo() {
    }

    public CategoryVo(String name) {
        this.name = name;
    }

    public CategoryVo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryVo(String id, String name, int categoryType) {
        this.id = id;
        this.name = name;
        this.categoryType = categoryType;
    }

    public CategoryVo(String id, String name, boolean highlightShow) {
        this.id = id;
        this.name = name;
        this.highlightShow = highlightShow;
    }

    public CategoryVo(String id, String name, boolean highlightShow, int categoryType) {
        this.id = id;
        this.name = name;
        this.highlightShow = highlightShow;
        this.categoryType = categoryType;
    }

    @Override
    public String toString() {
        return "CategoryVo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", checked=" + checked +
                ", highlightShow=" + highlightShow +
                ", categoryType=" + categoryType +
                '}';
    }
}
