/*
 * Holds one user entry of a visibility list as three string fields, each with a getter and setter.
 * It implements Serializable, so a whole instance can be written out, for example as a Bundle or
 * Intent extra.
 */
package com.dallemex.asmbjyproject.mbjy.growth.bean;

import java.io.Serializable;

/**
 * Description: 分组可见名单
 */

public class VisibleListData implements Serializable {

    private String visibleUserName;
    /**
     * Stored as given; nothing here loads or checks the photo reference.
     */
    private String visibleUserPhoto;
    private String visibleUseruuid;

    public String getVisibleUserName() {
        return visibleUserName;
    }

    public void setVisibleUserName(String visibleUserName) {
        this.visibleUserName = visibleUserName;
    }

    public String getVisibleUserPhoto() {
        return visibleUserPhoto;
    }

    public void setVisibleUserPhoto(String visibleUserPhoto) {
        this.visibleUserPhoto = visibleUserPhoto;
    }

    public String getVisibleUseruuid() {
        return visibleUseruuid;
    }

    public void setVisibleUseruuid(String visibleUseruuid) {
        this.visibleUseruuid = visibleUseruuid;
    }
}
