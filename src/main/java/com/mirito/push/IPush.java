/*
 * Push service contract. An instantiation overload sets up the service and the receiver that later
 * intents go to. The tag and alias calls add or remove identifiers described by a TagAliasBean,
 * and receiver hands an incoming intent on.
 */
package com.mirito.push;

import android.content.Context;
import android.content.Intent;

import com.mirito.push.bean.TagAliasBean;

/**
 * 推送接口，DefaultPush 为极光推送的实现
 */
public interface IPush {

    /**
     * 初始化，receiver 接收之后的推送
     */
    void instantiation(Context context, IPushReceiver receiver);

    void instantiation(Context context, IPushReceiver receiver, boolean debug);

    void registerTag(Context context, TagAliasBean tagAliasBean);

    void unregisterTag(Context context, TagAliasBean tagAliasBean);

    void registerAlias(Context context, TagAliasBean tagAliasBean);

    void unregisterAlias(Context context, TagAliasBean tagAliasBean);

    /**
     * 把收到的 Intent 转给初始化时给出的接收者
     */
    void receiver(Context context, Intent intent);
}
