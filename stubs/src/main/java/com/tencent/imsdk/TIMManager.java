// Stand-in for Tencent's IM SDK (com.tencent.imsdk.TIMManager): a plain in-process IM service.
// login(id, sig) succeeds when both are non-empty and fails with 6206 otherwise; callbacks come on the main looper.
// Runs and tests play the service's part with two calls (on the main thread):
//   TIMManager.getInstance().deliver(TIMConversationType type, String peer, TIMMessage msg)
//     an incoming message: stored, unread, in the signed-in user's conversation (type, peer), then handed to
//     every TIMMessageListener (a listener returning true stops the rest). Returns false when nobody is signed in.
//   TIMManager.getInstance().forceOffline()
//     the service signs the user out: the user config's TIMUserStatusListener.onForceOffline().
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;
    private String user = "";

    public static TIMManager getInstance() { return instance; }

    public void setUserConfig(TIMUserConfig config) { userConfig = config; }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) { offlinePushSettings = settings; }

    public void setOfflinePushListener(TIMOfflinePushListener listener) { offlinePushListener = listener; }

    public void addMessageListener(TIMMessageListener l) { if (!listeners.contains(l)) listeners.add(l); }


    public String getLoginUser() { return user; }

    public void login(final String id, String sig, final TIMCallBack cb) {
        final boolean ok = !TextUtils.isEmpty(id) && !TextUtils.isEmpty(sig);
        post(new Runnable() {
            public void run() {
                if (!ok) { cb.onError(6206, "identifier or userSig missing"); return; }
                user = id;
                cb.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack cb) {
        user = "";
        post(new Runnable() { public void run() { if (cb != null) cb.onSuccess(); } });
    }

    /** The signed-in user's conversation with peer, made if new. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> store = store(user);
        TIMConversation c = store.get(type + "/" + peer);
        if (c == null) store.put(type + "/" + peer, c = new TIMConversation(type, peer));
        return c;
    }

    /** The signed-in user's conversations, for TIMManagerExt. */
    public List<TIMConversation> conversations() { return new ArrayList<>(store(user).values()); }

    public boolean deliver(TIMConversationType type, String peer, TIMMessage msg) {
        if (user.isEmpty()) return false;
        getConversation(type, peer).add(msg);
        List<TIMMessage> list = Collections.singletonList(msg);
        for (TIMMessageListener l : new ArrayList<>(listeners)) if (l.onNewMessages(list)) break;
        return true;
    }

    public void forceOffline() {
        user = "";
        // Nothing here ever calls onUserSigExpired, which the IM SDK calls when the user's
        // signature expires.
        if (userConfig.getUserStatusListener() != null) userConfig.getUserStatusListener().onForceOffline();
    }

    private Map<String, TIMConversation> store(String id) {
        Map<String, TIMConversation> s = stores.get(id);
        if (s == null) stores.put(id, s = new LinkedHashMap<>());
        return s;
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
