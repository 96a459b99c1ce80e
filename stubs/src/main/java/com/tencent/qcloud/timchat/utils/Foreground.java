// Stand-in for TIMChat's Foreground (com.tencent.qcloud.timchat.utils): tells whether a screen of the app is
// started (in the foreground).
package com.tencent.qcloud.timchat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private int started;

    public static void init(Application app) {
        instance = new Foreground();
        app.registerActivityLifecycleCallbacks(instance);
    }

    public static Foreground get() { return instance; }

    public boolean isForeground() { return started > 0; }

    public void onActivityStarted(Activity a) { started++; }

    public void onActivityStopped(Activity a) { started--; }

    public void onActivityCreated(Activity a, Bundle b) { }

    public void onActivityResumed(Activity a) { }

    public void onActivityPaused(Activity a) { }

    public void onActivitySaveInstanceState(Activity a, Bundle b) { }

    public void onActivityDestroyed(Activity a) { }
}
