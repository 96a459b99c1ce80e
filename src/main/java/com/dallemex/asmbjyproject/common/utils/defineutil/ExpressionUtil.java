/*
 * Turns text containing codes matched by a caller-supplied regex into a SpannableString where each
 * code is drawn as a bitmap from R.drawable. getExpressionString compiles the regex
 * case-insensitively and lets doStr trim long text. It then has dealExpression look up each
 * match's drawable by reflection and cover the match with an image span. Any exception on that
 * path falls back to the unchanged input text with no images.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.dallemex.asmbjyproject.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情识别转换
 */

public class ExpressionUtil {

    /**
     * Text shorter than this many characters is passed through doStr untouched.
     */
    private static final int Spanstrlen = 250;

    /**
     * In long text, matches from this ordinal onward (1-based) fall in the tail that doStr strips
     * codes from.
     */
    private static final int Spanstrnum = 50;

    /**
     * For text of at least Spanstrlen characters with at least Spanstrnum matches, splits at the
     * start of the 50th match: the head is kept as is, and matches after the 50th are removed from
     * the tail. Example: 60 matches means the text before match 50 is unchanged, and the distinct
     * texts of matches 51 to 60 are erased from the rest.
     */
    private static SpannableString doStr(String str, Pattern sinaPatten) {
        SpannableString spannableString;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (str.length() < Spanstrlen) {
            spannableString = new SpannableString(str);
        } else {
            Matcher matcher = sinaPatten.matcher(str);
            String substr = "";
            String lasttr = "";
            int phos = 0;
            while (matcher.find()) {
                phos++;
                // Only the 50th match sets the split point; with fewer matches substr stays empty
                // and the whole string is kept below.
                if (phos == Spanstrnum) {
                    int startnum = matcher.start();
                    substr = str.substring(0, startnum);
                    lasttr = str.substring(startnum);
                }
                // The 50th match itself is not collected, so only later distinct match texts are
                // removed.
                if (phos > Spanstrnum && !hashMap.containsKey(matcher.group())) {
                    hashMap.put(matcher.group(), matcher.group());
                }
            }
            if (substr.length() > 1) {
                Iterator<Map.Entry<String, String>> iter = hashMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    // The first character of the key becomes the class [)], so the regex matches a
                    // ')' followed by the rest of the key, and that rest is read as regex syntax,
                    // not literally.
                    key = "[)]" + key.substring(1);
                    lasttr = lasttr.replaceAll(key, "");
                }
                // trim drops whitespace left at the ends of the tail after removal.
                spannableString = new SpannableString(substr + lasttr.trim());
            } else {
                spannableString = new SpannableString(str);
            }
        }
        return spannableString;
    }

    /**
     * Only the span layer changes; the text is not modified, so the matcher can keep scanning
     * while spans are added. Matches starting before start are skipped, and rate scales each
     * bitmap on both axes. A match with no drawable field of the derived name throws
     * NoSuchFieldException out to the caller, as does a match shorter than three characters.
     */
    public static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start, float rate) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // The first three characters of the match are replaced with "f" to form the drawable
            // field name, so the key is two characters shorter than the match.
            key = "f" + key.substring(3, key.length());
            if (matcher.start() < start) {
                continue;
            }
            Field field = R.drawable.class.getDeclaredField(key);
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                Matrix matrix = new Matrix();
                matrix.postScale(rate, rate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ImageSpan imageSpan = new ImageSpan(bitmap);
                // The key length plus 2 equals the match length, so the span covers exactly the
                // match. Example: a 6-character match gives a 4-character key, and end = start +
                // 6.
                int end = matcher.start() + key.length() + 2;
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns the image-spanned text on success. On any failure it logs the message and returns
     * the original, untrimmed text.
     */
    public static SpannableString getExpressionString(Context context, String str, String zhengze) {
        SpannableString spannableString;
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        try {
            spannableString = doStr(str, sinaPatten);
            dealExpression(context, spannableString, sinaPatten, 0, 1f);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
            spannableString = new SpannableString(str);
        }
        return spannableString;
    }

}
