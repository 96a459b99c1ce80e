/*
 * Publishes posts with uploaded pictures, a video, a visibility list or just text, and follows
 * each into the screen it opens: the full-screen photo pager with save, the local video player,
 * the list of who can see a post, and the poster's profile with its chat button. Uploads use real
 * bytes from the app's drawable folder or made-up movie bytes, and the uploaded ids are checked
 * again in the URLs, file paths and contents the screens end up with.
 */
package com.dallemex.asmbjyproject.growth;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthOneInfosActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthVisibleListActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.PlayVideoOfNativeActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.dallemex.asmbjyproject.growth.GrowthSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures full screen, a post's video, who can see a post, and the poster's profile. */
@RunWith(RobolectricTestRunner.class)
public class GrowthMediaTest {

    static byte[] png(String name) throws Exception {
        // The path is relative to the working directory, so tests must run from the module folder
        // where src/main/res lives.
        return Files.readAllBytes(Paths.get("src/main/res/drawable/" + name + ".png"));
    }

    @Test
    public void j7PicturesOpenFullScreenAndSave() throws Exception {
        String text = "J7 手工作品 " + System.nanoTime();
        // upload returns the id the backend stores the file under; that id is what the post's
        // pictureList holds.
        String one = upload(png("btn_shape_label_corners_green"), "image"), two = upload(png("btn_shape_pushtop_corners"), "image");
        publish(TEACHER, text, new JSONObject().fluentPut("pictureList", new JSONArray(Arrays.asList(one, two))));
        GrowthActivity a = feed(PARENT).get();
        ViewGroup grid = waitPost(a, text).findViewById(R.id.layout_nine_grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        ShowPhotosOfNetActivity photos = open(a, ShowPhotosOfNetActivity.class).get();
        List<?> urls = (List<?>) photos.getIntent().getSerializableExtra("pictureUrlList");
        // Tapping the second picture passes every URL along; the second one names that upload as
        // md5 with minpic=0.
        assertTrue(urls.get(1).toString().contains("md5=" + two) && urls.get(1).toString().contains("minpic=0"));

        ViewGroup pager = photos.findViewById(R.id.viewpager_fragment_photoview);
        // The pager holds several page views at once, so the one whose current-page label reads 2
        // is searched for.
        View page = waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if ("2".contentEquals(((TextView) pager.getChildAt(i).findViewById(R.id.text_currentpage)).getText())) return pager.getChildAt(i);
            return null;
        });
        assertEquals("2", ((TextView) page.findViewById(R.id.text_allpage)).getText().toString());
        // The progress bar hides once the image has loaded, and the long press only offers saving
        // after that.
        waitFor(() -> page.findViewById(R.id.roundProgressBar_photoview_fragment).getVisibility() == View.GONE);
        View photo = page.findViewById(R.id.photoview_fragment);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A press with no release, plus one second of looper time, counts as a long press and
        // opens the bottom sheet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("保存", ((TextView) sheet.findViewById(R.id.bottom_dialog_event)).getText().toString());
        sheet.findViewById(R.id.bottom_dialog_event).performClick();
        toastShows("图片保存成功");
        // Saving writes exactly one file into the public folder named by that string.
        assertEquals(1, Environment.getExternalStoragePublicDirectory("萌宝").list().length);
    }

    @Test
    public void j8VideoIsDownloadedAndPlayed() throws Exception {
        String text = "J8 跳舞视频 " + System.nanoTime();
        // Movie bytes contain the unique post text, so a stale file from an earlier run could not
        // match.
        byte[] movie = ("a small movie " + text).getBytes("UTF-8");
        String video = upload(movie, "video"), cover = upload(png("homepage_growth_head"), "image");
        publish(TEACHER, text, new JSONObject().fluentPut("video", video).fluentPut("pictureList", new JSONArray(Arrays.asList(cover))));
        GrowthActivity a = feed(PARENT).get();
        View frame = waitPost(a, text).findViewById(R.id.image_video);
        assertTrue(frame.isShown());
        frame.performClick();
        PlayVideoOfNativeActivity player = open(a, PlayVideoOfNativeActivity.class).get();
        String path = shadowOf((VideoView) player.findViewById(R.id.video_play_video)).getVideoPath();
        assertTrue(path.endsWith(video + ".mp4"));
        // The player's path is a local file holding the uploaded bytes, so the video is downloaded
        // before it is played.
        assertArrayEquals(movie, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void j9TeacherSeesWhoCanSeeAndOnlyThoseFamiliesSeeIt() {
        String text = "J9 只给李小明家看 " + System.nanoTime();
        // childUseruuidList limits the post to the families of the listed children, here only s1.
        publish(TEACHER, text, new JSONObject().fluentPut("childUseruuidList", new JSONArray(Arrays.asList("s1"))));
        GrowthActivity other = feed(PARENT2).get();
        // The other parent's feed must lack the post, while the listed family's feed shows it.
        assertNull(post(other, text));
        assertNotNull(waitPost(feed(PARENT).get(), text));

        GrowthActivity a = feed(TEACHER).get();
        tap(waitPost(a, text), "谁可见");
        GrowthVisibleListActivity who = open(a, GrowthVisibleListActivity.class).get();
        ListView list = who.findViewById(R.id.list_activity_growth_msg);
        // The who-can-see list has one entry, the one child the post was limited to.
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(find(list.getChildAt(0), "李小明"));
    }

    @Test
    public void j10ParentOpensTeachersProfileAndChats() {
        String text = "J10 欢迎新同学 " + System.nanoTime();
        publish(TEACHER, text, null);
        GrowthActivity a = feed(PARENT).get();
        waitPost(a, text).findViewById(R.id.headIv).performClick();
        GrowthOneInfosActivity profile = open(a, GrowthOneInfosActivity.class).get();
        View root = profile.getWindow().getDecorView();
        assertNotNull(find(root, "王老师"));
        // The phone number arrives later and shows only its first three and last four digits.
        waitFor(() -> find(root, "138****0001"));
        tap(root, "发消息");
        // The chat button starts ChatActivity; only the started intent is checked, not the chat
        // screen itself.
        assertEquals(ChatActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
