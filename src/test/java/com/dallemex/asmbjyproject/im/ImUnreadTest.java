package com.dallemex.asmbjyproject.im;

import android.widget.GridView;
import android.widget.ListView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I4: an unread chat message badges the first-page tab and its 聊天 menu; reading the chat clears both. */
@RunWith(RobolectricTestRunner.class)
public class ImUnreadTest {
    @Test
    public void unreadChatBadgesTheFirstPage() {
        ActivityController<MainActivity> controller = ImSteps.mainScreen("13800000005");
        MainActivity main = controller.get();
        GridView menus = main.findViewById(R.id.gridview_activity_target);
        ImSteps.waitFor(() -> ImSteps.row(menus, "聊天"));
        assertFalse(ImSteps.tabBadge(main, R.id.radiobutton_main_firstpage));

        TIMManager.getInstance().deliver(TIMConversationType.Group, "c2", ImSteps.text("明天春游"));
        controller.pause().resume();
        ImSteps.idle();
        assertTrue(ImSteps.tabBadge(main, R.id.radiobutton_main_firstpage));
        assertTrue(ImSteps.badgeShown(ImSteps.row(menus, "聊天")));

        ImSteps.click(menus, "聊天");
        ChatActivity chat = ImSteps.open(main, ChatActivity.class).get();
        ListView messages = chat.findViewById(R.id.list_chat_messages);
        ImSteps.waitFor(() -> ImSteps.row(messages, "明天春游"));
        chat.finish();
        controller.pause().resume();
        ImSteps.idle();
        assertFalse(ImSteps.tabBadge(main, R.id.radiobutton_main_firstpage));
    }

    /** A chat message that arrives while the first page shows badges it at once. */
    @Test
    public void chatMessageBadgesTheShowingFirstPageAtOnce() {
        MainActivity main = ImSteps.mainScreen("13800000001").get();
        GridView menus = main.findViewById(R.id.gridview_activity_target);
        ImSteps.waitFor(() -> ImSteps.row(menus, "聊天"));
        ImSteps.waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        TIMManager.getInstance().deliver(TIMConversationType.Group, "c1", ImSteps.text("下午三点接孩子"));
        ImSteps.idle();
        assertTrue(ImSteps.tabBadge(main, R.id.radiobutton_main_firstpage));
        assertTrue(ImSteps.badgeShown(ImSteps.row(menus, "聊天")));
    }
}
