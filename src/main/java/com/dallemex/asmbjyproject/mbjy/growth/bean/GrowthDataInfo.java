/*
 * Carries one class-growth entry: its text, author, creation time, media and flags, along with
 * lists of praises, comments, labels and visibility entries. It only holds data, with getters and
 * setters and no logic. Every field is null until its setter runs. The list setters store the list
 * they are given, so a caller that later changes that list also changes what this entry returns.
 */
package com.dallemex.asmbjyproject.mbjy.growth.bean;

import com.dallemex.asmbjyproject.mbjy.main.bean.LableListData2;

import java.util.List;

/**
 * Description: 班级成长的一条内容
 */

public class GrowthDataInfo {

    private String id;
    private String content;
    private String createTime;
    private String createUseruuid;
    private String createUserName;
    private String createUserPhoto;
    /**
     * stickyPost, topOperation and selfPraise are strings, not booleans, so callers must compare
     * their text. This class gives no meaning to any particular value.
     */
    private String stickyPost;
    private String topOperation;
    /**
     * video is a single string while pictures are a list, so an entry holds at most one video
     * value next to any number of pictures.
     */
    private String video;
    private String selfPraise;
    /**
     * Each list stays null until its setter runs, so code that iterates it must check for null
     * first. An empty list and a null list are kept distinct here.
     */
    private List<String> pictureList;
    private List<PraiseListData> praiseList;
    private List<CommentListData> commentList;
    /**
     * labelList uses LableListData2 from the main package, while the other list element types come
     * from this package.
     */
    private List<LableListData2> labelList;
    private List<VisibleListData> visibleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUseruuid() {
        return createUseruuid;
    }

    public void setCreateUseruuid(String createUseruuid) {
        this.createUseruuid = createUseruuid;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserPhoto() {
        return createUserPhoto;
    }

    public void setCreateUserPhoto(String createUserPhoto) {
        this.createUserPhoto = createUserPhoto;
    }

    public String getStickyPost() {
        return stickyPost;
    }

    public void setStickyPost(String stickyPost) {
        this.stickyPost = stickyPost;
    }

    public String getTopOperation() {
        return topOperation;
    }

    public void setTopOperation(String topOperation) {
        this.topOperation = topOperation;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSelfPraise() {
        return selfPraise;
    }

    public void setSelfPraise(String selfPraise) {
        this.selfPraise = selfPraise;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<PraiseListData> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseListData> praiseList) {
        this.praiseList = praiseList;
    }

    public List<CommentListData> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListData> commentList) {
        this.commentList = commentList;
    }

    public List<LableListData2> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LableListData2> labelList) {
        this.labelList = labelList;
    }

    public List<VisibleListData> getVisibleList() {
        return visibleList;
    }

    public void setVisibleList(List<VisibleListData> visibleList) {
        this.visibleList = visibleList;
    }
}
