package com.dallemex.asmbjyproject.im;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** I1: the app's login signs in to IM with the account's uuid and the signature the server gave. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    @Test
    public void loginSignsInToIm() {
        TestBackend.server();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(TestBackend.DEVICE);
        TIMManager.getInstance().logout(null);
        ImSteps.idle();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_activity_login_user)).setText("13800000004");
        ((EditText) login.findViewById(R.id.edittext_activity_login_password)).setText("123456");
        login.findViewById(R.id.text_activity_login).performClick();

        ImSteps.open(login, MainActivity.class);
        assertEquals("t2", ImSteps.waitFor(() -> TIMManager.getInstance().getLoginUser().isEmpty() ? null : TIMManager.getInstance().getLoginUser()));
    }
}
