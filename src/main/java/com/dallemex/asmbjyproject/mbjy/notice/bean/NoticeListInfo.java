/*
 * Carries one notice's ids, text, media and read state as strings plus a picture list, with
 * getters and setters and no logic. Serializable lets a notice be handed to another screen in an
 * Intent or Bundle.
 */
package com.dallemex.asmbjyproject.mbjy.notice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One notice of a category as getNoticeContent sends it; isReaded is "1" or "0", time a timestamp
 * string, and the read counts are for staff.
 */
public class NoticeListInfo implements Serializable {
    /**
     * contentId, noticeId and seqId are independent strings; nothing here ties one to another.
     */
    private String contentId;
    private String noticeId;
    private String seqId;
    private String title;
    private String content;
    private String time;
    /**
     * The getter returns the stored list itself, so changing it changes this notice. Serializing
     * needs the actual list class to be serializable, as ArrayList is.
     */
    private List<String> pictures;
    private String coverPicture;
    private String voice;
    private String url;
    /**
     * A string flag: a null value equals neither "1" nor "0".
     */
    private String isReaded;
    /**
     * The counts are strings; a ratio such as "12" read of "30" needs parsing and a guard for null
     * or non-numeric text.
     */
    private String totalPeople;
    private String readedPeople;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }

    public String getReadedPeople() {
        return readedPeople;
    }

    public void setReadedPeople(String readedPeople) {
        this.readedPeople = readedPeople;
    }
}
