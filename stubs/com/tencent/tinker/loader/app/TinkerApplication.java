// A stand-in for Tinker's TinkerApplication (Tencent hot fix). It creates the delegate class
// named by com.zenderix.broker.Application (a DefaultApplicationLike) by reflection and hands the
// application lifecycle on to it. No patch is loaded at start: the loader class name is kept only.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;

public class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;

    private DefaultApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long elapsedTime = SystemClock.elapsedRealtime();
        long millisTime = System.currentTimeMillis();
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            // Tinker gives the delegate the result Intent its loader produced while loading a
            // patch, but this stub passes a new, empty Intent, so the delegate finds no load
            // result there.
            applicationLike = (DefaultApplicationLike) delegateClass.getConstructor(Application.class, int.class,
                    boolean.class, long.class, long.class, Intent.class)
                    .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, elapsedTime, millisTime, new Intent());
        } catch (Exception e) {
            throw new RuntimeException("createDelegate failed: " + delegateClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }
}
