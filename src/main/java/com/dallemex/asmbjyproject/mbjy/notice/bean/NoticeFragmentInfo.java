/*
 * Serializable, so a category can be put into a Bundle or Intent; all three values are strings and
 * stay null until set.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;

/**
 * One notice category of getMyNoticeList: its id ("13" to "18" can carry a badge), name and icon
 * md5.
 */
public class NoticeFragmentInfo implements Serializable {
    /**
     * A string, so "13" and "013" count as different ids.
     */
    private String id;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
