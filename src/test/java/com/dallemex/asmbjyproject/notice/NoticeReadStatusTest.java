/*
 * Checks the read status screen a teacher reaches from a notice's read count. It lists readers and
 * non-readers by class in two tabs and offers ways to reach a child's main parent. readStatus and
 * shownList are the shared path: the first opens the screen from a list row, and the second finds
 * the visible tab's expandable list and expands every class so member rows exist to be looked up.
 * The second test opens and destroys one screen before opening another, then checks that each tap
 * starts exactly one activity.
 */
package com.dallemex.asmbjyproject.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealDetailNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.ReadDetailNoticeActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.notice.NoticeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A notice's read status for staff, reaching a reader's main parent. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReadStatusTest extends NoticeSteps {

    /** The read status screen of the notice titled title, from its read count in the teacher's list. */
    private static ActivityController<ReadDetailNoticeActivity> readStatus(MealNoticeActivity list, String title) {
        // The row is clicked on its read-count area, not on its title, which would open the
        // notice's detail instead.
        View row = waitFor(() -> row((ListView) list.findViewById(R.id.list_activity_notice_meal), title));
        row.findViewById(R.id.linear_item_notice_meal_readnum).performClick();
        return open(list, ReadDetailNoticeActivity.class);
    }

    /** The shown tab's list, all classes opened. */
    private static ExpandableListView shownList(Activity a) {
        ExpandableListView l = waitFor(() -> {
            // The visible fragment is the selected tab; the wait lasts until one is visible.
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f.isVisible()) return (ExpandableListView) f.getView().findViewById(R.id.expandablelistview_fragment_notice_readtail);
            return null;
        });
        // Member rows are only created for expanded groups, so every class is expanded before rows
        // are searched.
        for (int g = 0; g < l.getExpandableListAdapter().getGroupCount(); g++) l.expandGroup(g);
        idle();
        return l;
    }

    private static void tap(ExpandableListView l, String name, int icon) {
        waitFor(() -> row(l, name)).findViewById(icon).performClick();
        idle();
    }

    @Test
    public void readStatusListsReadersAndNonReadersByClassAndFollowsAParentsReading() {
        notice("13", "t1", "下周食谱", "c1");
        MealNoticeActivity list = category(TEACHER, "每周食谱").get();
        ReadDetailNoticeActivity status = readStatus(list, "下周食谱").get();
        assertEquals("阅读详情", ((TextView) status.findViewById(R.id.middle_tittle)).getText().toString());
        // No one has read the new notice, so the readers tab has no class groups.
        assertEquals(0, shownList(status).getExpandableListAdapter().getGroupCount());
        status.findViewById(R.id.text_activity_notice_meal_readdetail_read).performClick();   // 未读
        idle();
        ExpandableListView unread = shownList(status);
        assertNotNull(row(unread, "大一班"));
        assertNotNull(row(unread, "张小红"));
        // For a non-reader, the message icon starts an SMS intent to the main parent's number.
        tap(unread, "李小明", R.id.image_item_notice_readdetail_readers_message);   // a text to remind the main parent
        Intent sms = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000002", sms.getDataString());

        MealNoticeActivity parents = category(PARENT, "每周食谱").get();
        click((ListView) parents.findViewById(R.id.list_activity_notice_meal), "下周食谱");
        MealDetailNoticeActivity detail = open(parents, MealDetailNoticeActivity.class).get();
        ImageView readState = detail.findViewById(R.id.image_activity_notice_meal_detail_readstate);
        // The parent marks the notice read; the icon changes once the mark has gone through.
        readState.performClick();
        waitFor(() -> image(readState) == R.drawable.notice_darkbutton_new);

        MealNoticeActivity again = category(TEACHER, "每周食谱").get();
        View row = waitFor(() -> row((ListView) again.findViewById(R.id.list_activity_notice_meal), "下周食谱"));
        // The parent's read brings the count to 1 of 2 recipients.
        assertEquals("1/2", ((TextView) row.findViewById(R.id.text_item_notice_meal_readnum)).getText().toString());
        status = readStatus(again, "下周食谱").get();
        assertNotNull(row(shownList(status), "李小明"));
        status.findViewById(R.id.text_activity_notice_meal_readdetail_read).performClick();
        idle();
        // The child has moved from the unread tab to the readers tab.
        assertNull(row(shownList(status), "李小明"));
        assertNotNull(row(shownList(status), "张小红"));
    }

    @Test
    public void aReadersMainParentIsReachedByChatOrPhoneOnce() {
        JSONObject n = notice("13", "t1", "端午食谱", "c1");
        // A read record is stored before the screen opens, so this child starts among the readers.
        SchoolServer.store().table("noticeReads").add(new JSONObject().fluentPut("contentId", n.getString("contentId")).fluentPut("uuid", "s2"));
        MealNoticeActivity list = category(TEACHER, "每周食谱").get();
        ActivityController<ReadDetailNoticeActivity> first = readStatus(list, "端午食谱");
        shownList(first.get());
        // If this first instance left anything registered, the later taps would start extra
        // activities, and the final null check would see them.
        first.pause().stop().destroy();   // left once: its receivers must go with it
        ReadDetailNoticeActivity status = readStatus(list, "端午食谱").get();
        ExpandableListView readers = shownList(status);

        tap(readers, "张小红", R.id.image_item_notice_readdetail_readers_message);
        // For a reader, the message icon opens a chat with the main parent's identify.
        Intent chat = waitFor(() -> shadowOf(status).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2", chat.getStringExtra("identify"));

        tap(readers, "张小红", R.id.image_item_notice_readdetail_readers_phone);
        Intent dial = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone icon opens the dialer with the main parent's number rather than placing the
        // call.
        assertEquals("tel:13800000003", dial.getDataString());
        idle();
        // No second activity was started, so each tap acted only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
