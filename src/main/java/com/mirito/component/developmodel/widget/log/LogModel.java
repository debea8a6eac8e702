/*
 * Serializable record of one request log entry with public fields; logTime is the form for display
 * and date the value used for ordering.
 */
package com.mirito.component.developmodel.widget.log;

import java.io.Serializable;
import java.util.Date;

/**
 * 开发者模式里的一条请求日志：地址、参数、返回结果和记录时间
 */
public class LogModel implements Serializable {
    public String request;
    public String params;
    public String response;
    /**
     * 显示用的记录时间
     */
    public String logTime;
    /**
     * 记录时间，LogListActivity 按它降序排列
     */
    public Date date;
}
