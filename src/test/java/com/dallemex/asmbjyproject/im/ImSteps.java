package com.dallemex.asmbjyproject.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.base.otherview.BadgeView;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WelcomeActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the IM tests share: the app's auto-login to the main screen, waiting, and what the user sees. */
final class ImSteps {
    /** Signs the account in, lets WelcomeActivity auto-login (IM included) and opens the main screen it starts, with its pages. */
    static ActivityController<MainActivity> mainScreen(String phone) {
        TestBackend.signIn(phone);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ActivityController<MainActivity> main = open(welcome, MainActivity.class);
        waitFor(() -> main.get().findViewById(R.id.gridview_activity_target));   // the pages come with the class list's reply
        return main;
    }

    /** Waits until from starts an activity of that class and opens it with the intent from built. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = waitFor(() -> shadowOf(from).peekNextStartedActivity());
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        idle();
        return c;
    }

    static <T> T waitFor(Supplier<T> s) {
        for (int i = 0; i < 200; i++) {
            T v = s.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited in vain");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A custom message as the school's backend sends its notifications. */
    static TIMMessage notification(String type, String contentJson) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(("{\"NotifyType\":\"" + type + "\",\"NotifyContent\":" + contentJson + "}").getBytes(StandardCharsets.UTF_8));
        return message(e);
    }

    static TIMMessage text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return message(e);
    }

    private static TIMMessage message(TIMElem e) {
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return m;
    }

    /** True when a shown badge is somewhere in scope. */
    static boolean badgeShown(View scope) {
        if (scope instanceof BadgeView) return scope.getVisibility() == View.VISIBLE;
        if (scope instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) scope).getChildCount(); i++) if (badgeShown(((ViewGroup) scope).getChildAt(i))) return true;
        return false;
    }

    /** The badge of a main-screen tab (BadgeView boxes the tab's radio button with itself). */
    static boolean tabBadge(Activity main, int radioId) {
        return badgeShown((View) main.findViewById(radioId).getParent());
    }

    /** The list row whose text (somewhere in it) is text, or null. */
    static View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    static void click(AdapterView<?> list, String text) {
        View r = waitFor(() -> row(list, text));
        int pos = list.getPositionForView(r);
        list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
        idle();
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
