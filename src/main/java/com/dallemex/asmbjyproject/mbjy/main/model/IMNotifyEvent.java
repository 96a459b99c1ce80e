/*
 * Receives notification messages from the MBNotifyFakeActivity observable, stores a
 * NotifyBaseNative row for each known type, and sends a local broadcast for that type's category.
 * getInstance lazily creates the single listener, and init must be called before any message
 * arrives, because update runs only after registration. Each message is first converted into an
 * AppNotify that carries a type code and a content string. A type such as "1005-2" selects a
 * branch and is also split into a name part and an id part for the saved record. Types with no
 * matching case are neither saved nor broadcast.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.qcloud.timchat.ui.MBNotifyFakeActivity;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewAttendance;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowth;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthComment;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthPrise;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewNotice;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewObservation;

import java.util.Observable;
import java.util.Observer;

public class IMNotifyEvent implements Observer {

    /**
     * Set once by getInstance and never cleared, so the same listener serves the whole process.
     */
    static IMNotifyEvent instance = null;
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private IMNotifyEvent(){

    }

    /**
     * Synchronized so that two threads calling this at the same time cannot both see null and
     * create two listeners.
     */
    public static synchronized IMNotifyEvent getInstance(){
        if(instance == null){
            instance = new IMNotifyEvent();
        }
        return instance;
    }

    /**
     * java.util.Observable ignores an observer that is already registered, so calling this again
     * does not cause duplicate updates.
     */
    public void init(){
        MBNotifyFakeActivity.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Updates from any other observable are ignored.
        if(observable instanceof MBNotifyFakeActivity){
            // The payload is expected to be a String, and the cast throws for any other type; null
            // or empty text returns below before any parsing.
            String notifyMsg = (String) o;
            Logger.e("notifyMsg:" + notifyMsg);
            if(StringUtils.isEmpty(notifyMsg))
                return;
            AppNotify appNotify = NormalResult.get(notifyMsg, AppNotify.class);
            String notifyType = appNotify.getNotifyType();;
            // For "1005-2" this gives ["1005", "2"]: index 0 is saved as the type name and index 1
            // as the type id. Every case label contains a dash, so index 1 exists in every branch
            // that reads it.
            String[] noticeTypeSplit = appNotify.getNotifyType().split("-");

            // Matches the whole type string. There is no default branch, so any other code is
            // dropped silently.
            switch (notifyType) {
                case "1004-1":
                    //本地化通知
                    NewObservation newObservation = NormalResult.get(appNotify.getNotifyContent(),NewObservation.class);
                    // The class id comes from the parsed content, while the unparsed content
                    // string is kept whole on the record.
                    NotifyBaseNative notifyBaseNative = new NotifyBaseNative();
                    notifyBaseNative.setClassid(newObservation.getClassId());//班级id
                    notifyBaseNative.setNotifycontent(appNotify.getNotifyContent());//通知内容树组
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    // Stored as the String that DateUtils.timeStamp returns.
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    // LitePal's DataSupport.save writes the row to the local database.
                    notifyBaseNative.save();

                    //发送广播
                    Intent intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1004");
                    // The intent has no extras. It only signals that a 1004 record was just saved.
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
                    break;
                // All three 1005 subtypes (publish, like, comment) broadcast the same 1005 action.
                // Receivers cannot tell them apart from the intent alone.
                case "1005-1":
                    /*班级成长-发布*/
                    NewGrowth newGrowth = NormalResult.get(appNotify.getNotifyContent(),NewGrowth.class);
                    notifyBaseNative = new NotifyBaseNative();
                    notifyBaseNative.setClassid(newGrowth.getClassId());//班级id
                    notifyBaseNative.setNotifycontent(appNotify.getNotifyContent());//通知内容树组
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    notifyBaseNative.save();

                    //发送广播
                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1005");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
                    break;
                case "1005-2":
                    /*班级成长-点赞*/
                    NewGrowthPrise newGrowthPrise = NormalResult.get(appNotify.getNotifyContent(),NewGrowthPrise.class);
                    notifyBaseNative = new NotifyBaseNative();
                    notifyBaseNative.setClassid(newGrowthPrise.getClassId());//班级id
                    notifyBaseNative.setNotifycontent(appNotify.getNotifyContent());//通知内容树组
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    notifyBaseNative.save();

                    //发送广播
                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1005");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);

                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1005");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
                    break;

                case "1005-3":
                    /*班级成长-评论*/
                    NewGrowthComment newGrowthComment = NormalResult.get(appNotify.getNotifyContent(),NewGrowthComment.class);
                    notifyBaseNative = new NotifyBaseNative();
                    notifyBaseNative.setClassid(newGrowthComment.getClassId());//班级id
                    notifyBaseNative.setNotifycontent(appNotify.getNotifyContent());//通知内容树组
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    notifyBaseNative.save();

                    //发送广播
                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1005");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);

                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1005");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);

                    break;
                case "1007-1":

                    /*学校-通知*/

                    NewNotice newNotice = NormalResult.get(appNotify.getNotifyContent(),NewNotice.class);
                    notifyBaseNative = new NotifyBaseNative();
                    // This branch takes the class id from the stored "CLASSID" preference, not
                    // from the payload.
                    notifyBaseNative.setClassid(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));//班级id
                    // Unlike the other branches, only the notice id is stored here, not the full
                    // content string.
                    notifyBaseNative.setNotifycontent(newNotice.getNoticeId());//通知id
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    notifyBaseNative.save();

                    //发送广播
                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1007");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
                    break;

                case "1009-1":
                    /*考勤*/

                    NewAttendance newAttendance = NormalResult.get(appNotify.getNotifyContent(),NewAttendance.class);
                    notifyBaseNative = new NotifyBaseNative();
                    // Attendance follows the same pattern, with its own 1009 broadcast action.
                    notifyBaseNative.setClassid(newAttendance.getClassId());//班级id
                    notifyBaseNative.setNotifycontent(appNotify.getNotifyContent());//通知内容树组
                    notifyBaseNative.setNotifytypename(noticeTypeSplit[0]);//通知类型名称
                    notifyBaseNative.setNotifytypeid(noticeTypeSplit[1]);//通知类型id
                    notifyBaseNative.setCurrentTime(DateUtils.timeStamp());
                    notifyBaseNative.save();

                    //发送广播
                    intent = new Intent("android.intent.action.EVENT_DOSENDMSG_1009");
                    LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
                    break;
            }
        }
    }
    /**
     * Holds the outer message: NotifyType picks the branch in update, and NotifyContent is a
     * string that each branch converts again into its own bean.
     */
    static class AppNotify{

        public String NotifyContent;
        public String NotifyType;

        public String getNotifyContent() {
            return NotifyContent;
        }

        public void setNotifyContent(String NotifyContent) {
            this.NotifyContent = NotifyContent;
        }


        public String getNotifyType() {
            return NotifyType;
        }

        public void setNotifyType(String NotifyType) {
            this.NotifyType = NotifyType;
        }

    }


}
