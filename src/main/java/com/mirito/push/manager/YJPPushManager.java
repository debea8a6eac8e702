package com.mirito.push.manager;

import android.content.Context;
import android.content.Intent;

import com.mirito.push.DefaultPush;
import com.mirito.push.IPushReceiver;
import com.mirito.push.bean.TagAliasBean;

/**
 * Push 推送管理
 */
public class YJPPushManager {

    private static YJPPushManager instance;

    /**
     * 获取单例实例
     *
     * @return
     */
    public static YJPPushManager getInstance() {
        // Lazily created. Every method delegates to the DefaultPush singleton, so all callers
        // share one retry state and cache.
        if (instance == null) {
            synchronized (YJPPushManager.class) {
                if (instance == null) {
                    instance = new YJPPushManager();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化操作
     *
     * @param context  上下文
     * @param receiver 推送接收者
     */
    public void instantiation(Context context, IPushReceiver receiver) {
        // Call this before any tag or alias operation. Each call replaces the receiver.
        DefaultPush.getInstance().instantiation(context, receiver);
    }

    /**
     * 初始化操作
     *
     * @param context  上下文
     * @param receiver 推送接收者
     * @param debug    调试模式
     */
    public void instantiation(Context context, IPushReceiver receiver, boolean debug) {
        DefaultPush.getInstance().instantiation(context, receiver, debug);
    }

    /**
     * 注册Tag
     *
     * @param context     上下文
     * @param tagAliasBean 封装Bean
     */
    public void registerTag(Context context, TagAliasBean tagAliasBean) {
        // The context is used for the JPush call, and its application context is kept for delayed
        // retries.
        DefaultPush.getInstance().registerTag(context, tagAliasBean);
    }

    /**
     * 去注册Tag
     *
     * @param context     上下文
     * @param tagAliasBean 封装Bean
     */
    public void unregisterTag(Context context, TagAliasBean tagAliasBean) {
        DefaultPush.getInstance().unregisterTag(context, tagAliasBean);
    }

    /**
     * 注册别名
     *
     * @param context     上下文
     * @param tagAliasBean 封装Bean
     */
    public void registerAlias(Context context, TagAliasBean tagAliasBean) {
        DefaultPush.getInstance().registerAlias(context, tagAliasBean);
    }

    /**
     * 去注册别名
     *
     * @param context     上下文
     * @param tagAliasBean 封装Bean
     */
    public void unregisterAlias(Context context, TagAliasBean tagAliasBean) {
        DefaultPush.getInstance().unregisterAlias(context, tagAliasBean);
    }

    /**
     * 接收具体的Intent事件
     *
     * @param context 上下文
     * @param intent  Intent对象
     */
    public void onReceive(Context context, Intent intent) {
        // Forwards to the receiver given at initialization. The intent is dropped if none is set.
        DefaultPush.getInstance().receiver(context, intent);
    }

    /**
     * Retries start only from onAliasOperatorResult and onTagOperatorResult, so JPush results must
     * be routed to them through this instance.
     */
    public DefaultPush getDefaultPush(){
        return DefaultPush.getInstance();
    }

}
