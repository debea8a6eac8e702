/*
 * Describes one menu row: icon and text resource ids, show and divider flags, a notice count, and
 * an optional class tied to the row.
 */
package com.belsalor.personinfo.model;

public class PersoninfoItem {
    public int imgResId;
    public int itemResId;
    public boolean isShow;
    public boolean isShowDivider;
    public int noticeNum;
    public Class<?> aClass;

    public PersoninfoItem(int imgResId, int itemResId, boolean isShow, boolean isShowDivider, int noticeNum, Class<?> aClass) {
        this.imgResId = imgResId;
        this.itemResId = itemResId;
        this.isShow = isShow;
        this.isShowDivider = isShowDivider;
        this.noticeNum = noticeNum;
        this.aClass = aClass;
    }

    /**
     * This constructor leaves both flags false and aClass null.
     */
    public PersoninfoItem(int imgResId, int itemResId, int noticeNum) {
        this.imgResId = imgResId;
        this.itemResId = itemResId;
        this.noticeNum = noticeNum;
    }
}
