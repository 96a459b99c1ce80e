/*
 * Builds and enqueues POST requests for the app's login, verification code, registration, profile,
 * class, label, menu, comment, version and portrait endpoints. Every method follows one path: it
 * serializes a map to JSON with fastjson, adds it as the form field "params", and hands the
 * request to the CallServer instance along with a request code from the TO_ constants. The
 * HttpListener uses that code to tell replies apart. The codes are all distinct, and 108 and 111
 * sit outside the 114–130 run. Some methods also add a separate "loginId" form field read from
 * preferences. Most replies go to the context cast to HttpListener, while getBaseLabelList,
 * getFirstpageMenuList and getBaseStudentList send theirs to the fragment.
 */
package com.dallemex.asmbjyproject.mbjy.main.httprequest;

import android.app.Activity;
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
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity层的网络请求类
 */
public class FileHttpMain {


    //用于Fragment中的显示
    private BaseFragment frament;
    //用于Activty中的显示
    private Context context;

    //用于登录
    public static final int TO_LOGIN = 114;
    //用于获取短信验证码
    public static final int TO_MESSAGECODE = 115;
    //用于通过短信验证码登录
    public static final int TO_LOGINWITHMESSAGECODE = 116;
    //用于重置密码
    public static final int TO_RESETPASSWORD = 117;
    //用于获取注册邀请码
    public static final int TO_GETSINVITATECODE = 118;
    //用于验证注册邀请码 是否正确
    public static final int TO_CHECKOUT = 119;
    //用于验证注册信息
    public static final int TO_SURECHILDINFO = 120;
    //用于注册
    public static final int TO_REGISTER = 121;

    //用于注册,获取信息
    public static final int TO_GETMYINFO = 122;
    //用于获取班级信息
    public static final int TO_GETBASECLASSLIST = 123;
    //用于设置注册信息
    public static final int TO_SETMYINFO = 124;
    //用于获取家长面板 用户信息 班级学生信息
    public static final int TO_GETFAMILYINDOS = 125;

    //用于获取标签的列表信息
    public static final int TO_GROWTHLABLELIST = 108;
    //用于获取班级列表
    public static final int TO_GROWTHCLASSLIST = 111;
    //用于发送评论信息
    public static final int TO_MINECOMMENT = 126;

    //用于修改密码 --------针对于在我的面板中 进行修改 密码
    public static final int TO_RESETPASSWORDBYPWD = 127;

    //代表首页菜单
    public static final int TO_FIRSTPAGEMENU = 128;

    //获取最新版本信息
    public static final int TO_GETNEWESTVERSION = 129;
    //设置头像
    public static final int TO_SETPORTRAITMD5 = 130;
    /**
     * 回调由 context 接收
     *
     * @param context
     */
    public FileHttpMain(Context context) {
        // With this constructor frament stays null, so only the context-bound methods fit; the
        // three fragment-bound calls would cast null and pass a null listener.
        this.context = context;
    }
    /**
     * 　回调由 context 或 frament 接收
     * @param context
     * @param frament
     */
    public FileHttpMain(Activity context, BaseFragment frament) {
        // The Activity is kept as the plain context, so it must itself implement HttpListener for
        // the context-bound methods, while the fragment serves the label, menu and class-list
        // calls.
        this.context = context;
        this.frament = frament;
    }




    /**
     * 向服务器发送 密码登录指令
     */
    public void login(Map params) {
        // Each method reads its own endpoint constant from NetContants; the methods differ mainly
        // in URL, reply code and the extra fields they add.
        String url = NetContants.PHONE_Login_URL;

        // fastjson turns the raw map into one JSON object string; for example, a map holding a→1
        // becomes {"a":1}, and that whole text is sent in a single form field.
        String jsonParams = JSON.toJSONString(params);
        // The payload is written to NoHttp's log at error level before sending; the methods that
        // add loginId skip this step.
        Logger.e(jsonParams.toString());
        // NoHttp's string request yields the response body as a String, so parsing is left to
        // whoever receives the reply.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // TO_LOGIN tags the reply so the listener can branch on it; the cast throws
        // ClassCastException here if the caller's context does not implement HttpListener.
        mCallServer.add(context, TO_LOGIN, request, (HttpListener) context, true);

    }

