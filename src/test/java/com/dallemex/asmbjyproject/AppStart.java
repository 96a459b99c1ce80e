/*
 * Drives the app from launch with no user input. It starts the server, may seed saved login
 * preferences, then repeatedly builds whatever activity the app asks for, lets the main looper run
 * through settle, and dumps visible texts and open dialogs with printTexts. The Intent that settle
 * returns becomes the next screen, so the loop follows the app's own navigation, and lastToast is
 * shared so each toast is printed once.
 */
package com.dallemex.asmbjyproject;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test: its name keeps it out of the normal test run). Starts the backend stand-in,
 * lets Robolectric create MyApplication and the manifest's launcher activity, then follows the screens the
 * app opens by itself, printing each screen's class and the texts it shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.account=13800000002]
 * With start.account (password start.password, default 123456) the account is saved first, as after an
 * earlier login, so the start goes through the auto-login into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Text of the last printed toast; settle compares against it so a toast that stays the latest
     * over many polls and screens is printed only once.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        // The device id is fixed before any screen starts, as signIn also does, so the id the app
        // reads is TestBackend.DEVICE.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(TestBackend.DEVICE);
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            PreferencesUtils.putString(app, "ACCOUNT", account);
            PreferencesUtils.putString(app, "PASSWORD", System.getProperty("start.password", "123456"));
            // Stores the build's versionCode just as signIn does, so the saved preferences match
            // what an earlier login would leave.
            PreferencesUtils.putInt(app, "versionCode", BuildConfig.VERSION_CODE);
        }
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most ten screens are followed, which bounds the run if screens keep starting one
        // another; the loop also ends when settle returns null after a quiet period.
        for (int screens = 0; next != null && screens < 10; screens++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().visible().get();
            next = settle(app);
            System.out.println("== screen: " + type.getName() + (screen.isFinishing() ? " (closed itself)" : ""));
            printTexts(screen.getWindow().getDecorView(), "   ");
            // ShadowDialog keeps every dialog shown during the run, so only those still showing
            // are printed.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    System.out.println("   [dialog " + d.getClass().getSimpleName() + "]");
                    printTexts(d.getWindow().getDecorView(), "     ");
                }
            }
        }
        System.out.println("== the app waits for the user here");
    }

    /** Runs the looper (timers included) until the app starts another screen, or 5 s of its time pass quietly. */
    private Intent settle(Application app) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // Each pass moves the looper's clock 100 ms, so 50 passes make the 5 s of app time;
            // the 40 ms real sleep lets background threads post their results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) System.out.println("   [toast] " + (lastToast = toast));
            Intent next = shadowOf(app).getNextStartedActivity();
            // An Intent with no component is passed over, since the loop needs a class name to
            // build the next activity.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(40);
        }
        return null;
    }

    /** Prints the texts of the TextViews a user sees on screen (edit boxes show their hint when empty). */
    private static void printTexts(View v, String indent) {
        // Views that are hidden or lie wholly outside the visible window are skipped together with
        // their whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if (v instanceof EditText && s.length() == 0 && t.getHint() != null) s = "(" + t.getHint() + ")";
            if (s.length() > 0) System.out.println(indent + s);
        } else if (v.getContentDescription() != null) {
            System.out.println(indent + "[" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
