/*
 * Shows the about screen with the app version stored in preferences under "versionName", and
 * closes when the back arrow is tapped. On API 19 and up the status bar is made translucent, so
 * the root view is padded down by the status bar height to keep content from sliding under it.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

public class AboutAppActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.text_activity_version)
    TextView textActivityVersion;


    @Override
    public int bindLayout() {

        // FLAG_TRANSLUCENT_STATUS needs API 19. It lets the layout draw behind the status bar,
        // which is why initView adds top padding.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_aboutmb;
    }

    @Override
    public void initView(View view) {
        // Top padding equals the status bar height, which offsets the translucent bar set in
        // bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("关于萌宝");
        textActivityVersion.setText("萌宝家园  V" + PreferencesUtils.getString(MyApplication.applicationContext, "versionName"));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.back_image)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in this activity's content
        // view.
        ButterKnife.bind(this);
    }
}
