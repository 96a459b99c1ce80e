/*
 * Drives the publish screens end to end: open the feed, tap the compose button, choose pictures or
 * video in its dialog, fill in content, labels, viewers and pin, send, then check the post on the
 * feed or in the offline table. Small private helpers wrap each gesture (compose, type, pick,
 * label, toast, send, tick), and every wait goes through GrowthSteps so that dialogs, uploads and
 * reloads settle first. Gallery picking is simulated: the started picker intent is answered with a
 * PictureSelector result list instead of running the picker. Who can see a post is checked by
 * opening the feed as other parents.
 */
package com.dallemex.asmbjyproject.growth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.MailListActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.PublishPictureActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.PublishVideoActivity;
import com.dallemex.asmbjyproject.mbjy.growth.activity.SearchMailListActivity;
import com.dallemex.asmbjyproject.mbjy.growth.bean.GrowthDataInfo;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import static com.dallemex.asmbjyproject.growth.GrowthSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing pictures or a video with labels, viewers and pin, the checks, offline caching, choosing viewers. */
@RunWith(RobolectricTestRunner.class)
public class GrowthPublishTest {

    /**
     * The compose dialog's video item is tapped only for PublishVideoActivity; any other type gets
     * the picture item, and open then fails its class check if the started screen differs.
     */
    private static <T extends Activity> T compose(GrowthActivity a, Class<T> type) {
        a.findViewById(R.id.activity_growth_makenew).performClick();
        idle();
        // The dialog is read through ShadowDialog, so it must be the latest dialog shown when this
        // runs.
        ShadowDialog.getLatestDialog().findViewById(type == PublishVideoActivity.class ? R.id.linear_dialog_video : R.id.linear_dialog_picture).performClick();
        return open(a, type).get();
    }

    /**
     * Both publish screens share this content field id, which is why the video test uses the same
     * helper.
     */
    private static void type(Activity p, String text) {
        ((TextView) p.findViewById(R.id.edit_activity_publishPicture_content)).setText(text);
    }

