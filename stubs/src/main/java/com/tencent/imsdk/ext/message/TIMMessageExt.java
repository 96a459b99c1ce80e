// Stand-in for Tencent's IM SDK message extension (com.tencent.imsdk.ext.message).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) { this.msg = msg; }

    /** Deletes the message from local history (so it is no longer unread). */
    public boolean remove() { return msg.getConversation() != null && msg.getConversation().remove(msg); }
}
