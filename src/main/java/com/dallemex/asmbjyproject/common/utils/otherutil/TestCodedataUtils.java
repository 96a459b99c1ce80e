/*
 * matches requires the whole string to fit the pattern, so spaces or a country prefix give false.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

public class TestCodedataUtils {

    /**
     * 手机号：1 开头、第二位 3–9、共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
