/*
 * Helpers that run the app's screens under Robolectric's main looper. Each click idles the looper
 * before and after it. waitFor polls a condition while idling and sleeping, so replies from
 * background threads get delivered. A screen is reached either through fromMenu, which signs in,
 * builds MainActivity and clicks a menu cell, or through started, which turns the last
 * startActivity intent into a built activity. Lists are read by asking their adapters for fresh
 * row views and collecting the visible texts.
 */
package com.dallemex.asmbjyproject.observation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.MenuListBaseNative;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the observation and attendance tests share: the first page's menu, waiting, and what the user sees. */
public final class Steps {
    /** Signs the account in, opens the main screen and taps the first page's menu with this code; returns the screen it opens. */
    public static <T extends Activity> T fromMenu(String phone, String menuCode, Class<T> type) {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid fills only after the menu arrives, so it is polled until its adapter has at
        // least one cell.
        GridView grid = waitFor(() -> {
            GridView g = main.findViewById(R.id.gridview_activity_target);
            return g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0 ? g : null;
        });
        // Every cell whose code matches is clicked. A code that is not in the menu clicks nothing,
        // and started then fails with waited in vain.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (menuCode.equals(((MenuListBaseNative) grid.getAdapter().getItem(i)).getMenuCode())) grid.performItemClick(null, i, i);
        return started(main, type);
    }

    /**
     * Signs the account in on a phone with a navigation bar: without one, the screens that keep their content above
     * the keyboard ask for a new layout on every layout pass, which the test looper would run forever.
     */
    public static void signIn(String phone) {
        TestBackend.signIn(phone);
        Display display = ShadowDisplay.getDefaultDisplay();
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);
        // Making the real height 96 pixels taller than the usable height is what reads as a
        // navigation bar of that size.
        shadowOf(display).setRealHeight(m.heightPixels + 96);
    }

    /** Builds the screen that from started last (it must be of this type), with the intent from built. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // peek leaves the intent queued so the component check can run first.
        // getNextStartedActivity then removes it, so the next started call sees the following
        // intent.
        Intent next = waitFor(() -> shadowOf(from).peekNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, next).setup().get();
        // Idling after setup runs the work the new screen posted while starting.
        idle();
        return screen;
    }

    /**
     * Polls s up to 250 times, idling the looper 100 ms and sleeping 20 ms between tries (about 5
     * s of real time). Returns the first value that is neither null nor Boolean.FALSE, so a
     * Supplier of Boolean waits for true and any other supplier waits for non-null. When the tries
     * run out it throws AssertionError.
     */
    public static <T> T waitFor(Supplier<T> s) {
        for (int i = 0; i < 250; i++) {
            T v = s.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited in vain");
    }

    /** Waits until a toast with this text has shown. */
    public static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Runs the main looper's queued tasks and moves its clock 100 ms forward, so tasks posted with
     * a delay inside that window also run.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void click(View v) {
        // Idling first lets pending layout and posts settle before the click, and idling after
        // runs what the click posted.
        idle();
        v.performClick();
        idle();
    }

    /** The texts of the shown TextViews under v, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view whose visibility is not VISIBLE is skipped together with its whole subtree. Empty
        // texts are skipped too.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The row views of a list (headers and footers included), as its adapter makes them. */
    public static List<View> rows(AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        // getView is called with no view to reuse, so every call builds a fresh row that is not
        // attached to the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getView(i, null, list));
        return out;
    }

    /** The first row showing this text, or null. */
    public static View rowWith(AdapterView<?> list, String text) {
        // Returns null while the list has no adapter yet, so the method can be polled inside
        // waitFor.
        if (list.getAdapter() == null) return null;
        for (View r : rows(list)) if (texts(r).contains(text)) return r;
        return null;
    }

    /**
     * The texts of every row, kept in row order.
     */
    public static List<String> allTexts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (View r : rows(list)) out.addAll(texts(r));
        return out;
    }

    /**
     * A view that is missing or is not a TextView makes this throw instead of returning text.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
