/*
 * Pairs a class name with its member list. Serializing it also serializes every ReaderInfo, and
 * the getter returns the stored list itself, not a copy.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One class of a read-detail list with its members.
 */
public class ReaderInfoOfClass implements Serializable {
    private String className;
    private List<ReaderInfo> userList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<ReaderInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<ReaderInfo> userList) {
        this.userList = userList;
    }
}
