// Stand-in for TIMChat's MessageEvent (com.tencent.qcloud.presentation.event): registered as the SDK's message
// listener when first made, it passes each new TIMMessage to its observers.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener {
    private static MessageEvent instance;

    private MessageEvent() { TIMManager.getInstance().addMessageListener(this); }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) instance = new MessageEvent();
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) { return config; }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
