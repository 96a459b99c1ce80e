/*
 * Listens, as a singleton Observer, for notifications from SplashActivity2 and turns each one into
 * an app-local exit broadcast. init must run once to register the observer. After that, update
 * picks the action from the notification text and attaches the text as the "EXIT_MSG" extra.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.qcloud.timchat.ui.SplashActivity2;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.Observable;
import java.util.Observer;

/**
 * module: 事先注册登录事件，监听到被踢通知
 */
public class IMLoginEvent implements Observer {
    static IMLoginEvent instance = null;
    private IMLoginEvent(){}
    public static synchronized IMLoginEvent getInstance(){
        if (instance == null) {
            instance = new IMLoginEvent();
        }
        return instance;
    }

    /**
     * Must run before any notification is expected; until then update is never called.
     */
    public void init(){
        //添加监听类
        SplashActivity2.getInstance().addObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        /*
         * ================================================================================
         * 通知回调
         * ================================================================================
         */
        if (observable instanceof SplashActivity2){
            // The notification data must be a String; any other type throws ClassCastException
            // here.
            String notifyMsg = (String) data;
            // An empty message selects EVENT_DOEXITNORMAL and any other message selects
            // EVENT_DOEXIT; both go through LocalBroadcastManager, so only receivers registered
            // with it in this app see them.
            if(StringUtils.isEmpty(notifyMsg)){
                Intent intent = new Intent("android.intent.action.EVENT_DOEXITNORMAL");
                intent.putExtra("EXIT_MSG", notifyMsg);
                LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
            }else{
                Intent intent = new Intent("android.intent.action.EVENT_DOEXIT");
                intent.putExtra("EXIT_MSG", notifyMsg);
                LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
            }

        }

    }

}
