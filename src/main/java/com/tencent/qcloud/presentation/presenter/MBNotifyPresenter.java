package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.MBNotifyView;

import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself with the MessageEvent singleton in the constructor and never unregisters, so
 * the presenter and its view live as long as that event source does.
 */
public class MBNotifyPresenter implements Observer {

    private static final String TAG = "MBNotifyPresenter";

    /**
     * 关联的view
     */
    MBNotifyView view;


    public MBNotifyPresenter(MBNotifyView view) {
        //添加消息监听器
        MessageEvent.getInstance().addObserver(this);
        this.view = view;
    }


    @Override
    public void update(Observable observable, Object data) {
        if (data == null) return;
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage){
                TIMMessage msg = (TIMMessage) data;
                if (msg.getElementCount() > 0) {
                    // Only the first element decides routing: a message is passed on as custom
                    // only when element 0 is Custom. Messages whose first element is another type
                    // are chat messages from their conversation's peer.
                    if (msg.getElement(0).getType() == TIMElemType.Custom) {
                        // 自定义消息从本地存储中删除后再交给view显示
                        TIMMessageExt lastMessageExt = new TIMMessageExt(msg);
                        // The stored copy is removed before the view sees the message, so custom
                        // notifications never stay in local history.
                        lastMessageExt.remove();
                        view.showMessage(msg);
                    } else {
                        view.messageFrom(msg.getConversation().getPeer(), msg.getConversation().getType());
                    }
                }else{
                    view.messageFrom(msg.getConversation().getPeer(),msg.getConversation().getType());
                }
            }
        }
    }
}
