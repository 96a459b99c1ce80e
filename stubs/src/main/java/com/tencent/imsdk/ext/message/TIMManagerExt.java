// Stand-in for Tencent's IM SDK manager extension (com.tencent.imsdk.ext.message): local storage and the
// conversation list of the stand-in service in TIMManager.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() { return instance; }

    /** The stand-in keeps each user's conversations in memory from the start, so there is nothing to open. */
    public void initStorage(String identifier, TIMCallBack cb) { cb.onSuccess(); }

    /** The signed-in user's conversations (none when nobody is signed in). */
    public List<TIMConversation> getConversationList() { return TIMManager.getInstance().conversations(); }
}
