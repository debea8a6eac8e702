/*
 * Appends details of failed requests to crmUrlErr.txt under the FileUtils save path. fileExists
 * creates the folder and file when they are missing, and deletes the file once it grows past 100
 * KB so the log starts again. It then calls setContent, which appends a timestamped record to the
 * file held in the static field. setContent depends on fileExists having set that field first.
 */
package com.belsalor.common.widgets.urlErrorLog;

import com.alvovo.tools.storage.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UrlErrorLog {
    private static  File file;

    public static void fileExists(UrlErrorModel model){
        String accessPath = FileUtils.getSaveFilePath() + "/crmUrlErr.txt";
        file = new File(FileUtils.getSaveFilePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(accessPath);
        if (file.exists() && file.isFile()) {
            long fileSize = file.length();
            // The limit is 100 * 1024 = 102400 bytes. A larger file is deleted here, and the code
            // below recreates it empty.
            if (fileSize > 100 * 1024) {
                file.delete();
            }
        }
        if (file.exists()) {
            try {
                setContent(model);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
                setContent(model);
            } catch (Exception error) {
                error.fillInStackTrace();
            }
        }
    }

    public static void setContent(UrlErrorModel model)throws IOException{
        // 拼接错误时间与请求信息
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdr.format(new Date());
        // Each record is four lines ending in CRLF. The extra CRLF written below leaves a blank
        // line between records.
        String writeDate = "errorTime：" + times + "\r\n" + "url：" + model.url + "\r\n" + "params：" + model.params + "\r\n" + "response：" + model.response + "\r\n";

        FileWriter fw = null;
        try {
            // 实例化FileWriter,第二参数：true不会覆盖源文件,向里面继续加内容
            fw = new FileWriter(file, true);
            // 写入时间 回车
            fw.write(writeDate+"\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                fw.close();
            }
        }
    }
}
