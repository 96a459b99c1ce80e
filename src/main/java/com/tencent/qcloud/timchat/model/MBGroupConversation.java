/*
 * A group conversation entry built from just an id and a display name, so it can be listed and
 * opened without SDK conversation data; its summary, time and unread count stay empty or zero.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

public class MBGroupConversation extends Conversation {

    private Message lastMessage;
    String groupName;
    public MBGroupConversation(String groupId,String groupName){
        type = TIMConversationType.Group;
        identify = groupId;
        this.groupName = groupName;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * The portrait comes from the user manager for C2C and from the group manager for Group; any
     * other type leaves 0.
     */
    @Override
    public int getAvatar() {
        int result = 0;
        switch (type){
            case C2C:
                result = MBUserManager.getInstance().getUserPortrait(identify);
                break;
            case Group:
                result = MBGroupManager.getInstance().getGroupPortrait(identify);
                break;
        }
        return result;
    }

    @Override
    public String getName() {
        return groupName;
    }

    /**
     * Opens the chat screen keyed by the stored group id and conversation type.
     */
    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        return "";
    }

    @Override
    public long getLastMessageTime() {
        return 0;
    }

    @Override
    public long getUnreadNum() {
        return 0;
    }

    @Override
    public void readAllMessage() {
    }

    public TIMConversationType getType() {
        return type;
    }
}
