/*
 * Wraps an uploaded file's cloud path with an addImg flag. The static helpers build instances from
 * path strings.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileInfo implements Serializable {
    public String cloudSrc;
    /**
     * The factory methods leave this false; only the two-argument constructor sets it.
     */
    public boolean addImg;

    public FileInfo() {
    }

    public FileInfo(String cloudSrc,boolean addImg){
        this.cloudSrc = cloudSrc;
        this.addImg = addImg;
    }

    public static FileInfo setFileInfo(String cloudSrc) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.cloudSrc = cloudSrc;
        return fileInfo;
    }

    /**
     * Keeps the input order and makes one FileInfo per path, so a null entry becomes a FileInfo
     * with a null cloudSrc. A null list throws NullPointerException.
     */
    public static List<FileInfo> setFileInfos(List<String> cloudSrcs) {
        List<FileInfo> fileInfos = new ArrayList<>();
        for (String cloudSrc : cloudSrcs) {
            fileInfos.add(setFileInfo(cloudSrc));
        }
        return fileInfos;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "cloudSrc='" + cloudSrc + '\'' +
                '}';
    }
}
