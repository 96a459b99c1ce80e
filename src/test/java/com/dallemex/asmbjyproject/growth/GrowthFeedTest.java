/*
 * Drives GrowthActivity screens through the GrowthSteps helpers against the shared test backend,
 * with one class's teacher and parents as users. The first test pages, refreshes and filters the
 * seeded feed; the others each publish a fresh post, act on it from one account, then reopen the
 * feed, often as the other account, to see that the change was stored and not only drawn locally.
 * Posts carry System.nanoTime() in their text, so runs and tests never match each other's posts on
 * a backend that keeps data.
 */
package com.dallemex.asmbjyproject.growth;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.bean.GrowthDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dallemex.asmbjyproject.growth.GrowthSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The class feed and what a parent and a teacher of one class do with each other's posts. */
@RunWith(RobolectricTestRunner.class)
public class GrowthFeedTest {

    private static int count(GrowthActivity a) {
        ListView l = list(a);
        // The list has header and footer rows for refresh and loading, so they are subtracted to
        // count posts only.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static String content(GrowthActivity a, int i) {
        // Adapter positions include headers, so the post index is shifted by the header count.
        return ((GrowthDataInfo) list(a).getAdapter().getItem(i + list(a).getHeaderViewsCount())).getContent();
    }

    /**
     * A synthetic drag from y 10 to y 400 over 150 ms, down and not scrolling up, is what triggers
     * pull-to-refresh; it only works when the list is at its top.
     */
    private static void pull(ListView l) {
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
    }

