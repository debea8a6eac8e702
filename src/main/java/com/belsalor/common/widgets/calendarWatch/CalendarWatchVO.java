/*
 * Holds one calendar cell: its day of month, its visit count (-1 when none is shown), whether it
 * is selected, and whether it is a placeholder before the month's first day.
 */
package com.belsalor.common.widgets.calendarWatch;

public class CalendarWatchVO {

    public int date; //天
    public int count; //拜访家数
    public boolean isCheck; //选中
    public boolean isShelve; // 占位

    public CalendarWatchVO(int date, int count, boolean isCheck, boolean isShelve) {
        this.date = date;
        this.count = count;
        this.isCheck = isCheck;
        this.isShelve = isShelve;
    }

    @Override
    public String toString() {
        return "CalendarWatchVO{" +
                ", date=" + date +
                ", count=" + count +
                ", isCheck=" + isCheck +
                ", isShelve=" + isShelve +
                '}';
    }
}
