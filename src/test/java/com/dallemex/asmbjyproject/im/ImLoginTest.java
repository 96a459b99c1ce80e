package com.dallemex.asmbjyproject.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.dialog.CommonAlertDialog;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WelcomeActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** I1: the app's login signs in to IM with the account's uuid and the signature the server gave; a refusal ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    @Before
    public void signedOut() {
        TestBackend.server();
        TIMManager.getInstance().logout(null);
        ImSteps.idle();
    }

    private static void phone(String deviceId) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    @Test
    public void loginSignsInToIm() {
        phone(TestBackend.DEVICE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_activity_login_user)).setText("13800000004");
        ((EditText) login.findViewById(R.id.edittext_activity_login_password)).setText("123456");
        login.findViewById(R.id.text_activity_login).performClick();

        ImSteps.open(login, MainActivity.class);
        assertEquals("t2", ImSteps.waitFor(() -> TIMManager.getInstance().getLoginUser().isEmpty() ? null : TIMManager.getInstance().getLoginUser()));
    }

    private static boolean of(Dialog d, Activity owner) {
        for (Context c = d.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) if (c == owner) return true;
        return false;
    }

    /**
     * Auto-login on a phone the account has not verified: the server gives no UserSig (NeedVerify), the splash
     * goes on to the main screen all the same, IM refuses the empty signature (6206) and the main screen asks
     * to sign in again; 重新登录 keeps the account, clears the password and opens the login screen.
     */
    @Test
    public void refusedImSignInEndsTheSession() throws InterruptedException {
        TestBackend.signIn("13800000005");
        phone("860000000000099");
        // Not setup(): its visible() idles the looper, which may run the whole auto-login, the IM answer included,
        // before there is a main screen to tell. Task by task, so the main screen is up before the IM service's
        // answer, as with a real round trip.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().start().postCreate(null).resume().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferencesUtils.getString(welcome, "USERSIG"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // This screen's dialog: the class list, refused to the unverified login, may put its retry dialog up after it,
        // and an earlier test's main screen, still registered for the broadcast, shows a copy of its own.
        Dialog ask = ImSteps.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommonAlertDialog && d.isShowing() && of(d, main)) return d;
            return null;
        });
        assertEquals("过期，请重新登录", ((TextView) ask.findViewById(R.id.text_dialog_common_content)).getText().toString());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        ask.findViewById(R.id.text_dialog_common_sure).performClick();
        ImSteps.open(main, LoginActivity.class);
        assertEquals("13800000005", PreferencesUtils.getString(main, "ACCOUNT"));
        assertEquals("", PreferencesUtils.getString(main, "PASSWORD"));
    }
}