    /** Adds media through the add cell and its sheet, the test playing the phone's gallery. */
    private static void pick(Activity p, String sheetItem, LocalMedia... media) {
        // The add cell is always the grid's last child, after any media already picked, so it is
        // clicked by position.
        RecyclerView grid = p.findViewById(R.id.recycler_activity_publishPicture_pictures);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheetItem);
        // The sheet item starts the gallery; its started intent is consumed and answered with
        // RESULT_OK and the media list in PictureSelector's result format.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(media)));
        idle();
    }

    private static String file(Context c, String name, byte[] bytes) throws Exception {
        // Files go into the cache directory and replace any earlier file of the same name; the
        // returned path feeds LocalMedia.
        File f = new File(c.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f.getPath();
    }

    private static void label(Activity p, String name) {
        p.findViewById(R.id.relaner_activity_publishPicture_label).performClick();
        idle();
        // Names are clicked as grid cells, so "取消" in the cancelled-label test must be a cell in
        // the same grid.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gridview_dialog_labellist), name);
    }

    /**
     * Taps send expecting a check to fail, waits for its toast, then runs the main looper one more
     * second before the caller continues.
     */
    private static String toast(Activity p, String text) {
        p.findViewById(R.id.more_text).performClick();
        toastShows(text);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return text;
    }

    /**
     * Success is the "发送成功" dialog; the publish screen's result is then handed back to the feed so
     * it reloads.
     */
    private static void send(GrowthActivity a, Activity p) {
        p.findViewById(R.id.more_text).performClick();
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送成功"));
        returnResult(a, p);
    }

    private static void tick(ListView list, String name) {
        // Waits until a row showing the name is laid out; if several rows show it, the first is
        // ticked.
        View row = waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), name) != null) return list.getChildAt(i);
            return null;
        });
        ((CheckBox) row.findViewById(R.id.item_checkbox)).performClick();
        idle();
    }

    @Test
    public void j11TeacherPublishesPicturesWithLabelViewersAndPin() throws Exception {
        String text = "J11 秋游照片 " + System.nanoTime();
        GrowthActivity a = feed(TEACHER).get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        type(p, text);
        String png = file(p, "one.png", GrowthMediaTest.png("btn_shape_label_corners_green"));
        pick(p, "从手机相册选择", new LocalMedia(png, png, "image/png"));
        label(p, "生活");
        assertEquals("生活", ((TextView) p.findViewById(R.id.text_activity_publishPicture_labels)).getText().toString());
        p.findViewById(R.id.relaner_activity_publishPicture_visible).performClick();
        MailListActivity who = open(p, MailListActivity.class).get();
        // Ticking one student limits viewers: the last assertions expect PARENT to see the post
        // and PARENT2 not to.
        tick(who.findViewById(R.id.listView), "李小明");
        who.findViewById(R.id.more_text).performClick();
        returnResult(p, who);
        assertEquals("已选择", ((TextView) p.findViewById(R.id.text_activity_publishPicture_visibles)).getText().toString());
        // The switch pins the post, so its row shows "置顶".
        p.findViewById(R.id.switch_button).performClick();
        send(a, p);

        View row = waitPost(a, text);
        assertNotNull(find(row, "置顶"));
        assertNotNull(find(row, "生活"));
        assertTrue(row.findViewById(R.id.image_video).isShown());
        assertNotNull(waitPost(feed(PARENT).get(), text));
        // post rather than waitPost, since the post must be absent and waitFor would throw instead
        // of returning null.
        assertNull(post(feed(PARENT2).get(), text));
    }

    /** The first picture is large, so its upload ends last; the post still lists it first. */
    @Test
    public void picturesKeepThePickedOrder() throws Exception {
        String text = "两张照片 " + System.nanoTime();
        GrowthActivity a = feed(TEACHER).get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        type(p, text);
        // 8 << 20 is 8 MiB; seed 7 makes the random bytes, and so their md5, the same each run,
        // while the size makes the first upload finish after the small PNG.
        byte[] large = new byte[8 << 20], small = GrowthMediaTest.png("btn_shape_pushtop_corners");
        new java.util.Random(7).nextBytes(large);
        String first = file(p, "first.png", large), second = file(p, "second.png", small);
        pick(p, "从手机相册选择", new LocalMedia(first, first, "image/png"), new LocalMedia(second, second, "image/png"));
        send(a, p);
        View row = waitPost(a, text);
        GrowthDataInfo post = (GrowthDataInfo) list(a).getAdapter().getItem(list(a).getPositionForView(row));
        // The picture list holds the stored files' md5s, so matching in pick order proves the
        // order survived uneven upload times.
        assertEquals(Arrays.asList(md5(large), md5(small)), post.getPictureList());
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder md5 = new StringBuilder();
        // Formatter maps a negative byte to its unsigned value, so -1 prints "ff"; 16 digest bytes
        // give 32 lowercase hex characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) md5.append(String.format("%02x", b));
        return md5.toString();
    }

    @Test
    public void j12TeacherPublishesVideoWithItsFirstFrame() throws Exception {
        String text = "J12 升旗仪式 " + System.nanoTime();
        GrowthActivity a = feed(TEACHER).get();
        PublishVideoActivity p = compose(a, PublishVideoActivity.class);
        assertEquals("发表视频", ((TextView) p.findViewById(R.id.middle_tittle)).getText().toString());
        type(p, text);
        // The movie bytes include the unique text, so their md5 is known and tied to this run.
        byte[] movie = ("movie " + text).getBytes("UTF-8");
        String path = file(p, "movie.mp4", movie);
        // The shadow retriever returns this 16×9 bitmap as the frame at time 0 for the path; the
        // test expects the post to carry it as its one picture.
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        pick(p, "从视频中心选择", new LocalMedia(path, null, "video/mp4"));
        send(a, p);

        View row = waitPost(a, text);
        assertTrue(row.findViewById(R.id.image_video).isShown());
        GrowthDataInfo post = (GrowthDataInfo) list(a).getAdapter().getItem(list(a).getPositionForView(row));
        // The video field holds the md5 of the uploaded movie bytes.
        assertEquals(md5(movie), post.getVideo());
        assertEquals(1, post.getPictureList().size());
    }

    @Test
    public void j13ChoosingViewersBySearch() {
        GrowthActivity a = feed(TEACHER).get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        p.findViewById(R.id.relaner_activity_publishPicture_visible).performClick();
        MailListActivity who = open(p, MailListActivity.class).get();
        assertEquals("谁可见", ((TextView) who.findViewById(R.id.middle_tittle)).getText().toString());
        ListView list = who.findViewById(R.id.listView);
        // The letter headers L and Z appearing shows the student list has loaded before searching.
        waitFor(() -> find(list, "L") != null && find(list, "Z") != null);
        who.findViewById(R.id.linear_activity_friends_search).performClick();
        SearchMailListActivity search = open(who, SearchMailListActivity.class).get();
        ((TextView) search.findViewById(R.id.edit_search_edit)).setText("张");
        ListView found = search.findViewById(R.id.list_search);
        idle();
        assertEquals(1, found.getAdapter().getCount());
        tick(found, "张小红");
        tap(search.getWindow().getDecorView(), "完成");
        returnResult(who, search);
        // find returns the name's TextView; its parent is the row that holds the checkbox.
        View row = waitFor(() -> find(list, "张小红") == null ? null : (View) find(list, "张小红").getParent());
        assertTrue(((CheckBox) row.findViewById(R.id.item_checkbox)).isChecked());
        who.findViewById(R.id.more_text).performClick();
        returnResult(p, who);
        assertEquals("已选择", ((TextView) p.findViewById(R.id.text_activity_publishPicture_visibles)).getText().toString());
        // The stored row for the chosen student ends with IsSelect "0", unlike the "-1" used when
        // seeding students below.
        assertEquals("0", DataSupport.where("studentname = ?", "张小红").find(StudentListBaseNative.class).get(0).getIsSelect());
    }

    @Test
    public void publishChecksTellWhatIsMissing() {
        GrowthActivity a = feed(PARENT).get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        // For a parent, the viewer and pin rows are hidden.
        assertTrue(!p.findViewById(R.id.relaner_activity_publishPicture_visible).isShown()
                && !p.findViewById(R.id.relaner_activity_publishPicture_top).isShown());
        // Sending with neither text nor media gives the first toast.
        toast(p, "请选择您要发布的内容或图片");
        // new char[1001] is all '\0', and replacing gives 1001 '字', one over the 1000-character
        // limit.
        type(p, new String(new char[1001]).replace('\0', '字'));
        toast(p, "内容太长，不能超过1000个字符");
        p.finish();
        // The picture screen is finished first; the video screen has its own wording for the empty
        // case.
        toast(compose(a, PublishVideoActivity.class), "请选择您要发布的内容或视屏");
    }

    @Test
    public void cancelledLabelIsNotSent() {
        String text = "标签取消了 " + System.nanoTime();
        GrowthActivity a = feed(TEACHER).get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        type(p, text);
        label(p, "学习");
        // Choosing "取消" after "学习" clears the label, so the label text is hidden and the posted
        // row's label is GONE.
        label(p, "取消");
        assertTrue(!p.findViewById(R.id.text_activity_publishPicture_labels).isShown());
        send(a, p);
        assertEquals(View.GONE, waitPost(a, text).findViewById(R.id.text_lable).getVisibility());
    }

    @Test
    public void sideBarLetterBringsItsFirstStudentToTheTop() {
        feed(TEACHER);
        // Waits for the students the feed fetched, so the seeded rows are added after them.
        waitFor(() -> DataSupport.where("classid = ?", "c1").find(StudentListBaseNative.class).size() >= 2);
        // Fifteen extra students make the list long enough that 李小明 is not the first row without
        // scrolling.
        for (String name : new String[]{"安安", "贝贝", "陈晨", "丁丁", "方方", "高高", "黄花", "金金", "龙龙", "马明", "牛牛", "彭鹏", "钱前", "孙笋", "唐棠"}) {
            StudentListBaseNative s = new StudentListBaseNative();
            s.setClassid("c1");
            s.setStudentName(name);
            s.setStudentUuid("x" + name);
            s.setIsSelect("-1");
            s.save();
        }
        MailListActivity who = Robolectric.buildActivity(MailListActivity.class).setup().get();
        ListView list = who.findViewById(R.id.listView);
        View bar = who.findViewById(R.id.side_bar);
        long t = SystemClock.uptimeMillis();
        // The touch lands at x 5 and 11.5/27 of the bar's height, the centre of the twelfth of 27
        // equal bands; the assertion expects that band to scroll 李小明 to the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        idle();
        assertNotNull(find(list.getChildAt(0), "李小明"));
    }

    @Test
    public void offlinePostIsCachedAndShownInTheBanner() {
        String text = "离线发布 " + System.nanoTime();
        org.robolectric.android.controller.ActivityController<GrowthActivity> feed = feed(PARENT);
        GrowthActivity a = feed.get();
        PublishPictureActivity p = compose(a, PublishPictureActivity.class);
        type(p, text);
        label(p, "生活");
        // The network is cut only after the feed has loaded online, so only the send meets no
        // network.
        shadowOf((ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        p.findViewById(R.id.more_text).performClick();
        toastShows("未上传，已离线缓存，请检查网络");
        returnResult(a, p);
        feed.pause().resume();
        // On resume the feed counts cached rows; exactly one must hold this post's content and
        // class.
        List<GrowthDataOffLines> cached = DataSupport.findAll(GrowthDataOffLines.class);
        assertEquals(1, cached.size());
        assertEquals(text, cached.get(0).getContent());
        assertEquals("c1", cached.get(0).getClassId());
        // The chosen label, 生活, is stored in the cached row as the list [1].
        assertEquals("[1]", cached.get(0).getLableSelectOffLines().toString());
        assertEquals("正在上传1条信息，点击查看!", ((TextView) a.findViewById(R.id.activity_growth_textmessage)).getText().toString());
    }
}
