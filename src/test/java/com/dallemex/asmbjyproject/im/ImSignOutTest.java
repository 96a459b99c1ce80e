package com.dallemex.asmbjyproject.im;

import android.app.Dialog;

import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** I2: signed out by the service while on the main screen → the re-login/exit dialog tells why. */
@RunWith(RobolectricTestRunner.class)
public class ImSignOutTest {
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
}
