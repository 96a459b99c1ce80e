/*
 * Holds two strings with no checks; NoReadFragment reads only phoneNumber, which goes straight
 * into the call or SMS broadcast.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

/**
 * getMainParentInfo's reply: the child's main parent (or the teacher) to chat with or call.
 */
public class ChildFamilyOrTeacherInfo {
    private String uuid;
    private String phoneNumber;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
