/*
 * Signs a user in by phone number and password, adding an SMS verification code as a second step
 * when the server asks for one. Butterknife binds the views and the click handler, and text
 * watchers copy each input into a field. loginEvent sends either a password login or a code login
 * through FileHttpMain, with this activity as the HttpListener. onSucceed chains the replies: a
 * login reply stores the returned ids in preferences and requests the user's info. That reply
 * stores the profile, starts IM with the saved uuid and signature, and opens MainActivity. A
 * background thread posts to InterHandler to run the resend countdown on the code button.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
 * Receives every FileHttpMain result for this screen through onSucceed and onFailed, which tell
 * requests apart by the what code of each one.
 */
public class LoginActivity extends BaseActivity implements HttpListener {
    @BindView(R.id.edittext_activity_login_user)
    EditText edittextActivityLoginUser;
    @BindView(R.id.edittext_activity_login_password)
    EditText edittextActivityLoginPassword;
    @BindView(R.id.text_activity_login)
    TextView textActivityLogin;
    @BindView(R.id.text_activity_forgetpassword)
    TextView textActivityForgetpassword;
    @BindView(R.id.text_activity_register)
    TextView textActivityRegister;
    @BindView(R.id.edittext_activity_getmessagecode_code)
    EditText edittextActivityGetmessagecodeCode;
    @BindView(R.id.text_activity_getmessagecode_getcode)
    TextView textActivityGetmessagecodeGetcode;
    /**
     * Row holding the SMS code input and its send button. It is hidden in password mode and shown
     * once the server answers needVerify "1". loginEvent reads its visibility to choose which
     * login request to send.
     */
    @BindView(R.id.linear_activity_login_code_visible)
    LinearLayout linearActivityLoginCodeVisible;
    /**
     * Device and app details gathered by getVersionName in initView. loginEvent refuses to send
     * any request unless phoneModel, sysVersion, imei and versionName are all non-empty.
     */
    private String versionName = "";
    /**
     * Filled from PackageInfo and logged, but never sent in any request.
     */
    private int versionCode = 1;
    private String phoneModel = "";
    private String sysVersion = "";
    private String imei = "";
    private String account = "";//手机号码
    private String passwordrel = "";//密码
    /**
     * Login digest built by encrypPasswordOfLogin just before each login request. The raw password
     * goes into a salted MD5 digest, and the request carries this digest, not the password.
     */
    private String code = "";//加密密码
    private String verifyCode = "";//验证码
    /**
     * Seconds shown on the resend button. getMessageCode resets it to 60, and InterHandler counts
     * it down once per tick on the main thread.
     */
    private int i = 60;
    private PictureDialog loginDialog;
    /**
     * Request code passed to startActivityForResult when opening ForgetPasswordActivity.
     */
    private final int FORRESULT_TORESETPASSWPROD = 1010;
    /**
     * Created as a field initializer, so it is built while the activity is constructed on the main
     * thread and binds to that thread's Looper. Its handleMessage can therefore touch the views
     * directly.
     */
    private InterHandler mInterHandler = new InterHandler(this);

