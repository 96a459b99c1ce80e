/*
 * Shared steps for the growth tests. Navigation follows the app's own path: sign in, build
 * WelcomeActivity, then MainActivity and GrowthActivity, each hop taken by open, which consumes
 * the intent the previous screen started. Other users' actions go to the backend over plain HTTP
 * through post, which fails the test on any reply code other than 200. Every asynchronous wait
 * uses waitFor, which idles the main looper between attempts. Views are found by their shown text
 * with a recursive find.
 */
package com.dallemex.asmbjyproject.growth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.bean.GrowthDataInfo;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WelcomeActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;

import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the growth tests share: reaching the feed as the app does, other users' actions on the backend, waiting, looking. */
final class GrowthSteps {
    /**
     * Accounts are identified by phone number and passed to TestBackend.signIn.
     */
    static final String TEACHER = "13800000001", PARENT = "13800000002", PARENT2 = "13800000003";
    static final String C2_TEACHER = "13800000004", C2_PARENT = "13800000005";
    static final String HOST = "http://www.school-app.example:16001";

    /** Signs in, lets WelcomeActivity auto-login to the main screen, and taps the first page's "班级成长" menu. */
    static ActivityController<MainActivity> mainScreen(String phone) {
        TestBackend.signIn(phone);
        // WelcomeActivity must start MainActivity by itself; open waits for that intent.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return open(welcome, MainActivity.class);
    }

    static ActivityController<GrowthActivity> feed(String phone) {
        MainActivity main = mainScreen(phone).get();
        // the first page's labels and class students arrive: the growth screens read them as stored
        String classId = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
        // The growth screens read labels and students from LitePal, so both tables must be filled
        // before the feed opens.
        waitFor(() -> !DataSupport.findAll(LableListBaseNative.class).isEmpty()
                && !DataSupport.where("classid = ?", classId).find(StudentListBaseNative.class).isEmpty());
        // The menu grid may not exist yet, so the grid is awaited before its "班级成长" cell is
        // clicked.
        click(waitFor(() -> (AdapterView<?>) main.findViewById(R.id.gridview_activity_target)), "班级成长");
        ActivityController<GrowthActivity> c = open(main, GrowthActivity.class);
        // The feed is ready once the adapter holds at least one item beyond headers and footers,
        // or the scroll view is shown instead.
        waitFor(() -> list(c.get()).getAdapter().getCount() > list(c.get()).getHeaderViewsCount() + list(c.get()).getFooterViewsCount()
                || c.get().findViewById(R.id.activity_growth_scrollview).isShown());
        return c;
    }

    static ListView list(GrowthActivity a) {
        return a.findViewById(R.id.activity_growth_listview);
    }

    /** The post showing content, scrolled into view; null when the feed does not hold it. */
    static View post(GrowthActivity a, String content) {
        ListView list = list(a);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GrowthDataInfo && content.equals(((GrowthDataInfo) item).getContent())) {
                list.setSelection(i);
                idle();
                // Child views index only visible rows: position 12 with first visible position 10
                // is child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    static View waitPost(GrowthActivity a, String content) {
        return waitFor(() -> post(a, content));
    }

    /** Another user's action: signs the account in and POSTs params to the growth path as the app would; returns data. */
    static String call(String phone, String path, JSONObject params) {
        TestBackend.signIn(phone);
        // loginId is read after signIn, so it belongs to the acting account; the reply's "data"
        // field is returned as a string.
        return post(HOST + "/app/growth/" + path, "params=" + enc(params.toJSONString())
                + "&loginId=" + enc(PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID")), null).getString("data");
    }

    /** A post made by the account in its first class; returns its id. */
    static String publish(String phone, String content, JSONObject more) {
        TestBackend.signIn(phone);
        JSONObject p = new JSONObject().fluentPut("classId", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"))
                .fluentPut("content", content).fluentPut("stickyPost", "0").fluentPut("video", "");
        // Entries in more replace the defaults, such as stickyPost or video.
        if (more != null) p.putAll(more);
        // The "data" string is itself JSON, parsed here for the new post's id.
        return JSON.parseObject(call(phone, "message/add", p)).getString("id");
    }

    /** Uploads bytes as the app's file upload does; returns the stored file's md5. */
    static String upload(byte[] bytes, String part) {
        TestBackend.server();
        return post(HOST + "/file/upload", null, new Object[]{part, bytes}).getString("result");
    }

    /**
     * Sends form as the body when file is null; otherwise sends a multipart body whose single part
     * is named by file[0] and holds the bytes in file[1].
     */
    private static JSONObject post(String url, String form, Object[] file) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            byte[] body;
            if (file == null) {
                body = form.getBytes(StandardCharsets.UTF_8);
            } else {
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
                byte[] head = ("--XyZ\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"f\"\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                byte[] data = (byte[]) file[1], tail = "\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8);
                // The body is head, data, then the closing boundary; with 100 data bytes its
                // length is head.length + 100 + tail.length.
                body = new byte[head.length + data.length + tail.length];
                System.arraycopy(head, 0, body, 0, head.length);
                System.arraycopy(data, 0, body, head.length, data.length);
                System.arraycopy(tail, 0, body, head.length + data.length, tail.length);
            }
            try (OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
            JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            // A reply without "code" is accepted as is. This AssertionError is an Error, so the
            // catch below does not wrap it again.
            if (reply.containsKey("code") && reply.getIntValue("code") != 200) throw new AssertionError(url + ": " + reply.getString("info"));
            return reply;
        } catch (Exception e) {
            // I/O and JSON parse failures fail the test with the URL and the cause.
            throw new AssertionError(url, e);
        }
    }

    private static String enc(String s) {
        try {
            // UTF-8 is always supported, so this catch only satisfies the checked exception.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until from starts an activity of that class and opens it with the intent from built. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // peek waits without consuming; getNext then consumes the same intent, whose extras reach
        // the new screen through buildActivity.
        Intent next = waitFor(() -> shadowOf(from).peekNextStartedActivity());
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        idle();
        return c;
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity finished) {
        waitFor(finished::isFinishing);
        // The finished screen's own intent identifies the original request, so the result reaches
        // from with its request code.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static <T> T waitFor(Supplier<T> s) {
        // Up to 200 tries: about 4 s of real sleep and 20 s of looper time. A value counts only if
        // non-null and not Boolean.FALSE, so both boolean checks and lookups work.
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
        // Advances the main looper's clock by 100 ms, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void toastShows(String text) {
        // Only the latest toast is compared, so a toast already replaced by a newer one is never
        // matched.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(AdapterView<?> list, String text) {
        View r = waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
            return null;
        });
        int pos = list.getPositionForView(r);
        // performItemClick fires the AdapterView's item listener with the row's position and id,
        // which a plain click on the row view would not.
        list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
        idle();
    }

    /** The shown TextView under v whose text is text (or, with a trailing "*", starts with it), or null. */
    static TextView find(View v, String text) {
        // Hidden and GONE views never match. "正在上传*" matches "正在上传2条信息" by prefix; the search is
        // depth-first in child order.
        if (v instanceof TextView && v.isShown()) {
            String t = ((TextView) v).getText().toString();
            if (text.endsWith("*") ? t.startsWith(text.substring(0, text.length() - 1)) : t.equals(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static void tap(View scope, String text) {
        // The text is awaited before its view is clicked, then the looper runs so the click's
        // effects are applied.
        waitFor(() -> find(scope, text)).performClick();
        idle();
    }
}
