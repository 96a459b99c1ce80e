/*
 * Settings screen: it shows the phone number from the profile JSON saved in preferences, opens the
 * change-password screen, and offers a bottom dialog that clears the app cache. bindLayout makes
 * the status bar translucent, and initView pads the root view by the status-bar height so content
 * starts below it. The HttpListener callbacks handle replies tagged 124. They close the loading
 * dialog, which showLoginDialog and dismissLoginDialog manage as one shared instance.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.DataCleanManager;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;

/**
 * Desc  设置
 */


public class SettingActivity extends BaseActivity implements HttpListener {
    /**
     * At most one instance is kept, because showLoginDialog dismisses the previous dialog before
     * creating a new one.
     */
    private PictureDialog loginDialog;

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.text_activity_setting_cellphone)
    TextView textActivitySettingCellphone;
    @BindView(R.id.real_setting_password)
    RelativeLayout realSettingPassword;
    @BindView(R.id.real_setting_remind)
    RelativeLayout realSettingRemind;
    @BindView(R.id.real_setting_clean)
    RelativeLayout realSettingClean;

    @Override
    public int bindLayout() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //获取window
            Window _window = getWindow();
            //透明状态栏，界面内容延伸到状态栏下方
            _window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view) {
        // 将信息栏高度之下的位置放回,从而修改界面中的布局
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("设置");

        //获取保存的信息并解析展示
        String content = PreferencesUtils.getString(MyApplication.applicationContext, "CONTENT");

        // The phone number comes from the profile JSON cached in preferences under "CONTENT", not
        // from a request made by this screen.
        MyInfoOfParent bean = NormalResult.get(content, MyInfoOfParent.class);
        textActivitySettingCellphone.setText(bean.getPhoneNumber());

    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick({R.id.back_image,R.id.real_setting_password, R.id.real_setting_remind, R.id.real_setting_clean})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.back_image://返回
                finish();
                break;

            case R.id.real_setting_password://修改密码

                mIntent.setClass(this, ChangeNewPasswordActivity.class);
                startActivity(mIntent);

                break;
            case R.id.real_setting_clean://清除缓存
                showBottomOfDialog();
                break;

        }

    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case 124:
                // The spinner closes before the reply is parsed, so it goes away whatever the
                // result.
                dismissLoginDialog();
                // The cast assumes the request tagged 124 returns a String body; any other type
                // would throw here.
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive result = NormalResult.get(str1, JsonBaseNewReceive.class);
                // A code of 200 counts as success and needs no message; any other code shows the
                // server's info text.
                if (result.getCode() == 200) {
                } else {
                    Toast.makeText(this, result.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is dismissed ahead of the switch, so every failure tag closes it.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());

        switch (what) {
            case 124:
                Toast.makeText(this, "网络超时，设置我的信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }



    protected void showLoginDialog() {
        // Showing a dialog on an activity that is finishing would attach a window to a dying
        // activity, so nothing is shown then.
        if (isFinishing()) {
            return;
        }
        // Dismissing the old dialog first keeps spinners from stacking when requests overlap.
        dismissLoginDialog();
        loginDialog = new PictureDialog(this);
        loginDialog.show();

    }

    protected void dismissLoginDialog() {
        // dismiss can throw if the dialog's window is already detached, so the exception is only
        // logged.
        try {
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清理缓存
    private void showBottomOfDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The AlertDialog is shown before its window content is replaced, because the dialog
        // installs its own content when shown and would overwrite an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This replaces the CENTER_HORIZONTAL gravity set above, because lp is applied afterwards;
        // combined with full width and wrap-content height, the dialog sits as a sheet along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent background lets the custom layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dialog_event = (TextView) window.findViewById(R.id.bottom_dialog_event);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event.setText("清除所有缓存");
        int color = getResources().getColor(R.color.mbcolor_13);
        dialog_event.setTextColor(color);
        dialog_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String totalCacheSize=null;
                try {
                    // The size is measured before clearing, so the toast reports how much was
                    // freed; if measuring throws, the value stays null and the toast text ends in
                    // "null".
                    totalCacheSize = DataCleanManager.getTotalCacheSize(MyApplication.applicationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataCleanManager.clearAllCache(MyApplication.applicationContext);
                Toast.makeText(SettingActivity.this,"共清理"+totalCacheSize,Toast.LENGTH_SHORT).show();
            }
        });

        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

}
