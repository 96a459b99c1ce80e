/*
 * Checks three growth-feed flows under Robolectric against the test backend. Likes and comments on
 * a teacher's post are pushed as IM custom messages and listed on the message screen. Posts queued
 * offline in LitePal are shown, deleted and uploaded once the network returns. A like on a post
 * the server has already deleted ends in a toast. Each test first creates server state as another
 * signed-in account through GrowthSteps.publish and call, then opens the feed with
 * GrowthSteps.feed and acts on its views, waiting through waitFor and idle for asynchronous work.
 */
package com.dallemex.asmbjyproject.growth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.MsgOfGrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.OffLinePushListActivity;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.growth.GrowthSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The growth notifications, the offline queue, and a post gone while the feed still shows it. */
@RunWith(RobolectricTestRunner.class)
public class GrowthNoticeTest {

    @Test
    public void j14LikesAndCommentsReachThePosterAsMessages() {
        // The System.nanoTime suffix makes the text unique, so text lookups match only the post
        // made in this run.
        String text = "J14 画画 " + System.nanoTime();
        String id = publish(TEACHER, text, null);
        // The like and the comment go straight to the backend as the parent, so the server stores
        // the notifies addressed to the teacher that the loop below reads.
        call(PARENT, "praise/addordelete", new JSONObject().fluentPut("classId", "c1").fluentPut("messageId", id).fluentPut("praiseId", ""));
        call(PARENT, "comment/add", new JSONObject().fluentPut("classId", "c1").fluentPut("messageId", id)
                .fluentPut("content", "画得真好").fluentPut("cuseruuid", ""));
        ActivityController<GrowthActivity> feed = feed(TEACHER);
        GrowthActivity a = feed.get();
        // The message bar must start hidden, or the later "2条新消息" could come from earlier state.
        assertTrue(!a.findViewById(R.id.activity_growth_linear_msgclick).isShown());
        // the IM service pushes what the server keeps for the teacher about this post
        for (JSONObject n : SchoolServer.store().where("growth_notifies", "to", "t1")) {
            // Notifies for other posts are skipped, so exactly the two for this post reach the
            // activity and the count stays at two.
            if (!id.equals(n.getJSONObject("NotifyContent").getString("messageId"))) continue;
            TIMCustomElem e = new TIMCustomElem();
            // NotifyContent is serialised to a string inside the outer JSON, so the payload's
            // NotifyContent field is a string, not a nested object.
            e.setData(new JSONObject().fluentPut("NotifyType", n.getString("NotifyType"))
                    .fluentPut("NotifyContent", n.getJSONObject("NotifyContent").toJSONString()).toJSONString().getBytes(StandardCharsets.UTF_8));
            TIMMessage m = new TIMMessage();
            m.addElement(e);
            // The feed is already open, so its listener receives each C2C message from "admin" as
            // it is delivered.
            TIMManager.getInstance().deliver(TIMConversationType.C2C, "admin", m);
        }
        waitFor(() -> "2条新消息".equals(((TextView) a.findViewById(R.id.activity_growth_textmessage_notice)).getText().toString()));
        a.findViewById(R.id.activity_growth_linear_msgclick).performClick();
        MsgOfGrowthActivity msgs = open(a, MsgOfGrowthActivity.class).get();
        ListView list = msgs.findViewById(R.id.list_activity_growth_msg);
        // One row per delivered notify; the assertions below expect the like at position 0 and the
        // comment at position 1.
        assertEquals(2, list.getAdapter().getCount());
        View like = list.getChildAt(0), comment = list.getChildAt(1);
        assertNotNull(find(like, "李妈妈"));
        assertTrue(like.findViewById(R.id.image_item_growth_msg_heart).isShown());
        assertNotNull(find(comment, "画得真好"));
        // The comment row also shows the post's text, so the notify was tied back to this post.
        assertNotNull(find(comment, text));
        // Once listed, no stored NotifyBaseNative rows with type name 1005 remain, so they are not
        // counted again.
        assertEquals(0, DataSupport.where("notifytypename = ?", "1005").find(NotifyBaseNative.class).size());
        // Pausing and resuming makes the feed count again; with nothing stored, the bar stays
        // hidden.
        feed.pause().resume();
        assertTrue(!a.findViewById(R.id.activity_growth_linear_msgclick).isShown());
    }

