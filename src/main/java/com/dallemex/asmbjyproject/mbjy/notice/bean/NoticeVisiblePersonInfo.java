/*
 * Three strings with getters and setters and no other logic. Unlike ReaderInfo, which has the same
 * fields, it is not Serializable, so it cannot go into a Bundle as is.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

/**
 * One teacher or child of a class from getClassStuAndTeachers.
 */
public class NoticeVisiblePersonInfo {
    private String name;
    private String photo;
    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
