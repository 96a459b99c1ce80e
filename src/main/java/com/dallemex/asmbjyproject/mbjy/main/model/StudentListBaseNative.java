/*
 * Stores one student of a class as a LitePal row: the class id, the student's uuid, name and
 * photo, and a selection flag, all kept as strings with plain getters and setters.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import org.litepal.crud.DataSupport;

public class StudentListBaseNative extends DataSupport {

    private String classid;
    private String studentUuid;
    private String studentName;
    private String studentPhoto;
    /**
     * A string rather than a boolean, so it must be compared by string value, and a row saved
     * without setting it holds null.
     */
    private String isSelect;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getStudentUuid() {
        return studentUuid;
    }

    public void setStudentUuid(String studentUuid) {
        this.studentUuid = studentUuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
