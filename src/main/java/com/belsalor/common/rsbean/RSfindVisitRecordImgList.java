/*
 * Holds FileInfo entries in data; toString prints only that list, not RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 签到图片
 */
public class RSfindVisitRecordImgList extends RSBase {
    public List<FileInfo> data;

    @Override
    public String toString() {
        return "RSfindVisitRecordImgList{" +
                "data=" + data +
                '}';
    }
}
