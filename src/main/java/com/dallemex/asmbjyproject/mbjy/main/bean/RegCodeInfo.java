package com.dallemex.asmbjyproject.mbjy.main.bean;

/**
 * Holds a single registration code string with a getter and setter.
 */
public class RegCodeInfo {

    private String regCode;

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }
}
