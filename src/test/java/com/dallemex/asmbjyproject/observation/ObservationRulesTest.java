/*
 * Robolectric tests that drive the observation screens the way a user would. Each test signs in,
 * builds an activity, sets field text and clicks views, then waits for toasts, list rows or a
 * finishing screen through the shared Steps helpers. Server replies come from SchoolServer; one
 * test swaps a route for a refusing handler and then registers ObservationApi again. Lists are
 * read by building their adapters' rows and searching the row texts. Screens opened with
 * startActivity are built from the recorded intent by started.
 */
package com.dallemex.asmbjyproject.observation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationDetailActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationPersonListActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.PublishObservationActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.SearchPersonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import schoolserver.ObservationApi;
import schoolserver.Refusal;
import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.observation.ObservationJobsTest.*;
import static com.dallemex.asmbjyproject.observation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record form's checks and sends, the student lists' class and choices, and the list's filters and visibility. */
@RunWith(RobolectricTestRunner.class)
public class ObservationRulesTest {

    /** Sending again after the server refused the record uploads the clip once more but sends it only once. */
    @Test
    public void aSecondSendCarriesEachClipOnce() throws Exception {
        signIn(TEACHER);
        PublishObservationActivity w = form();
        ((EditText) w.findViewById(R.id.edit_activity_publish_observation_content)).setText("R1 再发一次");
        record(w, 3);
        // From here every record add is refused with the busy message, so the first send must end
        // in that toast and leave the form open.
        SchoolServer.route("/app/sample/record/add", c -> {
            throw new Refusal("服务器忙，请稍后再试");
        });
        try {
            click(w.findViewById(R.id.more_text));
            toast("服务器忙，请稍后再试");
        } finally {
            // This runs in finally so the refusing route is replaced even when the toast never
            // shows. The second send needs this newly registered ObservationApi on a fresh
            // SchoolServer.start() to be saved.
            ObservationApi.register(SchoolServer.start());
        }
        // Waits until the form has enabled its send button again, so the second send begins only
        // after the refused one is over.
        waitFor(() -> w.findViewById(R.id.more_text).isEnabled());
        click(w.findViewById(R.id.more_text));
        // The form finishing is the sign that the second send went through.
        waitFor(w::isFinishing);
        // The record is looked up by its comment text, which only this test uses. One clip was
        // recorded before either send, so a voiceList of size 1 shows that sending again did not
        // add a second entry.
        JSONObject saved = SchoolServer.store().find("obs_records", "comment", "R1 再发一次");
        assertEquals(1, saved.getJSONArray("voiceList").size());
    }

    /** Nothing to send, no student, no dimension: each is named. */
    @Test
    public void checksNameWhatIsMissing() {
        signIn(TEACHER);
        PublishObservationActivity w = form();
        // The empty form is sent first. The toast alone is not enough: the form must also stay
        // open, which shows the check stopped the send.
        click(w.findViewById(R.id.more_text));
        toast("请填写观察记录内容");
        assertFalse(w.isFinishing());

        ObservationPersonListActivity p = personList(student("s1", "李小明", "c1"));
        click(p.findViewById(R.id.more_text));
        toast("请选择观察对象");
        ListView people = p.findViewById(R.id.listView);
        // Ticking the only child lets the next click move on to the dimension step. Submitting
        // there with nothing chosen gives the empty-dimension toast.
        click(rowWith(people, "李小明").findViewById(R.id.item_checkbox));
        click(p.findViewById(R.id.more_text));
        click(p.findViewById(R.id.observation_dim_grid_submit_btn));
        toast("观察领域列表为空，请先选择观察领域");
    }

    /** Students of another class left in the phone's list are neither listed nor found. */
    @Test
    public void onlyTheClassesChildrenAreOffered() {
        // Two c1 students surround one from c2. The list must keep the two c1 students in their
        // given order and drop the other.
        ObservationPersonListActivity p = personList(student("s1", "李小明", "c1"), student("s3", "陈小刚", "c2"),
                student("s2", "张小红", "c1"));
        assertEquals(List.of("李小明", "张小红"), names(p.findViewById(R.id.listView)));
        // The search is opened from a view inside the first row the adapter builds.
        click(rows((ListView) p.findViewById(R.id.listView)).get(0).findViewById(R.id.linear_activity_friends_search));
        SearchPersonListActivity s = started(p, SearchPersonListActivity.class);
        ((EditText) s.findViewById(R.id.edit_search_edit)).setText("陈");
        // Searching for the first character of the c2 child's name finds nothing, so the search
        // also keeps to the class.
        assertEquals(0, ((ListView) s.findViewById(R.id.list_search)).getAdapter().getCount());
    }

