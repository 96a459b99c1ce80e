/*
 * Checks edge rules of the leave form and of the teacher's tabs with the helpers of
 * AttendanceJobsTest. Tests that change shared server state, a replaced route or an added store
 * row, undo it in finally so later tests meet the seeded server. form signs the parent in and
 * builds the form directly, skipping the list.
 */
package com.dallemex.asmbjyproject.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.AttendanceOfTeacherActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.PulishAttendanceActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.fragment.NoReadFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import schoolserver.AttendanceApi;
import schoolserver.Refusal;
import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.attendance.AttendanceJobsTest.*;
import static com.dallemex.asmbjyproject.observation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The leave form's rules, and the teacher's tabs when a page fails, empties, or another teacher was first. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest {

    /** Switching 事假 to 病假 drops the 事假 subtype, so the sick subtype must be picked again. */
    @Test
    public void changingTheLeaveTypeDropsTheOldSubtype() {
        PulishAttendanceActivity p = form();
        chooseType(p, R.id.bottom_dialog_event1);
        pickSubtype(p, R.id.text_activity_publish_attendance_eventstyle, "家中有事");
        // Switching to 病假 after a 事假 subtype was picked must clear that subtype; the reason is
        // filled so the subtype is the only thing missing.
        chooseType(p, R.id.bottom_dialog_event2);
        ((TextView) p.findViewById(R.id.edit_activity_publish_attendance_reason)).setText("换成病假");
        click(p.findViewById(R.id.more_text));
        toast("请选择具体事假类型或者病假类型");
        // The 事假 field is back to its placeholder, which shows the old choice was dropped.
        assertEquals("单击选择事假类型", text(p, R.id.text_activity_publish_attendance_eventstyle));
    }

    /** An extra date row can be set into next year (leave over New Year), and a date asked twice is refused. */
    @Test
    public void extraDatesReachNextYearAndMayNotRepeat() {
        PulishAttendanceActivity p = form();
        chooseType(p, R.id.bottom_dialog_event1);
        pickSubtype(p, R.id.text_activity_publish_attendance_eventstyle, "外出旅行");
        ((TextView) p.findViewById(R.id.edit_activity_publish_attendance_reason)).setText("跨年旅行");
        // The untouched extra row repeats a date already asked, so submitting now is refused.
        click(p.findViewById(R.id.imagebutton_activity_publish_attendance_addtime));
        click(p.findViewById(R.id.more_text));
        toast("请假时间重复");

        ListView extra = p.findViewById(R.id.list_activity_publish_attendance_addtime);
        click(rows(extra).get(0).findViewById(R.id.text_item_attendance_leavetime_date));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The year picker's maximum must be next year, so a leave over New Year can be entered.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        NumberPicker year = picker.findViewById(R.id.picker_time_year);
        assertEquals(next, year.getMaxValue());
        year.setValue(next);
        ((NumberPicker) picker.findViewById(R.id.picker_time_month)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.picker_time_day)).setValue(2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(p.findViewById(R.id.more_text));
        waitFor(p::isFinishing);
        JSONObject saved = SchoolServer.store().find("leaves", "description", "跨年旅行");
        // leaveDate is a comma-separated list whose last entry is the extra row, ending in
        // next-01-02 上午; the saved value is the assertion's message so a failure shows it.
        assertTrue(saved.getString("leaveDate"), saved.getString("leaveDate").endsWith("," + next + "-01-02 上午"));
    }

    /** A failed later page of the unread tab is named as unread. */
    @Test
    public void failedMoreUnreadNamesTheUnreadTab() {
        AttendanceOfTeacherActivity a = fromMenu("13800000004", "1009", AttendanceOfTeacherActivity.class);
        ListView unread = tab(a, 0);
        // Waits for the first page before the route is broken, so only the later-page request
        // meets the failure.
        waitFor(() -> unread.getAdapter().getCount() > 3);
        // Replaces the teacher's record route with one that throws, so the next page request fails
        // on the server.
        SchoolServer.route("/app/attendance/teacher/getAttendanceRecord", c -> {
            throw new IllegalStateException("down");
        });
        try {
            click(rows(unread).get(unread.getAdapter().getCount() - 1));
            toast("网络超时，获得更多未阅读考勤记录失败");
        } finally {
            // Registering the attendance routes again restores the normal route even when the
            // toast check fails.
            AttendanceApi.register(SchoolServer.start());
        }
    }

    /** After the last unread request is acknowledged, refreshing empties the tab's list too, not only its data. */
    @Test
    public void refreshingAfterTheLastAcknowledgementEmptiesTheList() {
        // Every c1 request is marked read first, so the one added next is the only unread request.
        for (JSONObject r : SchoolServer.store().where("leaves", "classUUID", "c1")) r.put("checkStatus", "1");
        leave("s2", "c1", "R4 最后一条", "0");
        AttendanceOfTeacherActivity a = fromMenu(TEACHER, "1009", AttendanceOfTeacherActivity.class);
        ListView unread = tab(a, 0);
        click(waitFor(() -> rowWith(unread, "R4 最后一条")).findViewById(R.id.text_item_attendance_note_teacher_state));
        waitFor(() -> texts(rowWith(unread, "R4 最后一条")).contains("已知悉"));
        ((NoReadFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        View empty = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout_surface_view_alert);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(1, unread.getCount());
    }

    /** A request another teacher of the class acknowledged meanwhile is not acknowledged twice. */
    @Test
    public void anotherTeacherWasFirst() {
        leave("s3", "c2", "R5 同班两位老师", "0");
        JSONObject row = SchoolServer.store().find("leaves", "description", "R5 同班两位老师");
        try {
            AttendanceOfTeacherActivity a = fromMenu("13800000004", "1009", AttendanceOfTeacherActivity.class);
            View mine = waitFor(() -> rowWith(tab(a, 0), "R5 同班两位老师"));
            // Flips the stored row to read after the list loaded, as if another teacher had
            // acknowledged it, so the tap meets a request already known.
            row.put("checkStatus", "1");
            click(mine.findViewById(R.id.text_item_attendance_note_teacher_state));
            toast("该请假已有老师知悉");
        } finally {
            // Removes the added row so tests that count class c2's requests still see only the
            // seeded ones.
            SchoolServer.store().table("leaves").remove(row);
        }
    }

    static PulishAttendanceActivity form() {
        signIn(PARENT);
        // Builds the form with an explicit intent, so these tests skip the list screen and its
        // result handling.
        return Robolectric.buildActivity(PulishAttendanceActivity.class,
                new Intent(MyApplication.applicationContext, PulishAttendanceActivity.class)).setup().get();
    }
}
