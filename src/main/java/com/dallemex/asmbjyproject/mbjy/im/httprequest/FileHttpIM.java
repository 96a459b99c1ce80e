/*
 * Builds and sends two POST requests: one for a class's members and one for home and class info,
 * both through the shared CallServer queue. Each call turns its parameters into a JSON string sent
 * as the "params" field and adds the stored LOGINID as "loginId". Each request is tagged with a
 * what code, 401 or 402. The context's HttpListener callbacks use that code to tell the replies
 * apart. The constructor's context must also implement HttpListener, because it is cast when each
 * request is sent, and any other context throws ClassCastException there.
 */
package com.dallemex.asmbjyproject.mbjy.im.httprequest;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.nohttp.CallServer;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class FileHttpIM {
    /**
     * These codes come back as the what argument of onSucceed and onFailed on the listener.
     */
    public static final int TO_GET_CLASS_CHILDREN_PARENTS_TEACHERS_LIST  = 401;
    public static final int TO_GETMAININFOANDCLASSINFO  = 402;

    private Context context;

    public FileHttpIM(Context context) {
        this.context = context;
    }

    public void getGroupMemberInfoList(String classid) {
        final String url = NetContants.PHONE_GETCLASSSTUANDTEACHERSANDPARENTS_URL;

        Map<String,Object> map = new HashMap<>();
        map.put("classId", classid);
        // The user's uuid goes inside the JSON params, while the login id is sent as its own form
        // field below.
        map.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        String jsonString = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", jsonString);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,TO_GET_CLASS_CHILDREN_PARENTS_TEACHERS_LIST, request, (HttpListener) context, true);
    }

    /**
     * 得到主页信息和班级信息
     */
    public void getMyInfoAndClassInfo(Map map) {
        final String url = NetContants.PHONE_GETMAININFOANDCLASSINFO_URL;
        String jsonString = JSON.toJSONString(map);
        // Logs the outgoing JSON body at error level.
        Logger.e(jsonString.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", jsonString);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context,TO_GETMAININFOANDCLASSINFO, request, (HttpListener) context, true);
    }
}
