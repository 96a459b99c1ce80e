/*
 * Follows a parent from a category list into a notice and back: the detail screen with its picture
 * and voice clip, the web page form of a notice, and marking each one read. After marking, every
 * test goes back to the list and checks that the row shows the read mark, or, when the notice was
 * withdrawn, that the state did not change. Uploaded files and notices are put in the SchoolServer
 * store first, so the app fetches real content.
 */
package com.dallemex.asmbjyproject.notice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealDetailNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.WebNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.notice.NoticeSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A notice's detail (pictures, voice, marking it read), a web notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReadTest extends NoticeSteps {

    @Test
    public void parentReadsANoticeWithItsPictureAndVoiceAndMarksItRead() throws Exception {
        byte[] voice = "voice clip".getBytes();
        // upload returns the ids the notice refers to for its picture and its clip.
        String pic = upload("image", "p.jpg", "picture".getBytes()), clip = upload("voice", "v.m4a", voice);
        JSONObject n = notice("16", "t1", "防溺水安全提示", "c1");
        // The picture and voice are set on the returned notice before the parent's list is loaded.
        n.put("pictures", new JSONArray().fluentAdd(pic));
        n.put("voice", clip);
        MealNoticeActivity list = category(PARENT, "安全教育").get();
        ListView rows = list.findViewById(R.id.list_activity_notice_meal);
        click(rows, "防溺水安全提示");
        MealDetailNoticeActivity detail = open(list, MealDetailNoticeActivity.class).get();
        // The content shown is the one the notice helper gave it: the title followed by 的内容.
        assertEquals("防溺水安全提示的内容", ((TextView) detail.findViewById(R.id.text_activity_notice_meal_detail_content)).getText().toString());

        ViewGroup images = detail.findViewById(R.id.linear_activity_notice_meal_detail_images);
        images.getChildAt(0).performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPhotosOfNetActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen viewer receives URLs that carry the uploaded picture's md5 id.
        assertTrue(((List<?>) full.getSerializableExtra("pictureUrlList")).get(0).toString().contains("md5=" + pic));

        // The app saves the downloaded clip in this folder, named by the clip id with an .mp3
        // ending.
        File saved = new File(Environment.getExternalStorageDirectory(), "萌宝Voice/" + clip + ".mp3");
        // ShadowMediaPlayer can only prepare a path that has media info registered, here a 3000 ms
        // clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        detail.findViewById(R.id.rela_activity_notice_meal_detail_voice).performClick();
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) detail.findViewById(R.id.image_activity_notice_meal_detail_voice)).getDrawable();
        waitFor(playing::isRunning);
        // The saved file holds exactly the uploaded bytes.
        assertArrayEquals(voice, Files.readAllBytes(saved.toPath()));
        // Only the prefix is checked; any duration under ten seconds starts with 00:0.
        assertTrue(((TextView) detail.findViewById(R.id.text_activity_notice_meal_detail_voice)).getText().toString().startsWith("00:0"));

        ImageView readState = detail.findViewById(R.id.image_activity_notice_meal_detail_readstate);
        // Before marking, the read state still shows the unread selector.
        assertEquals(R.drawable.background_notice_readstate_selector, image(readState));
        readState.performClick();
        waitFor(() -> image(readState) == R.drawable.notice_darkbutton_new);
        // Going back sends the detail's result to the list, which then updates the row's mark.
        detail.findViewById(R.id.back_image).performClick();
        returnResult(list, detail);
        assertEquals(R.drawable.notice_mark, image((ImageView) row(rows, "防溺水安全提示").findViewById(R.id.image_item_notice_meal_readnum)));
        // The server records the read under this parent's uuid.
        assertEquals("s1", SchoolServer.store().find("noticeReads", "contentId", n.getString("contentId")).getString("uuid"));
    }

    @Test
    public void webNoticeShowsItsPageAndIsMarkedRead() {
        // This parent's category list holds a notice that opens as a web page.
        MealNoticeActivity list = category(PARENT2, "育儿知识").get();
        ListView rows = list.findViewById(R.id.list_activity_notice_meal);
        click(rows, "春季幼儿保健小常识");
        WebNoticeActivity web = open(list, WebNoticeActivity.class).get();
        assertEquals("网络公告", ((TextView) web.findViewById(R.id.middle_tittle)).getText().toString());
        // The page loaded is the server's web page for this notice's contentId.
        assertEquals("http://www.school-app.example:16001/web/notice?contentId=nc2",
                shadowOf((WebView) web.findViewById(R.id.web_activity_notice_meal)).getLastLoadedUrl());
        ImageView readState = web.findViewById(R.id.image_activity_notice_web_readstate);
        assertTrue(web.findViewById(R.id.text_activity_notice_web_readstate).isShown());
        readState.performClick();
        waitFor(() -> image(readState) == R.drawable.notice_darkbutton_new);
        // This screen is left with the hardware back key instead of its back image.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(list, web);
        assertEquals(R.drawable.notice_mark, image((ImageView) row(rows, "春季幼儿保健小常识").findViewById(R.id.image_item_notice_meal_readnum)));
    }

    @Test
    public void markingANoticeWithdrawnMeanwhileShowsTheServersReason() {
        JSONObject n = notice("16", "t1", "已撤回的公告", "c1");
        MealNoticeActivity list = category(PARENT, "安全教育").get();
        click((ListView) list.findViewById(R.id.list_activity_notice_meal), "已撤回的公告");
        MealDetailNoticeActivity detail = open(list, MealDetailNoticeActivity.class).get();
        // The notice is deleted only after the detail is open, so the read request finds nothing
        // on the server.
        SchoolServer.store().table("notices").remove(n);
        ImageView readState = detail.findViewById(R.id.image_activity_notice_meal_detail_readstate);
        readState.performClick();
        toastShows("公告不存在");
        // The failed request leaves the icon in its unread state.
        assertEquals(R.drawable.background_notice_readstate_selector, image(readState));
    }
}
