/*
 * Runs once at process start to set up app-wide state. It publishes the application as a static
 * context, turns on analytics encryption below API 23, and in the main process registers an IM
 * offline-push listener. It then hands the context and MainActivity to the IM module. Finally, on
 * a background thread, it initializes NoHttp and records the display size.
 */
package com.dallemex.asmbjyproject.mbjy.base;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.qcloud.timchat.utils.Foreground;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {
    private static String videoPathOfSD = null;
    /**
     * Assigned at the start of onCreate. Other code, such as FileHttpAttendance's preference
     * reads, uses it in place of an Activity context.
     */
    public static Context applicationContext;
    /**
     * Both stay 0 until the background thread in initThirdService assigns them.
     */
    public static int SCREEN_W;
    public static int SCREEN_H;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        // Analytics encryption is enabled only when the device runs an API level below 23.
        if (Build.VERSION.SDK_INT < 23) {
            MobclickAgent.enableEncrypt(true);
        }

        Foreground.init(this);
        //离线消息设置监听
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // A notification is shown, with the launcher icon, only when the group's
                    // receive option is ReceiveAndNotify. Other options are dropped silently.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                    }
                }
            });
        }
        //腾讯IM项目用
        com.tencent.qcloud.timchat.MyApplication.setContext(applicationContext);
        com.tencent.qcloud.timchat.MyApplication.setMainActivity(MainActivity.class);
        initThirdService();
    }

    private void initThirdService() {
        // The work runs on a new thread, so onCreate returns before NoHttp is initialized or the
        // screen size is known.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Log.e("qsy", "开始初始化第三方服务");
                //初始化noHttp框架
                NoHttp.initialize(applicationContext);
                Logger.setDebug(true);// 开启NoHttp调试模式。
                Logger.setTag("nohttp");// 设置NoHttp打印Log的TAG。
                // Lowers only this worker thread's priority, and only after NoHttp initialization
                // has already run at normal priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
                SCREEN_H = wm.getDefaultDisplay().getHeight();
                SCREEN_W = wm.getDefaultDisplay().getWidth();
            }
        }.start();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load by the time onCreate runs.
        MultiDex.install(this);
    }
}
