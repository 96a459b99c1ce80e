/*
 * Gives tests a running server and a signed-in user without going through the login screens.
 * signIn sends the same login, profile and class requests the app sends, then writes the answers
 * into the app's preferences under the keys the app reads, so activities started afterwards see a
 * logged-in account. post does the form encoding and unwraps the reply envelope.
 */
package com.dallemex.asmbjyproject;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.GetPhoneInfoUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the school-server stand-in in the test JVM and signs seeded accounts in as the app's login does. */
public class TestBackend {
    /** The phone's device id in tests; every seeded account has used it before, so its logins need no SMS code. */
    public static final String DEVICE = "860000000000001";

    public static SchoolServer server() {
        return SchoolServer.start();
    }

    /** Logs the account in (password 123456) like LoginActivity/WelcomeActivity and stores the preferences they store. */
    public static void signIn(String phone) {
        // Makes sure the server runs before the first request, so callers need not start it
        // themselves.
        server();
        Context ctx = MyApplication.applicationContext;
        // Set before getIMEI reads it, because the login code below hashes the imei.
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
        try {
            String imei = GetPhoneInfoUtils.getIMEI(ctx);
            // The code is an MD5-Base64 hash over imei, the hashed password, the account and a
            // salt, in that order; changing any part or the order gives a different code.
            String code = MD5FileUtil.getMD5Base64Code("imei=" + imei + "&pwd=" + MD5FileUtil.getMD5Base64Code("123456")
                    + "&account=" + phone + "&salt=www.sample-host.example");
            JSONObject login = JSON.parseObject(post(NetContants.PHONE_Login_URL, null, new JSONObject().fluentPut("account", phone)
                    .fluentPut("code", code).fluentPut("phoneModel", GetPhoneInfoUtils.getSystemModel())
                    .fluentPut("sysVersion", GetPhoneInfoUtils.getSystemVersion()).fluentPut("imei", imei)
                    .fluentPut("version", BuildConfig.VERSION_NAME)));
            // loginId goes out only with the class-info request below; the login and profile
            // requests send none.
            String loginId = login.getString("loginId");
            put("USERUUID", login.getString("useruuid"));
            put("LOGINID", loginId);
            put("APPID", login.getString("AppId"));
            put("USERSIG", login.getString("UserSig"));
            JSONObject me = JSON.parseObject(post(NetContants.PHONE_GETMYINFO_URL, null, new JSONObject().fluentPut("uuid", login.getString("useruuid"))));
            put("CONTENT", me.getString("content"));
            put("TYPEID", me.getString("typeId"));
            // Only type 20 accounts also store the child's uuid and name, read from
            // content.childUuid and content.childInfo.childName.
            if ("20".equals(me.getString("typeId"))) {
                put("CHILDUUID", me.getJSONObject("content").getString("childUuid"));
                put("CHILDNAME", me.getJSONObject("content").getJSONObject("childInfo").getString("childName"));
            }
            put("ACCOUNT", phone);
            put("PASSWORD", "123456");
            PreferencesUtils.putInt(ctx, "versionCode", BuildConfig.VERSION_CODE);
            put("versionName", BuildConfig.VERSION_NAME);
            JSONObject first = JSON.parseArray(post(NetContants.PHONE_GETMYCLASSINFO_URL, loginId,
                    new JSONObject().fluentPut("uuid", login.getString("useruuid")))).getJSONObject(0);
            put("CLASSID", first.getString("classId"));
            put("CLASSNAME", first.getString("className"));
        } catch (Exception e) {
            // Any failure, a refusal from post included, becomes an AssertionError naming the
            // phone, so callers fail with that message.
            throw new AssertionError("signIn " + phone, e);
        }
    }

    private static void put(String key, String value) {
        PreferencesUtils.putString(MyApplication.applicationContext, key, value);
    }

    /** POSTs the form fields params (and loginId) as the app does; returns the reply's data, failing on a refusal. */
    private static String post(String url, String loginId, JSONObject params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        // The params travel as one URL-encoded JSON string, e.g. {"uuid":"u1"} becomes
        // params=%7B%22uuid%22%3A%22u1%22%7D, with &loginId appended only when given.
        String body = "params=" + URLEncoder.encode(params.toJSONString(), "UTF-8")
                + (loginId == null ? "" : "&loginId=" + URLEncoder.encode(loginId, "UTF-8"));
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        byte[] reply = c.getInputStream().readAllBytes();
        JsonBaseNewReceive r = JSON.parseObject(new String(reply, StandardCharsets.UTF_8), JsonBaseNewReceive.class);
        // A reply whose envelope code is not 200 counts as a refusal, and its info text goes into
        // the failure message.
        if (r.getCode() != 200) throw new AssertionError(url + ": " + r.getInfo());
        return r.getData();
    }
}
