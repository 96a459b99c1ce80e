/*
 * Thin fastjson wrappers that turn any parse exception into null. Callers must null-check both the
 * single-object result and the list result, since bad JSON and absent data both return null.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 文本转对象（fastjson）；文本为空或解析不了时返回 null
 */
public class NormalResult {

    public static <T> T get(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
