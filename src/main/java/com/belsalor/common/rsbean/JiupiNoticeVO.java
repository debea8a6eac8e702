/*
 * Holds one notice: its id, title, publish time, content, link, picture and read flag, as public
 * fields; toString joins them all for logging.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 *  就批公告值对象
 *
 */
public class JiupiNoticeVO implements Serializable {
    public int noticeId;

    public String title;

    public String pubishTime;

    public String content;

    public String url;

    /**
     * Primitive boolean, so a new notice reads false until assigned.
     */
    public boolean isRead;

    public String pictureUrl;

    @Override
    public String toString() {
        return "JiupiNoticeVO{" +
                "noticeId=" + noticeId +
                ", title='" + title + '\'' +
                ", pubishTime='" + pubishTime + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", isRead=" + isRead +
                ", pictureUrl='" + pictureUrl + '\'' +
                '}';
    }
}
