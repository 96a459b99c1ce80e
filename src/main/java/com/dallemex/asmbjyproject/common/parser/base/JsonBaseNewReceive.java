/*
 * Plain bean for the outer JSON reply, filled through setters. code reads 0 until set. data stays
 * unparsed text, so callers parse it into the type they expect in a second step.
 */
package com.dallemex.asmbjyproject.common.parser.base;

/**
 * 服务器返回的外层：code、info，data 保留为 JSON 文本
 */
public class JsonBaseNewReceive {
    private int code;
    private String info;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
