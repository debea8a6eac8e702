/*
 * Holds JiupiNoticeVO entries in data; RSjiupiNoticeVO wraps a single object of the same type.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 集批公告列表
 */
public class RSQueryJiupiNotice extends RSBase {

    public List<JiupiNoticeVO> data;

    @Override
    public String toString() {
        return "RSQueryJiupiNotice{" +
                "data=" + data +
                '}';
    }
}
