/*
 * Robolectric tests drive the main screen against the test backend, which the @Before method sets
 * up ahead of each test. Each test signs in one of the test phone numbers, then clicks views,
 * sends local broadcasts or writes preferences. It then checks what follows: the class shown, the
 * page selected, toasts, dialogs, badges, the students, labels and notices stored through LitePal,
 * and the intent of the next activity started. The private helpers turn those checks into steps:
 * open clicks a menu cell and returns the intent it started, badged looks beside a view for a
 * visible badge, and shown finds the newest dialog of a type still on screen.
 */
package com.dallemex.asmbjyproject.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.common.constants.Constants;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.AttendanceOfTeacherActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.NoteAttendanceByFamilyActivity;
import com.dallemex.asmbjyproject.mbjy.base.dialog.CommonAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.VersionChoiceUpdateAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.VersionMustUpdateAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.BadgeView;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WebMainActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dallemex.asmbjyproject.main.MainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell, the first page and its menus, a menu's web page. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Before
    public void backend() {
        // Runs ahead of every test, so the sign-in and the loads each test triggers find the
        // backend already in place.
        TestBackend.server();
    }

    @Test
    public void drawerPicksTheClassAndTheTabsSwitchPages() {
        // The teacher number; its first class, 大一班, is the one the drawer later switches away
        // from.
        MainActivity main = mainScreen("13800000001");
        TextView classButton = main.findViewById(R.id.button_activity_sun);
        assertEquals("大一班", classButton.getText().toString());
        // Collects every drawer-open broadcast, so the assertion after the click can prove that
        // exactly one was sent.
        List<Intent> opened = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent);
            }
        }, new IntentFilter(Constants.EVENT_OPENDRAWLAYOUT));
        click(classButton);
        assertEquals(1, opened.size());
        ListView classes = main.findViewById(R.id.list_drawlyout);
        // The drawer list fills in asynchronously, so the second row is polled for rather than
        // read at once.
        View second = waitFor(() -> classes.getChildAt(1));
        assertEquals("中二班", ((TextView) second.findViewById(R.id.text_item_class_name)).getText().toString());
        click(second);
        // Picking a row both stores its class id in preferences and renames the class button.
        assertEquals("c2", pref("CLASSID"));
        assertEquals("中二班", classButton.getText().toString());
        // The students of c2 load in the background; the check is written as true or null, the
        // form waitFor takes for a condition.
        waitFor(() -> DataSupport.where("classid = ?", "c2").find(StudentListBaseNative.class).size() == 1 ? true : null);
        assertEquals("陈小刚", DataSupport.findAll(StudentListBaseNative.class).get(0).getStudentName());

        ViewPager pages = main.findViewById(R.id.main_viewpager);
        click(main.findViewById(R.id.radiobutton_main_notice));
        // Each tab selects its page by index: notice gives page 1 and mine gives page 2.
        assertEquals(1, pages.getCurrentItem());
        click(main.findViewById(R.id.radiobutton_main_mine));
        assertEquals(2, pages.getCurrentItem());
        // Only the tab last clicked stays checked; the previous one is cleared.
        assertTrue(((RadioButton) main.findViewById(R.id.radiobutton_main_mine)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.radiobutton_main_notice)).isChecked());

        // Cleared so that the latest toast can only come from this back press.
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A single back press only warns; the screen does not finish.
        assertFalse(main.isFinishing());
    }

    @Test
    public void anOldVersionIsOfferedOrForcedTheUpdate() {
        device(TestBackend.DEVICE);
        TestBackend.signIn("13800000002");
        // The dialog depends on the stored versionName, so it is set before each start: 1.0.5 gets
        // the optional offer, 0.9.0 the forced update.
        PreferencesUtils.putString(app(), "versionName", "1.0.5");
        start(MainActivity.class);
        VersionChoiceUpdateAlertDialog offer = waitFor(() -> shown(VersionChoiceUpdateAlertDialog.class));
        assertEquals("1.0.7：修复已知问题", ((TextView) offer.findViewById(R.id.text_dialog_versonalert_selector_alert)).getText().toString());

        PreferencesUtils.putString(app(), "versionName", "0.9.0");
        start(MainActivity.class);
        VersionMustUpdateAlertDialog must = waitFor(() -> shown(VersionMustUpdateAlertDialog.class));
        click(must.findViewById(R.id.text_dialog_versonalert_must_update));
        // The must-update button hands the apk link to a VIEW intent, which is the next activity
        // started.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.school-app.example:16001/download/app.apk", download.getDataString());
    }

    @Test
    public void signedOutElsewhereTheUserWhoExitsLosesTheSavedAccount() {
        MainActivity main = mainScreen("13800000002");
        // Stands in for the signed-in-elsewhere event and carries the message that the dialog must
        // repeat.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Constants.EVENT_DOEXIT).putExtra("EXIT_MSG", "你的账户在其它地方登录"));
        CommonAlertDialog ask = waitFor(() -> shown(CommonAlertDialog.class));
        assertEquals("你的账户在其它地方登录", ((TextView) ask.findViewById(R.id.text_dialog_common_content)).getText().toString());
        // Cancel sends the user to login, clears the saved account and password, and finishes the
        // main screen, as the checks below show.
        click(ask.findViewById(R.id.text_dialog_common_cancle));
        follow(LoginActivity.class);
        assertEquals("", pref("ACCOUNT"));
        assertEquals("", pref("PASSWORD"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void parentFirstPageShowsMenusWithBadgesAndOpensThem() {
        MainActivity main = mainScreen("13800000002");
        GridView grid = main.findViewById(R.id.gridview_activity_target);
        // The parent's first page must build five menu cells once its menu load finishes.
        waitFor(() -> grid.getChildCount() == 5 ? true : null);
        String[] names = {"观察记录", "班级成长", "请假", "聊天", "园所介绍"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.grid_item_text)).getText().toString());
        }
        // Waits for the parent's background loads to land: two students of c1 and five labels.
        waitFor(() -> DataSupport.where("classid = ?", "c1").find(StudentListBaseNative.class).size() == 2 ? true : null);
        waitFor(() -> DataSupport.findAll(LableListBaseNative.class).size() == 5 ? true : null);

        assertFalse(badged(main.findViewById(R.id.radiobutton_main_firstpage)));
        // A stored notice of type name 1005 for c1, announced by the matching broadcast, must
        // badge the first-page tab and the second cell, 班级成长, but not the first cell.
        NotifyBaseNative post = new NotifyBaseNative();
        post.setClassid("c1");
        post.setNotifytypename("1005");
        post.setNotifytypeid("1");
        post.save();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Constants.EVENT_DOSENDMSG_1005));
        // Lets the broadcast's work run before the badges are read.
        idle();
        assertTrue(badged(main.findViewById(R.id.radiobutton_main_firstpage)));
        assertTrue(badged(grid.getChildAt(1).findViewById(R.id.grid_item)));
        assertFalse(badged(grid.getChildAt(0).findViewById(R.id.grid_item)));
        View reused = grid.getAdapter().getView(1, null, grid);   // a cell reused for another menu keeps no badge
        assertTrue(badged(reused.findViewById(R.id.grid_item)));
        // The badged cell, handed back as the convertView for position 0, must lose its badge
        // because that menu has nothing unread.
        assertFalse(badged(grid.getAdapter().getView(0, reused, grid).findViewById(R.id.grid_item)));

        assertEquals(NoteAttendanceByFamilyActivity.class.getName(), open(grid, 2).getComponent().getClassName());
        Intent web = open(grid, 4);
        assertEquals(WebMainActivity.class.getName(), web.getComponent().getClassName());
        // The web screen is built from the very intent the menu started, so its title and URL come
        // only from what the menu put in it.
        WebMainActivity page = Robolectric.buildActivity(WebMainActivity.class, web).setup().get();
        assertEquals("园所介绍", text(page, R.id.middle_tittle));
        assertEquals(View.GONE, page.findViewById(R.id.text_activity_notice_web_readstate).getVisibility());
        assertEquals("http://www.school-app.example:16001/web/school?schoolId=sch1",
                shadowOf((WebView) page.findViewById(R.id.web_activity_notice_meal)).getLastLoadedUrl());
    }

    @Test
    public void closedMainScreenNoLongerFollowsTheClassNorOpensItsDrawer() {
        TestBackend.signIn("13800000001");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView sun = waitFor(() -> c.get().findViewById(R.id.button_activity_sun));
        String shown = sun.getText().toString();
        // The class shown is recorded first, then the screen is fully torn down before any
        // broadcast is sent.
        c.pause().stop().destroy();
        PreferencesUtils.putString(app(), "CLASSNAME", "中二班");
        // A new class name plus both broadcasts arrive after destroy; the label keeps its old text
        // and the drawer stays shut.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(Constants.EVENT_CLASSSELECT));
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("android.intent.action.OPENDRAW_BROADCAST"));
        idle();
        assertEquals(shown, sun.getText().toString());
        assertFalse(((DrawerLayout) c.get().findViewById(R.id.drawlayout)).isDrawerVisible(Gravity.START));
    }

    @Test
    public void teacherMenusOpenObservationGrowthAttendanceAndChat() {
        MainActivity main = mainScreen("13800000001");
        GridView grid = main.findViewById(R.id.gridview_activity_target);
        waitFor(() -> grid.getChildCount() == 5 ? true : null);
        // The teacher's cells 0 to 3 open observation, growth, attendance and chat, in that order.
        assertEquals(ObservationHistoryActivity.class.getName(), open(grid, 0).getComponent().getClassName());
        assertEquals(GrowthActivity.class.getName(), open(grid, 1).getComponent().getClassName());
        assertEquals(AttendanceOfTeacherActivity.class.getName(), open(grid, 2).getComponent().getClassName());
        Intent chat = open(grid, 3);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the class id c1 as its identify extra.
        assertEquals("c1", chat.getStringExtra("identify"));
    }

    private static Intent open(GridView grid, int position) {
        // Passes the position as both position and id, the way a tap on the grid reaches its item
        // click listener.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return nextStarted();
    }

    /** Whether a visible badge sits on the view (BadgeView puts itself beside its target). */
    private static boolean badged(View target) {
        // The badge is looked for among the target's siblings, so the target must have a ViewGroup
        // parent.
        ViewGroup box = (ViewGroup) target.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            // Only a visible badge counts; a badge left in place but hidden reads as none.
            if (box.getChildAt(i) instanceof BadgeView && box.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog back, so after a second start the latest dialog of
        // the type wins over one from the earlier screen.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        // Returns null while no such dialog shows, which keeps a waitFor caller waiting.
        return null;
    }
}
