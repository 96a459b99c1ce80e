/*
 * Profile of a staff account: name, phone number, birthday and portrait MD5 as strings with plain
 * accessors. It has the same contact fields as MyInfoOfParent but no link to a child.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class MyInfoOfTeacher {

    private String staffName;
    private String phoneNumber;
    private String birthday;
    private String portraitMD5;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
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
