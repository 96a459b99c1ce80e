package com.dallemex.asmbjyproject.im;

import android.app.Dialog;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MineSetActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I2: signed out by the service, or by the user from personal settings. */
@RunWith(RobolectricTestRunner.class)
public class ImSignOutTest {
    /** Signed out by the service while on the main screen → the re-login/exit dialog tells why. */
    @Test
    public void forcedSignOutShowsTheMainScreensDialog() {
        ImSteps.mainScreen("13800000001");
        TIMManager.getInstance().forceOffline();
        ImSteps.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ImSteps.hasText(dialog.getWindow().getDecorView(), "你的账户在其它地方登录"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    /** 我的 → 个人设置 → 退出登录: IM signs out, the saved account and password are cleared, the login screen opens. */
    @Test
    public void logoutFromPersonalSettingsOpensTheLoginScreen() {
        MainActivity main = ImSteps.mainScreen("13800000002").get();
        assertEquals("p1", ImSteps.waitFor(() -> TIMManager.getInstance().getLoginUser().isEmpty() ? null : TIMManager.getInstance().getLoginUser()));
        main.findViewById(R.id.radiobutton_main_mine).performClick();
        ImSteps.idle();
        main.findViewById(R.id.real_mine_info).performClick();
        MineSetActivity set = ImSteps.open(main, MineSetActivity.class).get();

        set.findViewById(R.id.text_activity_mineset_out).performClick();
        TextView logout = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_event);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();

        ImSteps.open(set, LoginActivity.class);
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertEquals("", PreferencesUtils.getString(set, "PASSWORD"));
        assertEquals("", PreferencesUtils.getString(set, "ACCOUNT"));
        assertTrue(set.isFinishing() && main.isFinishing());
    }

    /** 个人设置 opened, closed and opened again → 退出登录 opens one login screen. */
    @Test
    public void logoutAfterReopeningPersonalSettingsOpensOneLoginScreen() {
        ImSteps.mainScreen("13800000004");
        ImSteps.waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
        Robolectric.buildActivity(MineSetActivity.class).setup().pause().stop().destroy();
        MineSetActivity set = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        set.findViewById(R.id.text_activity_mineset_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_event).performClick();
        ImSteps.open(set, LoginActivity.class);
        assertNull(shadowOf(set).getNextStartedActivity());
    }
}
