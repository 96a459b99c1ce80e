/*
 * Hashes UTF-8 text with MD5 and Base64-encodes the 16-byte digest, which always gives 24
 * characters ending in "=="; a null str throws.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class MD5FileUtil {

    /**
     * 文本（UTF-8）的 MD5 摘要，Base64 编码（标准字母表，带填充，不换行）
     */
    public static String getMD5Base64Code(String str) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }
}
