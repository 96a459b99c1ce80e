/*
 * Holds one growth post as a LitePal model, since it extends DataSupport, so a post can be kept in
 * the local database and read back. Its fields match the arguments of
 * FileHttpGrowth.GrowthMessageAdd: class id, text, sticky flag, user uuid, video, labels, visible
 * users and pictures. It also keeps a time stamp, stored as a string.
 */
package com.dallemex.asmbjyproject.mbjy.growth.model;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GrowthDataOffLines extends DataSupport {
    // 存储的班级id
    private String classId;
    // 存储的文本内容
    private String content;
    // 存储的置顶
    private String stickyPost;
    // 用户标识uuid
    private String useruuid;
    // 视频数据
    private String video;
    // 时间戳
    private String currentTime;
    // 标签
    private List<String> lableSelectOffLines = new ArrayList<>();
    // 选择可见的用户
    private List<String> uuidOfVisibleOffLines = new ArrayList<>();
    /**
     * Picture list for the post; like the other two lists it starts empty, so getters return a
     * non-null list unless a setter is given null.
     */
    private List<String> pictureListOffLines = new ArrayList<>();

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Kept as text; nothing here parses or checks its format.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public List<String> getLableSelectOffLines() {
        return lableSelectOffLines;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public void setLableSelectOffLines(List<String> lableSelectOffLines) {
        this.lableSelectOffLines = lableSelectOffLines;
    }

    public List<String> getUuidOfVisibleOffLines() {
        return uuidOfVisibleOffLines;
    }

    public void setUuidOfVisibleOffLines(List<String> uuidOfVisibleOffLines) {
        this.uuidOfVisibleOffLines = uuidOfVisibleOffLines;
    }

    public List<String> getPictureListOffLines() {
        return pictureListOffLines;
    }

    public void setPictureListOffLines(List<String> pictureListOffLines) {
        this.pictureListOffLines = pictureListOffLines;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStickyPost() {
        return stickyPost;
    }

    public void setStickyPost(String stickyPost) {
        this.stickyPost = stickyPost;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
