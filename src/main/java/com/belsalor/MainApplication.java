package com.belsalor;

import android.app.Application;
import android.content.Intent;

import com.alvovo.tools.storage.FileUtils;
import com.belsalor.common.tools.ApiUrls;
import com.mirito.push.manager.YJPPushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's own start, created by com.zenderix.broker.Application through Tinker.
 */
public class MainApplication extends DefaultApplicationLike {

    /**
     * System property that points the author service at another base, e.g. the server on this
     * machine: http://127.0.0.1:PORT/himalaya-ApiService-UA/
     */
    public static final String AUTHOR_URL_PROPERTY = "broker.author.url";

    public MainApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        String authorUrl = System.getProperty(AUTHOR_URL_PROPERTY);
        if (authorUrl != null && authorUrl.length() > 0) {
            ApiUrls.authorApiUrl_online = authorUrl;
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        // 推送: 初始化后 MainActivity 才能设置别名; 推送的 Intent 本应用不另作处理
        YJPPushManager.getInstance().instantiation(application, null);
        initCrashLog();
    }

    /**
     * 奔溃日志：写入 crmErr.txt（设置页可发送），再交给系统默认处理
     */
    private void initCrashLog() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    File dir = new File(FileUtils.getSaveFilePath());
                    dir.mkdirs();
                    PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crmErr.txt"), true));
                    writer.println("errorTime：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    ex.printStackTrace(writer);
                    writer.println();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }
}
