/*
 * In-memory request log shared by the process. getInstance lazily creates the single recorder, add
 * inserts at the head and trims the tail, and clear empties it.
 */
package com.mirito.component.developmodel.widget.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的请求日志，最新的在最前，只保留最近 MAX_SIZE 条
 */
public class LogRecorder {

    private static final int MAX_SIZE = 20;

    private static LogRecorder instance;

    public List<LogModel> logModels = new ArrayList<>();

    public static synchronized LogRecorder getInstance() {
        if (instance == null) {
            instance = new LogRecorder();
        }
        return instance;
    }

    /**
     * 新日志放在最前；超过 MAX_SIZE 条时去掉最后（最旧）一条
     */
    public void add(LogModel logModel) {
        // Inserting at index 0 keeps the newest first. With 20 entries, a 21st add drops the entry
        // at index 20, the oldest.
        logModels.add(0, logModel);
        if (logModels.size() > MAX_SIZE) {
            logModels.remove(logModels.size() - 1);
        }
    }

    public void clear() {
        logModels.clear();
    }
}
