/*
 * Singleton wrapper around the JPush SDK for setting and removing tags and aliases, with delayed
 * retry. Each register or unregister call advances a shared sequence counter, caches the request
 * bean under that number, and passes the same number to JPushInterface. onAliasOperatorResult and
 * onTagOperatorResult look the bean up by the result's sequence: error code 0 removes it, while
 * any other code hands it to doRetryAction, which, when the network is up, posts it to a handler
 * that resends it after three seconds. Separate tag and alias attempt counters stop resending once
 * they pass mRetry.
 */
package com.mirito.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.mirito.push.bean.TagAliasBean;

import java.util.HashMap;

/**
 * 极光推送实现类
 */
public class DefaultPush implements IPush {

    private static final String TAG = "YJP_PUSH";

    private static DefaultPush instance;

    /**
     * Set by either instantiation overload; receiver forwards intents only once this is non-null.
     */
    private IPushReceiver mIReceiver;

    /**
     * Application context captured by doContextIsNull; the retry handler and doRetryAction depend
     * on it having been set by an earlier call.
     */
    private Context mContext;

    private final int DELAY_SEND_ACTION = 1;

    /**
     * Attempts since the last reset, shared by registerAlias and unregisterAlias; reset on
     * success, on an unknown sequence, or when the cap is passed.
     */
    private int mAliasRetryConut = 0;

    private int mTagRetryCount = 0;

    private int mRetry = 5;

    /**
     * Incremented before each use, so the first request goes out with sequence 2.
     */
    private int mSequence = 1;

    /**
     * Maps a sequence to its request. A success removes only its own entry.
     */
    private HashMap<Integer, TagAliasBean> mTagAliasActionCache = new HashMap<>();

