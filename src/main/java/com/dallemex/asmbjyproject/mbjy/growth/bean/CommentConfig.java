/*
 * Plain holder of public fields describing the target of a comment or reply; Type offers only
 * REPLY.
 */
package com.dallemex.asmbjyproject.mbjy.growth.bean;

/**
 * Description: 评论或回复时的配置（哪条内容、回复谁）
 */

public class CommentConfig {
    public enum Type {
        REPLY
    }

    public int commentPosition;
    public Type commentType;
    public String contentId;
    public String commentId;
    public String commentUser;
    public String commentUseruuid;
    public String replyUser;
    public String replyUseruuid;
}
