// Stand-in for TIMChat's Conversation (com.tencent.qcloud.timchat.model): an entry of the conversation list.
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

public abstract class Conversation {
    protected String identify;
    protected TIMConversationType type;

    public abstract int getAvatar();

    public abstract String getName();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();
}