    /**
     * A Handler built without a Looper binds to the thread that first constructs this singleton,
     * so that thread must have one.
     */
    private Handler mDelaySendHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && (msg.obj instanceof TagAliasBean)) {
                        Log.i(TAG, "on delay time");
                        mSequence++;
                        TagAliasBean tagAliasBean = (TagAliasBean) msg.obj;
                        // The bean is cached here, and the dispatched method below then advances
                        // the sequence again and caches and sends it under that next number.
                        mTagAliasActionCache.put(mSequence, tagAliasBean);

                        if (mContext != null) {
                            // Dispatch is by the bean's action; a null or other action sends
                            // nothing.
                            if (tagAliasBean.action == TagAliasBean.ActionEnum.添加Tag) {
                                registerTag(mContext, tagAliasBean);
                            } else if (tagAliasBean.action == TagAliasBean.ActionEnum.移除Tag) {
                                unregisterTag(mContext, tagAliasBean);
                            } else if (tagAliasBean.action == TagAliasBean.ActionEnum.添加Alias) {
                                registerAlias(mContext, tagAliasBean);
                            } else if (tagAliasBean.action == TagAliasBean.ActionEnum.移除Alias) {
                                unregisterAlias(mContext, tagAliasBean);
                            }
                        } else {
                            Log.e(TAG, "#unexcepted - context was null");
                        }
                    } else {
                        Log.w(TAG, "#unexcepted - msg obj was incorrect");
                    }
                    break;
            }

        }

    };

    /**
     * The synchronized re-check keeps two threads that both saw null from each creating an
     * instance.
     */
    public static DefaultPush getInstance() {
        if (instance == null) {
            synchronized (DefaultPush.class) {
                if (instance == null) {
                    instance = new DefaultPush();
                }
            }
        }

        return instance;
    }

    @Override
    public void instantiation(Context context, IPushReceiver receiver) {
        mIReceiver = receiver;
        // Debug mode is set before init; the SDK is given the application context rather than the
        // passed component.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context.getApplicationContext());
    }

    @Override
    public void instantiation(Context context, IPushReceiver receiver, boolean debug) {
        mIReceiver = receiver;
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context.getApplicationContext());
    }

    @Override
    public void registerTag(Context context, TagAliasBean tagAliasBean) {

        mSequence++;
        mTagRetryCount++;
        // Example with mRetry 5: calls one to five send with the counter at 1 to 5, the sixth
        // makes it 6, resets it to 0 and returns without sending, though mSequence has still
        // advanced.
        if (tagAliasBean == null || mTagRetryCount > mRetry) {
            mTagRetryCount = 0;
            return;
        }
        // Cached before the SDK call so the result callback can find the bean by this sequence.
        doCachePut(mSequence, tagAliasBean);
        doContextIsNull(context);

        JPushInterface.setTags(context, mSequence, tagAliasBean.tags);
    }

    @Override
    public void unregisterTag(Context context, TagAliasBean tagAliasBean) {

        mSequence++;
        mTagRetryCount++;
        if (tagAliasBean == null || mTagRetryCount > mRetry) {
            mTagRetryCount = 0;
            return;
        }
        doCachePut(mSequence, tagAliasBean);
        doContextIsNull(context);

        JPushInterface.deleteTags(context, mSequence, tagAliasBean.tags);
    }

    @Override
    public void registerAlias(Context context, TagAliasBean tagAliasBean) {

        mSequence++;
        mAliasRetryConut++;
        if (tagAliasBean == null || mAliasRetryConut > mRetry) {
            mAliasRetryConut = 0;
            return;
        }
        doCachePut(mSequence, tagAliasBean);
        doContextIsNull(context);

        JPushInterface.setAlias(context, mSequence, tagAliasBean.alias);
    }

    @Override
    public void unregisterAlias(Context context, TagAliasBean tagAliasBean) {

        mSequence++;
        mAliasRetryConut++;
        if (tagAliasBean == null || mAliasRetryConut > mRetry) {
            mAliasRetryConut = 0;
            return;
        }
        doCachePut(mSequence, tagAliasBean);
        doContextIsNull(context);

        // Only the sequence is passed; the bean's alias value is not sent for deletion.
        JPushInterface.deleteAlias(context, mSequence);
    }

    @Override
    public void receiver(Context context, Intent intent) {

        // Intents that arrive before instantiation are dropped.
        if (mIReceiver != null) {
            mIReceiver.onReceive(context, intent);
        }
    }

    private void doContextIsNull(Context context) {

        if (context != null && context != null) {
            mContext = context.getApplicationContext();
        }

    }

    private void doCachePut(int sequence, TagAliasBean tagAliasBean) {

        mTagAliasActionCache.put(sequence, tagAliasBean);
    }

    private boolean doIsConnected(Context context) {

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        NetworkInfo info = conn.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * onAliasOperatorResult 别名操作结果回调
     * 
     * @param context
     *            上下文
     * @param jPushMessage
     *            操作结果
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        // This is the sequence that one of the alias methods passed to JPushInterface.
        int sequence = jPushMessage.getSequence();
        String logs;
        Log.i(TAG, "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        doContextIsNull(context);

        TagAliasBean tagAliasBean = mTagAliasActionCache.get(sequence);
        // A sequence not in the cache, such as one already removed on success, only resets the
        // alias counter.
        if (tagAliasBean == null) {
            mAliasRetryConut = 0;
            return;
        }
        switch (jPushMessage.getErrorCode()) {
            case 0:
                logs = "action - modify alias Success,sequence:" + sequence;
                Log.i(TAG, logs);
                // Removing this sequence makes a repeated result for it fall into the ignore
                // branch above.
                mTagAliasActionCache.remove(sequence);
                mAliasRetryConut = 0;
                break;
            default:
                logs = "Failed to  alias, errorCode:" + jPushMessage.getErrorCode();
                Log.e(TAG, logs);
                // Any nonzero code is retried; the counter is not reset, so repeated failures
                // reach the cap in the alias methods.
                doRetryAction(jPushMessage.getErrorCode(), tagAliasBean);
                break;
        }
    }

    /**
     * onTagOperatorResult 标签操作结果回调
     *
     * @param context
     *            上下文
     * @param jPushMessage
     *            操作结果
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

        int sequence = jPushMessage.getSequence();
        String logs;

        Log.i(TAG, "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        Log.i(TAG, "tags size:" + jPushMessage.getTags().size());

        doContextIsNull(context);

        // Tag results use the same cache as alias results, keyed by the shared sequence.
        TagAliasBean tagAliasBean = mTagAliasActionCache.get(sequence);
        if (tagAliasBean == null) {
            mTagRetryCount = 0;
            return;
        }
        switch (jPushMessage.getErrorCode()) {
            case 0:
                logs = "action - modify tag Success,sequence:" + sequence;
                Log.i(TAG, logs);
                mTagAliasActionCache.remove(sequence);
                mTagRetryCount = 0;
                break;
            default:
                doRetryAction(jPushMessage.getErrorCode(), tagAliasBean);
                break;
        }
    }

    /**
     * 重新尝试请求
     * 
     * @param errorCode
     * @param tagAliasBean
     * @return 是否已安排延迟重试
     */
    private boolean doRetryAction(int errorCode, TagAliasBean tagAliasBean) {
        boolean isNeedRetry = false;
        // With no network nothing is rescheduled and the bean stays cached under its sequence.
        if (!doIsConnected(mContext)) {
            Log.w(TAG, "no network");
            return isNeedRetry;
        } else {
            String log = "need retry code" + errorCode;
            Log.d(TAG, log);
            if (tagAliasBean != null) {
                isNeedRetry = true;
                android.os.Message message = new android.os.Message();
                message.what = DELAY_SEND_ACTION;
                message.obj = tagAliasBean;
                // 1000 * 3 gives a 3000 ms delay before the handler resends.
                mDelaySendHandler.sendMessageDelayed(message, 1000 * 3);
            }
        }
        return isNeedRetry;
    }

}
