/*
 * Single-field bean for an upload reply; result stays null until set.
 */
package com.dallemex.asmbjyproject.common.parser.base;

/**
 * 文件上传的返回：result 为文件的 md5
 */
public class JsonFileReceive {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
