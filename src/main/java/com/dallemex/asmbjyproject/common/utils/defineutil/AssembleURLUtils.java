/*
 * Builds a file download URL by putting the md5 value, the minpic type and the stored USERUUID
 * preference into a map. HttpUtils.map2Url turns that map into text, which is appended to
 * NetContants.PHONE_GETFILE_URL.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class AssembleURLUtils {

    public static String downloadurl(String MD5str, String type) {

        Map<String, String> map = new HashMap<>();
        map.put("md5", MD5str);     //数据
        map.put("minpic", type);     //数据
        map.put("username", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));     //数据
        String url = NetContants.PHONE_GETFILE_URL + HttpUtils.map2Url(map);
        return url;
    }

}
