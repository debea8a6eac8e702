/*
 * Tracks open activities in two lists so they can be finished together. The main list serves exit,
 * homeExit and per-class finishing; the info list is finished only by finishForInfo. isExit
 * implements press-back-twice-to-quit: the first back press shows a toast and sets a flag that a
 * Timer clears after stayTime milliseconds, and a second press within that window finishes the
 * tracked activities and ends the process. Activities stay referenced in the lists until they are
 * removed with removeActiviy or removeActivityForInfo.
 */
package com.alvovo.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * exit app
 */
public class ExitApplication {

    /**
     * True only during the window after a first back press.
     */
    private boolean isQuit = false;
    /**
     * Filled by addActivity. Finishing an activity does not remove it from this list.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private List<Activity> activityList_for_info = new LinkedList<Activity>();

    // 存储2次返回 单位毫秒
    private long stayTime = 2000;

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    private static ExitApplication instance;

    private ExitApplication() {

    }

    /**
     * Returns one shared instance, created on the first call.
     */
    public static ExitApplication getInstance() {
        if (null == instance) {
            instance = new ExitApplication();
        }
        return instance;

    }

    // add act
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActiviy(Activity activity) {
        activityList.remove(activity);
    }

    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();

        }

        // System.exit(0) ends the process right after the finish requests are issued, so the
        // activities' own shutdown callbacks may not run.
        System.exit(0);

    }

    /**
     * Does the same finishing as exit, but the process keeps running.
     */
    public void homeExit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }
    public boolean isExit(int keyCode, Context context) {
        // Toast text shown on the first back press.
        String show = "\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u7a0b\u5e8f";
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the default stayTime of 2000, a second back press within 2 seconds takes the
            // else branch and exits; a later press starts a new window.
            if (!isQuit) {
                this.isQuit = true;
                ToastUtils.shortToast(context, show);
                final Timer timer = new Timer();
                TimerTask task = null;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                        timer.cancel();
                    }
                };
                // Each first press starts a new Timer thread, which ends after the reset. The reset
                // runs there, not on the UI thread.
                timer.schedule(task, stayTime);

            } else {
                exit();
            }
        }

        // Returns false in every branch. The method's only effects are the toast, the flag and the
        // exit.
        return false;

    }

    /************ for information *************/
    public void addActivityForInfo(Activity activity) {
        if (activityList_for_info != null)
            activityList_for_info.add(activity);
    }

    public void removeActivityForInfo(Activity activity) {
        if (activityList_for_info != null) {
            activityList_for_info.remove(activity);
        }
    }

    public void finishForInfo() {
        // Finishes only the activities registered through addActivityForInfo, leaving the main
        // list untouched.
        for (Activity activity : activityList_for_info) {
            activity.finish();
        }
    }

    public void finishActivity(String className) {
        if (StringUtil.IsNull(className))
            return;

        for (Activity activity : activityList) {
            // Compares the full class name returned by getName, package included, and finishes
            // only the first match.
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
                return;
            }
        }
    }

    public void finishActivity(Class _activity) {

        if (_activity == null)
            return;

        for (Activity activity : activityList) {
            // Requires exact class equality, so an instance of a subclass does not match. Only the
            // first match is finished.
            if (activity.getClass().equals(_activity)) {
                activity.finish();
                return;
            }
        }
    }
}
