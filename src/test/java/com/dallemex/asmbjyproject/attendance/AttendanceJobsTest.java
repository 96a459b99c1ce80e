/*
 * Runs whole attendance flows against the school server: each test opens an activity through
 * fromMenu with a phone and the 1009 entry, drives it with the shared Steps helpers, and checks
 * what the lists show. leave writes requests straight into the server's leaves table so the
 * teacher tests have known rows, and chooseType, pickSubtype and tab wrap form and tab steps that
 * AttendanceRulesTest also uses.
 */
package com.dallemex.asmbjyproject.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.AttendanceOfTeacherActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.NoteAttendanceByFamilyActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.PulishAttendanceActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.observation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance: a parent's leave requests, the class teacher's two tabs and the acknowledgement. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * Phones of seeded accounts; 13800000004 is written inline where a test needs a different
     * teacher.
     */
    static final String TEACHER = "13800000001", PARENT = "13800000002", PARENT_C2 = "13800000005";

    /** 陈妈妈's twelve seeded requests come ten to a page, with the teacher-seen state; opening clears the 1009 badge. */
    @Test
    public void parentSeesOwnRequestsPageByPage() {
        // A 1009 notification row for class c2 is saved first, so the test can check that opening
        // the screen deletes it.
        NotifyBaseNative badge = new NotifyBaseNative();
        badge.setClassid("c2");
        badge.setNotifytypename("1009");
        badge.save();
        NoteAttendanceByFamilyActivity a = fromMenu(PARENT_C2, "1009", NoteAttendanceByFamilyActivity.class);
        ListView list = a.findViewById(R.id.list_activity_attendance_note);
        // Twelve requests come ten to a page, so 11 means the first page plus one extra row;
        // clicking that last row loads the rest, giving 12 + 1 = 13.
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals(0, DataSupport.where("notifytypename = ?", "1009").find(NotifyBaseNative.class).size());
        // Row 0 holds the twelfth request, so the list is newest first.
        assertTrue(texts(rows(list).get(0)).containsAll(List.of("陈小刚", "第12次请假", "事假", "外出旅行", "2024-06-12 全天")));
        click(rows(list).get(10));
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Rows 11 and 2 hold the first and tenth requests, whose seeded seen states differ.
        assertTrue(texts(rows(list).get(11)).contains("老师已查看"));
        assertTrue(texts(rows(list).get(2)).contains("老师未查看"));
    }

    /** 李妈妈 asks for two half days of sick leave; each missing field is named, and the list shows the new request. */
    @Test
    public void parentAsksForLeave() {
        NoteAttendanceByFamilyActivity list = fromMenu(PARENT, "1009", NoteAttendanceByFamilyActivity.class);
        click(list.findViewById(R.id.image_activity_attendance_note_hoverbutton));
        // Only peeked, so started() can still open the form, while the same intent is kept for
        // receiveResult below.
        Intent asked = shadowOf(list).peekNextStartedActivity();
        PulishAttendanceActivity p = started(list, PulishAttendanceActivity.class);
        assertEquals("李小明", text(p, R.id.text_activity_publish_attendance_name));
        // Submitting with parts missing checks them in a fixed order, type, then subtype, then
        // reason, and each toast names the first one missing.
        click(p.findViewById(R.id.more_text));
        toast("请选择请假类型");
        chooseType(p, R.id.bottom_dialog_event2);
        click(p.findViewById(R.id.more_text));
        toast("请选择具体事假类型或者病假类型");
        pickSubtype(p, R.id.text_activity_publish_attendance_sickstyle, "感冒发烧");
        // The added date row is set to the afternoon, making two half days with the main date's
        // morning, as the final pattern checks.
        click(p.findViewById(R.id.imagebutton_activity_publish_attendance_addtime));
        ListView extra = p.findViewById(R.id.list_activity_publish_attendance_addtime);
        click(rows(extra).get(0).findViewById(R.id.radiobutton_item_attendance_leavetime_pm));
        ((TextView) p.findViewById(R.id.edit_activity_publish_attendance_reason)).setText("回老家");
        ((TextView) p.findViewById(R.id.edit_activity_publish_attendance_reason)).setText("");
        // The reason was typed and then cleared, so the check meets an emptied field, not an
        // untouched one.
        click(p.findViewById(R.id.more_text));
        toast("请填写必要的请假原因");
        ((TextView) p.findViewById(R.id.edit_activity_publish_attendance_reason)).setText("J2 发烧在家休息");
        click(p.findViewById(R.id.more_text));
        waitFor(p::isFinishing);
        // The two activities are built separately, so RESULT_OK is handed to the list here after
        // the form finishes.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        ListView rows = list.findViewById(R.id.list_activity_attendance_note);
        List<String> first = waitFor(() -> {
            List<String> t = texts(rows(rows).get(0));
            return t.contains("J2 发烧在家休息") ? t : null;
        });
        assertTrue(first.containsAll(List.of("李小明", "病假", "感冒发烧", "老师未查看")));
        // The second-to-last text is the date cell: a morning line, then an afternoon line.
        assertTrue(first.get(first.size() - 2).matches("\\d{4}-\\d{2}-\\d{2} 上午\n\\d{4}-\\d{2}-\\d{2} 下午"));
    }

    /** 王老师's unread tab lists the class's new requests with "知道啦", and none of another class. */
    @Test
    public void teacherSeesUnreadRequestsOfTheClass() {
        // Adds an unread request for child s2 in class c1 straight to the store, before the
        // teacher's tab loads.
        leave("s2", "c1", "J3 去医院复查", "0");
        AttendanceOfTeacherActivity a = fromMenu(TEACHER, "1009", AttendanceOfTeacherActivity.class);
        ListView unread = tab(a, 0);
        List<String> shown = waitFor(() -> {
            List<String> t = allTexts(unread);
            return t.contains("J3 去医院复查") ? t : null;
        });
        assertTrue(shown.containsAll(List.of("张小红", "知道啦")));
        assertFalse(shown.contains("陈小刚"));
    }

    /** The teacher's "知道啦" moves the request to the read tab, and the parent then sees "老师已查看". */
    @Test
    public void teacherAcknowledgesAndParentSeesIt() {
        leave("s1", "c1", "J4 家里有事", "0");
        AttendanceOfTeacherActivity a = fromMenu(TEACHER, "1009", AttendanceOfTeacherActivity.class);
        ListView unread = tab(a, 0);
        View row = waitFor(() -> rowWith(unread, "J4 家里有事"));
        // Tapping the state cell acknowledges; the row stays in the unread list, and its label
        // turns to 已知悉 once the server answers.
        click(row.findViewById(R.id.text_item_attendance_note_teacher_state));
        waitFor(() -> texts(rowWith(unread, "J4 家里有事")).contains("已知悉"));
        click(a.findViewById(R.id.radio_attendance_teacher_yesread));
        assertTrue(tab(a, 1).isShown());
        waitFor(() -> rowWith(tab(a, 1), "J4 家里有事"));

        NoteAttendanceByFamilyActivity parent = fromMenu(PARENT, "1009", NoteAttendanceByFamilyActivity.class);
        ListView list = parent.findViewById(R.id.list_activity_attendance_note);
        assertTrue(texts(waitFor(() -> rowWith(list, "J4 家里有事"))).contains("老师已查看"));
    }

    /** 赵老师's read tab lists the class's acknowledged requests as "已知悉". */
    @Test
    public void teacherSeesReadRequests() {
        AttendanceOfTeacherActivity a = fromMenu("13800000004", "1009", AttendanceOfTeacherActivity.class);
        click(a.findViewById(R.id.radio_attendance_teacher_yesread));
        ListView read = tab(a, 1);
        View row = waitFor(() -> rowWith(read, "第1次请假"));
        assertTrue(texts(row).containsAll(List.of("陈小刚", "已知悉")));
        assertFalse(allTexts(read).contains("知道啦"));
    }

    /**
     * Appends a request with a T-prefixed uuid from the store's id counter, fixed type 事假 with
     * subtype 家中有事, a whole-day date and applicantTime in epoch milliseconds; the tests pass
     * status "0" for unread.
     */
    static void leave(String child, String classId, String description, String status) {
        SchoolServer.store().table("leaves").add(new JSONObject().fluentPut("leaveUUID", "T" + SchoolServer.store().nextId())
                .fluentPut("classUUID", classId).fluentPut("leaveUserUUID", child).fluentPut("leaveType", "事假")
                .fluentPut("leaveType2", "家中有事").fluentPut("description", description).fluentPut("leaveDate", "2024-09-02 全天")
                .fluentPut("applicantTime", String.valueOf(System.currentTimeMillis())).fluentPut("checkStatus", status));
    }

    /** Taps 请假类型 and picks 事假 (event1) or 病假 (event2) in the bottom sheet. */
    static void chooseType(PulishAttendanceActivity p, int choice) {
        click(p.findViewById(R.id.text_activity_publish_attendance_style));
        // Takes the latest dialog as the type sheet, so no other dialog may open between the tap
        // and the pick.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(choice));
    }

    /** Taps a detail field and picks the named subtype in the drawer. */
    static void pickSubtype(PulishAttendanceActivity p, int field, String name) {
        click(p.findViewById(field));
        ListView drawer = p.findViewById(R.id.list_drawlyout_attendance_style);
        // The lambda returns null until an item equal to name is in the drawer's adapter, and then
        // that item's index.
        int i = waitFor(() -> {
            for (int k = 0; k < drawer.getAdapter().getCount(); k++) if (name.equals(drawer.getAdapter().getItem(k))) return k;
            return null;
        });
        // performItemClick with a null view and the index as position and id fires the drawer's
        // item listener; idle() then lets its work run.
        drawer.performItemClick(null, i, i);
        idle();
    }

    /** The list of the teacher's tab: 0 unread, 1 read. */
    static ListView tab(AttendanceOfTeacherActivity a, int i) {
        // Relies on the fragment manager listing the unread fragment first and the read one
        // second.
        Fragment f = a.getSupportFragmentManager().getFragments().get(i);
        return f.getView().findViewById(R.id.list_activity_attendance_note_fragment_teacher);
    }
}
