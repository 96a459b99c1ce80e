/*
 * A child's name and birthday as plain strings; MyInfoOfParent nests it as childInfo.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class MyInfoOfChild {

    private String childName;
    private String birthday;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
