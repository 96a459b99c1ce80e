package com.dallemex.asmbjyproject.observation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationDetailActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryEvaluationActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationPersonListActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.PublishObservationActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.PublishObservationEvaluationActivity;
import com.dallemex.asmbjyproject.mbjy.observation.activity.SearchPersonListActivity;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.SerializableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.observation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Observation: records browsed, written with pictures, voice and evaluations, and read by the child's parent. */
@RunWith(RobolectricTestRunner.class)
public class ObservationJobsTest {
    static final String TEACHER = "13800000001", PARENT = "13800000002", PARENT_C2 = "13800000005";

    /** 陈妈妈 sees only 陈小刚's records, twenty to a page, and narrows them to one dimension. */
    @Test
    public void parentBrowsesOwnChildsRecords() {
        ObservationHistoryActivity h = fromMenu(PARENT_C2, "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        assertEquals("陈小刚", text(h, R.id.textview_observation_history_parent));
        assertFalse(h.findViewById(R.id.student_observation_history_relativelayout).isShown());
        assertTrue(texts(rows(list).get(0)).containsAll(List.of("陈小刚", "工具使用", "赵老师")));
        click(rows(list).get(20));
        waitFor(() -> list.getAdapter().getCount() == 23);
        GridView dims = waitFor(() -> {   // the dimensions come in a reply of their own; until then a tap asks again
            click(h.findViewById(R.id.selected_observation_history_relativelayout));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? (GridView) d.findViewById(R.id.gridview_dialog_dimlist) : null;
        });
        assertEquals(List.of("全部", "细致观察", "工具使用"), allTexts(dims));
        dims.performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("细致观察", text(h, R.id.textview_observation_history_selected));
        for (View r : rows(list).subList(0, 11)) assertTrue(texts(r).contains("细致观察"));
    }

    /** A closed record list takes no part when a sent record asks the lists to refresh. */
    @Test
    public void closedRecordListIsNotRefreshed() {
        signIn(PARENT_C2);
        ActivityController<ObservationHistoryActivity> c = Robolectric.buildActivity(ObservationHistoryActivity.class).setup();
        SwipeRefreshLayout swipe = c.get().findViewById(R.id.swipe_observation_history_swiperefreshlayout);
        waitFor(() -> !swipe.isRefreshing());
        c.pause().stop().destroy();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcastSync(new Intent("android.intent.action.REFRESH_OBSERVATION_HISTORY_LIST_BROADCAST"));
        assertFalse(swipe.isRefreshing());
    }

    /** 王老师 picks a course, then 李小明, then a dimension from the drawer, and reaches the record form. */
    @Test
    public void teacherStartsRecordWithCourseStudentAndDimension() {
        ObservationHistoryActivity h = fromMenu(TEACHER, "1004", ObservationHistoryActivity.class);
        waitFor(() -> DataSupport.findAll(StudentListBaseNative.class).size() == 2);
        Dialog courses = waitFor(() -> {
            click(h.findViewById(R.id.imagebtn_observation_history_hoverbutton));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        click(rowWith((AdapterView<?>) courses.findViewById(R.id.listView), "科学探索"));
        ObservationPersonListActivity p = started(h, ObservationPersonListActivity.class);
        ListView people = p.findViewById(R.id.listView);
        click(rowWith(people, "李小明").findViewById(R.id.item_checkbox));
        click(p.findViewById(R.id.more_text));
        ListView groups = p.findViewById(R.id.observation_dim_grid_listview);
        View group = waitFor(() -> rowWith(groups, "观察能力"));
        click(rowWith((GridView) group.findViewById(R.id.secondGridView), "细致观察"));
        click(p.findViewById(R.id.observation_dim_grid_submit_btn));
        PublishObservationActivity w = started(p, PublishObservationActivity.class);
        assertEquals("填写观察记录", text(w, R.id.middle_tittle));
        assertEquals("k1", w.getIntent().getStringExtra("COURSEID"));
        assertEquals("[s1]", ((SerializableMap<?>) w.getIntent().getSerializableExtra("userChoiceList")).getMap().keySet().toString());
        ObservationDimInfo dim = (ObservationDimInfo) ((SerializableMap<?>) w.getIntent().getSerializableExtra("dimChoiceList"))
                .getMap().values().iterator().next();
        assertEquals("d11", dim.getId());
    }

    /** Searching "张" in the student list finds 张小红; her tick comes back to the list. */
    @Test
    public void teacherSearchesAStudent() {
        ObservationPersonListActivity p = personList(student("s1", "李小明", "c1"), student("s2", "张小红", "c1"));
        ListView people = p.findViewById(R.id.listView);
        click(rows(people).get(0).findViewById(R.id.linear_activity_friends_search));
        Intent asked = shadowOf(p).peekNextStartedActivity();
        SearchPersonListActivity s = started(p, SearchPersonListActivity.class);
        ((EditText) s.findViewById(R.id.edit_search_edit)).setText("张");
        ListView found = s.findViewById(R.id.list_search);
        assertEquals(List.of("张小红"), names(found));
        assertEquals("完成", text(s, R.id.text_search_cancle));
        click(rows(found).get(0).findViewById(R.id.item_checkbox));
        click(s.findViewById(R.id.text_search_cancle));
        shadowOf(p).receiveResult(asked, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(((CheckBox) rowWith(people, "张小红").findViewById(R.id.item_checkbox)).isChecked());
        assertFalse(((CheckBox) rowWith(people, "李小明").findViewById(R.id.item_checkbox)).isChecked());
    }

    /** The teacher sends text, a picture and a voice clip, shared; the class list shows it at once. */
    @Test
    public void teacherSendsRecordWithPictureAndVoice() throws Exception {
        ObservationHistoryActivity h = fromMenu(TEACHER, "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        int before = waitFor(() -> list.getAdapter() == null ? null : list.getAdapter().getCount());
        PublishObservationActivity w = form();
        ((EditText) w.findViewById(R.id.edit_activity_publish_observation_content)).setText("J4 李小明在观察蚂蚁搬家");
        File photo = file("ant.png", "蚂蚁照片");
        addPicture(w, photo);
        String clip = record(w, 2);
        assertEquals("00:02", text(w, R.id.btn_publish_recorded_voice1));
        click(w.findViewById(R.id.switchbutton_activity_publish_observation_share));
        click(w.findViewById(R.id.more_text));
        waitFor(w::isFinishing);
        toast("成功");
        JSONObject saved = SchoolServer.store().find("obs_records", "comment", "J4 李小明在观察蚂蚁搬家");
        assertEquals(List.of(SchoolServerFiles.md5(Files.readAllBytes(photo.toPath()))), saved.getJSONArray("pictureList"));
        assertEquals(List.of(SchoolServerFiles.md5(Files.readAllBytes(new File(clip).toPath()))), saved.getJSONArray("voiceList"));
        assertEquals("1", saved.getString("share"));
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertTrue(texts(rows(list).get(0)).containsAll(List.of("李小明", "细致观察", "王老师")));
    }

    /** Before sending, the teacher gives 李小明 a level, a comment and the typical mark for 细致观察. */
    @Test
    public void teacherEvaluatesEachChildAndDimension() {
        fromMenu(TEACHER, "1004", ObservationHistoryActivity.class);
        PublishObservationActivity w = form();
        ((EditText) w.findViewById(R.id.edit_activity_publish_observation_content)).setText("J5 专心观察");
        click(w.findViewById(R.id.relate_activity_publish_observation_evalution));
        Intent asked = shadowOf(w).peekNextStartedActivity();
        PublishObservationEvaluationActivity e = started(w, PublishObservationEvaluationActivity.class);
        ListView rows = e.findViewById(R.id.listview_activity_publish_observation_evaluation);
        assertTrue(texts(rows(rows).get(0)).containsAll(List.of("评价-李小明", "观察维度：细致观察", "请选择水平")));
        waitFor(() -> {
            click(rows(rows).get(0).findViewById(R.id.image_evaluation_level_select));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && ((ListView) d.findViewById(R.id.dialog_level_list_listView)).getAdapter().getCount() == 3;
        });
        click(rowWith((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_level_list_listView), "水平二"));
        View row = rows(rows).get(0);
        assertTrue(texts(row).containsAll(List.of("水平二", "能独立完成")));
        ((EditText) row.findViewById(R.id.edit_evaluation_content_text)).setText("能发现蚂蚁的触角");
        click(row.findViewById(R.id.switchbutton_evaluation_advice_share));
        click(e.findViewById(R.id.more_text));
        shadowOf(w).receiveResult(asked, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertTrue(w.findViewById(R.id.has_evaluation_textview).isShown());
        click(w.findViewById(R.id.more_text));
        waitFor(w::isFinishing);
        JSONObject saved = SchoolServer.store().find("obs_records", "comment", "J5 专心观察");
        assertEquals("v112", saved.getString("levelId"));
        assertEquals("能发现蚂蚁的触角", saved.getString("evaluate"));
        assertEquals("1", saved.getString("typical"));
    }

    /** 李妈妈 opens a record of 李小明: its text, its picture full screen, and its voice clip downloaded and played. */
    @Test
    public void parentViewsRecordWithPictureAndVoice() throws Exception {
        String picture = SchoolServerFiles.upload("photo.png", "照片".getBytes(StandardCharsets.UTF_8));
        String voice = SchoolServerFiles.upload("voice.m4a", "声音".getBytes(StandardCharsets.UTF_8));
        seed("s1", "J6 李小明在搭积木", "1", picture, voice);
        ObservationHistoryActivity h = fromMenu(PARENT, "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        click(waitFor(() -> list.getAdapter() == null ? null : rows(list).get(0)).findViewById(R.id.history_list_item_total_linearlayout));
        ObservationDetailActivity d = started(h, ObservationDetailActivity.class);
        waitFor(() -> "J6 李小明在搭积木".equals(text(d, R.id.edit_detail_content)));
        assertTrue(d.findViewById(R.id.more_text).isShown());
        click(d.findViewById(R.id.image_video));
        Intent full = shadowOf(d).getNextStartedActivity();
        assertEquals(ShowPhotosOfNetActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getSerializableExtra("pictureUrlList").toString().contains("md5=" + picture));
        String saved = new File(Environment.getExternalStorageDirectory(), "萌宝Voice/" + voice + ".mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(d.findViewById(R.id.btn_detail_recorded_voice1));
        waitFor(() -> text(d, R.id.btn_detail_recorded_voice1).matches("00:0[0-3]") && new File(saved).isFile());
        assertEquals("声音", new String(Files.readAllBytes(new File(saved).toPath()), StandardCharsets.UTF_8));
    }

    /** The teacher changes a record's level and comment; the parent then reads the new evaluation, unable to edit it. */
    @Test
    public void teacherEditsEvaluationAndParentReadsIt() {
        String id = seed("s1", "J7 李小明在浇花", "1", null, null);
        signIn(TEACHER);
        ObservationHistoryEvaluationActivity t = evaluation(id, "2");
        waitFor(() -> "水平一".equals(text(t, R.id.textview_evaluation_level_select)));
        assertEquals("评价-李小明", text(t, R.id.textview_evaluation_floating));
        click(t.findViewById(R.id.image_evaluation_level_select));
        click(rowWith((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_level_list_listView), "水平三"));
        ((EditText) t.findViewById(R.id.edit_evaluation_content_text)).setText("会按时浇水");
        click(t.findViewById(R.id.more_text));
        toast("评价修改成功");

        ObservationHistoryActivity h = fromMenu(PARENT, "1004", ObservationHistoryActivity.class);
        ListView list = h.findViewById(R.id.historylist_observation_history_listview);
        click(waitFor(() -> rowWith(list, "李小明")).findViewById(R.id.history_list_item_total_linearlayout));
        ObservationDetailActivity d = started(h, ObservationDetailActivity.class);
        click(d.findViewById(R.id.more_text));
        ObservationHistoryEvaluationActivity p = started(d, ObservationHistoryEvaluationActivity.class);
        waitFor(() -> "水平三".equals(text(p, R.id.textview_evaluation_level_select)));
        assertEquals("会按时浇水", text(p, R.id.edit_evaluation_content_text));
        assertFalse(p.findViewById(R.id.more_text).isShown());
        assertFalse(p.findViewById(R.id.edit_evaluation_content_text).isEnabled());
    }

    /** Turning only the typical switch and saving keeps the record's level and comment. */
    @Test
    public void savingOnlyASwitchKeepsTheEvaluation() {
        String id = seed("s1", "J7 李小明在数花瓣", "1", null, null);
        signIn(TEACHER);
        ObservationHistoryEvaluationActivity t = evaluation(id, "2");
        waitFor(() -> "水平一".equals(text(t, R.id.textview_evaluation_level_select)));
        click(t.findViewById(R.id.switchbutton_evaluation_typical));
        click(t.findViewById(R.id.more_text));
        toast("评价修改成功");
        JSONObject r = SchoolServer.store().find("obs_records", "id", id);
        assertEquals("1", r.getString("typical"));
        assertEquals("v111", r.getString("levelId"));
        assertEquals("会观察", r.getString("evaluate"));
    }

    /** The record form as the person list opens it: 李小明 × 细致观察 of course 科学探索, with recording allowed. */
    static PublishObservationActivity form() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, User> users = new HashMap<>();
        users.put("s1", new User("", "李小明", "s1", true));
        ObservationDimInfo dim = new ObservationDimInfo();
        dim.setId("d11");
        dim.setName("细致观察");
        Map<String, ObservationDimInfo> dims = new HashMap<>();
        dims.put("0|0", dim);
        SerializableMap<User> u = new SerializableMap<>();
        u.setMap(users);
        SerializableMap<ObservationDimInfo> d = new SerializableMap<>();
        d.setMap(dims);
        Bundle b = new Bundle();
        b.putSerializable("userChoiceList", u);
        b.putSerializable("dimChoiceList", d);
        Intent i = new Intent(app, PublishObservationActivity.class).putExtras(b).putExtra("COURSEID", "k1");
        PublishObservationActivity w = Robolectric.buildActivity(PublishObservationActivity.class, i).setup().get();
        idle();
        return w;
    }

    /** Adds a picture through the add cell and the gallery, the test playing the gallery. */
    static void addPicture(PublishObservationActivity w, File photo) {
        RecyclerView grid = w.findViewById(R.id.recycler_activity_publish_observation_title);
        click(waitFor(() -> grid.getChildAt(0)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_event2));
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        LocalMedia m = new LocalMedia(photo.getPath(), photo.getPath(), "image/png");
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(m)));
        idle();
    }

    /** Holds the record button for the seconds given and writes the clip the recorder named (the test plays the microphone). */
    static String record(PublishObservationActivity w, int seconds) throws Exception {
        View button = w.findViewById(R.id.btn_activity_publish_observation_recordvoice);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        List<RecordVoiceNoticeNative> clips = DataSupport.findAll(RecordVoiceNoticeNative.class);
        String path = clips.get(clips.size() - 1).getVoicePath();
        Files.write(new File(path).toPath(), ("声音" + path).getBytes(StandardCharsets.UTF_8));
        return path;
    }

    static File file(String name, String content) throws Exception {
        File f = new File(MyApplication.getContext().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static ObservationHistoryEvaluationActivity evaluation(String recordId, String operation) {
        Intent i = new Intent(MyApplication.getContext(), ObservationHistoryEvaluationActivity.class)
                .putExtra("RECORDID", recordId).putExtra("OPERATION", operation);
        return Robolectric.buildActivity(ObservationHistoryEvaluationActivity.class, i).setup().get();
    }

    static ObservationPersonListActivity personList(StudentListBaseNative... students) {
        signIn(TEACHER);
        DataSupport.deleteAll(StudentListBaseNative.class);
        for (StudentListBaseNative s : students) s.save();
        Intent i = new Intent(MyApplication.getContext(), ObservationPersonListActivity.class).putExtra("COURSEID", "k1");
        ObservationPersonListActivity p = Robolectric.buildActivity(ObservationPersonListActivity.class, i).setup().get();
        idle();
        return p;
    }

    static StudentListBaseNative student(String uuid, String name, String classId) {
        StudentListBaseNative s = new StudentListBaseNative();
        s.setStudentUuid(uuid);
        s.setStudentName(name);
        s.setClassid(classId);
        s.setIsSelect("-1");
        return s;
    }

    static List<String> names(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            out.add(((User) list.getAdapter().getItem(i)).getName());
        return out;
    }

    /** A record of 王老师 for the child in 细致观察 at 水平一, as sent earlier; returns its id. */
    static String seed(String child, String comment, String share, String picture, String voice) {
        String id = String.valueOf(SchoolServer.store().nextId());
        JSONArray pictures = new JSONArray(), voices = new JSONArray();
        if (picture != null) pictures.add(picture);
        if (voice != null) voices.add(voice);
        SchoolServer.store().table("obs_records").add(new JSONObject().fluentPut("id", id).fluentPut("classId", "c1")
                .fluentPut("courseId", "k1").fluentPut("teacherUuid", "t1").fluentPut("studentUuid", child).fluentPut("dimId", "d11")
                .fluentPut("comment", comment).fluentPut("pictureList", pictures).fluentPut("voiceList", voices).fluentPut("share", share)
                .fluentPut("levelId", "v111").fluentPut("evaluate", "会观察").fluentPut("advice", "").fluentPut("typical", "0")
                .fluentPut("createTime", String.valueOf(System.currentTimeMillis())));
        return id;
    }

    /** The stand-in server's file store, reached the way the app reaches it. */
    static class SchoolServerFiles {
        static String upload(String name, byte[] content) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(NetContants.PHONE_UPLOAD_URL).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=obsatt");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("--obsatt\r\nContent-Disposition: form-data; name=\"voice\"; filename=\"" + name + "\"\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                o.write(content);
                o.write("\r\n--obsatt--\r\n".getBytes(StandardCharsets.UTF_8));
            }
            return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("result");
        }

        static String md5(byte[] content) throws Exception {
            StringBuilder s = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) s.append(String.format("%02x", b));
            return s.toString();
        }
    }
}
