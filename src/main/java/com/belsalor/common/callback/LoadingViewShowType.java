/*
 * Integer modes for how the loading or empty-state view is shown; an empty URL in the web page
 * uses MORE.
 */
package com.belsalor.common.callback;

public class LoadingViewShowType {
    /**
     * 正常
     */
    public static final int NORMAL = 0;
    /**
     * 显示加载状态,没有数据提示
     */
    public static final int PROGRESS = 1;
    /**
     * 在列表下提示刷新
     */
    public static final int REFRESH = 2;
    /**
     * 没有数据提示
     */
    public static final int MORE = 3;
}
