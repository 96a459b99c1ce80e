package com.dallemex.asmbjyproject.im;

import android.widget.ListView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.ui.SplashActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I3: a notice notification from the service is stored, kept out of the chat, and badges the notice tab and its category. */
@RunWith(RobolectricTestRunner.class)
public class ImNotifyTest {
    @Test
    public void deliveredNoticeBadgesItsCategory() {
        MainActivity main = ImSteps.mainScreen("13800000002").get();
        assertFalse(ImSteps.tabBadge(main, R.id.radiobutton_main_notice));

        assertTrue(TIMManager.getInstance().deliver(TIMConversationType.C2C, "admin", ImSteps.notification("1007-1", "{\"NoticeId\":\"14\"}")));
        ImSteps.idle();

        List<NotifyBaseNative> rows = DataSupport.where("notifytypename = ?", "1007").find(NotifyBaseNative.class);
        assertEquals(1, rows.size());
        assertEquals("c1", rows.get(0).getClassid());
        assertEquals("14", rows.get(0).getNotifycontent());
        assertEquals(0, SplashActivity2.getInstance().getUnreadNum());
        assertTrue(ImSteps.tabBadge(main, R.id.radiobutton_main_notice));

        main.findViewById(R.id.radiobutton_main_notice).performClick();
        ListView categories = main.findViewById(R.id.list_fragment_notice);
        assertTrue(ImSteps.badgeShown(ImSteps.waitFor(() -> ImSteps.row(categories, "园所通知"))));
        assertFalse(ImSteps.badgeShown(ImSteps.row(categories, "每周食谱")));
    }
}
