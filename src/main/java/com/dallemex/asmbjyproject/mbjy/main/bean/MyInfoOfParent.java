/*
 * Profile of a parent account: the child's uuid and a nested MyInfoOfChild, followed by the
 * parent's own name, appellation, phone number, birthday and portrait MD5, all with plain
 * accessors.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class MyInfoOfParent {

    private String childUuid;
    /**
     * An object field that is null until set, so code that reads the child's name through it must
     * check for null first.
     */
    private MyInfoOfChild childInfo;
    private String parentName;
    private String appellation;
    private String phoneNumber;
    /**
     * This is the parent's own birthday; the child's birthday is kept in childInfo.
     */
    private String birthday;
    private String portraitMD5;

    public String getChildUuid() {
        return childUuid;
    }

    public void setChildUuid(String childUuid) {
        this.childUuid = childUuid;
    }

    public MyInfoOfChild getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(MyInfoOfChild childInfo) {
        this.childInfo = childInfo;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPortraitMD5() {
        return portraitMD5;
    }

    public void setPortraitMD5(String portraitMD5) {
        this.portraitMD5 = portraitMD5;
    }
}
