/*
 * Holds one entry of a praise list as four plain string fields, each with a getter and setter.
 * Nothing is validated or converted, so every field stays null until it is set.
 */
package com.dallemex.asmbjyproject.mbjy.growth.bean;

/**
 * Description: 点赞列表对象
 */

public class PraiseListData {

    private String id;
    /**
     * Kept as text; nothing here parses or formats it as a date.
     */
    private String praiseTime;
    private String praiseUserName;
    private String praiseUseruuid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(String praiseTime) {
        this.praiseTime = praiseTime;
    }

    public String getPraiseUserName() {
        return praiseUserName;
    }

    public void setPraiseUserName(String praiseUserName) {
        this.praiseUserName = praiseUserName;
    }

    public String getPraiseUseruuid() {
        return praiseUseruuid;
    }

    public void setPraiseUseruuid(String praiseUseruuid) {
        this.praiseUseruuid = praiseUseruuid;
    }
}
