/*
 * Runs the invite-code registration screen: the user enters a phone number, an SMS code and a
 * password twice, and text watchers copy each field into a matching member. The get-code button
 * starts a 60-second countdown on a worker thread that drives InterHandler, then sends the SMS
 * request. The confirm button validates the fields, hashes the password and posts the register
 * request. Every reply comes back through the HttpListener callbacks keyed by the FileHttpMain
 * request constants. A successful register chains into login, then a profile fetch that fills
 * preferences, starts the IM managers and opens MainActivity.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.timchat.model.MBGroupManager;
import com.tencent.qcloud.timchat.model.MBUserManager;
import com.tencent.qcloud.timchat.ui.SplashActivity2;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.GetPhoneInfoUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.TestCodedataUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMemberInfoActivity;
import com.dallemex.asmbjyproject.mbjy.main.bean.LoginInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.IMGroupUpdate;
import com.dallemex.asmbjyproject.mbjy.main.model.IMLoginEvent;
import com.dallemex.asmbjyproject.mbjy.main.model.IMNotifyEvent;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every FileHttpMain here is built with this activity as its listener, so all four request kinds
 * report back into onSucceed and onFailed.
 */
public class RegisterActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;

    /**
     * Stays empty if the package lookup in getVersionName fails, and loginAuto then refuses to log
     * in.
     */
    private String versionName = "";
    /**
     * Only logged; no request reads it.
     */
    private int versionCode = 1;
    /**
     * Sent with the SMS request and folded into the login signature; an empty value stops
     * loginAuto.
     */
    private String imei = "";
    /**
     * Holds the MD5/Base64 hash of passwordAgain, written by encrypPasswordOfRegister just before
     * the register request is built.
     */
    private String password = "";
    /**
     * Mirrors the password field; the submit handler requires it and passwordAgain to be at least
     * 6 characters and equal.
     */
    private String passwordFirst = "";
    /**
     * Mirrors the confirm field; this value, not passwordFirst, is hashed for register and login.
     */
    private String passwordAgain = "";
    private String phoneModel = "";
    /**
     * Mirrors the phone field and serves as the account in the SMS, register and login requests.
     */
    private String phoneNumber = "";
    private String sysVersion = "";
    private String verifyCode = "";
    /**
     * Reset to 60 by getMessageCode and decremented on the main thread by InterHandler for each
     * tick message.
     */
    private int countdownSeconds = 60;
    /**
     * Loaded from preferences in initView; registerEvent will not send a request while it is
     * empty.
     */
    private String regProcessId = "";
    /**
     * Login signature computed by encrypPasswordOfLogin; the login request carries it instead of
     * the password.
     */
    private String code = "";

    /**
     * Handler() with no looper argument binds to the constructing thread, here the main thread, so
     * ticks posted from the countdown thread update views safely.
     */
    private InterHandler mInterHandler = new InterHandler(RegisterActivity.this);

    @BindView(R.id.text_activity_forgetpassword_getcode)
    TextView textActivityForgetpasswordGetcode;
    @BindView(R.id.text_activity_forgetpassword_sure)
    TextView textActivityForgetpasswordSure;
    @BindView(R.id.edittext_activity_forgetpassword_user)
    EditText edittextActivityForgetpasswordUser;
    @BindView(R.id.edittext_activity_forgetpassword_code)
    EditText edittextActivityForgetpasswordCode;
    @BindView(R.id.edittext_activity_forgetpassword_password)
    EditText edittextActivityForgetpasswordPassword;
    @BindView(R.id.edittext_activity_forgetpassword_password_again)
    EditText edittextActivityForgetpasswordPasswordAgain;

    /**
     * Replaced on every showLoginDialog call and closed through dismissLoginDialog on every
     * failure path.
     */
    private PictureDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method; those fields stay null until
        // this has run.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        // The translucent status flag exists only from KITKAT on; initView pads the content to
        // match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout and view ids carry forget-password names but serve this registration screen.
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView(View mContemtView) {
        // 用来退出所有的Activity的容器
        CloseActivityUtils.activityList.add(this);

        // The register request needs this id, which must already be saved in preferences.
        regProcessId = PreferencesUtils.getString(MyApplication.applicationContext, "REGPROCESSID");

        // Top padding equal to the status bar height keeps content from sitting under the
        // translucent bar set in bindLayout.
        mContemtView.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("邀请码注册");

        // Fills phoneModel, sysVersion, imei and versionName, which the SMS and login requests
        // require.
        getVersionName();
    }

    /**
     * 设置事件
     */
    @Override
    public void doBusiness(Context mContext) {
        // The watchers keep the phone, code and password members equal to the field text, with
        // empty text stored as "", so the click handler and request builders never read the views
        // directly.
        edittextActivityForgetpasswordUser.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (DEBUG) {
                    String mail = edittextActivityForgetpasswordUser.getText().toString();
                    if (!StringUtils.isEmpty(mail)) {
                        phoneNumber = mail;
                    } else {
                        phoneNumber = "";
                    }
                }
            }

        });
        edittextActivityForgetpasswordCode.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (DEBUG) {
                    String messageCode = edittextActivityForgetpasswordCode.getText().toString();
                    if (!StringUtils.isEmpty(messageCode)) {
                        verifyCode = messageCode;
                    } else {
                        verifyCode = "";
                    }
                }
            }

        });
        edittextActivityForgetpasswordPassword.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable ed) {
                if (DEBUG) {
                    // A leading space clears the whole field. The setText call fires this watcher
                    // again with empty text, and the read below then sees "", so passwordFirst
                    // ends up empty.
                    if (edittextActivityForgetpasswordPassword.getText().toString().startsWith(" ")) {
                        edittextActivityForgetpasswordPassword.setText("");
                    }

                    String password = edittextActivityForgetpasswordPassword.getText().toString();
                    if (!StringUtils.isEmpty(password)) {
                        passwordFirst = password;
                    } else {
                        passwordFirst = "";
                    }
                }
            }

        });
        edittextActivityForgetpasswordPasswordAgain.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable ed) {
                if (DEBUG) {
                    // Same leading-space rule as the first password field, applied to the confirm
                    // field.
                    if (edittextActivityForgetpasswordPasswordAgain.getText().toString().startsWith(" ")) {
                        edittextActivityForgetpasswordPasswordAgain.setText("");
                    }

                    String password = edittextActivityForgetpasswordPasswordAgain.getText().toString();
                    if (!StringUtils.isEmpty(password)) {
                        passwordAgain = password;
                    } else {
                        passwordAgain = "";
                    }
                }
            }

        });

    }

    @OnClick({R.id.back_image, R.id.text_activity_forgetpassword_getcode, R.id.text_activity_forgetpassword_sure})
    public void onClick(View view) {
        // The view id picks among back, request code and submit.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_forgetpassword_getcode:
                /*判断网络*/
                if (NetManagerUtils.isOpenNetwork()) {
                    if (!StringUtils.isEmpty(phoneNumber)) {
                        // The countdown starts before the request is sent, so the button stays
                        // locked for 60 seconds even if the request later fails.
                        getMessageCode();

                        // The SMS request identifies the device by imei, model and system version
                        // alongside the phone number.
                        Map<String, String> map = new HashMap<>();
                        map.put("imei", imei);
                        map.put("phoneModel", phoneModel);
                        map.put("phoneNumber", phoneNumber);
                        map.put("sysVersion", sysVersion);
                        new FileHttpMain(this).getMessageCode(map);
                    } else {
                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_activity_forgetpassword_sure:
                Logger.e("phoneNumber:" + phoneNumber);
                // Checks run in order: phone format, then minimum length, then equality. For
                // example, "12345" typed twice fails the length check before equality is tested.
                // registerEvent adds its own empty checks on regProcessId and verifyCode.
                if (TestCodedataUtils.isMobileNO(phoneNumber)) {
                    if (passwordAgain.length() < 6 || passwordFirst.length() < 6) {
                        Toast.makeText(this, "密码长度至少6位 ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (passwordFirst.equals(passwordAgain)) {
                            registerEvent();
                        } else {
                            Toast.makeText(this, "输入密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    @Override
    public void onSucceed(int what, Response response) {
        // Success chain: TO_REGISTER calls loginAuto, TO_LOGIN requests the profile, and
        // TO_GETMYINFO finishes setup. The dialog opened in registerEvent stays up across the
        // whole chain.
        switch (what) {
            case FileHttpMain.TO_MESSAGECODE:
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                // A code of 200 counts as success; any other code shows the server's info text.
                JsonBaseNewReceive bean1 = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (bean1.getCode() == 200) {
                    Toast.makeText(this, "验证码发送成功请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, bean1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_REGISTER:
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive bean2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (bean2.getCode() == 200) {
                    // The dialog is left open because the login request follows immediately.
                    loginAuto();
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, bean2.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_LOGIN: {
                String str3 = (String) response.get();
                Logger.e("str3:" + str3);
                JsonBaseNewReceive bean3 = NormalResult.get(str3, JsonBaseNewReceive.class);
                if (bean3.getCode() == 200) {
                    if (!StringUtils.isEmpty(bean3.getData())) {
                        LoginInfo data = NormalResult.get(bean3.getData(), LoginInfo.class);

                        // These four values come from the login reply; USERUUID and USERSIG are
                        // read back in TO_GETMYINFO to start IM.
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERUUID", data.getUseruuid());
                        PreferencesUtils.putString(MyApplication.applicationContext, "LOGINID", data.getLoginId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "APPID", data.getAppId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERSIG", data.getUserSig());

                        Map<String, String> map = new HashMap<>();
                        map.put("uuid", data.getUseruuid());
                        // The profile lookup is keyed by the uuid just returned.
                        new FileHttpMain(this).getMyInfo(map);
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, bean3.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case FileHttpMain.TO_GETMYINFO: {
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                JsonBaseNewReceive bean4 = NormalResult.get(str4, JsonBaseNewReceive.class);
                if (bean4.getCode() == 200) {
                    if (!StringUtils.isEmpty(bean4.getData())) {
                        // The dialog is closed before the screen switch, while this activity is
                        // not yet finishing.
                        dismissLoginDialog();

                        MyInfo data = NormalResult.get(bean4.getData(), MyInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext, "CONTENT", data.getContent());
                        PreferencesUtils.putString(MyApplication.applicationContext, "TYPEID", data.getTypeId());

                        // Only when the type id equals the string "20" is the content parsed as
                        // MyInfoOfParent and the child uuid and name stored.
                        if (data.getTypeId().equals("20")) {
                            MyInfoOfParent myInfoOfParent = NormalResult.get(data.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", myInfoOfParent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", myInfoOfParent.getChildInfo().getChildName());
                        }


                        // Registers the phone number as the analytics profile id.
                        MobclickAgent.onProfileSignIn(phoneNumber);
                        PreferencesUtils.putString(MyApplication.applicationContext, "ACCOUNT", phoneNumber);
                        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", passwordAgain);

                        if (data.getTypeId().equals("20")) {
                            MyInfoOfParent myInfoOfParent = NormalResult.get(data.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", myInfoOfParent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", myInfoOfParent.getChildInfo().getChildName());
                        }

                        // Reads back the values written during the TO_LOGIN step.
                        String uuid = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
                        String usersig = PreferencesUtils.getString(MyApplication.applicationContext, "USERSIG");

                        // The IM session starts with the stored uuid and signature before the
                        // group, user, notify and login helpers are initialised; the group and
                        // user managers share the IMGroupUpdate instance.
                        SplashActivity2.getInstance().IMInit(getApplicationContext(), uuid, usersig, GroupMemberInfoActivity.class, null);
                        MBGroupManager.getInstance().init(IMGroupUpdate.getInstance());
                        MBUserManager.getInstance().init(IMGroupUpdate.getInstance());
                        IMNotifyEvent.getInstance().init();
                        IMLoginEvent.getInstance().init();

                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        // MainActivity is started first, then this activity is passed to
                        // exitClient, whose activityList this screen joined in initView.
                        CloseActivityUtils.exitClient(RegisterActivity.this);
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, bean4.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure closes the dialog first, including SMS failures where none was shown;
        // dismissLoginDialog tolerates a null dialog.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpMain.TO_MESSAGECODE:
                Toast.makeText(this, "网络超时，获取验证码失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_REGISTER:
                Toast.makeText(this, "网络超时，邀请码注册失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_LOGIN:
                Toast.makeText(this, "网络超时，登录失败", Toast.LENGTH_SHORT).show();
                break;

            case FileHttpMain.TO_GETMYINFO:
                Toast.makeText(this, "网络超时，获取我的信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Request codes not listed above show the raw exception text.
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 获取当前手机的系统和本应用的版本号
     */
    private void getVersionName() {
        // These three values are sent with requests, while the brand and language below are only
        // logged.
        phoneModel = GetPhoneInfoUtils.getSystemModel();
        sysVersion = GetPhoneInfoUtils.getSystemVersion();
        imei = GetPhoneInfoUtils.getIMEI(getApplicationContext());

        Logger.e("手机厂商：" + GetPhoneInfoUtils.getDeviceBrand());
        Logger.e("手机型号：" + GetPhoneInfoUtils.getSystemModel());
        Logger.e("手机当前系统语言：" + GetPhoneInfoUtils.getSystemLanguage());
        Logger.e("Android系统版本号：" + GetPhoneInfoUtils.getSystemVersion());
        Logger.e("手机IMEI：" + GetPhoneInfoUtils.getIMEI(getApplicationContext()));

        // On NameNotFoundException, versionName keeps its "" default and versionCode keeps 1.
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
            versionCode = packInfo.versionCode;
            Logger.e("versionName:" + versionName + "  versionCode:" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 获取短信验证码
     */
    private void getMessageCode() {
        // Making the button unclickable blocks a second countdown and duplicate requests until
        // message 202 re-enables it.
        textActivityForgetpasswordGetcode.setClickable(false);
        countdownSeconds = 60;
        textActivityForgetpasswordGetcode.setText(countdownSeconds + "S");
        // The worker thread sends 60 tick messages about one second apart, then message 202. The
        // label reads "60S" at once, the first tick shows 60 and decrements to 59, the sixtieth
        // shows 1, and 202 arrives roughly 60 seconds after the start.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 60; i > 0; i--) {
                    mInterHandler.sendEmptyMessage(201);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        // An interrupt is printed and the loop carries on, so the countdown still
                        // completes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sent after the loop finishes, restoring the button text and clickability.
                mInterHandler.sendEmptyMessage(202);
            }
        }).start();
    }

    /**
     * 邀请码注册
     */
    private void registerEvent() {
        // Checks the fields the register request needs; the password length and match were already
        // checked in onClick.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(passwordAgain) || StringUtils.isEmpty(regProcessId) || StringUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "登录信息缺失", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the request and stays up until a failure or the final
            // profile step closes it.
            showLoginDialog();
            // Must run before the map is built, because it sets the password member that goes into
            // the request.
            encrypPasswordOfRegister();

            Map<String, String> map = new HashMap<>();
            map.put("regProcessId", regProcessId);
            map.put("password", password);
            map.put("phoneNumber", phoneNumber);
            map.put("verifyCode", verifyCode);
            new FileHttpMain(this).register(map);
        }
    }

    /**
     * MD5加密注册时的密码
     */
    private void encrypPasswordOfRegister() {
        try {
            // If hashing throws, password keeps its previous value, initially "".
            password = MD5FileUtil.getMD5Base64Code(passwordAgain);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 采用自动登录，密码采用MD5加密
     */
    private void loginAuto() {
        /*判断网络*/
        if (NetManagerUtils.isOpenNetwork()) {
            // Every device field is required because it goes into the login request or its
            // signature; a gap closes the dialog and shows a toast.
            if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(passwordAgain) || StringUtils.isEmpty(phoneModel) || StringUtils.isEmpty(sysVersion) || StringUtils.isEmpty(imei) || StringUtils.isEmpty(versionName)) {
                dismissLoginDialog();
                Toast.makeText(this, "登录信息缺失!", Toast.LENGTH_SHORT).show();
            } else {

                // Computes code before the map below reads it.
                encrypPasswordOfLogin();

                Map<String, String> map = new HashMap<>();
                map.put("account", phoneNumber);
                map.put("code", code);
                map.put("phoneModel", phoneModel);
                map.put("sysVersion", sysVersion);
                map.put("imei", imei);
                map.put("version", versionName);
                new FileHttpMain(this).login(map);
            }
        } else {
            // Without a network the dialog closes and no message is shown.
            dismissLoginDialog();
        }
    }

    /**
     * MD5加密登录时的密码
     */
    private void encrypPasswordOfLogin() {
        try {
            // The password is hashed first, then placed inside a fixed key=value string of imei,
            // pwd, account and a constant salt. For imei "A" and account "13800000000", the string
            // reads "imei=A&pwd=<hash>&account=13800000000&salt=…", and its hash becomes code.
            // Changing the order, keys or separators changes the result.
            String passwordMD5 = MD5FileUtil.getMD5Base64Code(passwordAgain);
            StringBuilder sb = new StringBuilder();
            sb.append("imei=").append(imei).append("&pwd=").append(passwordMD5).append("&account=").append(phoneNumber).append("&salt=www.sample-host.example");
            code = MD5FileUtil.getMD5Base64Code(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading窗口的创建
     */
    protected void showLoginDialog() {
        // Showing a dialog on a finishing activity can fail, so this returns without one. Any
        // earlier dialog is closed first, so at most one stays open.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * Loading窗口的关闭
     */
    protected void dismissLoginDialog() {
        // Skips the call when the activity is finishing or no dialog exists; any exception from
        // dismiss is caught and printed.
        try {
            if (!isFinishing() && loginDialog != null)
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码发送消息
     */
    private static class InterHandler extends Handler {
        /**
         * The weak reference keeps pending countdown messages from holding a closed activity
         * alive; if it is gone, the message goes to the default handler.
         */
        private WeakReference<RegisterActivity> mActivity;

        public InterHandler(RegisterActivity activity) {
            mActivity = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RegisterActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 201:
                        // The post-decrement shows the current value, then lowers it for the next
                        // tick.
                        activity.textActivityForgetpasswordGetcode.setText("重发(" + (activity.countdownSeconds--) + "S)");
                        break;
                    case 202:
                        // Restores the label and clickability that getMessageCode turned off.
                        activity.textActivityForgetpasswordGetcode.setText("重新获取");
                        activity.textActivityForgetpasswordGetcode.setClickable(true);
                        break;
                    default:
                        break;
                }
            } else
                super.handleMessage(msg);
        }
    }


}
