/*
 * Runs the password-reset screen: it takes a phone number, a texted verification code and a new
 * password typed twice, resets the password on the server, then signs the user in. Text watchers
 * copy each field into a string field, which the click handler and the request builders read
 * later. Requests go through FileHttpMain with this activity as listener, and onSucceed chains
 * them by request id: reset, then login, then profile fetch, each started only when the previous
 * reply has code 200. A background thread and InterHandler drive the 60-second resend countdown,
 * and a PictureDialog spinner stays up from the reset request until the chain ends or a request
 * fails.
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
 * Acts as the HttpListener for every FileHttpMain request it starts, so onSucceed and onFailed
 * must tell replies apart by the request id.
 */
public class ForgetPasswordActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;

    /**
     * Filled from the package info in getVersionName; loginAuto refuses to send a login request
     * while versionName is empty.
     */
    private String versionName = "";
    private int versionCode = 1;
    /**
     * Device details read once in initView and sent with the code, reset and login requests;
     * resetEvent and loginAuto both stop while any of them is empty.
     */
    private String imei = "";

    /**
     * Set by encrypPasswordOfResetPassword just before the reset request, which sends it as "nd".
     */
    private String passwordMd5 = "";
    /**
     * Kept in step with the two password fields by their watchers; passwordAgain is the value
     * hashed for reset and login and saved after sign-in.
     */
    private String passwordFirst = "";
    private String passwordAgain = "";
    private String phoneModel = "";
    /**
     * Kept in step with the phone field; used for the code request, the reset, the login account,
     * the salted hash and the saved ACCOUNT.
     */
    private String phoneNumber = "";
    private String sysVersion = "";
    private String verifyCode = "";//验证码

    /**
     * Salted hash built by encrypPasswordOfLogin and sent as the login "code"; it depends on imei,
     * the password and phoneNumber, so it is rebuilt on every login attempt.
     */
    private String code = "";//加密后的登录验证密匙

    @BindView(R.id.edittext_activity_forgetpassword_user)
    EditText edittextActivityForgetpasswordUser;
    @BindView(R.id.edittext_activity_forgetpassword_code)
    EditText edittextActivityForgetpasswordCode;
    @BindView(R.id.edittext_activity_forgetpassword_password)
    EditText edittextActivityForgetpasswordPassword;
    @BindView(R.id.edittext_activity_forgetpassword_password_again)
    EditText edittextActivityForgetpasswordPasswordAgain;
    @BindView(R.id.text_activity_forgetpassword_getcode)
    TextView textActivityForgetpasswordGetcode;
    @BindView(R.id.text_activity_forgetpassword_sure)
    TextView textActivityForgetpasswordSure;
    /**
     * Only one instance exists at a time, because showLoginDialog dismisses the old one before
     * creating a new one.
     */
    private PictureDialog loginDialog;

    /**
     * Seconds shown on the resend button; reset to 60 by getMessageCode and lowered on the main
     * thread by each 201 message.
     */
    private int countDown = 60;//倒计时时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        //透明通知栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //设置沉浸式状态栏
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView(View view) {
        // Registers this activity in the shared list held by CloseActivityUtils, the same utility
        // whose exitClient is called after a successful sign-in.
        CloseActivityUtils.activityList.add(this);
        // Top padding equal to the status bar height keeps the title bar clear of the translucent
        // status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);

        middleTittle.setText("忘记密码");

        // Device and version fields are filled here, before any request can be built, because the
        // request methods only check them for emptiness.
        getVersionName();
    }

    @Override
    public void doBusiness(final Context mContext) {
        // Each watcher copies its field into a string field after every edit, so onClick never
        // reads the EditText views directly; an empty field becomes an empty string.
        edittextActivityForgetpasswordUser.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                if (DEBUG) {
                    String strUser = edittextActivityForgetpasswordUser.getText().toString();
                    if (!StringUtils.isEmpty(strUser)) {
                        phoneNumber = strUser;
                    } else {
                        phoneNumber = "";
                    }
                }
            }
        });

        edittextActivityForgetpasswordCode.addTextChangedListener(new TextWatcher() {

            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                if (DEBUG) {
                    String strCode = edittextActivityForgetpasswordCode.getText().toString();
                    if (!StringUtils.isEmpty(strCode)) {
                        verifyCode = strCode;
                    } else {
                        verifyCode = "";
                    }
                }
            }
        });
        edittextActivityForgetpasswordPassword.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                if (DEBUG) {
                    String firstPwd = edittextActivityForgetpasswordPassword.getText().toString();

                    // A password starting with a space is wiped whole, not trimmed; setText fires
                    // this watcher again, and that nested pass sees empty text and clears
                    // passwordFirst.
                    if (firstPwd.startsWith(" ")) {//处理
                        edittextActivityForgetpasswordPassword.setText("");
                    }


                    // The text is read again because the lines above may have just cleared it.
                    String strCode = edittextActivityForgetpasswordPassword.getText().toString();
                    if (!StringUtils.isEmpty(strCode)) {
                        passwordFirst = strCode;
                    } else {
                        passwordFirst = "";
                    }
                }
            }
        });

        edittextActivityForgetpasswordPasswordAgain.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
                if (DEBUG) {

                    String firstPwd = edittextActivityForgetpasswordPasswordAgain.getText().toString();

                    // Same leading-space rule as the first password field, applied to the
                    // confirmation field.
                    if (firstPwd.startsWith(" ")) {//处理
                        edittextActivityForgetpasswordPasswordAgain.setText("");
                    }

                    String strCode = edittextActivityForgetpasswordPasswordAgain.getText().toString();
                    if (!StringUtils.isEmpty(strCode)) {
                        passwordAgain = strCode;
                    } else {
                        passwordAgain = "";
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.text_activity_forgetpassword_getcode, R.id.text_activity_forgetpassword_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_forgetpassword_getcode:
                // The network check comes first, so no countdown starts while offline.
                if (!NetManagerUtils.isOpenNetwork()) {
                    Toast.makeText(ForgetPasswordActivity.this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                } else {
                    // Only emptiness is checked here; the mobile-number format is checked on the
                    // confirm button. The countdown starts before the request is sent, so the
                    // button stays locked for the full 60 seconds even if the request fails.
                    if (!StringUtils.isEmpty(phoneNumber)) {
                        getMessageCode();
                        Map<String, String> hashNewMap = new HashMap<>();
                        hashNewMap.put("imei", imei);
                        hashNewMap.put("phoneModel", phoneModel);
                        hashNewMap.put("phoneNumber", phoneNumber);
                        hashNewMap.put("sysVersion", sysVersion);
                        // The reply arrives in onSucceed or onFailed under
                        // FileHttpMain.TO_MESSAGECODE.
                        new FileHttpMain(this).getMessageCode(hashNewMap);
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.text_activity_forgetpassword_sure:

                Logger.e("phoneNumber:" + phoneNumber);

                // Checks run in order and stop at the first failure: with a valid number, "abc12"
                // typed twice fails the six-character minimum, while "abc123" and "abc124" pass
                // the length check and fail the match.
                if (!TestCodedataUtils.isMobileNO(phoneNumber)) {
                    Toast.makeText(ForgetPasswordActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (passwordAgain.length() < 6 || passwordFirst.length() < 6) {

                    Toast.makeText(ForgetPasswordActivity.this, "密码长度至少6位 ", Toast.LENGTH_SHORT).show();

                } else if (!passwordFirst.equals(passwordAgain)) {
                    Toast.makeText(ForgetPasswordActivity.this, "输入密码不一致", Toast.LENGTH_SHORT).show();

                } else {
                    // The verification code is not checked here; resetEvent rejects an empty one
                    // along with any missing device field.
                    resetEvent();
                }

                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

        // Each reply is parsed into JsonBaseNewReceive, and only code 200 counts as success; any
        // other code shows the server's info text.
        switch (what) {
            case FileHttpMain.TO_MESSAGECODE://获取验证码
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive messageCodeResult = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (messageCodeResult.getCode() == 200) {
                    Toast.makeText(ForgetPasswordActivity.this, "验证码发送成功请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, messageCodeResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_RESETPASSWORD://重置密码
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive resetPasswordResult = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (resetPasswordResult.getCode() == 200) {
                    // A successful reset starts the login step at once with the new password and
                    // leaves the spinner up for the rest of the chain.
                    loginAuto();
                } else {
                    dismissLoginDialog();
                    Toast.makeText(ForgetPasswordActivity.this, resetPasswordResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

            case FileHttpMain.TO_LOGIN://登录
                String str3 = (String) response.get();
                Logger.e("str3:" + str3);
                JsonBaseNewReceive loginResult = NormalResult.get(str3, JsonBaseNewReceive.class);
                // The ids and signature saved here are read back from preferences at the profile
                // step to sign in to IM, and the useruuid also keys the profile request.
                if (loginResult.getCode() == 200) {
                    if (!StringUtils.isEmpty(loginResult.getData())) {
                        LoginInfo loginInfo = NormalResult.get(loginResult.getData(), LoginInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERUUID", loginInfo.getUseruuid());
                        PreferencesUtils.putString(MyApplication.applicationContext, "LOGINID", loginInfo.getLoginId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "APPID", loginInfo.getAppId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERSIG", loginInfo.getUserSig());

                        Map<String, String> hashNewMap = new HashMap<>();
                        hashNewMap.put("uuid", loginInfo.getUseruuid());
                        new FileHttpMain(ForgetPasswordActivity.this).getMyInfo(hashNewMap);
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(ForgetPasswordActivity.this, loginResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_GETMYINFO://获取我的信息
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                JsonBaseNewReceive myInfoResult = NormalResult.get(str4, JsonBaseNewReceive.class);
                // At this last step the spinner is closed before the profile is parsed and stored.
                if (myInfoResult.getCode() == 200) {
                    if (!StringUtils.isEmpty(myInfoResult.getData())) {
                        dismissLoginDialog();
                        MyInfo myInfo = NormalResult.get(myInfoResult.getData(), MyInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext, "CONTENT", myInfo.getContent());
                        PreferencesUtils.putString(MyApplication.applicationContext, "TYPEID", myInfo.getTypeId());
                        // Only when the type id equals "20" is the content parsed again as
                        // MyInfoOfParent to store the child's uuid and name.
                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent myInfoOfParent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", myInfoOfParent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", myInfoOfParent.getChildInfo().getChildName());
                        }


                        //友盟统计  -登陆
                        MobclickAgent.onProfileSignIn(phoneNumber); //手机号码

                        PreferencesUtils.putString(MyApplication.applicationContext, "ACCOUNT", phoneNumber);
                        // The new password from the confirmation field is stored under PASSWORD
                        // next to ACCOUNT.
                        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", passwordAgain);

                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent myInfoOfParent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", myInfoOfParent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", myInfoOfParent.getChildInfo().getChildName());
                        }

                        // userId and userSig are the values the login step stored just before this
                        // request.
                        String userId = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
                        String userSig = PreferencesUtils.getString(MyApplication.applicationContext, "USERSIG");
                        //登录IM
                        SplashActivity2.getInstance().IMInit(getApplicationContext(), userId, userSig, GroupMemberInfoActivity.class, null);

                        //初始化
                        MBGroupManager.getInstance().init(IMGroupUpdate.getInstance());
                        MBUserManager.getInstance().init(IMGroupUpdate.getInstance());

                        IMNotifyEvent.getInstance().init();
                        IMLoginEvent.getInstance().init();

                        // Starts MainActivity and then hands this activity to
                        // CloseActivityUtils.exitClient, which ends the flow.
                        Intent intent = new Intent();
                        intent.setClass(ForgetPasswordActivity.this, MainActivity.class);
                        startActivity(intent);
                        CloseActivityUtils.exitClient(ForgetPasswordActivity.this);
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(ForgetPasswordActivity.this, myInfoResult.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure closes the spinner first, whatever request it belongs to, so the user can
        // try again.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpMain.TO_MESSAGECODE:
                Toast.makeText(ForgetPasswordActivity.this, "网络超时，获取验证码失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_RESETPASSWORD:
                Toast.makeText(ForgetPasswordActivity.this, "网络超时，重置密码失败", Toast.LENGTH_SHORT).show();
                break;

            case FileHttpMain.TO_LOGIN:
                Toast.makeText(ForgetPasswordActivity.this, "网络超时，登录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GETMYINFO:
                Toast.makeText(ForgetPasswordActivity.this, "网络超时，获取我的信息失败", Toast.LENGTH_SHORT).show();
                break;

            // Ids outside the four known requests show the exception text instead.
            default:
                Toast.makeText(ForgetPasswordActivity.this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * 获取设备信息和版本号
     */
    private void getVersionName() {
        // Model, system version and IMEI are stored for the requests; the other lookups are only
        // logged.
        phoneModel = GetPhoneInfoUtils.getSystemModel();
        sysVersion = GetPhoneInfoUtils.getSystemVersion();
        imei = GetPhoneInfoUtils.getIMEI(getApplicationContext());

        Logger.e("手机厂商：" + GetPhoneInfoUtils.getDeviceBrand());
        Logger.e("手机型号：" + GetPhoneInfoUtils.getSystemModel());
        Logger.e("手机当前系统语言：" + GetPhoneInfoUtils.getSystemLanguage());
        Logger.e("Android系统版本号：" + GetPhoneInfoUtils.getSystemVersion());
        Logger.e("手机IMEI：" + GetPhoneInfoUtils.getIMEI(getApplicationContext()));

        // Flag 0 asks for basic package info; if the lookup fails, versionName stays empty and
        // loginAuto will refuse to log in.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;

            Logger.e("versionName:" + versionName + "  versionCode:" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 获取验证码
     */
    private void getMessageCode() {
        // The button is disabled before the thread starts, so repeated taps cannot start a second
        // countdown; only message 202 enables it again.
        textActivityForgetpasswordGetcode.setClickable(false);
        countDown = 60;
        textActivityForgetpasswordGetcode.setText(countDown + "S");
        // The worker thread never touches views; it only posts 201 once a second and 202 at the
        // end, and InterHandler handles both on the main thread. Trace: the 60 messages show
        // 重发(60S) down to 重发(1S) and leave countDown at 0, then 202 restores 重新获取.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 60; i > 0; i--) {
                    mInterHandler.sendEmptyMessage(201);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        // An interrupt only skips that one second's wait; the loop keeps counting.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mInterHandler.sendEmptyMessage(202);
            }
        }).start();
    }

    /**
     * 重置密码
     */
    private void resetEvent() {
        // All six values must be non-empty; if one is missing, a toast appears, nothing is sent
        // and no spinner is shown.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(passwordAgain) || StringUtils.isEmpty(phoneModel) || StringUtils.isEmpty(sysVersion) || StringUtils.isEmpty(imei) || StringUtils.isEmpty(verifyCode)) {
            Toast.makeText(ForgetPasswordActivity.this, "登录信息缺失", Toast.LENGTH_SHORT).show();
        } else {
            // The spinner opens before hashing and sending, and stays up until a reply or failure
            // dismisses it.
            showLoginDialog();
            // Must run before the map is built, because passwordMd5 is read in the lines below.
            encrypPasswordOfResetPassword();

            Map<String, String> hashNewMap = new HashMap<>();
            hashNewMap.put("imei", imei);//手机IMEI
            hashNewMap.put("nd", passwordMd5);//md5加密后的新密码
            hashNewMap.put("phoneModel", phoneModel);//手机型号
            hashNewMap.put("phoneNumber", phoneNumber);//手机号
            hashNewMap.put("sysVersion", sysVersion);//手机版本信息
            hashNewMap.put("verifyCode", verifyCode);//验证码

            // The reply arrives under FileHttpMain.TO_RESETPASSWORD, and its success triggers
            // loginAuto.
            new FileHttpMain(this).ersetPassword(hashNewMap);
        }
    }

    /**
     * 对密码加密
     */
    private void encrypPasswordOfResetPassword() {
        try {
            // passwordAgain is used because onClick has already required it to equal
            // passwordFirst. If MD5 is unavailable, the exception is only printed and passwordMd5
            // keeps its earlier value.
            passwordMd5 = MD5FileUtil.getMD5Base64Code(passwordAgain);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登陆
     */
    private void loginAuto() {
        // When offline the chain ends quietly: the spinner closes and nothing is sent.
        if (!NetManagerUtils.isOpenNetwork()) {
            dismissLoginDialog();
            return;
        }

        // versionName takes the place of verifyCode in this check because the login request sends
        // the app version instead of a code.
        if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(passwordAgain) || StringUtils.isEmpty(phoneModel) || StringUtils.isEmpty(sysVersion) || StringUtils.isEmpty(imei) || StringUtils.isEmpty(versionName)) {
            Toast.makeText(ForgetPasswordActivity.this, "登录信息缺失!", Toast.LENGTH_SHORT).show();
        } else {
            // Builds code before the map, which reads it.
            encrypPasswordOfLogin();
            Map<String, String> hashNewMap = new HashMap<>();
            hashNewMap.put("account", phoneNumber);
            hashNewMap.put("code", code);
            hashNewMap.put("phoneModel", phoneModel);
            hashNewMap.put("sysVersion", sysVersion);
            hashNewMap.put("imei", imei);
            hashNewMap.put("version", versionName);

            new FileHttpMain(this).login(hashNewMap);
        }
    }

    /**
     * 对用户登录密码加密
     */
    private void encrypPasswordOfLogin() {
        try {
            // The password is hashed first, and that hash, not the raw password, goes into the
            // string that is hashed again.
            String passwordMD5 = MD5FileUtil.getMD5Base64Code(passwordAgain);
            StringBuilder sb = new StringBuilder();
            // Names and order are fixed: imei, pwd, account, then a constant salt. Any change to
            // order or separators changes the result; for example, account A gives
            // imei=<imei>&pwd=<hash>&account=A&salt= followed by the constant.
            sb.append("imei=").append(imei).append("&pwd=").append(passwordMD5).append("&account=").append(phoneNumber).append("&salt=www.sample-host.example");
            code = MD5FileUtil.getMD5Base64Code(sb.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    // 倒计时处理
    private InterHandler mInterHandler = new InterHandler(this);

    private static class InterHandler extends Handler {

        /**
         * A weak reference keeps pending countdown messages from holding a finished activity in
         * memory; once it is gone, messages fall through to the base Handler.
         */
        private WeakReference<ForgetPasswordActivity> mActivity;

        public InterHandler(ForgetPasswordActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ForgetPasswordActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 201:
                        // Post-decrement shows the current value and then lowers it, so the first
                        // message shows 60 and the last shows 1.
                        activity.textActivityForgetpasswordGetcode.setText("重发(" + (activity.countDown--) + "S)");
                        break;
                    case 202:
                        activity.textActivityForgetpasswordGetcode.setText("重新获取");
                        activity.textActivityForgetpasswordGetcode.setClickable(true);
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * 显示菊花
     */
    protected void showLoginDialog() {
        // No dialog is created once the activity is finishing, and any earlier dialog is dismissed
        // first so two never stack.
        if (!isFinishing()) {
            dismissLoginDialog();
            this.loginDialog = new PictureDialog(this);
            this.loginDialog.show();
        }
    }

    /**
     * 隐藏菊花
     */
    protected void dismissLoginDialog() {
        try {
            // Dismisses only when the dialog exists, is showing and the activity is not finishing;
            // any exception from dismiss is printed and swallowed, so a late reply does not crash
            // the screen.
            if (!this.isFinishing() && this.loginDialog != null && this.loginDialog.isShowing()) {
                this.loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
