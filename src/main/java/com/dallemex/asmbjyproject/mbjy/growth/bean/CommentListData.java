/*
 * Holds one comment on a class-growth entry as plain fields with getters and setters and no logic;
 * instances are the elements of GrowthDataInfo's commentList.
 */
package com.dallemex.asmbjyproject.mbjy.growth.bean;

/**
 * Description: 评论列表对象
 */

public class CommentListData {

    private String commentId;
    private String content;
    private String commentUseruuid;
    private String commentUserName;
    /**
     * Nothing in this class sets the reply fields, so they stay null unless their setters are
     * called. The class sets no rule on which comment and reply fields must be filled together.
     */
    private String replyUseruuid;
    private String replyUserName;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentUseruuid() {
        return commentUseruuid;
    }

    public void setCommentUseruuid(String commentUseruuid) {
        this.commentUseruuid = commentUseruuid;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getReplyUseruuid() {
        return replyUseruuid;
    }

    public void setReplyUseruuid(String replyUseruuid) {
        this.replyUseruuid = replyUseruuid;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
}
