package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

public interface MBNotifyView {

    /**
     * Receives only the conversation peer and type, used when a chat message (not a custom
     * notification) arrives.
     */
    void messageFrom(String peer, TIMConversationType type);
    /**
     * 显示消息
     *
     * @param message 消息
     */
    void showMessage(TIMMessage message);

}
