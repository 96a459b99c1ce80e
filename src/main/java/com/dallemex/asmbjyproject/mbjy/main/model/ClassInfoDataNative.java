/*
 * LitePal model row, through DataSupport, pairing a class id with a class name; its fields use a
 * _Register suffix where ClassInfoBaseNative uses _Base, and LitePal maps the two classes to
 * separate tables.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import org.litepal.crud.DataSupport;

public class ClassInfoDataNative extends DataSupport {


   //班级号
   private String classId_Register;
   //班级名称
   private String className_Register;

    public String getClassId_Register() {
        return classId_Register;
    }

    public void setClassId_Register(String classId_Register) {
        this.classId_Register = classId_Register;
    }

    public String getClassName_Register() {
        return className_Register;
    }

    public void setClassName_Register(String className_Register) {
        this.className_Register = className_Register;
    }
}
