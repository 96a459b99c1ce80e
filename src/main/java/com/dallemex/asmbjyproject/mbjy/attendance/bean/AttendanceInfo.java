/*
 * Holds one leave record as eight independent string fields, read and written through plain
 * getters and setters with no parsing, validation or derived values; every field stays null until
 * its setter runs.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.bean;

/**
 * 一条请假记录（家长的考勤记录与老师的未知悉/已知悉列表共用）
 */
public class AttendanceInfo {
    /**
     * Kept as a raw string; nothing here checks that it is present or unique.
     */
    private String leaveUUID;
    /**
     * Times and dates in this class stay unparsed strings, so any formatting or comparison happens
     * wherever they are read.
     */
    private String applicantTime;
    private String leaveUserName;
    private String leaveType;
    /**
     * Stored separately from leaveType; the two are never combined or cross-checked in this class.
     */
    private String leaveType2;
    private String description;
    private String leaveDate;
    private String checkStatus;

    public String getLeaveUUID() {
        return leaveUUID;
    }

    public void setLeaveUUID(String leaveUUID) {
        this.leaveUUID = leaveUUID;
    }

    public String getApplicantTime() {
        return applicantTime;
    }

    public void setApplicantTime(String applicantTime) {
        this.applicantTime = applicantTime;
    }

    public String getLeaveUserName() {
        return leaveUserName;
    }

    public void setLeaveUserName(String leaveUserName) {
        this.leaveUserName = leaveUserName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
