/*
 * Lets a signed-in parent change the account password. Typing into the three fields only copies
 * their text into passwordOld, passwordFirst and passwordAgain. The confirm tap first hashes the
 * old password together with imei and phoneNumber into code, then checks the fields. If they pass,
 * resetEvent hashes the new password into newPwd and sends everything through FileHttpMain while a
 * waiting dialog is shown. The reply arrives in onSucceed or onFailed, which close that dialog. On
 * success the new password is stored in preferences, and a result dialog stays up for one second
 * before the screen closes.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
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
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.GetPhoneInfoUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ChangeNewPasswordActivity extends BaseActivity implements HttpListener{

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.edittext_activity_changepassword_password_old)
    EditText edittextActivityChangepasswordPasswordOld;
    @BindView(R.id.edittext_activity_changepassword_password_new)
    EditText edittextActivityChangepasswordPasswordNew;
    @BindView(R.id.edittext_activity_changepassword_password_again)
    EditText edittextActivityChangepasswordPasswordAgain;
    @BindView(R.id.text_activity_changepassword_sure)
    TextView textActivityChangepasswordSure;

    /**
     * Result dialog shown after a successful change; initPublishAlertDialog builds a new one each
     * time, and the delayed runnable in showPublishAlertdialog closes it.
     */
    private LoginAlertDialog loginAlertDialog;
    /**
     * Waiting dialog shown while the reset request runs; only one is referenced at a time, because
     * showLoginDialog dismisses the old one before creating another.
     */
    private PictureDialog loginDialog;
    //手机系统信息：
    private String versionName = "";
    private int versionCode = 1;//当前程序版本号
    private String imei = "";//IMEI（手机唯一码）
    /**
     * Set only by encrypPasswordOfResetPassword, right before the request map is built; it stays
     * empty if hashing throws.
     */
    private String newPwd = ""; // 加密后的新密码
    private String passwordOld = "";//原密码

    private String passwordFirst = "";//新密码
    private String passwordAgain = "";//重复密码

    private String phoneModel = "";//手机型号
    private String phoneNumber = "";//手机账号
    private String sysVersion = "";//系统版本
    private String verifyCode = "";
    /**
     * Hash built by encrypPasswordOfLogin and sent as the code parameter; if MD5 is unavailable it
     * keeps its last value, which is empty at start.
     */
    private String code = "";//登陆密钥

    @Override
    public int bindLayout() {
        // From KitKat on the status bar is made translucent, so the layout would draw under it;
        // initView adds top padding equal to the status bar height to make up for it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_changepassword;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(ChangeNewPasswordActivity.this),0 , 0);
        middleTittle.setText("修改密码");
        //**************手机机身信息*****************
        String content = PreferencesUtils.getString(MyApplication.applicationContext,"CONTENT");
        // The account number comes from the profile JSON stored under the CONTENT preference, not
        // from this screen; resetEvent refuses to send when it is empty.
        MyInfoOfParent data = NormalResult.get(content,MyInfoOfParent.class);
        phoneNumber = data.getPhoneNumber();
        // Also fills imei, which resetEvent requires and which is mixed into the login hash.
        getVersionName();
    }

    @Override
    public void doBusiness(Context mContext) {
        //老密码限制输入
        edittextActivityChangepasswordPasswordOld.addTextChangedListener(new TextWatcher() {

            private boolean DEBUG=true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // DEBUG is never changed, so this block always runs.
                if(DEBUG){
                    // A leading space clears the whole field rather than trimming it; setText runs
                    // this watcher again, which then reads an empty field and resets passwordOld
                    // to empty.
                    if(edittextActivityChangepasswordPasswordOld.getText().toString().startsWith(" ")){
                        edittextActivityChangepasswordPasswordOld.setText("");
                    }
                    String password = edittextActivityChangepasswordPasswordOld.getText().toString();
                    // The text is copied exactly as typed, with inner and trailing spaces kept;
                    // onClick reads only these copied strings, never the fields themselves.
                    if(! StringUtils.isEmpty(password)){
                        passwordOld = password;
                    } else {
                        passwordOld = "";
                    }
                }

            }
        });
        //新密码限制输入
        edittextActivityChangepasswordPasswordNew.addTextChangedListener(new TextWatcher() {

            private boolean DEBUG=true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(DEBUG){
                    // Same leading-space rule as the old-password field: typing " abc" leaves both
                    // the field and passwordFirst empty.
                    if(edittextActivityChangepasswordPasswordNew.getText().toString().startsWith(" ")){
                        edittextActivityChangepasswordPasswordNew.setText("");
                    }
                    String password = edittextActivityChangepasswordPasswordNew.getText().toString();
                    if(! StringUtils.isEmpty(password)){
                        passwordFirst = password;
                    } else {
                        passwordFirst = "";
                    }

                }

            }
        });
        //再次输入密码限制输入
        edittextActivityChangepasswordPasswordAgain.addTextChangedListener(new TextWatcher() {

            private boolean DEBUG=true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(DEBUG){
                    // Same leading-space rule again, this time keeping passwordAgain empty.
                    if(edittextActivityChangepasswordPasswordAgain.getText().toString().startsWith(" ")){
                        edittextActivityChangepasswordPasswordAgain.setText("");
                    }
                    String password = edittextActivityChangepasswordPasswordAgain.getText().toString();
                    if(! StringUtils.isEmpty(password)){
                        passwordAgain = password;
                    } else {
                        passwordAgain = "";
                    }

                }

            }
        });
    }

    @OnClick({R.id.back_image, R.id.text_activity_changepassword_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.text_activity_changepassword_sure:
                // The login hash is built from passwordOld before any check, so code is recomputed
                // on every tap, even when validation then fails.
                encrypPasswordOfLogin();
                if (StringUtils.isEmpty(passwordOld)) {
                    Toast.makeText(this, "请填写旧密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Both new entries must be at least six characters long; for example "abc12"
                    // (5 chars) stops here with a toast, and nothing is sent.
                    if(passwordAgain.length()<6 || passwordFirst.length()<6){
                        Toast.makeText(this, "新密码长度至少6位 ", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The request is sent only when both entries match exactly, case and spaces
                    // included; "abcdef" against "abcdeg" shows the mismatch toast instead.
                    if (passwordFirst.equals(passwordAgain)) {
                        //提交修改密码
                        resetEvent();
                    } else {
                        Toast.makeText(this, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpMain.TO_RESETPASSWORDBYPWD:
                //改密码网络请求结果集合
                dismissLoginDialog();
                // The body is read as a String and parsed into JsonBaseNewReceive; only code 200
                // counts as success, and any other code shows the server's info text.
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive bean1 = NormalResult.get(str1,JsonBaseNewReceive.class);
                if (bean1.getCode() == 200) {//修改成功
                    //更改原来密码
                    PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", passwordAgain);
                    //修改密码页面关闭
                    initPublishAlertDialog("密码修改成功",true);
                    showPublishAlertdialog();
                } else {
                    Toast.makeText(this, bean1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failed request, whatever its what value, closes the waiting dialog and shows the
        // same timeout message.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，更改密码失败", Toast.LENGTH_SHORT).show();
    }

    //实例化密码正确弹出框dialog
    private void initPublishAlertDialog(String info,Boolean isSuccessed) {
        loginAlertDialog = new LoginAlertDialog(ChangeNewPasswordActivity.this, info, isSuccessed);
        // Touches outside the dialog do not close it, so it stays up until the delayed runnable
        // dismisses it.
        loginAlertDialog.setCanceledOnTouchOutside(false);
        loginAlertDialog.show();
    }

    //关闭密码校验弹框
    protected void dismissPublishAlertDialog() {
        try {
            // Dismissal is skipped when the activity is finishing or the dialog is missing or
            // hidden; any exception from dismiss is only printed.
            if (!ChangeNewPasswordActivity.this.isFinishing() && loginAlertDialog != null
                    && loginAlertDialog.isShowing()) {
                loginAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示密码修改成功信息然后关闭页面
    private void showPublishAlertdialog() {
        // The Handler is tied to the looper of the thread that creates it, here the UI thread;
        // after 1000 ms the runnable closes the dialog first and then the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPublishAlertDialog();
                finish();
            }
        }, 1000);
    }

    //实例化dilog_login登录等待的loginDialog
    protected void showLoginDialog() {
        // No dialog is shown for an activity that is already finishing; otherwise any earlier
        // waiting dialog is closed before the reference is replaced.
        if (!ChangeNewPasswordActivity.this.isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(ChangeNewPasswordActivity.this);
            loginDialog.show();
        }
    }

    //关闭dilog_login登录等待的loginDialog
    protected void dismissLoginDialog() {
        try {
            if (!ChangeNewPasswordActivity.this.isFinishing() && loginDialog != null
                    && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手机软件信息
     */
    private void getVersionName() {
        //手机型号
        phoneModel = GetPhoneInfoUtils.getSystemModel();
        //系统版本
        sysVersion = GetPhoneInfoUtils.getSystemVersion();
        //手机IMEI
        imei = GetPhoneInfoUtils.getIMEI(getApplicationContext());
        Logger.e("手机厂商：" + GetPhoneInfoUtils.getDeviceBrand());
        Logger.e("手机型号：" + GetPhoneInfoUtils.getSystemModel());
        Logger.e("手机当前系统语言：" + GetPhoneInfoUtils.getSystemLanguage());
        Logger.e("Android系统版本号：" + GetPhoneInfoUtils.getSystemVersion());
        Logger.e("手机IMEI：" + GetPhoneInfoUtils.getIMEI(getApplicationContext()));
        // If the package lookup throws NameNotFoundException, versionName and versionCode keep
        // their defaults, "" and 1.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                    0);
            versionName = packInfo.versionName;//获取版本名，String类型
            versionCode = packInfo.versionCode;//获取版本号码，int类型
            Logger.e("versionName:" + versionName + "  versionCode:" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.getMessage());
        }

    }

    /**
     * 给登陆加密：md5(imei+pwd+account+salt)
     */
    private void encrypPasswordOfLogin() {
        try {
            // Hashing happens in two stages: first the old password alone, then the string
            // imei=<imei>&pwd=<that hash>&account=<phoneNumber>&salt=<fixed text>. For example,
            // imei "A" and account "B" give "imei=A&pwd=<hash>&account=B&salt=" followed by the
            // fixed salt.
            String passwordMD5 = MD5FileUtil.getMD5Base64Code(passwordOld);
            StringBuilder stringBuilder = new StringBuilder("imei=")
                    .append(imei).append("&pwd=").append(passwordMD5).append("&account=")
                    .append(phoneNumber)
                    .append("&salt=www.sample-host.example");
            code = MD5FileUtil.getMD5Base64Code(stringBuilder
                    .toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }


    /**
     * 重置密码事件方法
     */
    private void resetEvent() {
        // phoneNumber, passwordAgain and imei must all be non-empty; if any is missing only a
        // toast appears, and neither the dialog nor the request starts.
        if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(passwordAgain) && !StringUtils.isEmpty(imei)) {
            showLoginDialog();
            //将密码加密
            encrypPasswordOfResetPassword();
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("imei", imei);
            map.put("newPwd", newPwd);
            map.put("phoneNumber", phoneNumber);
            // uuid is read straight from the USERUUID preference, with no emptiness check here.
            map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
            // This activity is passed in, and onSucceed handles the reply under
            // FileHttpMain.TO_RESETPASSWORDBYPWD.
            new FileHttpMain(ChangeNewPasswordActivity.this).resetPasswordByPwd(map);
        } else {
            Toast.makeText(this, "登录信息缺失", Toast.LENGTH_SHORT).show();
        }

    }

    //新密码做MD5，返回base64格式字符
    private void encrypPasswordOfResetPassword() {
        try {
            // Hashes passwordAgain, which onClick has already confirmed is equal to passwordFirst.
            newPwd = MD5FileUtil.getMD5Base64Code(passwordAgain);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

}
