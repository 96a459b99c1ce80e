package com.dallemex.asmbjyproject.im;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMemberClassoffteacherActivity;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMemberInfoActivity;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMermberOneInfosActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.IMGroupUpdate;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import schoolserver.Api;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

/** From the class chat's members to a member's detail. */
@RunWith(RobolectricTestRunner.class)
public class ImMembersTest {
    /** The class chat's 成员 screen of the signed-in account's class. */
    private GroupMemberInfoActivity members(String phone) {
        MainActivity main = ImSteps.mainScreen(phone).get();
        GridView menus = main.findViewById(R.id.gridview_activity_target);
        ImSteps.click(menus, "聊天");
        ChatActivity chat = ImSteps.open(main, ChatActivity.class).get();
        chat.findViewById(R.id.button_chat_members).performClick();
        return ImSteps.open(chat, GroupMemberInfoActivity.class).get();
    }

    /** A parent on 王老师's detail. */
    private GroupMermberOneInfosActivity teacherDetail(String phone) {
        GroupMemberInfoActivity members = members(phone);
        ImSteps.click(members.findViewById(R.id.list_groupmember_info), "王老师（老师）");
        return ImSteps.open(members, GroupMermberOneInfosActivity.class).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherOpensParentDetail() {
        GroupMemberInfoActivity members = members("13800000001");
        ListView list = members.findViewById(R.id.list_groupmember_info);
        ImSteps.waitFor(() -> ImSteps.row(list, "王老师（老师）"));
        assertNotNull(ImSteps.row(list, "张小红"));
        ImSteps.click(list, "李小明");
        ImSteps.click(members.findViewById(R.id.list_drawlayout_groupmember), "李小明妈妈");

        GroupMermberOneInfosActivity detail = ImSteps.open(members, GroupMermberOneInfosActivity.class).get();
        assertEquals("李小明妈妈", text(detail, R.id.text_activity_oneinfo_mine_head));
        ImSteps.waitFor(() -> text(detail, R.id.text_activity_oneinfo_mine_class).isEmpty() ? null : true);
        assertEquals("13800000002", text(detail, R.id.text_activity_oneinfo_mine_cellphone));
        assertEquals("李妈妈", text(detail, R.id.text_activity_oneinfo_mine_name));
        assertEquals("大一班", text(detail, R.id.text_activity_oneinfo_mine_class));
    }

    @Test
    public void parentSeesTeacherPhoneMaskedAndTheTeachersClasses() {
        GroupMermberOneInfosActivity detail = teacherDetail("13800000003");
        assertEquals("王老师", text(detail, R.id.text_activity_oneinfo_mine_head));
        ImSteps.waitFor(() -> text(detail, R.id.text_activity_oneinfo_mine_cellphone).isEmpty() ? null : true);
        assertEquals("138****0001", text(detail, R.id.text_activity_oneinfo_mine_cellphone));
        detail.findViewById(R.id.real_activity_oneinfo_mine_class).performClick();

        ListView classes = ImSteps.open(detail, GroupMemberClassoffteacherActivity.class).get().findViewById(R.id.list_groupmember_classoffteacher);
        assertNotNull(ImSteps.waitFor(() -> ImSteps.row(classes, "大一班")));
        assertNotNull(ImSteps.row(classes, "中二班"));
    }

    /** I5: 发消息 → the chat's title is the placeholder until getMyInfo answers; then memory, and after a restart Storage, give the name. */
    @Test
    public void chatWithTeacherTakesHerNameFromGetMyInfoThenFromStorage() {
        setStaticField(IMGroupUpdate.class, "instance", null); // names the process has not looked up yet
        GroupMermberOneInfosActivity detail = teacherDetail("13800000003");
        Map<String, Api> routes = ReflectionHelpers.getField(SchoolServer.start(), "routes");
        Api getMyInfo = routes.get("/app/basic/getMyInfo");
        AtomicInteger asked = new AtomicInteger();
        routes.put("/app/basic/getMyInfo", c -> {
            if ("t1".equals(c.params.getString("uuid"))) asked.incrementAndGet();
            return getMyInfo.answer(c);
        });
        detail.findViewById(R.id.text_activity_oneinfo_sendmessage).performClick();
        ChatActivity chat = ImSteps.open(detail, ChatActivity.class).get();
        assertEquals("萌宝用户", text(chat, R.id.text_chat_title));
        ImSteps.waitFor(() -> PreferencesUtils.getString(chat, "user_t1"));
        assertEquals(1, asked.get());   // asked once, by the queue
        assertEquals("王老师", text(Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get(), R.id.text_chat_title));
        setStaticField(IMGroupUpdate.class, "instance", null); // a new process: memory gone, Storage kept
        assertEquals("王老师", IMGroupUpdate.getInstance().getUserName("t1"));
    }
}
