/*
 * One Robolectric test walks the whole invitation registration: from login to the code screen, the
 * child's details, the new account and the main screen. A fresh, unused invitation code for child
 * s2, created by user p2, is added to the fake backend first. Each step is tried wrong once and
 * checked for its refusal toast before the right input is given. The SMS code is read back from
 * SchoolServer.lastSmsCode. The test ends by checking the saved preferences and the new user row
 * in the backend store.
 */
package com.dallemex.asmbjyproject.main;

import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.TestBackend;
import com.dallemex.asmbjyproject.mbjy.main.activity.CheckoutCodeActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.LoginActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MainActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.RegisterActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.SureChildInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

import static com.dallemex.asmbjyproject.main.MainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registration by invitation code: code, the child's details, then the new account, signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Test
    public void invitedRelativeRegistersAndIsSignedIn() {
        TestBackend.server();
        device(TestBackend.DEVICE);
        // Adds an unused invitation code that links to child s2.
        SchoolServer.store().table("regCodes").add(new JSONObject().fluentPut("regCode", "765432")
                .fluentPut("childUuid", "s2").fluentPut("createdBy", "p2").fluentPut("used", false));
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.text_activity_register));
        CheckoutCodeActivity code = follow(CheckoutCodeActivity.class);
        assertEquals("邀请码注册", text(code, R.id.middle_tittle));
        type(code, R.id.edittext_activity_invitationcode_code, "000000");
        // An unknown code is refused with a toast and the flow stays on the code screen.
        assertEquals("邀请码无效", clickForToast(code, R.id.linear_activity_invitationcode_getcode));
        type(code, R.id.edittext_activity_invitationcode_code, "765432");
        click(code.findViewById(R.id.linear_activity_invitationcode_getcode));

        SureChildInfoActivity child = follow(SureChildInfoActivity.class);
        // An empty child name is refused first.
        assertEquals("请填写宝宝姓名", clickForToast(child, R.id.text_activity_surechildinfo_sure));
        type(child, R.id.edittext_activity_surechildinfo_name, "张小明");
        click(child.findViewById(R.id.text_activity_surechildinfo_class));
        Dialog classes = ShadowDialog.getLatestDialog();
        // Clicks the first class in the class dialog through the shadow list view.
        shadowOf((ListView) classes.findViewById(R.id.dialog_classlist_listView)).performItemClick(0);
        assertEquals("大一班", text(child, R.id.text_activity_surechildinfo_class));
        type(child, R.id.edittext_activity_surechildinfo_relation, "奶奶");
        // The backend compares the typed child against s2, so a wrong name with a valid class and
        // relation is refused.
        assertEquals("孩子信息不符", clickForToast(child, R.id.text_activity_surechildinfo_sure));
        type(child, R.id.edittext_activity_surechildinfo_name, "张小红");
        click(child.findViewById(R.id.text_activity_surechildinfo_sure));

        RegisterActivity register = follow(RegisterActivity.class);
        assertEquals("邀请码注册", text(register, R.id.middle_tittle));
        type(register, R.id.edittext_activity_forgetpassword_user, "13900000021");
        assertEquals("验证码发送成功请注意查收", clickForToast(register, R.id.text_activity_forgetpassword_getcode));
        // Uses the code the fake backend recorded for this number.
        type(register, R.id.edittext_activity_forgetpassword_code, SchoolServer.lastSmsCode("13900000021"));
        type(register, R.id.edittext_activity_forgetpassword_password, "abc123");
        type(register, R.id.edittext_activity_forgetpassword_password_again, "abc123");
        click(register.findViewById(R.id.text_activity_forgetpassword_sure));
        // A successful registration goes straight to the main screen, already signed in.
        follow(MainActivity.class);
        assertEquals("13900000021", pref("ACCOUNT"));
        assertEquals("张小红", pref("CHILDNAME"));
        // The new user row keeps the typed relation and is linked to the invited child.
        JSONObject user = SchoolServer.store().find("users", "account", "13900000021");
        assertEquals("奶奶", user.getString("relation"));
        assertEquals("s2", user.getString("childUuid"));
    }
}
