/*
 * Holds a registration-process id together with a list of ClassInfo entries, each a class id and
 * name; it has only plain getters and setters.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

import java.util.List;

public class CheckoutInnvitationInfo {

    private String regProcessId;
    private List<ClassInfo> classInfo;

    public String getRegProcessId() {
        return regProcessId;
    }

    public void setRegProcessId(String regProcessId) {
        this.regProcessId = regProcessId;
    }

    public List<ClassInfo> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassInfo> classInfo) {
        this.classInfo = classInfo;
    }
}
