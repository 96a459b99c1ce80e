// Stand-in for Tencent's IM SDK conversation extension (com.tencent.imsdk.ext.message).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conv;

    public TIMConversationExt(TIMConversation conv) { this.conv = conv; }

    public long getUnreadMessageNum() { return conv.unread(); }

    /** Marks every message read (the stand-in ignores lastRead); cb may be null. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        conv.readAll();
        if (cb != null) cb.onSuccess();
    }

    /** The newest count messages before last (null: from the newest), newest first. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> all = conv.localMessages();
        int end = last == null ? all.size() : Math.max(0, all.indexOf(last));
        List<TIMMessage> page = all.subList(Math.max(0, end - count), end);
        Collections.reverse(page);
        cb.onSuccess(page);
    }
}
