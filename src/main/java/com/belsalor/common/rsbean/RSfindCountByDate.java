/*
 * Holds CalendarWatchVO entries, a type imported from the calendar widget package, so this class
 * depends on that widget code.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.widgets.calendarWatch.CalendarWatchVO;

import java.util.List;

/**
 * @description 信息汇总
 */
public class RSfindCountByDate extends RSBase {
    public List<CalendarWatchVO> data;

    @Override
    public String toString() {
        return "RSfindCountByDate{" +
                "data=" + data +
                '}';
    }
}
