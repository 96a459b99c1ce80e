/*
 * Exercises the teacher's publish screen from end to end: reaching it through the class-notice
 * list's floating button, adding a picture, recording a voice clip, choosing recipients in the
 * selector, and checking what the server stores and what parents then see. The private helpers
 * chain the screens: chooser starts the selector from the publish screen, done sends the
 * selector's result back, and publishAndReturn hands the publish screen's result to the list. That
 * list comes from the field set by publishScreen, so publishAndReturn only works after
 * publishScreen has run in the same test. A separate test covers the order of the publish checks,
 * and another covers the refused recording permission.
 */
package com.dallemex.asmbjyproject.notice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.AudioRecordButton;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.PublishNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.activity.SelectorOfNoticeActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.notice.NoticeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a notice, choosing who sees it, and the publish checks. */
@RunWith(RobolectricTestRunner.class)
public class NoticePublishTest extends NoticeSteps {
    /**
     * Set by publishScreen; publishAndReturn hands its result to this list, and tests then look
     * for the new row in it.
     */
    private MealNoticeActivity list;

    @Before
    public void grantRecording() {
        // Runs before each test so recording and picture storage work without a prompt; the
        // permission test then denies RECORD_AUDIO again on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The teacher's publish screen of 班级通知, reached through its list's floating button. */
    private PublishNoticeActivity publishScreen() {
        list = category(TEACHER, "班级通知").get();
        // The floating button starts the publish screen, and open takes hold of the activity that
        // was started.
        list.findViewById(R.id.image_activity_notice_hoverbutton).performClick();
        return open(list, PublishNoticeActivity.class).get();
    }

    /**
     * setText replaces the field's whole text, so calling it again overwrites an earlier value, as
     * the validation test does with the title.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SelectorOfNoticeActivity chooser(PublishNoticeActivity publish) {
        // Tapping the recipient row starts the selector screen.
        publish.findViewById(R.id.relate_activity_publish_notice_choose).performClick();
        return open(publish, SelectorOfNoticeActivity.class).get();
    }

    /** Ticks a whole class on the selector (the round button of its row). */
    private static void tickClass(SelectorOfNoticeActivity selector, String className) {
        // Waits for the class rows to load, then clicks the row's round select button; clicking
        // the row itself opens the members drawer instead, as click() does in the selector test.
        waitFor(() -> row((ListView) selector.findViewById(R.id.list_activity_notice_selector_class), className))
                .findViewById(R.id.btn_item_notice_selector_select).performClick();
        idle();
    }

    /** The members' drawer slides open (Robolectric draws no frames, so the test moves the slide on). */
    private static void drawerOpens(SelectorOfNoticeActivity selector) {
        // Each poll calls computeScroll to move the drawer's slide one step, until isDrawerOpen
        // reports it fully open.
        android.support.v4.widget.DrawerLayout drawer = selector.findViewById(R.id.drawlayout_notice);
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(android.view.Gravity.START);
        });
    }

    private static void done(PublishNoticeActivity publish, SelectorOfNoticeActivity selector) {
        // The selector's top-right button confirms the picks, and returnResult carries them back
        // to the publish screen.
        selector.findViewById(R.id.more_text).performClick();
        returnResult(publish, selector);
    }

    private static void tapPublish(PublishNoticeActivity publish) {
        View more = publish.findViewById(R.id.more_text);
        // The publish button may not be enabled at once, so the tap waits until it is.
        waitFor(more::isEnabled);
        more.performClick();
        idle();
    }

    private static void publishAndReturn(MealNoticeActivity list, PublishNoticeActivity publish) {
        tapPublish(publish);
        // The publish screen finishes only after the server has accepted the notice, so waiting
        // here makes sure there is a result to return.
        waitFor(publish::isFinishing);
        returnResult(list, publish);
    }

    @Test
    public void teacherPublishesPictureVoiceAndTextToAClassAndItsParentSeesIt() throws Exception {
        PublishNoticeActivity publish = publishScreen();
        assertEquals("发布", ((TextView) publish.findViewById(R.id.more_text)).getText().toString());
        type(publish, R.id.edit_activity_publish_notice_title, "周五亲子活动");
        type(publish, R.id.edit_activity_publish_notice_content, "请家长准时参加");

        RecyclerView pictures = publish.findViewById(R.id.recycler_activity_publish_notice_title);
        // With no pictures chosen yet, the first cell is the add cell.
        pictures.getChildAt(0).performClick();   // the "添加图片" cell
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_event2).performClick();   // 从手机相册选择
        // The gallery intent is captured so the test can answer it as the picker would.
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        // A real 8x8 JPEG is written so the chosen file exists and holds image data.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The answer uses PictureSelector's own result format, carrying one image.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), photo.getPath(), "image/jpeg"))));
        idle();
        // 2 is the one chosen picture plus the add cell that stays after it.
        assertEquals(2, pictures.getAdapter().getItemCount());   // the picture and the add cell

        AudioRecordButton record = publish.findViewById(R.id.btn_activity_publish_notice_recordvoice);
        // The button is held down for two seconds of main-looper time and then released, which the
        // clip shows as 00:02.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView clip = publish.findViewById(R.id.btn_activity_publish_notice_recorded_voice);
        assertEquals(View.VISIBLE, clip.getVisibility());
        assertEquals("00:02", clip.getText().toString());
        // Reads the path the button recorded to, so the test can put bytes there before the clip
        // is uploaded.
        java.lang.reflect.Field out = AudioRecordButton.class.getDeclaredField("filePath");   // the microphone's part: the clip's sound
        out.setAccessible(true);
        Files.write(new File((String) out.get(record)).toPath(), "sound".getBytes());

        SelectorOfNoticeActivity selector = chooser(publish);
        tickClass(selector, "大一班");
        done(publish, selector);
        // The chosen class appears among the recipients shown on the publish screen.
        assertNotNull(find(publish.findViewById(R.id.gridview_activity_publish_notice), "大一班"));

        publishAndReturn(list, publish);
        View row = waitFor(() -> row((ListView) list.findViewById(R.id.list_activity_notice_meal), "周五亲子活动"));
        // None of the 2 recipients has read the new notice yet.
        assertEquals("0/2", ((TextView) row.findViewById(R.id.text_item_notice_meal_readnum)).getText().toString());
        JSONObject stored = SchoolServer.store().find("notices", "title", "周五亲子活动");
        // The stored notice keeps one picture and a non-empty voice reference.
        assertEquals(1, stored.getJSONArray("pictures").size());
        assertFalse(stored.getString("voice").isEmpty());

        // A parent of the chosen class finds the notice in their own list.
        MealNoticeActivity parents = category(PARENT, "班级通知").get();
        assertNotNull(waitFor(() -> row((ListView) parents.findViewById(R.id.list_activity_notice_meal), "周五亲子活动")));
    }

    @Test
    public void selectorChoosesWholeClassesOrSomeOfTheirMembers() {
        PublishNoticeActivity publish = publishScreen();
        SelectorOfNoticeActivity selector = chooser(publish);
        ListView classes = selector.findViewById(R.id.list_activity_notice_selector_class);
        // Clicking a class row, as opposed to its select button, opens the drawer listing that
        // class's members.
        click(classes, "中二班");
        drawerOpens(selector);
        ListView members = selector.findViewById(R.id.list_drawlayout_notice_student);
        View child = waitFor(() -> row(members, "陈小刚"));
        // Staff of the class are listed, except the teacher who is choosing.
        assertNotNull(row(members, "赵老师"));
        assertNull(row(members, "王老师"));   // not the teacher choosing
        // Ticking a single child raises the drawer's count to 1.
        child.findViewById(R.id.check_item_notice_selector_student).performClick();
        TextView count = selector.findViewById(R.id.text_drawlayout_notice_student_selectnum);
        assertEquals("已选：1人", count.getText().toString());
        // A whole class can be ticked next to single members of another class.
        tickClass(selector, "大一班");
        done(publish, selector);
        GridView visible = publish.findViewById(R.id.gridview_activity_publish_notice);
        assertNotNull(find(visible, "大一班"));
        assertNotNull(find(visible, "陈小刚"));

        // Reopening the selector shows the picks already made.
        SelectorOfNoticeActivity again = chooser(publish);   // the picks are kept
        click((ListView) again.findViewById(R.id.list_activity_notice_selector_class), "大一班");
        drawerOpens(again);
        waitFor(() -> row((ListView) again.findViewById(R.id.list_drawlayout_notice_student), "李小明"));
        click((ListView) again.findViewById(R.id.list_activity_notice_selector_class), "中二班");
        drawerOpens(again);
        // Looking at another class's members does not lose the single pick made in 中二班.
        assertEquals("已选：1人", ((TextView) again.findViewById(R.id.text_drawlayout_notice_student_selectnum)).getText().toString());
        assertTrue(((CheckBox) waitFor(() -> row((ListView) again.findViewById(R.id.list_drawlayout_notice_student), "陈小刚"))
                .findViewById(R.id.check_item_notice_selector_student)).isChecked());
        done(publish, again);

        type(publish, R.id.edit_activity_publish_notice_title, "给大一班和陈小刚");
        type(publish, R.id.edit_activity_publish_notice_content, "明天带水杯");
        publishAndReturn(list, publish);
        JSONObject stored = SchoolServer.store().find("notices", "title", "给大一班和陈小刚");
        // A whole class is stored as a class id, while a single child is stored under persons by
        // uuid; the class that child belongs to does not appear among the classes.
        assertEquals("[\"c1\"]", stored.getJSONArray("toClasses").toJSONString());
        assertEquals("s3", stored.getJSONArray("toPersons").getJSONObject(0).getString("useruuid"));
    }

    @Test
    public void eachPublishCheckSaysWhatIsMissing() {
        // The checks run in a fixed order, and each toast names only the first thing missing:
        // title, then recipients, then some content, then network.
        PublishNoticeActivity publish = publishScreen();
        tapPublish(publish);
        toastShows("请填写标题内容");
        // A title of spaces only counts as missing.
        type(publish, R.id.edit_activity_publish_notice_title, "   ");
        tapPublish(publish);
        toastShows("请填写标题内容");
        type(publish, R.id.edit_activity_publish_notice_title, "放假");
        tapPublish(publish);
        toastShows("请选择可见人");
        SelectorOfNoticeActivity selector = chooser(publish);
        tickClass(selector, "中二班");
        done(publish, selector);
        tapPublish(publish);
        // Picture, voice and content text are the alternatives, and any one of them is enough.
        toastShows("至少在图片，语音和内容中选填一项哦");
        type(publish, R.id.edit_activity_publish_notice_content, "周一放假");
        // With everything filled in but no network, nothing is uploaded.
        shadowOf((ConnectivityManager) publish.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapPublish(publish);
        toastShows("未上传，离线缓存需要调整");
        // The screen stays open, so what was typed is kept.
        assertFalse(publish.isFinishing());
        assertNull(SchoolServer.store().find("notices", "title", "放假"));
    }

    @Test
    public void withoutThePermissionNothingIsRecorded() {
        // Denies RECORD_AUDIO again after the grant made before each test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PublishNoticeActivity publish = publishScreen();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        // The request is answered with its first permission refused and its second granted.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, 0});
        toastShows("请授权,否则无法录音");
        AudioRecordButton record = publish.findViewById(R.id.btn_activity_publish_notice_recordvoice);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // With the permission refused, the press-and-release produces no clip.
        assertEquals(View.GONE, publish.findViewById(R.id.btn_activity_publish_notice_recorded_voice).getVisibility());
    }
}
