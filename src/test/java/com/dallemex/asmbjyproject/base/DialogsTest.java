/*
 * Builds each dialog against a plain host activity, shows it, reads its text views and presses its
 * buttons or list rows the way a user would. Every listener appends a tag to the shared picked
 * list, so one ordered assertion at the end of a test proves both that each callback fired and
 * that it fired for the right control. The comment dialog test talks to the test backend and waits
 * for the host, which implements HttpListener, to receive the request result.
 */
package com.dallemex.asmbjyproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.dialog.*;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentListData;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoDataNative;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationCourseInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationLevelInfo;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each committed dialog opens with its text and hands the user's choice to its listener. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Rebuilt by setUp before every test, so dialogs never outlive one test's activity.
     */
    private Activity host;
    /**
     * Listeners append here in the order the test clicks, so the final list is also a record of
     * call order.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        // The Host class, not a bare Activity, is used so that dialogs sending requests find an
        // HttpListener in their context.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Throws if the id is absent from the dialog's layout, which keeps a renamed view from passing
     * silently.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    private static void pick(Dialog d, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) d.findViewById(id);
        // A fresh row view from getView stands in for the clicked child, and the position doubles
        // as the row id, so the dialog's OnItemClickListener sees the same arguments a real tap
        // would give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the row view of a list whose adapter reports clicks from the row itself. */
    private static void tapRow(Dialog d, int id, int position, int rowId) {
        // A rowId of 0 taps the whole row; any other id taps that child, for adapters that listen
        // on a view inside the row.
        ListView list = (ListView) d.findViewById(id);
        // The row is built fresh and never attached to the list, so only click listeners set
        // inside getView can react.
        View row = list.getAdapter().getView(position, null, list);
        (rowId == 0 ? row : row.findViewById(rowId)).performClick();
    }

    @Test
    public void waitingAndResultDialogsShowTheirText() {
        PictureDialog loading = new PictureDialog(host);
        loading.show();
        assertTrue(loading.isShowing());
        WaitDialog wait = new WaitDialog(host);
        wait.show();
        // Only the start of the message is checked, so any wording after that prefix may change
        // freely.
        assertTrue(shadowOf(wait).getMessage().toString().startsWith("正在请求网络"));
        LoginAlertDialog ok = new LoginAlertDialog(host, "提交成功", true);
        ok.show();
        assertEquals("提交成功", text(ok, R.id.text_dialog_login_alert));
        // The true flag passed to the constructor is what makes the dialog set an icon, so a null
        // drawable would mean the flag was ignored.
        assertTrue(((ImageView) ok.findViewById(R.id.image_dialog_login_alert)).getDrawable() != null);
    }

    @Test
    public void confirmDialogsHandTheirButtonsOver() {
        RegisterAlertDialog register = new RegisterAlertDialog(host, "是否删除这条请假时间？");
        register.setOnDialogClickLisenter(new RegisterAlertDialog.OnDailogClickLisenter() {
            public void cancleClick() { picked.add("cancel"); }
            public void sureClick() { picked.add("sure"); }
        });
        register.show();
        assertEquals("是否删除这条请假时间？", text(register, R.id.text_dialog_register_content));
        click(register, R.id.text_dialog_register_sure);
        click(register, R.id.text_dialog_register_cancle);

        CommonAlertDialog offline = new CommonAlertDialog(host, "您的账号已在其他设备登录");
        offline.setOnDialogClickLisenter(new CommonAlertDialog.OnDailogClickLisenter() {
            public void reLoginClick() { picked.add("relogin"); }
            public void exitClick() { picked.add("exit"); }
        });
        offline.show();
        assertEquals("您的账号已在其他设备登录", text(offline, R.id.text_dialog_common_content));
        click(offline, R.id.text_dialog_common_sure);
        click(offline, R.id.text_dialog_common_cancle);

        VersionChoiceUpdateAlertDialog choice = new VersionChoiceUpdateAlertDialog(host, "1.0.8：修复问题");
        choice.setOnDialogClickLisenter(new VersionChoiceUpdateAlertDialog.OnDailogClickLisenter() {
            public void closeClick() { picked.add("close"); }
            public void updateClick() { picked.add("update"); }
        });
        choice.show();
        assertEquals("1.0.8：修复问题", text(choice, R.id.text_dialog_versonalert_selector_alert));
        click(choice, R.id.text_dialog_versonalert_selector_update);
        click(choice, R.id.image_dialog_versonalert_selector_close);

        VersionMustUpdateAlertDialog must = new VersionMustUpdateAlertDialog(host);
        must.setOnDialogClickLisenter(new VersionMustUpdateAlertDialog.OnDailogClickLisenter() {
            public void mustUpdateClick() { picked.add("must"); }
        });
        must.show();
        // A forced-update dialog must ignore back, so it stays showing and mustUpdateClick is the
        // only way out.
        must.onBackPressed();
        assertTrue(must.isShowing());
        click(must, R.id.text_dialog_versonalert_must_update);

        PictureOrVideoDialog media = new PictureOrVideoDialog(host);
        media.setOnImagePublicClickLisenter(new PictureOrVideoDialog.OnImagePublicClickLisenter() {
            public void imageCloseClick() { picked.add("x"); }
            public void JumpToPushPictures() { picked.add("pictures"); }
            public void JumpToPushVideo() { picked.add("video"); }
        });
        media.show();
        click(media, R.id.linear_dialog_picture);
        click(media, R.id.linear_dialog_video);
        click(media, R.id.image_dialog_public_close);
        // Each dialog's buttons are clicked in a different order from how the callbacks are
        // declared, so this sequence would catch two callbacks wired to the wrong buttons.
        assertEquals(Arrays.asList("sure", "cancel", "relogin", "exit", "update", "close", "must", "pictures", "video", "x"), picked);
    }

    @Test
    public void listDialogsHandThePickedItemOver() {
        ClassInfoDataNative c1 = new ClassInfoDataNative();
        c1.setClassName_Register("大一班");
        ClassInfoDataNative c2 = new ClassInfoDataNative();
        c2.setClassName_Register("中二班");
        ClassListDialog classes = new ClassListDialog(host, Arrays.asList(c1, c2));
        classes.setOnItemViewClickListener(new ClassListDialog.OnImageClickLisenter() {
            public void closeClick() { picked.add("close"); }
            public void itemClassClick(ClassInfoDataNative c) { picked.add(c.getClassName_Register()); }
        });
        classes.show();
        // Position 1 is the second class, so the expected tag is that class's name and not the
        // first one's.
        pick(classes, R.id.dialog_classlist_listView, 1);

        LableListBaseNative label = new LableListBaseNative();
        label.setLableName("户外活动");
        TableDialog labels = new TableDialog(host, Arrays.asList(label));
        labels.setOnItemViewClickListener(new TableDialog.OnImageClickLisenter() {
            public void closeClick() { picked.add("close"); }
            public void itemTabelClick(LableListBaseNative item) { picked.add(item.getLableName()); }
        });
        labels.show();
        pick(labels, R.id.gridview_dialog_labellist, 0);
        // The label dialog's close image is checked here; the other list dialogs are only checked
        // on item clicks.
        click(labels, R.id.image_dialog_close);

        ObservationDimInfo dim = new ObservationDimInfo();
        dim.setName("语言");
        DimTableDialog dims = new DimTableDialog(host, Arrays.asList(dim));
        dims.setOnItemViewClickListener(new DimTableDialog.OnImageClickLisenter() {
            public void closeClick() { picked.add("close"); }
            public void itemTabelClick(ObservationDimInfo d) { picked.add(d.getName()); }
        });
        dims.show();
        pick(dims, R.id.gridview_dialog_dimlist, 0);

        ObservationCourseInfo course = new ObservationCourseInfo();
        course.setId("k1");
        course.setName("美术");
        CourseTableDialog courses = new CourseTableDialog(host, Arrays.asList(course));
        courses.setOnItemViewClickListener(new CourseTableDialog.OnCourseImageClickLisenter() {
            public void courseCloseClick() { picked.add("close"); }
            public void courseItemTabelClick(String id) { picked.add(id); }
        });
        courses.show();
        // Course and level dialogs hand back the item's id, not its name, so the tags are "k1" and
        // "L2".
        tapRow(courses, R.id.listView, 0, 0);

        ObservationEvaluationLevelInfo level = new ObservationEvaluationLevelInfo();
        level.setId("L2");
        level.setLevel("良好");
        LevelTableDialog levels = new LevelTableDialog(host, Arrays.asList(level));
        levels.setOnItemViewClickListener(new LevelTableDialog.OnCourseImageClickLisenter() {
            public void courseCloseClick() { picked.add("close"); }
            public void courseItemTabelClick(String id) { picked.add(id); }
        });
        levels.show();
        tapRow(levels, R.id.dialog_level_list_listView, 0, 0);

        for (String name : new String[]{"张小红", "李小明"}) {
            StudentListBaseNative s = new StudentListBaseNative();
            s.setClassid("c1");
            s.setStudentName(name);
            s.setStudentUuid(name.equals("张小红") ? "s2" : "s1");
            s.setIsSelect("0");
            // StudentTableDialog takes no list in its constructor, so the students must be saved
            // to local storage first for it to load them.
            s.save();
        }
        StudentTableDialog students = new StudentTableDialog(host);
        students.setOnItemViewClickListener(new StudentTableDialog.OnStudentImageClickLisenter() {
            public void studentCloseClick() { picked.add("close"); }
            public void studentItemTabelClick(User user) { picked.add(user.getUuid()); }
        });
        students.show();
        // Sorted by pinyin: li xiao ming before zhang xiao hong.
        tapRow(students, R.id.listView, 0, R.id.item_real_info);
        // The single "close" tag comes from the label dialog, the only close button pressed in
        // this test.
        assertEquals(Arrays.asList("中二班", "户外活动", "close", "语言", "k1", "L2", "s1"), picked);
    }

    @Test
    public void commentDialogCopiesAndDeletesOnlyOwnComments() throws Exception {
        // Deleting a comment sends a real request, so the test backend must be running before the
        // own-comment dialog is used.
        TestBackend.server();
        // The stored USERUUID decides ownership: the first comment's author t1 differs, so its
        // delete action is hidden, while the second one's author matches.
        PreferencesUtils.putString(host, "USERUUID", "p1");
        CommentListData other = new CommentListData();
        other.setContent("宝宝真棒");
        other.setCommentUseruuid("t1");
        CommentDialog dialog = new CommentDialog(host, other, "m1");
        dialog.show();
        assertEquals("宝宝真棒", text(dialog, R.id.text_dialog_comment_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.text_dialog_comment_delete).getVisibility());
        click(dialog, R.id.text_dialog_comment_copy);
        // Copy dismisses the dialog as well as filling the clipboard.
        assertFalse(dialog.isShowing());
        assertEquals("宝宝真棒", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        CommentListData own = new CommentListData();
        own.setCommentId("c9");
        own.setContent("谢谢");
        own.setCommentUseruuid("p1");
        dialog = new CommentDialog(host, own, "m1");
        dialog.show();
        click(dialog, R.id.text_dialog_comment_delete);
        Host h = (Host) host;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
        // round so the posted response callback can run and set answered.
        for (int i = 0; i < 100 && h.answered == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The host records the request code it was called with, and the delete request is expected
        // to arrive under 107 whether it succeeded or failed.
        assertEquals(107, h.answered);
    }

    /** A screen that receives request results, as GrowthActivity does. */
    public static class Host extends Activity implements HttpListener {
        /**
         * Stays 0 until a result arrives; the wait loop relies on no request using 0 as its code.
         */
        int answered;

        public void onSucceed(int what, Response response) { answered = what; }

        public void onFailed(int what, Response response) { answered = what; }
    }
}
