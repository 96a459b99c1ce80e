/*
 * LitePal model row, through DataSupport, that holds a class id, a class name and a selection flag
 * as String columns, with the flag kept as a String rather than a boolean.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import org.litepal.crud.DataSupport;

public class ClassInfoBaseNative extends DataSupport {


   //班级号
   private String classId_Base;
   //班级名称
   private String className_Base;
   //是否选取
   private String isSelect;

    public String getClassId_Base() {
        return classId_Base;
    }

    public void setClassId_Base(String classId_Base) {
        this.classId_Base = classId_Base;
    }

    public String getClassName_Base() {
        return className_Base;
    }

    public void setClassName_Base(String className_Base) {
        this.className_Base = className_Base;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
