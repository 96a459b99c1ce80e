/*
 * Builds a query string from a map in the map's iteration order. Keys go in as they are; only the
 * values are URL-encoded.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 参数表拼成 "k=v&k=v"（值按 UTF-8 编码）
 */
public class HttpUtils {

    public static String map2Url(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0)
                sb.append('&');
            try {
                // A null value becomes "null". A space becomes "+", so {a="x y"} gives "a=x+y".
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }
}
