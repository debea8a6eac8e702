/*
 * Wraps a single JiupiNoticeVO, the same element type that RSQueryJiupiNotice holds in a list.
 */
package com.belsalor.common.rsbean;

/**
 * 集批公告
 */
public class RSjiupiNoticeVO extends RSBase{

    public JiupiNoticeVO data;

    @Override
    public String toString() {
        return "RSjiupiNoticeVO{" +
                "data=" + data +
                '}';
    }
}
