/*
 * Holds one NoticeId string; the public field can be read or set directly.
 */
package com.dallemex.asmbjyproject.mbjy.main.bean;

public class NewNotice {

    public String NoticeId;

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        this.NoticeId = noticeId;
    }
}
