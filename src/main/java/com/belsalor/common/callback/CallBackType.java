/*
 * Integer codes for the outcome of a request, passed to failure handlers and to the empty-state
 * view.
 */
package com.belsalor.common.callback;

public final class CallBackType {
    /**
     * 成功
     */
    public static final int Success = 2;
    /**
     * 网络异常
     */
    public static final int NetworkNotValide = 1;
    /**
     * 服务异常
     */
    public static final int ServiceErr = 3;
    /**
     * 服务异常
     */
    public static final int ServiceExp = 4;

}
