/*
 * Robolectric tests for the notice categories on the main screen's notice tab and for one
 * category's list, with the steps inherited from NoticeSteps. The activity notices are seeded
 * straight into the SchoolServer store, and a static flag lets only the first caller add them. The
 * tests check a category badge raised by a stored push and cleared on opening. They also check the
 * list's offline cache, refresh and paging through the footer. Finally they check which read
 * counts, read marks and publish button a teacher, a parent of the class and a parent of another
 * class see.
 */
package com.dallemex.asmbjyproject.notice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.notice.NoticeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories with their badges, one category's list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest extends NoticeSteps {
    /**
     * Set by the first seed so the store gets the notices only once; synchronized keeps two
     * callers from both reading it as false.
     */
    private static boolean seeded;

    /** 25 notices of 活动公告 to 大一班 by 赵老师; 李妈妈 has read the newest. */
    private static synchronized void seedActivities() {
        if (seeded) return;
        seeded = true;
        // Category 17, author t2, class c1, titles 活动1 to 活动25, so 活动25 is the newest.
        for (int i = 1; i <= 25; i++) notice("17", "t2", "活动" + i, "c1");
        // The read record is keyed by the contentId found through the title 活动25, with uuid s1.
        SchoolServer.store().table("noticeReads").add(new JSONObject().fluentPut("contentId", SchoolServer.store()
                .find("notices", "title", "活动25").getString("contentId")).fluentPut("uuid", "s1"));
    }

    @Test
    public void categoryBadgeShowsUntilTheCategoryIsOpened() {
        org.robolectric.android.controller.ActivityController<MainActivity> tab = noticeTab(TEACHER);
        MainActivity main = tab.get();
        NotifyBaseNative push = new NotifyBaseNative();   // as IMNotifyEvent stores a "1007-1" push for category 15
        push.setClassid("c1");
        push.setNotifytypename("1007");
        push.setNotifytypeid("1");
        push.setNotifycontent("15");
        push.save();
        // Announces the stored push to the tab; idle lets that work finish before the rows are
        // read.
        android.support.v4.content.LocalBroadcastManager.getInstance(main)
                .sendBroadcast(new android.content.Intent("android.intent.action.EVENT_DOSENDMSG_1007"));
        idle();
        ListView categories = main.findViewById(R.id.list_fragment_notice);
        // Every one of the six categories must appear as a row.
        for (String name : new String[]{"每周食谱", "园所通知", "班级通知", "安全教育", "活动公告", "育儿知识"})
            assertNotNull(name, row(categories, name));
        assertTrue(badgeShown(row(categories, "班级通知")));
        assertFalse(badgeShown(row(categories, "每周食谱")));
        // a row reused for another category, as on scrolling, keeps no badge of the one it showed
        View reused = categories.getAdapter().getView(categories.indexOfChild(row(categories, "班级通知")), null, categories);
        assertTrue(badgeShown(reused));
        assertFalse(badgeShown(categories.getAdapter().getView(categories.indexOfChild(row(categories, "每周食谱")), reused, categories)));

        MealNoticeActivity list = openCategory(main, "班级通知").get();
        assertEquals("班级通知", ((TextView) list.findViewById(R.id.middle_tittle)).getText().toString());
        // Opening the category deletes its stored 1007 pushes, which is what clears the badge.
        assertEquals(0, DataSupport.where("notifytypename = ?", "1007").find(NotifyBaseNative.class).size());
        // Pause and resume stand in for coming back to the tab, which redraws the rows without the
        // cleared badge.
        tab.pause().resume();   // back on the notice tab
        idle();
        assertFalse(badgeShown(row(categories, "班级通知")));
    }

    @Test
    public void listShowsTheCacheThenRefreshesAndLoadsMoreWithReadCounts() {
        seedActivities();
        MainActivity main = noticeTab(TEACHER).get();
        // A cached page for category 17, whose data field is itself a JSON string holding one
        // notice; it is what the list can show while offline.
        PreferencesUtils.putString(MyApplication.applicationContext, "NOTICE_CACHE17", "{\"code\":200,\"info\":\"成功\",\"data\":"
                + "\"[{\\\"title\\\":\\\"上次看到的公告\\\",\\\"seqId\\\":\\\"1\\\",\\\"time\\\":\\\"1714060800000\\\",\\\"pictures\\\":[],"
                + "\\\"isReaded\\\":\\\"1\\\",\\\"readedPeople\\\":\\\"0\\\",\\\"totalPeople\\\":\\\"1\\\"}]\"}");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the list shows the no-network toast and falls back to
        // the cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        MealNoticeActivity list = openCategory(main, "活动公告").get();
        ListView rows = list.findViewById(R.id.list_activity_notice_meal);
        toastShows("没有网络哦");
        assertNotNull(waitFor(() -> row(rows, "上次看到的公告")));

        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        list.onRefresh();   // pull to refresh
        View newest = waitFor(() -> row(rows, "活动25"));
        // The refreshed rows replace the cached row entirely.
        assertNull(row(rows, "上次看到的公告"));
        // 25 seeded notices with 20 to a page: the first page gives 20 rows plus the footer, and
        // the footer click later brings the count to 25.
        assertEquals(20, rows.getAdapter().getCount() - 1);   // one page and the footer
        assertEquals("1/3", ((TextView) newest.findViewById(R.id.text_item_notice_meal_readnum)).getText().toString());
        assertEquals(R.drawable.notice_unread, image((ImageView) newest.findViewById(R.id.image_item_notice_meal_readnum)));
        // The teacher gets the publish button; a parent sees it gone.
        assertEquals(View.VISIBLE, list.findViewById(R.id.image_activity_notice_hoverbutton).getVisibility());

        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();   // the footer loads the next page
        waitFor(() -> rows.getAdapter().getCount() - 1 == 25);
        // Index 24, the last of 25, holds 活动1, the oldest, so pages run from newest to oldest.
        assertEquals("活动1", ((com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeListInfo) rows.getAdapter().getItem(24)).getTitle());
    }

    @Test
    public void parentSeesOwnReadMarksButNoCountsNorPublishButton() {
        seedActivities();
        MealNoticeActivity list = category(PARENT, "活动公告").get();
        ListView rows = list.findViewById(R.id.list_activity_notice_meal);
        View newest = waitFor(() -> row(rows, "活动25"));
        // The parent's own read of 活动25 shows the mark image, unread 活动24 shows the unread one,
        // and the read count is hidden.
        assertEquals(R.drawable.notice_mark, image((ImageView) newest.findViewById(R.id.image_item_notice_meal_readnum)));
        assertEquals(R.drawable.notice_unread, image((ImageView) row(rows, "活动24").findViewById(R.id.image_item_notice_meal_readnum)));
        assertEquals(View.GONE, newest.findViewById(R.id.text_item_notice_meal_readnum).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.image_activity_notice_hoverbutton).getVisibility());
    }

    @Test
    public void aParentOfAnotherClassSeesNoneOfThem() {
        seedActivities();
        MealNoticeActivity list = category("13800000005", "活动公告").get();
        // The empty-list alert shows, and the adapter holds nothing but the footer.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_surface_view_alert).getVisibility());
        assertEquals(1, ((ListView) list.findViewById(R.id.list_activity_notice_meal)).getAdapter().getCount());   // the footer only
    }
}
