package com.dallemex.asmbjyproject.mbjy.main.bean;

/**
 * Carries the class and message ids, the message body and picture, and a user name and photo, the
 * same as NewGrowthComment without the content string; plain accessors only.
 */
public class NewGrowthPrise {

    private String classId;
    private String messageId;
    private String messageBody;
    private String messagePic;
    private String userName;
    private String userPhoto;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMessageId() {
        return messageId;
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
}
