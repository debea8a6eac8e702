/*
 * Keeps a short in-memory history of LogModel entries behind one lazily created shared instance.
 * Each new entry is appended, and the oldest entry is dropped once the list holds more than
 * twenty.
 */
package com.alvovo.tools.log;

import java.util.ArrayList;
import java.util.List;

public class LogWriter {

    public static LogWriter instance;

    public List<LogModel> logModels = new ArrayList<>();

    /**
     * 获取实例
     **/
    public static synchronized LogWriter getInstance() {
        if (null == instance) {
            instance = new LogWriter();
        }
        return instance;
    }

    public void writeLogToFile(LogModel logModel) {
        // The removal comes before the add, so the list settles at 21 entries. At size 21 one
        // entry is removed, then one is added, leaving 21 again.
        if (logModels.size() > 20) {
            logModels.remove(0);
        }
        logModels.add(logModel);
    }
}
