package com.dallemex.asmbjyproject.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallemex.asmbjyproject.BuildConfig;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.main.activity.GuaidActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WelcomeActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dallemex.asmbjyproject.main.MainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Splash and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void backend() {
        TestBackend.server();
        device(TestBackend.DEVICE);
    }

    private void savedLogin(String account, String password) {
        PreferencesUtils.putString(app(), "ACCOUNT", account);
        PreferencesUtils.putString(app(), "PASSWORD", password);
        PreferencesUtils.putInt(app(), "versionCode", BuildConfig.VERSION_CODE);
    }

    @Test
    public void savedAccountLogsInByItselfIntoTheMainScreen() {
        savedLogin("13800000002", "123456");
        start(WelcomeActivity.class);
        MainActivity main = follow(MainActivity.class);
        assertEquals("p1", pref("USERUUID"));
        assertEquals("20", pref("TYPEID"));
        assertEquals("李小明", pref("CHILDNAME"));
        assertEquals("p1", waitFor(() -> TIMManager.getInstance().getLoginUser().isEmpty() ? null : TIMManager.getInstance().getLoginUser()));
        assertEquals("大一班", waitFor(() -> main.findViewById(R.id.button_activity_sun) == null ? null : text(main, R.id.button_activity_sun)));
    }

    @Test
    public void refusedSavedLoginOpensTheLoginScreenFilledIn() {
        savedLogin("13800000002", "654321");
        start(WelcomeActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("13800000002", text(login, R.id.edittext_activity_login_user));
    }

    @Test
    public void phoneWithoutDeviceIdIsToldAndSentToTheLoginScreen() {
        device(null);
        savedLogin("13800000002", "123456");
        ShadowToast.reset();
        start(WelcomeActivity.class);
        follow(LoginActivity.class);
        assertEquals("登录信息缺失!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        start(WelcomeActivity.class);
        GuaidActivity guide = follow(GuaidActivity.class);
        View go = guide.findViewById(R.id.btn_activity_guaid);
        assertEquals(View.GONE, go.getVisibility());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager_activity_guaid);
        for (int i = 1; i <= 2; i++) {//the user swipes to the last page
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
            idle();
        }
        assertEquals(View.VISIBLE, go.getVisibility());
        click(go);
        follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }
}