    /**
     * 向服务器获取 短信验证码
     */
    public void getMessageCode(Map params) {
        String url = NetContants.PHONE_SendVerifyCode_URL;

        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // Same flow as login, with only the endpoint and the TO_MESSAGECODE tag changed, so one
        // listener must switch on the code to tell a sent-code reply from a login reply.
        mCallServer.add(context, TO_MESSAGECODE, request, (HttpListener) context, true);

    }

    /**
     * 向服务器 通过短信验证码进行登录
     */
    public void loginWithVerifyCode(Map params) {
        String url = NetContants.PHONE_LoginWithVerifyCode_URL;

        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // Code 116 lets the same listener receive both password-login and SMS-code-login replies
        // and handle them separately.
        mCallServer.add(context, TO_LOGINWITHMESSAGECODE, request, (HttpListener) context, true);

    }
    /**
     * 获取 昵称，头像等 信息
     */

    public void getMyInfo(Map params) {
        // Uses the caller's map as it is; IMGroupUpdate posts to this same endpoint through its
        // own queue, with a map holding only "uuid".
        String url = NetContants.PHONE_GETMYINFO_URL;
        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_GETMYINFO, request, (HttpListener) context, true);
    }
    /**
     * 重置密码 短信验证码
     */

    public void ersetPassword(Map params) {
        // Posts to the SMS-code reset endpoint, which is separate from the endpoint and reply code
        // that resetPasswordByPwd uses.
        String url = NetContants.PHONE_ResetPassword_URL;
        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_RESETPASSWORD, request, (HttpListener) context, true);

    }
    /**
     * 直接输入密码 重置新密码
     */

    public void resetPasswordByPwd(Map params) {
        String url = NetContants.PHONE_resetPasswordByPwd_URL;
        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // Reply code 127 keeps this change-by-password reply apart from the SMS reset, which is
        // tagged 117.
        mCallServer.add(context, TO_RESETPASSWORDBYPWD, request, (HttpListener) context, true);

    }

    /**
     * 获取注册邀请码 短信验证码
     */

    public void getInvitateCode() {
        String url = NetContants.PHONE_getRegCode_URL;
        // Builds its own map instead of taking one from the caller.
        Map<String, String> params = new HashMap<>();
        // The user id is read from preferences through the application context, not this
        // instance's context, so "USERUUID" must have been saved before this call.
        params.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));

        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_GETSINVITATECODE, request, (HttpListener) context, true);


    }
    /**
     * 验证注册邀请码 是否正确
     * @param params
     */

    public void checkoutCode(Map params) {
        // The caller supplies the code to check, and the reply arrives tagged TO_CHECKOUT (119).
        String url = NetContants.PHONE_verifyRegCode_URL;


        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_CHECKOUT, request, (HttpListener) context, true);


    }
    /**
     * 验证注册信息
     */

    public void sureChildInfoCode(Map params) {
        // Sends the caller's child details for verification; the reply is tagged 120.
        String url = NetContants.PHONE_verifyChildInfo_URL;


        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_SURECHILDINFO, request, (HttpListener) context, true);


    }
    /**
     * 注册
     * @param params
     */
    public void register(Map params) {
        // The caller's registration map is sent unchanged, and the reply is tagged 121.
        String url = NetContants.PHONE_regWithRegCode_URL;

        String jsonParams = JSON.toJSONString(params);
        Logger.e(jsonParams.toString());
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_REGISTER, request, (HttpListener) context, true);

    }

    /**
     * 注册-- 获取班级基本信息
     */

    public void getBaseClassList() {
        String url = NetContants.PHONE_GETMYCLASSINFO_URL;
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the user id under "uuid", while the label, menu and class-list calls
        // use "useruuid"; each key must match its endpoint.
        params.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // loginId goes as its own form field beside "params", not inside the JSON, so the request
        // carries two fields.
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);

        CallServer mCallServer = CallServer.getRequestInstance();
        // Unlike the three calls below it, which build their maps the same way, this reply goes to
        // the context.
        mCallServer.add(context, TO_GETBASECLASSLIST, request, (HttpListener) context, true);

    }


    /**
     * 成长-- 获取 标签基本信息
     */

    public void getBaseLabelList() {
        String url = NetContants.PHONE_GrowthLableList_URL;
        Map<String, String> params = new HashMap<>();
        params.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);

        CallServer mCallServer = CallServer.getRequestInstance();
        // The fragment receives this reply, not the context, so the two-argument constructor must
        // be used with a fragment that implements HttpListener.
        mCallServer.add(context, TO_GROWTHLABLELIST, request, (HttpListener) frament, true);

    }

    /**
     * 首页-- 获取 首页的菜单
     */

    public void getFirstpageMenuList() {
        String url = NetContants.PHONE_FIRSTPAGEMENU_URL;
        Map<String, String> params = new HashMap<>();
        params.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);

        CallServer mCallServer = CallServer.getRequestInstance();
        // Also delivered to the fragment, tagged 128.
        mCallServer.add(context, TO_FIRSTPAGEMENU, request, (HttpListener) frament, true);

    }



    /**
     * 成长-- 获取班级列表
     */

    public void getBaseStudentList() {
        String url = NetContants.PHONE_GrowthClass_URL;
        Map<String, String> params = new HashMap<>();
        params.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        // Both ids are read from preferences, so "CLASSID" must be stored before calling; they
        // travel together inside the JSON.
        params.put("classId", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);

        CallServer mCallServer = CallServer.getRequestInstance();
        // The reply goes to the fragment under code 111.
        mCallServer.add(context, TO_GROWTHCLASSLIST, request, (HttpListener) frament, true);

    }

    /**
     * 我的-- 设置 昵称，头像等 信息
     */

    public void setMineInfo(Map params) {
        String url = NetContants.PHONE_SETMYINFO_URL;
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The caller's map carries the new values; only loginId is added here.
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_SETMYINFO, request, (HttpListener) context, true);
    }

    /**
     * 我的--  获取家长面板 用户信息 班级学生信息
     */

    public void getFamilyIndos() {
        String url = NetContants.PHONE_GETFAMILYINFOS_URL;
        Map<String, String> params = new HashMap<>();
        // Sends the id under "uuid", the same key getBaseClassList uses.
        params.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        mCallServer.add(context, TO_GETFAMILYINDOS, request, (HttpListener) context, true);
    }

    /**
     * 我的--  发送评论信息 或者 改变阅读状态
     */

    public void pushCommentInfo(Map params) {
        String url = NetContants.PHONE_MINECOMMENT_URL;
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // The caller's map is sent unchanged with loginId added; the reply is tagged 126.
        mCallServer.add(context, TO_MINECOMMENT, request, (HttpListener) context, true);
    }

    /**
     * 首页--  获取最新版本信息
     */

    public void getNewestVersion(Map params) {
        String url = NetContants.PHONE_GETNEWESTVERSION_URL;
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // Posts the caller's map plus loginId; the reply is tagged 129 and goes to the context.
        mCallServer.add(context, TO_GETNEWESTVERSION, request, (HttpListener) context, true);
    }

    /**
     * 头像--  设置 头像信息
     */

    public void setMinePhoto(Map params) {
        String url = NetContants.PHONE_SETPORTRAITMD5_URL;
        String jsonParams = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("loginId",PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);
        CallServer mCallServer = CallServer.getRequestInstance();
        // Sends the caller's portrait data with loginId; the reply is tagged 130.
        mCallServer.add(context, TO_SETPORTRAITMD5, request, (HttpListener) context, true);
    }

}