    /** A child ticked in the search stays ticked when the search is left with Back. */
    @Test
    public void backFromSearchKeepsTheTick() {
        ObservationPersonListActivity p = personList(student("s1", "李小明", "c1"), student("s2", "张小红", "c1"));
        ListView people = p.findViewById(R.id.listView);
        click(rows(people).get(0).findViewById(R.id.linear_activity_friends_search));
        // The intent is peeked before started takes it off the queue, because receiveResult needs
        // the original request intent to route the search's result back to the list.
        Intent asked = shadowOf(p).peekNextStartedActivity();
        SearchPersonListActivity s = started(p, SearchPersonListActivity.class);
        ((EditText) s.findViewById(R.id.edit_search_edit)).setText("李");
        click(rows((ListView) s.findViewById(R.id.list_search)).get(0).findViewById(R.id.item_checkbox));
        // Robolectric does not pass a finished screen's result to its caller on its own. After
        // Back, the result code and intent the search set are handed to the list by hand.
        s.onBackPressed();
        shadowOf(p).receiveResult(asked, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(((CheckBox) rowWith(people, "李小明").findViewById(R.id.item_checkbox)).isChecked());
        // Moving on with only the search's tick must open the dimension list. Waiting for a known
        // dimension row, and checking that the no-student toast never showed, proves the tick
        // counted.
        click(p.findViewById(R.id.more_text));
        waitFor(() -> rowWith((ListView) p.findViewById(R.id.observation_dim_grid_listview), "观察能力"));
        assertFalse(ShadowToast.showedToast("请选择观察对象"));
    }

    /** The teacher narrows the class's records to one child, and reset shows them all again. */
    @Test
    public void teacherFiltersByChildAndResets() {
        // The records belong to two different children, so the filter can be seen hiding one of
        // them.
        seed("s2", "R5 张小红", "1", null, null);
        seed("s1", "R5 李小明", "1", null, null);
        ObservationHistoryActivity h = fromMenu(TEACHER, "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        waitFor(() -> rowWith(list, "李小明"));
        // The students dialog may show before its list is filled, so the click is repeated inside
        // waitFor until the latest showing dialog lists the second child. That dialog is the one
        // used.
        Dialog students = waitFor(() -> {
            click(h.findViewById(R.id.student_observation_history_relativelayout));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && rowWith((ListView) d.findViewById(R.id.listView), "张小红") != null ? d : null;
        });
        click(rowWith((ListView) students.findViewById(R.id.listView), "张小红").findViewById(R.id.item_real_info));
        // The first child's row going away shows the filtered list has arrived.
        waitFor(() -> rowWith(list, "李小明") == null);
        assertEquals("张小红", text(h, R.id.textview_observation_history_student));
        // Every row except the last adapter position must mention the chosen child.
        for (View r : rows(list).subList(0, list.getAdapter().getCount() - 1)) assertTrue(texts(r).contains("张小红"));
        click(h.findViewById(R.id.reset_observation_history_relativelayout));
        waitFor(() -> rowWith(list, "李小明"));
        // Reset also puts the student header back to its select-a-student prompt.
        assertEquals("选择学生", text(h, R.id.textview_observation_history_student));
    }

    /** A record whose evaluation was not shared shows the parent its text but no evaluation. */
    @Test
    public void unsharedEvaluationStaysWithTheTeacher() {
        seed("s2", "R6 张小红在画画", "0", null, null);
        // Signed in with the parent's account instead of TEACHER, through the same menu code as
        // the teacher test.
        ObservationHistoryActivity h = fromMenu("13800000003", "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        click(waitFor(() -> rowWith(list, "张小红")).findViewById(R.id.history_list_item_total_linearlayout));
        ObservationDetailActivity d = started(h, ObservationDetailActivity.class);
        waitFor(() -> "R6 张小红在画画".equals(text(d, R.id.edit_detail_content)));
        // Waiting for the content text first means the detail has loaded, so a hidden more button
        // does not just mean the screen was still loading.
        assertFalse(d.findViewById(R.id.more_text).isShown());
    }
}
