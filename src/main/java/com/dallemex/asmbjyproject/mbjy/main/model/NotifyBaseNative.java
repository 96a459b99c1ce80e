/*
 * A LitePal-backed row for one received notification, written by IMNotifyEvent.update and saved
 * through DataSupport.save. Every field is a String, including the timestamp.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class NotifyBaseNative extends DataSupport implements Serializable {

    /**
     * Holds the value of DateUtils.timeStamp() taken when the row was built.
     */
    private String currentTime;
    private String notifytypename;//通知类型名称
    private String classid; //班级id
    /**
     * For most types this is the whole content string, but for type 1007-1 it holds only the
     * notice id.
     */
    private String notifycontent;//通知内容树组
    /**
     * The part after the dash of the type code, so "1005-3" stores "3".
     */
    private String notifytypeid;//通知类型id

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getNotifytypename() {
        return notifytypename;
    }

    public void setNotifytypename(String notifytypename) {
        this.notifytypename = notifytypename;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getNotifycontent() {
        return notifycontent;
    }

    public void setNotifycontent(String notifycontent) {
        this.notifycontent = notifycontent;
    }

    public String getNotifytypeid() {
        return notifytypeid;
    }

    public void setNotifytypeid(String notifytypeid) {
        this.notifytypeid = notifytypeid;
    }
}
