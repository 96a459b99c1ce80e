package com.dallemex.asmbjyproject.mbjy.attendance.bean;

public class ChildattendanceInfo {

    private String checkContent;
    private String checkStatus;
    private String description;
    private String leaveAPMP;
    private String leaveDay;
    private String leaveMonth;
    private String leaveTime;
    private String leaveType;
    private String leaveType2;
    private String leaveUserName;
    private String leaveYear;

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeaveAPMP() {
        return leaveAPMP;
    }

    public void setLeaveAPMP(String leaveAPMP) {
        this.leaveAPMP = leaveAPMP;
    }

    public String getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(String leaveDay) {
        this.leaveDay = leaveDay;
    }

    public String getLeaveMonth() {
        return leaveMonth;
    }

    public void setLeaveMonth(String leaveMonth) {
        this.leaveMonth = leaveMonth;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveType2() {
        return leaveType2;
    }

    public void setLeaveType2(String leaveType2) {
        this.leaveType2 = leaveType2;
    }

    public String getLeaveUserName() {
        return leaveUserName;
    }

    public void setLeaveUserName(String leaveUserName) {
        this.leaveUserName = leaveUserName;
    }

    public String getLeaveYear() {
        return leaveYear;
    }

    public void setLeaveYear(String leaveYear) {
        this.leaveYear = leaveYear;
    }
}
