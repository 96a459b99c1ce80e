/*
 * Sends the app's attendance and leave requests as NoHttp POST string requests and queues them on
 * the shared CallServer instance. Each method passes its own request code, so whichever listener
 * receives the result can tell the calls apart. Most methods send two form fields: "loginId", read
 * from preferences, and "params", the JSON form of the caller's map. The three type-list queries
 * send no fields. Parent-side and leave calls report to the context, and swipe-record calls report
 * to the fragment, so the constructor used decides which methods can deliver a result.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.httprequest;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.nohttp.CallServer;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.Map;

public class FileHttpAttendance {
    /**
     * Owner passed to every CallServer.add call. For the parent-record, type-list and addLeave
     * methods it is also cast to HttpListener, so for those it must implement HttpListener.
     */
    private Context context;
    /**
     * Listener for getAttendanceRecord, getAttendanceMoreRecord and checkConfirm. It is set only
     * by the two-argument constructor.
     */
    private BaseFragment frament;
    /**
     * Request codes are handed to CallServer.add with each request. Two pairs post the same URL
     * and body and differ only by code (406/407 and 4012/4013), so the code alone marks a first
     * load versus a load-more.
     */
    public static final int TO_GETAFFAIRTYPELIST = 402;//查询事假请假类型列表
    public static final int TO_GETSICKTYPELIST = 403;//查询病假请假类型列表
    public static final int TO_GETLEAVETYPELIST = 404;//获取请假类型列表
    public static final int TO_ADDLEAVE = 405;//添加请假
    public static final int TO_GETATTENDANCERECORD = 406;//查询考勤历史刷卡记录
    public static final int TO_GETATTENDANCEMORERECORD = 407;//加载更多考勤历史刷卡记录
    public static final int TO_CHECKCONFIRM = 408;//核实确认考勤历史刷卡记录
    public static final int TO_GETPERSONALATTENDANCEP = 4011;//获取个人考勤坐标
    public static final int TO_GETPARENTATTENDANCERECORD = 4012;//家长端获取考勤历史记录
    public static final int TO_GETPARENTATTENDANCEMORERECORD = 4013;//家长端获取考勤历史记录加载更多


    /**
     * Leaves frament null, so the fragment-listening methods then pass a null listener.
     */
    public FileHttpAttendance(Context context) {
        this.context = context;
    }

    public FileHttpAttendance(Activity mContext, BaseFragment frament) {
        this.context = mContext;
        this.frament = frament;

    }

    /**
     * 家长端获取考勤历史记录,监听context
     *
     * @param map
     */
    public void getParentAttendanceRecord(Map map) {
        String url = NetContants.PHONE_GETPARENTATTENDANCERECORD_URL;
        // The map is serialized with fastjson and sent as one "params" field, beside a "loginId"
        // read through the static application context. For example, {page=2} becomes the string
        // {"page":2}.
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        // The cast throws ClassCastException at this point if context does not implement
        // HttpListener.
        callServer.add(context, TO_GETPARENTATTENDANCERECORD, request, (HttpListener) context, true);
    }

    /**
     * 家长端获取考勤历史记录,监听context，加载更多
     *
     * @param map
     */
    public void getParentAttendanceMoreRecord(Map map) {
        // Same URL, fields and listener as getParentAttendanceRecord. Only code 4013 tells the
        // listener this response is a further page.
        String url = NetContants.PHONE_GETPARENTATTENDANCERECORD_URL;
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_GETPARENTATTENDANCEMORERECORD, request, (HttpListener) context, true);
    }

    /**
     * 查询事假类型列表,监听context
     */
    public void getAffairTypeList() {
        String url = NetContants.PHONE_AFFAIRTYPELIST_URL;
        // The type-list queries add no form fields, not even loginId, so the request carries only
        // the URL.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_GETAFFAIRTYPELIST, request, (HttpListener) context, true);
    }

    /**
     * 查询病假类型列表,监听context
     */
    public void getSickTypeList() {
        String url = NetContants.PHONE_SICKTYPELIST_URL;
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_GETSICKTYPELIST, request, (HttpListener) context, true);
    }

    /**
     * 查询请假类型列表,监听context
     */
    public void getLeaveTypeList() {
        String url = NetContants.PHONE_LEAVETYPELIST_URL;
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_GETLEAVETYPELIST, request, (HttpListener) context, true);
    }

    /**
     * 添加请假,监听context
     */
    public void addLeave(Map map) {
        String url = NetContants.PHONE_ADDLEAVE_URL;
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_ADDLEAVE, request, (HttpListener) context, true);
    }

    /**
     * 获取刷卡考勤历史记录,监听Fragment
     *
     * @param map
     */
    public void getAttendanceRecord(Map map) {
        String url = NetContants.PHONE_GETATTENDANCERECORD_URL;
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        // The result goes to frament rather than context. If the one-argument constructor was
        // used, frament is null and the cast yields a null listener.
        callServer.add(context, TO_GETATTENDANCERECORD, request, (HttpListener) frament, true);
    }

    /**
     * 获取刷卡考勤历史记录加载更多,监听Fragment
     *
     * @param map
     */
    public void getAttendanceMoreRecord(Map map) {
        String url = NetContants.PHONE_GETATTENDANCERECORD_URL;
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        // Shares URL and fields with getAttendanceRecord; code 407 is what marks it as a
        // load-more.
        callServer.add(context, TO_GETATTENDANCEMORERECORD, request, (HttpListener) frament, true);
    }

    /**
     * 核实确认刷卡考勤历史记录,监听Fragment
     *
     * @param map
     */
    public void checkConfirm(Map map) {
        String url = NetContants.PHONE_CHECKCONFIRM_URL;
        String parmars = JSON.toJSONString(map);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", parmars);
        CallServer callServer = CallServer.getRequestInstance();
        callServer.add(context, TO_CHECKCONFIRM, request, (HttpListener) frament, true);
    }
}
