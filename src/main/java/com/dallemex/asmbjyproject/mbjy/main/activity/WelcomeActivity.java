/*
 * Chooses the first screen at launch and, when credentials are saved, logs in again without
 * showing the login form. initView reads the version code saved on the last launch, then collects
 * device and package info, which overwrites that saved code, and then routes. A new install or an
 * upgrade goes to the guide screen, missing credentials go to the login screen, and otherwise a
 * login request is sent. Replies come back through onSucceed, keyed by the request constant: a
 * good login saves session ids and asks for the profile, and a good profile is saved, starts
 * instant messaging and opens the main screen. Failures and non-200 codes return to the login
 * screen.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.dallemex.asmbjyproject.common.utils.defineutil.NetWorkStateReceiver;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMemberInfoActivity;
import com.dallemex.asmbjyproject.mbjy.main.bean.LoginInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.IMGroupUpdate;
import com.dallemex.asmbjyproject.mbjy.main.model.IMLoginEvent;
import com.dallemex.asmbjyproject.mbjy.main.model.IMNotifyEvent;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity implements HttpListener {

    /**
     * versionCode is the current package's code. versionCodeNative is the code saved on an earlier
     * launch, or 0 if none was saved.
     */
    private int versionCode;
    private String versionName;
    private int versionCodeNative;
    private NetWorkStateReceiver receiver;


    /**
     * account and password are loaded from preferences in startNewActivity and written back once
     * the profile arrives.
     */
    private String account = "";
    private String password = "";
    private String phoneModel = "";
    private String sysVersion = "";
    private String imei = "";
    /**
     * The login hash built by encrypPasswordOfLogin. It stays empty if hashing fails.
     */
    private String code = "";


    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(View view) {
        // Must be read before getVersionName, because that method saves the current code under the
        // same key. In the other order the two codes would always be equal and the guide would
        // never show.
        versionCodeNative = PreferencesUtils.getInt(MyApplication.applicationContext, "versionCode");
        getVersionName();
        startNewActivity();
    }

    /**
     * Left empty because all launch work starts in initView.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    private void startNewActivity() {
        Intent intent = new Intent();
        // Examples: saved 0 (first run) goes to the guide; saved 5 and current 6 goes to the
        // guide; saved 6 and current 6 goes on to the credential check.
        if (versionCodeNative == 0 || versionCode > versionCodeNative) {
            /**判断APP是否是第一次登陆*/
            intent.setClass(this, GuaidActivity.class);
            startActivity(intent);
            finish();
        } else {
            account = PreferencesUtils.getString(MyApplication.applicationContext, "ACCOUNT");
            password = PreferencesUtils.getString(MyApplication.applicationContext, "PASSWORD");
            Logger.e("account:" + account);
            // Both values are needed to log in again; if either is empty, the login screen opens
            // instead.
            if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
                loginEvent();
            } else {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpMain.TO_LOGIN://登录
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive json1 = NormalResult.get(str1, JsonBaseNewReceive.class);
                // Only code 200 counts as success, and any other code opens the login screen. If
                // the code is 200 but the data is empty, nothing else happens and this screen
                // stays open.
                if (json1.getCode() == 200) {
                    if (!StringUtils.isEmpty(json1.getData())) {

                        LoginInfo loginInfo = NormalResult.get(json1.getData(), LoginInfo.class);

                        // Saved before the profile request; USERUUID and USERSIG are read back
                        // later to start instant messaging.
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERUUID", loginInfo.getUseruuid());
                        PreferencesUtils.putString(MyApplication.applicationContext, "LOGINID", loginInfo.getLoginId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "APPID", loginInfo.getAppId());
                        PreferencesUtils.putString(MyApplication.applicationContext, "USERSIG", loginInfo.getUserSig());

                        Map<String, String> params = new HashMap<>();
                        params.put("uuid", loginInfo.getUseruuid());
                        // Asks for the profile by uuid, and the reply comes back to onSucceed as
                        // TO_GETMYINFO.
                        new FileHttpMain(this).getMyInfo(params);

                    }

                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, LoginActivity.class);
                    startActivity(intent2);
                    finish();

                }

                break;
            case FileHttpMain.TO_GETMYINFO://我的信息

                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                JsonBaseNewReceive json4 = NormalResult.get(str4, JsonBaseNewReceive.class);
                if (json4.getCode() == 200) {
                    if (!StringUtils.isEmpty(json4.getData())) {

                        MyInfo myInfo = NormalResult.get(json4.getData(), MyInfo.class);
                        // CONTENT keeps the raw content string, and TYPEID keeps the user type it
                        // belongs to.
                        PreferencesUtils.putString(MyApplication.applicationContext, "CONTENT", myInfo.getContent());
                        PreferencesUtils.putString(MyApplication.applicationContext, "TYPEID", myInfo.getTypeId());
                        // For type "20", the content is parsed as parent info so that the child's
                        // uuid and name can be stored.
                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent parent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", parent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", parent.getChildInfo().getChildName());
                        }

                        // Records the analytics sign-in under the account, then saves the
                        // credentials again so the next launch can log in automatically.
                        MobclickAgent.onProfileSignIn(account);
                        PreferencesUtils.putString(MyApplication.applicationContext, "ACCOUNT", account);
                        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", password);
                        if (myInfo.getTypeId().equals("20")) {
                            MyInfoOfParent parent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDUUID", parent.getChildUuid());
                            PreferencesUtils.putString(MyApplication.applicationContext, "CHILDNAME", parent.getChildInfo().getChildName());
                        }

                        /***IM腾讯登录*/
                        String identifier = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
                        String usersig = PreferencesUtils.getString(MyApplication.applicationContext, "USERSIG");
                        // Starts instant messaging with the uuid and signature saved from the
                        // login reply, before the group and user managers and the notify and login
                        // event singletons are set up.
                        SplashActivity2.getInstance().IMInit(getApplicationContext(), identifier, usersig, GroupMemberInfoActivity.class, null);
                        MBGroupManager.getInstance().init(IMGroupUpdate.getInstance());
                        MBUserManager.getInstance().init(IMGroupUpdate.getInstance());
                        IMNotifyEvent.getInstance().init();
                        IMLoginEvent.getInstance().init();

                        // The main screen opens only after the profile is saved and instant
                        // messaging has started.
                        Intent intent4 = new Intent();
                        intent4.setClass(this, MainActivity.class);
                        startActivity(intent4);
                        finish();

                    }

                } else {
                    Intent intent5 = new Intent();
                    intent5.setClass(this, LoginActivity.class);
                    startActivity(intent5);
                    finish();
                }

                break;

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Any failed request, whether login or profile, falls back to the login screen.
        Logger.e("what:" + what + "  error：" + response.getException());
        Intent intent6 = new Intent();
        intent6.setClass(this, LoginActivity.class);
        startActivity(intent6);
        finish();
    }

    /**
     * 登录
     */
    private void loginEvent() {
        // Without a network connection, the user sees a toast and is sent to the login screen
        // instead of a request being sent.
        boolean isHaveNet = NetManagerUtils.isOpenNetwork();
        if (isHaveNet) {
            // All six values must be present. Four of them come from getVersionName, which is why
            // initView calls it before startNewActivity.
            if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)
                    && !StringUtils.isEmpty(phoneModel) && !StringUtils.isEmpty(sysVersion)
                    && !StringUtils.isEmpty(imei) && !StringUtils.isEmpty(versionName)) {
                // Must run before the parameters are built, because it fills code. Only the hash
                // is sent, never the password itself.
                encrypPasswordOfLogin();
                Map<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("code", code);
                params.put("phoneModel", phoneModel);
                params.put("sysVersion", sysVersion);
                params.put("imei", imei);
                params.put("version", versionName);

                new FileHttpMain(this).login(params);
            } else {
                Toast.makeText(this, "登录信息缺失!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
            Intent intent7 = new Intent();
            intent7.setClass(this, LoginActivity.class);
            startActivity(intent7);
            finish();
        }
    }

    /**
     * Builds code as the MD5-Base64 of the string "imei=<imei>&pwd=<MD5-Base64 of
     * password>&account=<account>" followed by a fixed salt pair. For imei "123" and account
     * "bob", the text that gets hashed starts "imei=123&pwd=" and contains "&account=bob" before
     * the salt.
     */
    private void encrypPasswordOfLogin() {
        try {
            String passwordMD5 = MD5FileUtil.getMD5Base64Code(password);
            StringBuilder stringBuilder = new StringBuilder("imei=");
            stringBuilder.append(imei);
            stringBuilder.append("&pwd=");
            stringBuilder.append(passwordMD5);
            stringBuilder.append("&account=");
            stringBuilder.append(account);
            stringBuilder.append("&salt=www.sample-host.example");
            code = MD5FileUtil.getMD5Base64Code(stringBuilder.toString());
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, code keeps its earlier value (empty on a first
            // try), and the login request is still sent with it.
            e.printStackTrace();
        }

    }


    /**
     * Despite its name, this collects the device model, system version, IMEI and package version,
     * and saves the version code and name to preferences.
     */
    private void getVersionName() {
        phoneModel = GetPhoneInfoUtils.getSystemModel();
        sysVersion = GetPhoneInfoUtils.getSystemVersion();
        imei = GetPhoneInfoUtils.getIMEI(getApplicationContext());

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("**err:", e.getMessage());
        }
        versionName = packInfo.versionName;//版本名
        versionCode = packInfo.versionCode;//版本号
        // Saving the current code here marks this version as seen, so the next launch at the same
        // version skips the guide.
        PreferencesUtils.putInt(MyApplication.applicationContext, "versionCode", versionCode);
        PreferencesUtils.putString(MyApplication.applicationContext, "versionName", versionName);
        Log.e("*******version", "versionName:" + versionName + "  versionCode:" + versionCode);
    }

    /**
     * Listens on the local broadcast manager for the given action and shows a toast when a
     * broadcast reports that the network is available.
     */
    private void initBroadcastListener() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.intent.action.CART_BROADCAST");
        BroadcastReceiver networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as false and shows no toast.
                boolean isHaveNet = intent.getBooleanExtra("isHaveNet", false);
                if (isHaveNet) {
                    Toast.makeText(context, "网络已连接请操作", Toast.LENGTH_SHORT).show();
                }
            }
        };

        mLocalBroadcastManager.registerReceiver(networkReceiver, networkFilter);
    }
}
