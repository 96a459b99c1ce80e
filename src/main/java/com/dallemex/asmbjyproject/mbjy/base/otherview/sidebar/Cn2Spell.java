/*
 * Converts text to lowercase pinyin without tones, one char at a time with pinyin4j, and joins the
 * results into one string with no separators.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（pinyin4j）：汉字取第一个读音，其他字符原样保留
 */
public class Cn2Spell {

    /**
     * 例如 "李小明" → "lixiaoming"；空文本返回 "#"
     */
    public static String getPinYin(String chinese) {
        if (chinese == null || chinese.length() == 0)
            return "#";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] spells = null;
            try {
                // pinyin4j returns null for non-Chinese characters; a thrown conversion error is
                // swallowed and handled the same way.
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            // A character with several readings takes the first; other characters pass through
            // unchanged, so "A李" gives "Ali" with the A still uppercase.
            sb.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
