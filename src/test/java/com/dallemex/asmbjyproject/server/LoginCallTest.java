/*
 * Calls FileHttpMain's login requests directly and reads the replies its listener receives. call
 * builds a FileHttpMain on a Screen and lets the request start. It then sleeps and idles the main
 * looper until the Screen holds a reply, and parses that text as JsonBaseNewReceive. login builds
 * the signed parameter map from the current device id. useDevice must therefore run before login,
 * so the imei and the code agree with the device the server is asked about.
 */
package com.dallemex.asmbjyproject.server;

import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import com.dallemex.asmbjyproject.BuildConfig;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.GetPhoneInfoUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.bean.LoginInfo;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** FileHttpMain's login calls through CallServer against the school-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginCallTest {

    /** A screen-like listener: FileHttpMain casts its Context to HttpListener. */
    static class Screen extends ContextWrapper implements HttpListener {
        /**
         * The reply stays null until one arrives, and call polls on it. A failure is also stored
         * as text, so the polling ends either way.
         */
        String reply;

        Screen() {
            // Wraps the application context so FileHttpMain receives a working Context.
            super(MyApplication.applicationContext);
        }

        @Override
        public void onSucceed(int what, Response response) {
            // The reply body is taken as a String; a reply of any other type would throw
            // ClassCastException here.
            reply = (String) response.get();
        }

        @Override
        public void onFailed(int what, Response response) {
            reply = "failed: " + response.getException();
        }
    }

    private JsonBaseNewReceive call(Consumer<FileHttpMain> request) throws InterruptedException {
        Screen screen = new Screen();
        request.accept(new FileHttpMain(screen));
        // Waits at most 100 rounds of 50 ms each, about 5 s. If nothing arrived by then, reply is
        // still null when it is parsed.
        for (int i = 0; i < 100 && screen.reply == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return NormalResult.get(screen.reply, JsonBaseNewReceive.class);
    }

    /** The login params LoginActivity sends, from this phone's device id. */
    private Map<String, String> login(String phone, String password) throws Exception {
        String imei = GetPhoneInfoUtils.getIMEI(MyApplication.applicationContext);
        Map<String, String> map = new HashMap<>();
        map.put("account", phone);
        // The code is an MD5-Base64 digest over the imei, the digest of the password, the account
        // and a fixed salt, joined in that order. A wrong password therefore changes only this
        // value, not the other fields.
        map.put("code", MD5FileUtil.getMD5Base64Code("imei=" + imei + "&pwd=" + MD5FileUtil.getMD5Base64Code(password)
                + "&account=" + phone + "&salt=www.sample-host.example"));
        map.put("phoneModel", GetPhoneInfoUtils.getSystemModel());
        map.put("sysVersion", GetPhoneInfoUtils.getSystemVersion());
        map.put("imei", imei);
        map.put("version", BuildConfig.VERSION_NAME);
        return map;
    }

    private void useDevice(String id) {
        TestBackend.server();
        // Sets the device id on the shadow TelephonyManager; the maps that login builds afterwards
        // carry this id as imei.
        shadowOf((TelephonyManager) MyApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    @Test
    public void rightCodeLogsInAndWrongCodeIsRefused() throws Exception {
        // With TestBackend.DEVICE the first login comes back with needVerify 0, unlike the new
        // device in the next test.
        useDevice(TestBackend.DEVICE);
        Map<String, String> right = login("13800000001", "123456");
        JsonBaseNewReceive ok = call(h -> h.login(right));
        assertEquals(200, ok.getCode());
        LoginInfo info = NormalResult.get(ok.getData(), LoginInfo.class);
        assertEquals("t1", info.getUseruuid());
        assertEquals("0", info.getNeedVerify());
        assertFalse(info.getLoginId().isEmpty());

        // The account and device are the same but the password differs, so only the code changes.
        // The server answers 500 with its account-or-password message.
        Map<String, String> wrong = login("13800000001", "654321");
        JsonBaseNewReceive refused = call(h -> h.login(wrong));
        assertEquals(500, refused.getCode());
        assertEquals("账号或密码错误", refused.getInfo());
    }

    @Test
    public void newDeviceNeedsTheSmsCode() throws Exception {
        // An id that is not TestBackend.DEVICE, so the first login asks for verification with
        // needVerify 1.
        useDevice("860000000000777");
        String phone = "13800000005";
        Map<String, String> map = login(phone, "123456");
        LoginInfo first = NormalResult.get(call(h -> h.login(map)).getData(), LoginInfo.class);
        assertEquals("1", first.getNeedVerify());

        // A made-up code is refused before any SMS code has been requested.
        map.put("verifyCode", "000000");
        assertEquals("验证码错误", call(h -> h.loginWithVerifyCode(map)).getInfo());
        Map<String, String> ask = new HashMap<>();
        ask.put("phoneNumber", phone);
        ask.put("imei", map.get("imei"));
        assertEquals(200, call(h -> h.getMessageCode(ask)).getCode());
        // lastSmsCode reads back the code the server issued to this phone after getMessageCode.
        map.put("verifyCode", TestBackend.server().lastSmsCode(phone));
        LoginInfo verified = NormalResult.get(call(h -> h.loginWithVerifyCode(map)).getData(), LoginInfo.class);
        assertEquals("p3", verified.getUseruuid());
        assertFalse(verified.getLoginId().isEmpty());

        // Without verifyCode, a plain login from the same device now gives needVerify 0, which
        // shows the verified login registered the device.
        map.remove("verifyCode");
        assertEquals("0", NormalResult.get(call(h -> h.login(map)).getData(), LoginInfo.class).getNeedVerify());
    }
}
