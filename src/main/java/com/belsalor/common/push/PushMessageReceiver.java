/*
 * Entry point for JPush events: alias and tag results go to the default push object from
 * YJPPushManager, and custom messages go to YJPPushManager itself.
 */
package com.belsalor.common.push;

import android.content.Context;
import android.content.Intent;

import com.mirito.push.manager.YJPPushManager;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.JPushMessageReceiver;

/**
 * 极光推送接收者（在 AndroidManifest 中注册）：别名和标签操作结果交给 DefaultPush（失败时由它重试），
 * 推送的消息交给 YJPPushManager，再由它转给应用初始化时给出的 IPushReceiver。
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Results are handed on unchanged; this class keeps no state.
        YJPPushManager.getInstance().getDefaultPush().onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        YJPPushManager.getInstance().getDefaultPush().onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Message intents are passed on whole, extras included, for the registered receiver to
        // read.
        YJPPushManager.getInstance().onReceive(context, intent);
    }
}
