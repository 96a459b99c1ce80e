/*
 * Carries the same message and user fields as NewGrowthComment plus a currentTime string. The time
 * is stored as given and never parsed here. Every field starts as null until a setter runs.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class NewGrowthNotifys {

    private String classId;
    private String messageId;
    private String messageBody;
    private String messagePic;
    private String userName;
    private String userPhoto;
    private String content;
    private String currentTime;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessagePic() {
        return messagePic;
    }

    public void setMessagePic(String messagePic) {
        this.messagePic = messagePic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
