/*
 * Callback that is given incoming push intents together with their context.
 */
package com.mirito.push;

import android.content.Context;
import android.content.Intent;

/**
 * 推送接收者，DefaultPush 把收到的推送 Intent 交给它处理
 */
public interface IPushReceiver {

    void onReceive(Context context, Intent intent);
}
