/*
 * Marks each URL-like run in the text with a URLSpan and leaves the characters themselves
 * unchanged.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的网址变成可点的链接
 */
public class UrlUtils {
    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-./?=&%#~:+@!,;]+");

    public static CharSequence formatUrlString(String content) {
        SpannableString sp = new SpannableString(content);
        Matcher m = URL.matcher(content);
        while (m.find()) {
            String url = m.group();
            sp.setSpan(new URLSpan(url.startsWith("www.") ? "http://" + url : url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
