/*
 * Singleton non-UI view that receives routed IM messages from its presenter and fans them out:
 * chat messages become a local broadcast, and custom messages become String notifications to
 * Observers of this object.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dallemex.asmbjyproject.common.constants.Constants;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.presenter.MBNotifyPresenter;
import com.tencent.qcloud.presentation.viewfeatures.MBNotifyView;

import java.util.Observable;

public class MBNotifyFakeActivity extends Observable implements MBNotifyView {

    private static MBNotifyFakeActivity instance;
    private MBNotifyPresenter presenter;

    /**
     * Creating the presenter registers it with MessageEvent, so listening starts on the first
     * getInstance call.
     */
    private MBNotifyFakeActivity() {
        //创建presenter
        presenter = new MBNotifyPresenter(this);
    }

    public synchronized static MBNotifyFakeActivity getInstance() {
        if (null == instance) {
            instance = new MBNotifyFakeActivity();
        }
        return instance;
    }

    /**
     * A chat message arrived: the screens that show the chat badge refresh it.
     */
    @Override
    public void messageFrom(String uuid,TIMConversationType type) {
        // Sender and type are ignored, so receivers learn only that some chat message arrived.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(new Intent(Constants.EVENT_DOSENDMSG_1014));
    }


    @Override
    public void showMessage(TIMMessage message) {
        // A message with several custom elements notifies observers once per element, in element
        // order.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                TIMCustomElem e = (TIMCustomElem) elem;
                // Payload bytes are decoded with the platform default charset.
                String msg = new String(e.getData());
                // setChanged is needed before each notify, since notifyObservers clears the
                // changed flag and would otherwise send nothing for later elements.
                setChanged();
                notifyObservers(msg);
            }
        }
    }
}
