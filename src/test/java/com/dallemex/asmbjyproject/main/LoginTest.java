package com.dallemex.asmbjyproject.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.main.activity.ForgetPasswordActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.main.MainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, the SMS-code second step, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void backend() {
        TestBackend.server();
        device(TestBackend.DEVICE);
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheRefusal() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edittext_activity_login_user, "1380000");
        assertEquals("请检查您输入的手机格式", clickForToast(login, R.id.text_activity_login));
        type(login, R.id.edittext_activity_login_user, "13800000002");
        assertEquals("登录信息缺失!", clickForToast(login, R.id.text_activity_login));
        type(login, R.id.edittext_activity_login_password, "999999");
        assertEquals("账号或密码错误", clickForToast(login, R.id.text_activity_login));
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("没有网络", clickForToast(login, R.id.text_activity_login));
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndKeepsTheAccount() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edittext_activity_login_user, "13800000001");
        type(login, R.id.edittext_activity_login_password, "123456");
        click(login.findViewById(R.id.text_activity_login));
        follow(MainActivity.class);
        assertEquals("t1", pref("USERUUID"));
        assertEquals("13800000001", pref("ACCOUNT"));
        assertEquals("123456", pref("PASSWORD"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void newPhoneAsksForAnSmsCodeWithCountdown() {
        device("860000000000444");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edittext_activity_login_user, "13800000003");
        type(login, R.id.edittext_activity_login_password, "123456");
        click(login.findViewById(R.id.text_activity_login));
        View codeRow = login.findViewById(R.id.linear_activity_login_code_visible);
        waitFor(() -> codeRow.getVisibility() == View.VISIBLE ? true : null);
        assertFalse(login.findViewById(R.id.edittext_activity_login_password).isEnabled());
        assertEquals("验证码发送成功请注意查收", clickForToast(login, R.id.text_activity_getmessagecode_getcode));
        waitFor(() -> text(login, R.id.text_activity_getmessagecode_getcode).startsWith("重发(") ? true : null);   // the countdown thread's first tick
        assertEquals("登录信息缺失!", clickForToast(login, R.id.text_activity_login));
        type(login, R.id.edittext_activity_getmessagecode_code, SchoolServer.lastSmsCode("13800000003"));
        click(login.findViewById(R.id.text_activity_login));
        follow(MainActivity.class);
        assertEquals("p2", pref("USERUUID"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeThenSignedIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.text_activity_forgetpassword));
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        assertEquals("忘记密码", text(forget, R.id.middle_tittle));
        type(forget, R.id.edittext_activity_forgetpassword_user, "1380000000");
        assertEquals("手机号码格式不正确", clickForToast(forget, R.id.text_activity_forgetpassword_sure));
        type(forget, R.id.edittext_activity_forgetpassword_user, "13800000005");
        type(forget, R.id.edittext_activity_forgetpassword_password, "12345");
        type(forget, R.id.edittext_activity_forgetpassword_password_again, "12345");
        assertEquals("密码长度至少6位 ", clickForToast(forget, R.id.text_activity_forgetpassword_sure));
        type(forget, R.id.edittext_activity_forgetpassword_password, "123456");
        type(forget, R.id.edittext_activity_forgetpassword_password_again, "123457");
        assertEquals("输入密码不一致", clickForToast(forget, R.id.text_activity_forgetpassword_sure));
        type(forget, R.id.edittext_activity_forgetpassword_password_again, "123456");
        assertEquals("登录信息缺失", clickForToast(forget, R.id.text_activity_forgetpassword_sure));
        assertEquals("验证码发送成功请注意查收", clickForToast(forget, R.id.text_activity_forgetpassword_getcode));
        type(forget, R.id.edittext_activity_forgetpassword_code, SchoolServer.lastSmsCode("13800000005"));
        click(forget.findViewById(R.id.text_activity_forgetpassword_sure));
        follow(MainActivity.class);
        assertEquals("p3", pref("USERUUID"));
        assertEquals("123456", pref("PASSWORD"));
    }
}
