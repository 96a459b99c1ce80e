/*
 * Holds one class id string; the field is public, so the accessors are optional.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class NewAttendance {

    public  String classId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
