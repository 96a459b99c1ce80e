/*
 * Robolectric tests cover the mine tab and the screens it opens: personal settings with avatar,
 * birthday and real name, family members with the child's avatar and invitation code, feedback
 * with a picture, about, settings with cache clearing, and password change. Effects are checked in
 * the fake backend's store (SchoolServer.store()), in saved preferences and in started intents.
 * The gallery is played by pickPhoto, which answers the picker with a PictureSelector result
 * holding a fresh temp file and returns that file's md5 for comparison with the stored headImg.
 * Tests that change a seeded user set those fields back at their end, so later tests don't see
 * this run's values.
 */
package com.dallemex.asmbjyproject.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.main.activity.AboutAppActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.ChangeNameActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.ChangeNewPasswordActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.FamilyInfosActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.InvateFamilyActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MineSetActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.OneInfosActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.OpinionActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.SettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.main.MainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void backend() {
        // Every test here starts on the backend with the device id known to the seeded accounts.
        TestBackend.server();
        device(TestBackend.DEVICE);
    }

    @Test
    public void mineTabShowsTheParentAndOpensItsScreens() {
        MainActivity main = mainScreen("13800000002");
        click(main.findViewById(R.id.radiobutton_main_mine));
        // The name view doesn't exist until the mine page is laid out; the lambda returns null
        // while it is absent.
        assertEquals("李小明妈妈", waitFor(() -> main.findViewById(R.id.text_activity_mine_name) == null ? null : text(main, R.id.text_activity_mine_name)));
        assertEquals("13800000002", text(main, R.id.text_activity_mine_account));
        // Parallel arrays: row i must open screen i, and the info row opens the personal-settings
        // screen.
        int[] rows = {R.id.real_mine_info, R.id.real_mine_family, R.id.real_mine_opinion, R.id.real_mine_about, R.id.real_mine_set};
        Class<?>[] screens = {MineSetActivity.class, FamilyInfosActivity.class, OpinionActivity.class, AboutAppActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void teacherHasNoFamilyRow() {
        MainActivity main = mainScreen("13800000004");
        click(main.findViewById(R.id.radiobutton_main_mine));
        assertEquals("赵老师", waitFor(() -> main.findViewById(R.id.text_activity_mine_name) == null ? null : text(main, R.id.text_activity_mine_name)));
        // A teacher's mine page hides the family row.
        assertEquals(View.GONE, main.findViewById(R.id.real_mine_family).getVisibility());
    }

    @Test
    public void personalSettingsChangeTheAvatarAndTheBirthday() throws Exception {
        TestBackend.signIn("13800000002");
        MineSetActivity set = start(MineSetActivity.class);
        assertEquals("李妈妈", text(set, R.id.text_activity_mineset_realname));
        assertEquals("13800000002", text(set, R.id.text_activity_mineset_account));

        // The md5 of the uploaded file must end up both as the server user's headImg and inside
        // the saved CONTENT preference.
        String md5 = pickPhoto(set, set.findViewById(R.id.real_mineset_photo));
        waitFor(() -> md5.equals(SchoolServer.store().user("p1").getString("headImg")) ? true : null);
        waitFor(() -> pref("CONTENT").contains(md5) ? true : null);

        click(set.findViewById(R.id.real_mineset_birth));
        // The birthday row opens a date picker as the latest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_time_year)).setValue(2015);
        ((NumberPicker) picker.findViewById(R.id.picker_time_month)).setValue(3);
        ((NumberPicker) picker.findViewById(R.id.picker_time_day)).setValue(8);
        // Year 2015, month 3, day 8 comes out zero-padded as "2015-03-08".
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2015-03-08", waitFor(() -> text(set, R.id.text_activity_mineset_birth).isEmpty() ? null : text(set, R.id.text_activity_mineset_birth)));
        // Only checks that the server kept a birthday, not its format.
        assertTrue(SchoolServer.store().user("p1").getString("birthday").length() > 0);
        // Blanks both fields again so later tests don't see this run's values.
        SchoolServer.store().user("p1").fluentPut("headImg", "").fluentPut("birthday", "");
    }

    @Test
    public void realNameIsChangedFromPersonalSettings() {
        TestBackend.signIn("13800000005");
        MineSetActivity set = start(MineSetActivity.class);
        click(set.findViewById(R.id.real_mineset_realname));
        ChangeNameActivity name = follow(ChangeNameActivity.class);
        assertEquals("真实姓名", text(name, R.id.middle_tittle));
        // An empty name is refused with a toast on the client.
        assertEquals("您的名字为空", clickForToast(name, R.id.more_text));
        type(name, R.id.edittext_activity_changename, "陈丽");
        click(name.findViewById(R.id.more_text));
        // The screen finishes only after the change went through.
        waitFor(() -> name.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("陈丽", SchoolServer.store().user("p3").getString("name"));
        // Hands the name screen's result back to settings through receiveResult, together with the
        // intent settings started for a result, so settings can update its label.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("陈丽", text(set, R.id.text_activity_mineset_realname));
        // Puts the seeded name back.
        SchoolServer.store().user("p3").put("name", "陈妈妈");
    }

    @Test
    public void familyMembersTheChildsAvatarAndTheInvitation() throws Exception {
        TestBackend.signIn("13800000002");
        FamilyInfosActivity family = start(FamilyInfosActivity.class);
        ListView members = family.findViewById(R.id.list_activity_family);
        // Waits for at least the child and the signed-in parent; the child's row comes first and
        // the user's own row is marked "(我)".
        waitFor(() -> members.getChildCount() >= 2 ? true : null);
        assertEquals("李小明", ((TextView) members.getChildAt(0).findViewById(R.id.text_activity_item_name)).getText().toString());
        assertEquals("李小明妈妈 (我)", ((TextView) members.getChildAt(1).findViewById(R.id.text_activity_item_name)).getText().toString());

        members.performItemClick(members.getChildAt(0), 0, 0);
        OneInfosActivity child = follow(OneInfosActivity.class);
        assertEquals("李小明", text(child, R.id.text_activity_oneinfo_mine_head));
        assertEquals("大一班", text(child, R.id.text_activity_oneinfo_mine_class));
        // The child's avatar upload must land on the child user s1, not on the parent.
        String md5 = pickPhoto(child, child.findViewById(R.id.real_activity_oneinfo_minemine_head));
        waitFor(() -> md5.equals(SchoolServer.store().user("s1").getString("headImg")) ? true : null);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);//the upload's loading dialog
        // Leaving after the upload must report RESULT_OK to the family screen.
        child.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // Clears the child's avatar again for later tests.
        SchoolServer.store().user("s1").put("headImg", "");

        click(family.findViewById(R.id.more_image));
        InvateFamilyActivity invite = follow(InvateFamilyActivity.class);
        // The code shown on screen must exist in regCodes and belong to child s1.
        String code = text(invite, R.id.button_activity_invite_code);
        JSONObject row = SchoolServer.store().find("regCodes", "regCode", code);
        assertEquals("s1", row.getString("childUuid"));
        // Sending the invitation opens an SMS composer with ACTION_SENDTO whose body names the
        // child and holds the code.
        click(invite.findViewById(R.id.text_activity_invite_message));
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("李小明小朋友的家庭组，邀请码为:" + code));
    }

    @Test
    public void feedbackWithAPictureIsSentAndThanked() throws Exception {
        TestBackend.signIn("13800000003");
        OpinionActivity opinion = start(OpinionActivity.class);
        assertEquals("意见反馈", text(opinion, R.id.middle_tittle));
        StringBuilder tooLong = new StringBuilder();
        // 1001 characters, one more than the limit in the refusal message.
        for (int i = 0; i < 1001; i++) tooLong.append('字');
        type(opinion, R.id.edit_activity_opinion_content, tooLong.toString());
        assertEquals("内容太长，不能超过1000个字符", clickForToast(opinion, R.id.more_text));
        // The send button is off while a send is running; the test waits until it is enabled again
        // before the next try.
        waitFor(() -> opinion.findViewById(R.id.more_text).isEnabled() ? true : null);

        type(opinion, R.id.edit_activity_opinion_content, "希望增加午睡记录");
        RecyclerView pictures = opinion.findViewById(R.id.recycler_activity_opinion_pictures);
        // The first cell of the picture list opens the photo picker.
        pickPhoto(opinion, waitFor(() -> pictures.getChildAt(0)));
        click(opinion.findViewById(R.id.more_text));
        // Waits until the backend holds a feedback row for user p2.
        waitFor(() -> SchoolServer.store().where("feedback", "uuid", "p2").isEmpty() ? null : true);
        JSONObject sent = SchoolServer.store().where("feedback", "uuid", "p2").get(0);
        assertEquals("希望增加午睡记录", sent.getString("content"));
        // The single picked photo is sent as one picture.
        assertEquals(1, sent.getJSONArray("pictures").size());
        Dialog thanks = waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginAlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("感谢您的反馈，我们会及时处理！", ((TextView) thanks.findViewById(R.id.text_dialog_login_alert)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        TestBackend.signIn("13800000002");
        AboutAppActivity about = start(AboutAppActivity.class);
        assertEquals("关于萌宝", text(about, R.id.middle_tittle));
        // The about screen shows the app version after the app name.
        assertEquals("萌宝家园  V1.0.7", text(about, R.id.text_activity_version));
    }

    @Test
    public void settingsShowThePhoneClearTheCacheAndOpenPasswordChange() {
        TestBackend.signIn("13800000001");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("13800000001", text(settings, R.id.text_activity_setting_cellphone));
        click(settings.findViewById(R.id.real_setting_clean));
        // The clean row opens a bottom sheet whose action clears the cache.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView clean = sheet.findViewById(R.id.bottom_dialog_event);
        assertEquals("清除所有缓存", clean.getText().toString());
        click(clean);
        // Only the prefix is checked, since the amount cleared varies.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("共清理"));
        click(settings.findViewById(R.id.real_setting_password));
        assertEquals(ChangeNewPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void passwordChangeChecksTheOldAndTheNewPassword() {
        TestBackend.signIn("13800000004");
        ChangeNewPasswordActivity change = start(ChangeNewPasswordActivity.class);
        // The checks run in this order: old password missing, new password too short, new and
        // repeated passwords differ, then the old password is checked with the backend.
        assertEquals("请填写旧密码", clickForToast(change, R.id.text_activity_changepassword_sure));
        type(change, R.id.edittext_activity_changepassword_password_old, "111111");
        type(change, R.id.edittext_activity_changepassword_password_new, "654");
        type(change, R.id.edittext_activity_changepassword_password_again, "654");
        assertEquals("新密码长度至少6位 ", clickForToast(change, R.id.text_activity_changepassword_sure));
        type(change, R.id.edittext_activity_changepassword_password_new, "654321");
        type(change, R.id.edittext_activity_changepassword_password_again, "654320");
        assertEquals("输入密码不一致", clickForToast(change, R.id.text_activity_changepassword_sure));
        type(change, R.id.edittext_activity_changepassword_password_new, "");
        // An empty new password fails the length check; the expected message keeps its trailing
        // space.
        assertEquals("新密码长度至少6位 ", clickForToast(change, R.id.text_activity_changepassword_sure));
        type(change, R.id.edittext_activity_changepassword_password_new, "654321");
        type(change, R.id.edittext_activity_changepassword_password_again, "654321");
        // A wrong old password passes every local check and is refused by the backend.
        assertEquals("原密码错误", clickForToast(change, R.id.text_activity_changepassword_sure));
        // Keeps the stored password so it can be put back after the change.
        String before = SchoolServer.store().user("t2").getString("pwd");
        type(change, R.id.edittext_activity_changepassword_password_old, "123456");
        click(change.findViewById(R.id.text_activity_changepassword_sure));
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginAlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("密码修改成功", ((TextView) done.findViewById(R.id.text_dialog_login_alert)).getText().toString());
        // A successful change also overwrites the saved PASSWORD preference.
        assertEquals("654321", pref("PASSWORD"));
        waitFor(() -> change.isFinishing() ? true : null);
        SchoolServer.store().user("t2").put("pwd", before);
    }

    /** Taps the avatar row, picks "from the album" and plays the gallery answering with a photo; returns the photo's md5. */
    private static String pickPhoto(Activity screen, View opener) throws Exception {
        // The opener shows a bottom sheet whose second action picks from the album.
        click(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("从手机相册选择", ((TextView) sheet.findViewById(R.id.bottom_dialog_event2)).getText().toString());
        click(sheet.findViewById(R.id.bottom_dialog_event2));
        Intent photo = photoResult();
        // The started intent is the picker; answering it with the photo result runs the screen's
        // upload.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, photo);
        // The md5 is taken over the file at the result's compress path.
        File f = new File(PictureSelector.obtainMultipleResult(photo).get(0).getCompressPath());
        return md5Hex(Files.readAllBytes(f.toPath()));
    }

    private static Intent photoResult() throws Exception {
        File f = File.createTempFile("photo", ".png");
        // nanoTime makes each photo's bytes, and so its md5, differ, so a wait can't match an
        // earlier upload.
        Files.write(f.toPath(), ("photo " + System.nanoTime()).getBytes());
        return PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(f.getPath(), f.getPath(), "image/png")));
    }

    private static String md5Hex(byte[] data) throws Exception {
        StringBuilder s = new StringBuilder();
        // Writes each digest byte as two lowercase hex digits, so a byte of -1 becomes "ff".
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", b));
        return s.toString();
    }
}