    /**
     * Called to supply the content layout. On API 19 and above it first makes the status bar
     * translucent, so the layout starts under the bar.
     */
    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view) {
        CloseActivityUtils.activityList.add(this);
        // Offsets the translucent status bar set in bindLayout by padding the root down by the
        // bar's height. Without it the top of the form would sit under the bar.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // Must run before any login attempt, because loginEvent requires the device fields it
        // fills.
        getVersionName();
    }

    @Override
    public void doBusiness(Context mContext) {
        edittextActivityLoginUser.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit to the phone number drops back to password mode. It hides the code row,
            // re-enables the password box and clears verifyCode, so a code sent for one number is
            // never sent with another.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                linearActivityLoginCodeVisible.setVisibility(View.GONE);
                edittextActivityLoginPassword.setEnabled(true);
                verifyCode = "";
            }

            @Override
            public void afterTextChanged(Editable s) {
                // DEBUG is always true here, so the current text is always mirrored into account.
                // The other two watchers work the same way.
                if (DEBUG) {
                    String mail = edittextActivityLoginUser.getText().toString();
                    if (!StringUtils.isEmpty(mail)) {
                        account = mail;
                    } else {
                        account = "";
                    }
                }
            }
        });
        edittextActivityLoginPassword.addTextChangedListener(new TextWatcher() {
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
                    String password = edittextActivityLoginPassword.getText().toString();
                    if (!StringUtils.isEmpty(password)) {
                        passwordrel = password;
                    } else {
                        passwordrel = "";
                    }
                }
            }
        });
        edittextActivityGetmessagecodeCode.addTextChangedListener(new TextWatcher() {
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
                    String messageCode = edittextActivityGetmessagecodeCode.getText().toString();
                    if (!StringUtils.isEmpty(messageCode)) {
                        verifyCode = messageCode;
                    } else {
                        verifyCode = "";
                    }
                }
            }
        });
        // This local account shadows the field. The field is set only through the watcher when
        // setText runs below.
        String account = PreferencesUtils.getString(MyApplication.applicationContext, "ACCOUNT");
        String password = PreferencesUtils.getString(MyApplication.applicationContext, "PASSWORD");
        Logger.e("account:" + account);
        if (!StringUtils.isEmpty(account)) {
            edittextActivityLoginUser.setText(account);
        }
        if (!StringUtils.isEmpty(password)) {
            edittextActivityLoginPassword.setText(password);
            // Puts the cursor after the restored password. For example, an 8-character password
            // gives selection 8.
            edittextActivityLoginPassword.setSelection(password.length());
        }
    }

    /**
     * One Butterknife handler for all four buttons, dispatched on the view id.
     */
    @OnClick({R.id.text_activity_login, R.id.text_activity_forgetpassword, R.id.text_activity_register, R.id.text_activity_getmessagecode_getcode})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.text_activity_getmessagecode_getcode:
                //获取验证码
                if (NetManagerUtils.isOpenNetwork()) {
                    // The countdown starts before the request is sent, so the button stays locked
                    // for 60 seconds even if the request later fails. The map carries the device
                    // details and the phone number.
                    if (!StringUtils.isEmpty(account)) {
                        getMessageCode();
                        Map<String, String> map = new HashMap<>();
                        map.put("imei", imei);
                        map.put("phoneModel", phoneModel);
                        map.put("phoneNumber", account);
                        map.put("sysVersion", sysVersion);
                        new FileHttpMain(this).getMessageCode(map);
                    } else {
                        Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_activity_login:
                //登录
                Logger.e("account:" + account);
                // Only a number accepted by TestCodedataUtils.isMobileNO reaches loginEvent.
                // loginEvent then applies its own non-empty checks.
                if (TestCodedataUtils.isMobileNO(account)) {
                    loginEvent();
                } else {
                    Toast.makeText(this, "请检查您输入的手机格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_activity_forgetpassword:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivityForResult(intent, FORRESULT_TORESETPASSWPROD);
                break;
            case R.id.text_activity_register:
                intent.setClass(this, CheckoutCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles replies by request code. Each reply is first parsed as JsonBaseNewReceive, and only
     * code 200 counts as success. Any other code dismisses the loading dialog and shows the
     * server's info text.
     */
    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpMain.TO_LOGIN:
                //账号密码登录
                String str = (String) response.get();
                Logger.e("str1:" + str);
                JsonBaseNewReceive jsonBaseReceive = NormalResult.get(str, JsonBaseNewReceive.class);
                if (jsonBaseReceive.getCode() == 200) {
                    if (!StringUtils.isEmpty(jsonBaseReceive.getData())) {
                        LoginInfo loginInfo = NormalResult.get(jsonBaseReceive.getData(), LoginInfo.class);
                        // Saves the ids from the login reply before anything else. The
                        // TO_GETMYINFO branch later reads USERUUID and USERSIG back from
                        // preferences to start IM, so this order matters.
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERUUID", loginInfo.getUseruuid());//登录成功返回的userUuid
                        PreferencesUtils.putString(MyApplication.applicationContext, "LOGINID", loginInfo.getLoginId());//登录成功返回的LOGINID
                        PreferencesUtils.putString(MyApplication.applicationContext, "APPID", loginInfo.getAppId());//登录成功返回的APPID
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERSIG", loginInfo.getUserSig());//登录成功返回的USERSIG
                        // needVerify "1" stops the login here. The dialog is closed and the code
                        // row is shown, while the password box is locked so its value stays fixed
                        // for the code login. Any other value goes straight on to fetch the user's
                        // info, and the dialog stays up.
                        if (loginInfo.getNeedVerify().equals("1")) {
                            //需要短信验证码登录
                            dismissLoginDialog();
                            linearActivityLoginCodeVisible.setVisibility(View.VISIBLE);
                            edittextActivityLoginPassword.setEnabled(false);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("uuid", loginInfo.getUseruuid());
                            new FileHttpMain(this).getMyInfo(map);//获取角色uuid和id
                        }
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, jsonBaseReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Replies to the code request only produce a toast. The countdown already started in
            // onClick runs on regardless.
            case FileHttpMain.TO_MESSAGECODE:
                //获取验证码
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive jsonBaseNewReceive2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive2.getCode() == 200) {
                    Toast.makeText(this, "验证码发送成功请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, jsonBaseNewReceive2.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            // A code login success stores the same four ids as a password login and then follows
            // the same path to getMyInfo.
            case FileHttpMain.TO_LOGINWITHMESSAGECODE:
                //验证码登录
                String str3 = (String) response.get();
                Logger.e("str3:" + str3);
                JsonBaseNewReceive jsonBaseNewReceive3 = NormalResult.get(str3, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive3.getCode() == 200) {
                    if (!StringUtils.isEmpty(jsonBaseNewReceive3.getData())) {
                        LoginInfo loginInfo = NormalResult.get(jsonBaseNewReceive3.getData(), LoginInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERUUID", loginInfo.getUseruuid());//登录成功返回的userUuid
                        PreferencesUtils.putString(MyApplication.applicationContext, "LOGINID", loginInfo.getLoginId());//登录成功返回的LOGINID
                        PreferencesUtils.putString(MyApplication.applicationContext, "APPID", loginInfo.getAppId());//登录成功返回的APPID
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERSIG", loginInfo.getUserSig());//登录成功返回的USERSIG
                        Map<String, String> map = new HashMap<>();
                        map.put("uuid", loginInfo.getUseruuid());
                        new FileHttpMain(this).getMyInfo(map);//获取角色uuid和id
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, jsonBaseNewReceive3.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Last step of the login chain. It closes the dialog, stores CONTENT and TYPEID, and
            // for typeId "20" parses content as MyInfoOfParent to store the child's uuid and name.
            // It then records the sign-in, saves the account and password for the next pre-fill,
            // starts IM and opens MainActivity.
            case FileHttpMain.TO_GETMYINFO:
                //获取我的信息
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                JsonBaseNewReceive jsonBaseNewReceive4 = NormalResult.get(str4, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive4.getCode() == 200) {
                    if (!StringUtils.isEmpty(jsonBaseNewReceive4.getData())) {
                        dismissLoginDialog();
                        MyInfo myInfo = NormalResult.get(jsonBaseNewReceive4.getData(), MyInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext, "CONTENT", myInfo.getContent());
                        PreferencesUtils.putString(MyApplication.applicationContext, "TYPEID", myInfo.getTypeId());
                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent parent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", parent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", parent.getChildInfo().getChildName());
                        }

                        //统计账号登录
                        MobclickAgent.onProfileSignIn(account);
                        //保存帐号信息
                        PreferencesUtils.putString(MyApplication.applicationContext, "ACCOUNT", account);
                        //保存密码信息
                        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", passwordrel);
                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent parent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", parent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", parent.getChildInfo().getChildName());
                        }
                        //登录IM
                        String userUuid = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
                        String userSig = PreferencesUtils.getString(MyApplication.applicationContext, "USERSIG");
                        // IM setup runs in a fixed order. The IM init call comes first, then the
                        // group and user managers are given IMGroupUpdate, then the notify and
                        // login event singletons are initialised.
                        SplashActivity2.getInstance().IMInit(getApplicationContext(), userUuid, userSig, GroupMemberInfoActivity.class, null);
                        MBGroupManager.getInstance().init(IMGroupUpdate.getInstance());
                        MBUserManager.getInstance().init(IMGroupUpdate.getInstance());
                        IMNotifyEvent.getInstance().init();
                        IMLoginEvent.getInstance().init();
                        //跳转进入软件主页
                        Intent intent = new Intent();
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                        // Called after startActivity, so MainActivity is already launched when the
                        // shared activity list is handled.
                        CloseActivityUtils.exitClient(this);
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, jsonBaseNewReceive4.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Any failed request closes the loading dialog first, so the form is usable again whichever
     * step of the chain broke. It then shows a toast naming the step that failed.
     */
    @Override
    public void onFailed(int what, Response response) {
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpMain.TO_LOGIN:
                Toast.makeText(this, "网络超时，登录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_MESSAGECODE:
                Toast.makeText(this, "网络超时，获取验证码失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_LOGINWITHMESSAGECODE:
                Toast.makeText(this, "网络超时，验证码登录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GETMYINFO:
                Toast.makeText(this, "网络超时，获取我的信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //按登录方式进行登录
    private void loginEvent() {
        int visibility = linearActivityLoginCodeVisible.getVisibility();
        Logger.e("visibility:" + visibility);
        if (NetManagerUtils.isOpenNetwork()) {
            if (visibility != View.VISIBLE) {
                if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(passwordrel) && !StringUtils.isEmpty(phoneModel)
                        && !StringUtils.isEmpty(sysVersion) && !StringUtils.isEmpty(imei) && !StringUtils.isEmpty(versionName)) {
                    // The dialog is shown before the request and stays up across the follow-up
                    // getMyInfo call. onSucceed or onFailed closes it.
                    showLoginDialog();
                    // Must run before the map is built, because the map takes code from the field
                    // that this call writes.
                    encrypPasswordOfLogin();
                    Map<String, String> map = new HashMap<>();
                    map.put("account", account);
                    map.put("code", code);
                    map.put("phoneModel", phoneModel);
                    map.put("sysVersion", sysVersion);
                    map.put("imei", imei);
                    map.put("version", versionName);
                    new FileHttpMain(this).login(map);
                } else {
                    Toast.makeText(this, "登录信息缺失!", Toast.LENGTH_SHORT).show();
                }
            } else {
                //验证码登录
                if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(passwordrel) && !StringUtils.isEmpty(phoneModel)
                        && !StringUtils.isEmpty(sysVersion) && !StringUtils.isEmpty(imei) && !StringUtils.isEmpty(versionName) && !StringUtils.isEmpty(verifyCode)) {
                    showLoginDialog();
                    encrypPasswordOfLogin();
                    Map<String, String> map = new HashMap<>();
                    map.put("account", account);
                    map.put("code", code);
                    map.put("phoneModel", phoneModel);
                    map.put("sysVersion", sysVersion);
                    map.put("imei", imei);
                    map.put("verifyCode", verifyCode);
                    map.put("version", versionName);
                    new FileHttpMain(this).loginWithVerifyCode(map);
                } else {
                    Toast.makeText(this, "登录信息缺失!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    //获取验证码的倒计时
    private void getMessageCode() {
        textActivityGetmessagecodeGetcode.setClickable(false);
        i = 60;
        // The label set here is replaced almost at once by the first 201 message, which shows the
        // same 60.
        textActivityGetmessagecodeGetcode.setText(i + "S");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop counter is local to the thread and separate from the field i. The
                // field is changed only in InterHandler on the main thread, so the thread never
                // touches view state.
                for (int i = 60; i > 0; i--) {
                    mInterHandler.sendEmptyMessage(201);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sent once after the last sleep, whether or not the thread was interrupted along
                // the way.
                mInterHandler.sendEmptyMessage(202);
            }
        }).start();
    }

    //登陆密码适配加密
    private void encrypPasswordOfLogin() {
        try {
            String passwordMd5 = MD5FileUtil.getMD5Base64Code(passwordrel);
            StringBuilder builder = new StringBuilder();
            builder.append("imei=").append(imei).append("&pwd=").append(passwordMd5).append("&account=").append(account).append("&salt=www.sample-host.example");
            code = MD5FileUtil.getMD5Base64Code(builder.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //获取手机信息和软件版本号
    private void getVersionName() {
        phoneModel = GetPhoneInfoUtils.getSystemModel();
        sysVersion = GetPhoneInfoUtils.getSystemVersion();
        imei = GetPhoneInfoUtils.getIMEI(getApplicationContext());
        Logger.e("手机厂商" + GetPhoneInfoUtils.getDeviceBrand());
        Logger.e("手机型号" + GetPhoneInfoUtils.getSystemModel());
        Logger.e("手机当前系统语言" + GetPhoneInfoUtils.getSystemLanguage());
        Logger.e("Android系统版本号：" + GetPhoneInfoUtils.getSystemVersion());
        Logger.e("手机IMEI" + GetPhoneInfoUtils.getIMEI(getApplicationContext()));
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
            versionCode = packInfo.versionCode;
            Logger.e("versionName:" + versionName + "  versionCode:" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Replaces any dialog already showing, so loginDialog always points at the one on screen. It
     * does nothing once the activity is finishing.
     */
    protected void showLoginDialog() {
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever shown or it is already closed. Any exception from dismiss
     * is caught and printed rather than thrown.
     */
    protected void dismissLoginDialog() {
        try {
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class with a weak reference, so pending countdown messages do not hold the
     * activity. Once the activity is gone, messages fall through to the base Handler.
     */
    private static class InterHandler extends Handler {
        private WeakReference<LoginActivity> mActivity;

        public InterHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 201:
                        // Post-decrement shows the current second and then lowers it. With i at 60
                        // the label becomes "重发(60S)" and i becomes 59.
                        activity.textActivityGetmessagecodeGetcode.setText("重发(" + activity.i-- + "S)");
                        break;
                    case 202:
                        activity.textActivityGetmessagecodeGetcode.setText("重新获取");
                        activity.textActivityGetmessagecodeGetcode.setClickable(true);
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