    @Test
    public void j1FeedPagesRefreshesAndFilters() {
        GrowthActivity a = feed(C2_PARENT).get();
        // pinned first, then newest; the parent sees the teacher's posts and her own
        waitFor(() -> count(a) == 10);
        assertEquals("中二班的第3条成长记录", content(a, 0));
        View pinned = post(a, "中二班的第3条成长记录");
        assertNotNull(find(pinned, "置顶"));
        assertNotNull(find(pinned, "活动"));
        assertNotNull(find(pinned, "赵老师"));
        assertNotNull(find(post(a, "中二班的第5条成长记录"), "陈妈妈"));

        // Selecting the last row, the footer, triggers loading the next page, which adds the 2
        // remaining seeded posts for 12 in all.
        list(a).setSelection(list(a).getAdapter().getCount() - 1);
        waitFor(() -> count(a) == 12);
        assertEquals("中二班的第1条成长记录", content(a, 11));

        list(a).setSelection(0);
        idle();
        pull(list(a));
        // A refresh reloads from the first page, so the count drops back to 10 instead of adding
        // to 12.
        waitFor(() -> count(a) == 10);

        a.findViewById(R.id.more_image).performClick();
        idle();
        GridView labels = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_dialog_labellist);
        click(labels, "生活");
        // The chosen label becomes the title action text, showing the filter is active.
        assertEquals("生活", ((TextView) a.findViewById(R.id.more_text)).getText().toString());
        waitFor(() -> count(a) == 6);
        // The label keeps the 6 even-numbered posts, newest first: i of 0 gives post 12, i of 5
        // gives post 2.
        for (int i = 0; i < 6; i++) assertEquals("中二班的第" + (12 - 2 * i) + "条成长记录", content(a, i));
    }

    @Test
    public void j2ParentLikesAndUnlikesTeachersPost() {
        String text = "J2 今天学会了系鞋带 " + System.nanoTime();
        publish(TEACHER, text, null);
        GrowthActivity a = feed(PARENT).get();
        View row = waitPost(a, text);
        // The praise row stays hidden until the post has at least one like.
        assertTrue(row.findViewById(R.id.praiseList_layout).getVisibility() == View.GONE);
        row.findViewById(R.id.prise_button).performClick();
        waitFor(() -> find(post(a, text), "♥ 李妈妈") != null);
        post(a, text).findViewById(R.id.prise_button).performClick();
        waitFor(() -> post(a, text).findViewById(R.id.praiseList_layout).getVisibility() == View.GONE);
        // A third press must like again, proving the button toggles on the current state and not
        // on a cached one.
        post(a, text).findViewById(R.id.prise_button).performClick();
        waitFor(() -> find(post(a, text), "♥ 李妈妈") != null);

        GrowthActivity teacher = feed(TEACHER).get();
        // A fresh teacher screen loads the like from the backend, so it was saved and not only
        // drawn.
        assertNotNull(find(waitPost(teacher, text), "♥ 李妈妈"));
    }

    @Test
    public void j3ParentCommentsAndTeacherReplies() {
        String text = "J3 户外活动 " + System.nanoTime();
        publish(TEACHER, text, null);
        GrowthActivity a = feed(PARENT).get();
        waitPost(a, text).findViewById(R.id.comment_button).performClick();
        idle();
        // The comment button opens the message bar; sending hides it again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.messageview).getVisibility());
        ((TextView) a.findViewById(R.id.et_content)).setText("孩子很开心");
        a.findViewById(R.id.talking_send).performClick();
        waitFor(() -> find(post(a, text), "李妈妈: 孩子很开心") != null);
        assertEquals(View.GONE, a.findViewById(R.id.messageview).getVisibility());

        GrowthActivity teacher = feed(TEACHER).get();
        tap(waitPost(teacher, text), "李妈妈: 孩子很开心");
        // Tapping someone else's comment turns the next message into a reply, shown as a hint
        // naming the commenter.
        assertEquals("回复李妈妈:", ((TextView) teacher.findViewById(R.id.et_content)).getHint().toString());
        ((TextView) teacher.findViewById(R.id.et_content)).setText("谢谢家长");
        teacher.findViewById(R.id.talking_send).performClick();
        waitFor(() -> find(post(teacher, text), "王老师 回复 李妈妈: 谢谢家长") != null);
    }

    @Test
    public void j4ParentDeletesOwnComment() {
        String text = "J4 午睡 " + System.nanoTime();
        String id = publish(TEACHER, text, null);
        // The comment is added straight through the backend, with an empty cuseruuid marking it as
        // a top-level comment and not a reply.
        call(PARENT, "comment/add", new JSONObject().fluentPut("classId", "c1").fluentPut("messageId", id)
                .fluentPut("content", "发错了").fluentPut("cuseruuid", ""));
        GrowthActivity a = feed(PARENT).get();
        tap(waitPost(a, text), "李妈妈: 发错了");
        // Tapping one's own comment opens the comment dialog with its delete action shown.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "删除");
        // Removing the only comment hides the whole comment section of the post.
        waitFor(() -> post(a, text).findViewById(R.id.commentList_layout).getVisibility() == View.GONE);
    }

    @Test
    public void j5OwnerDeletesPost() {
        String text = "J5 家长分享 " + System.nanoTime();
        publish(PARENT, text, null);
        GrowthActivity teacher = feed(TEACHER).get();
        // Only the post's owner gets a delete action, so the teacher sees none on a parent's post.
        assertNull(find(waitPost(teacher, text), "删除"));

        GrowthActivity a = feed(PARENT).get();
        tap(waitPost(a, text), "删除");
        toastShows("删除成功");
        // After the success toast the post is gone from the list without a refresh.
        assertNull(post(a, text));
    }

    @Test
    public void j6TeacherUnpinsPost() {
        String text = "J6 重要通知 " + System.nanoTime();
        // stickyPost "1" publishes the post pinned, which puts it first in the teacher's feed.
        publish(TEACHER, text, new JSONObject().fluentPut("stickyPost", "1"));
        GrowthActivity a = feed(TEACHER).get();
        assertEquals(text, content(a, 0));
        View top = waitPost(a, text).findViewById(R.id.real_top);
        // The pin control must be visible and enabled for the teacher before tapping it unpins.
        assertTrue(top.isShown() && top.isEnabled());
        top.performClick();
        waitFor(() -> !post(a, text).findViewById(R.id.real_top).isShown());
    }
}
