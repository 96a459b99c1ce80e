package com.dallemex.asmbjyproject.mbjy.main.bean;

/**
 * Version-check data: an update value, a url and a content text, all strings. Nothing here
 * interprets update, so callers decide what its values mean.
 */
public class VersionInfo {

    private String update;
    private String url;
    private String content;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
