/*
 * Static steps shared by the main-part tests: open screens the way the app does, type, click, read
 * views and preferences. Every UI step ends with idle, which drains the main looper so posted work
 * and backend callbacks run. waitFor polls a supplier with real sleeps, so replies that arrive off
 * the main thread can land. follow and nextStarted take started intents from one shared queue, so
 * tests must consume them in the order the app starts screens.
 */
package com.dallemex.asmbjyproject.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the main-part tests share: opening screens as the app does, typing, clicking, waiting for the backend. */
final class MainSteps {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        return PreferencesUtils.getString(app(), key);
    }

    /** The phone's device id (TestBackend.DEVICE is known to every seeded account). */
    static void device(String id) {
        // Sets the id on the shadow TelephonyManager, where the app reads it.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup runs create, start and resume, and visible attaches the window so that clicks and
        // layout work.
        return shown(Robolectric.buildActivity(type).setup().visible().get());
    }

    static <T extends Activity> T shown(T screen) {
        // Runs work posted during startup before the caller reads any view.
        idle();
        return screen;
    }

    /** Waits until the app starts a screen, checks it is of that class and opens it with the app's intent. */
    static <T extends Activity> T follow(Class<T> type) {
        // Takes the next intent off the started-activity queue, so one stray earlier start would
        // make this check fail.
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with the app's own intent keeps its extras.
        return shown(Robolectric.buildActivity(type, next).setup().visible().get());
    }

    static Intent nextStarted() {
        // getNextStartedActivity returns null while nothing is queued, so this waits for the start
        // rather than failing at once.
        return waitFor(() -> shadowOf(app()).getNextStartedActivity());
    }

    /** Signs the account in (the saved login of an earlier run) and lets the splash auto-login into the main screen. */
    static MainActivity mainScreen(String phone) {
        // The device id and the saved sign-in have to be in place before the splash screen starts,
        // because its auto-login uses them.
        device(TestBackend.DEVICE);
        TestBackend.signIn(phone);
        start(WelcomeActivity.class);
        MainActivity main = follow(MainActivity.class);
        // Returns only once the first-page grid exists.
        waitFor(() -> main.findViewById(R.id.gridview_activity_target) != null ? true : null);
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the next toast shown (waiting for the backend's reply if need be). */
    static String clickForToast(Activity a, int id) {
        // Resets first so that an older toast can never be returned.
        ShadowToast.reset();
        click(a.findViewById(id));
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    static void click(View v) {
        v.performClick();
        // Lets the click's posted work run before the caller checks its effect.
        idle();
    }

    static <T> T waitFor(Supplier<T> s) {
        // At most 250 rounds: about 5 seconds of real sleep and 25 seconds of looper time before
        // the test fails.
        for (int i = 0; i < 250; i++) {
            T v = s.get();
            if (v != null) return v;
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than going on with stale state.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited in vain");
    }

    static void idle() {
        // Advances the main looper clock by 100 ms, so tasks posted with a delay up to that time
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
