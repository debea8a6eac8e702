/*
 * Runs each submitted task on one shared cached thread pool, so execute returns without waiting
 * for the task to finish.
 */
package com.belsalor.common.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池，用于下载等耗时任务
 */
public class ThreadExecutorsUtil {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