    @Test
    public void j15OfflineQueueDeletesAndUploadsWhenOnline() {
        // One text stays queued and is uploaded, the other is deleted from the queue; the final
        // checks expect the first on the feed and the second absent.
        String kept = "J15 排队上传 " + System.nanoTime(), dropped = "J15 不要了 " + System.nanoTime();
        ActivityController<GrowthActivity> feed = feed(PARENT);
        GrowthActivity a = feed.get();
        for (String text : new String[]{kept, dropped}) {
            // Rows are saved directly into the offline table, bypassing the compose screen.
            GrowthDataOffLines post = new GrowthDataOffLines();
            post.setClassId("c1");
            post.setContent(text);
            post.setStickyPost("0");
            post.setVideo("");
            post.setUseruuid("p1");
            // Each row gets a distinct nanoTime as its currentTime.
            post.setCurrentTime(String.valueOf(System.nanoTime()));
            post.save();
        }
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored; setting null makes the app see no
        // network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // On resume the feed reads the two queued rows and shows the banner with their count.
        feed.pause().resume();
        TextView banner = a.findViewById(R.id.activity_growth_textmessage);
        assertEquals("正在上传2条信息，点击查看!", banner.getText().toString());

        banner.performClick();
        ActivityController<OffLinePushListActivity> queue = GrowthSteps.open(a, OffLinePushListActivity.class);
        ListView rows = queue.get().findViewById(R.id.list_offline_push);
        assertEquals(2, rows.getAdapter().getCount());
        // The test relies on rows following save order, so row 1 is the dropped text, waiting and
        // without pictures while offline.
        assertNotNull(find(rows.getChildAt(1), "等待上传"));
        assertNotNull(find(rows.getChildAt(1), "没有图片上传"));
        rows.getChildAt(1).findViewById(R.id.item_offline_delete).performClick();
        idle();
        // The delete must change both the adapter and the stored table.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(1, DataSupport.findAll(GrowthDataOffLines.class).size());
        queue.get().finish();
        // The queue screen is finished and its result is handed back so the feed learns of the
        // change.
        returnResult(a, queue.get());

        shadowOf(cm).setActiveNetworkInfo(online);
        banner.performClick();
        OffLinePushListActivity uploading = GrowthSteps.open(a, OffLinePushListActivity.class).get();
        // With the network back, opening the queue starts the upload; an empty table means every
        // remaining row was sent and removed.
        waitFor(() -> DataSupport.findAll(GrowthDataOffLines.class).isEmpty());
        uploading.finish();
        returnResult(a, uploading);
        feed.pause().resume();
        assertTrue(!banner.isShown());
        assertNotNull(waitPost(a, kept));
        // post, not waitPost: waitFor would throw on a missing post, while post returns null.
        assertNull(post(a, dropped));
    }

    @Test
    public void likingAPostDeletedMeanwhileTellsItIsGone() {
        String text = "马上删除 " + System.nanoTime();
        String id = publish(TEACHER, text, null);
        GrowthActivity a = feed(PARENT).get();
        View row = waitPost(a, text);
        // The delete comes after the row is on screen, so the feed still shows a post the server
        // no longer has.
        call(TEACHER, "message/delete", new JSONObject().fluentPut("classId", "c1").fluentPut("messageId", id));
        // call left the teacher signed in; signing the parent back in makes the like go out as the
        // parent.
        TestBackend.signIn(PARENT);
        row.findViewById(R.id.prise_button).performClick();
        // The server's refusal for the vanished post has to surface as this toast.
        toastShows("这条内容已被删除");
    }
}
