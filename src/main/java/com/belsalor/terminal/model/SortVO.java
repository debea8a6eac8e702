/*
 * Holds one sort option: a display name, a highlight flag and an integer state, with toString
 * listing all three.
 */
package com.belsalor.terminal.model;

public class SortVO {
    public String sortName;
    public boolean isHeightShow;
    public int state;

    public SortVO(String sortName, boolean isHeightShow,int state) {
        this.sortName = sortName;
        this.isHeightShow = isHeightShow;
        this.state = state;
    }

    @Override
    public String toString() {
        return "SortVO{" +
                "sortName='" + sortName + '\'' +
                ", isHeightShow=" + isHeightShow +
                ", state=" + state +
                '}';
    }
}
