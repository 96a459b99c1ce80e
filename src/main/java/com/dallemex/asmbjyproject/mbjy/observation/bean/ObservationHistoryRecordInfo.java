/*
 * Describes one row of an observation history: record id, newIdMax, student and teacher names,
 * creation time, dimension name, and the state, typical and operation values. Every field is a
 * String with a plain getter and setter, so nothing is parsed or checked here and each field
 * starts null.
 */
package com.dallemex.asmbjyproject.mbjy.observation.bean;

public class ObservationHistoryRecordInfo {
    private String id;
    private String newIdMax;
    private String studentName;
    /**
     * Stored as text; any sorting or formatting of times is left to whoever reads it.
     */
    private String createTime;
    private String teacherName;
    private String dimName;
    /**
     * state, typical and operation are opaque strings here; their meaning comes from the values
     * the data source supplies.
     */
    private String state;
    private String typical;
    private String operation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewIdMax() {
        return newIdMax;
    }

    public void setNewIdMax(String newIdMax) {
        this.newIdMax = newIdMax;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDimName() {
        return dimName;
    }

    public void setDimName(String dimName) {
        this.dimName = dimName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypical() {
        return typical;
    }

    public void setTypical(String typical) {
        this.typical = typical;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
