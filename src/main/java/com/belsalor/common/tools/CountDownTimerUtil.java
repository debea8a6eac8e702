/*
 * Runs a countdown on the Handler's thread: start() records an absolute end time on the monotonic
 * elapsedRealtime clock and posts one message, and each handled message either finishes, waits out
 * a final partial interval, or calls onTick and reschedules itself. cancel() sets a flag and drops
 * pending messages; it and the handler lock the same object, so a cancel can't interleave with a
 * tick.
 */
package com.belsalor.common.tools;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * @ClassName
 * @Description 倒计时工具类
 */
public abstract class CountDownTimerUtil {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private boolean mCancelled = false;
    private long mStopTimeInFuture;
    // 一条消息
    private static final int MSG = 1;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 取消计时器
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 开始计时器
     */
    public final synchronized CountDownTimerUtil start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no
        // onTick.
        if (mMillisInFuture <= 0) {
            // 完成
            onFinish();
        } else {
            // Stores the deadline, not the remaining time, so late messages don't add drift: 10000
            // ms started at elapsed 5000 ends at 15000.
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    /**
     * 计时结束
     */
    public abstract void onFinish();

    /**
     * 倒计时处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerUtil.this) {
                if (mCancelled) {
                    return;
                }
                // With 400 ms left and a 1000 ms interval, no tick is sent, only one message after
                // 400 ms.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    // 完成
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Subtracts the time onTick took: with interval 1000 and onTick taking 300 ms,
                    // delay is 700; if it took 2500 ms, -1500 is raised by whole intervals to 500,
                    // skipping the missed ticks.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += mCountdownInterval;
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
