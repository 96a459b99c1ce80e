// Stand-in for Tencent's IM SDK (com.tencent.imsdk): a conversation and, in this stand-in, its local message
// store (oldest first), which the ext.message classes read through the last three methods.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) { this.type = type; this.peer = peer; }

    public String getPeer() { return peer; }

    public TIMConversationType getType() { return type; }

    /** Sends msg (fails with 6014 while nobody is signed in): there is no other party, so it is only stored,
     * as read and the user's own. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.post(new Runnable() { public void run() { cb.onError(6014, "not logged in"); } });
            return;
        }
        msg.self = true;
        add(msg);
        TIMManager.post(new Runnable() { public void run() { cb.onSuccess(msg); } });
    }

    void add(TIMMessage msg) { msg.conversation = this; msg.read = msg.self; messages.add(msg); }

    public List<TIMMessage> localMessages() { return new ArrayList<>(messages); }

    public long unread() {
        long n = 0;
        for (TIMMessage m : messages) if (!m.read) n++;
        return n;
    }

    public void readAll() { for (TIMMessage m : messages) m.read = true; }

    public boolean remove(TIMMessage msg) { return messages.remove(msg); }
}
