/*
 * Holds the name of one class as a plain string with a getter and setter.
 */
package com.dallemex.asmbjyproject.mbjy.im.bean;

/**
 * One class of a member, as getMyInfoAndClassInfo sends it.
 */
public class GroupMemberClassesInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
