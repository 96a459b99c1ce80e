/*
 * Carries only a class id; the field is public and also has a getter and setter.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class NewObservation {

    public String classId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
