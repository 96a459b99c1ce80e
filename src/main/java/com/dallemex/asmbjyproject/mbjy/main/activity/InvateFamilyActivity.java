/*
 * Shows the family invitation code passed in by the caller. Tapping the message icon composes an
 * SMS invitation containing the child's name, that code and app download links. initView reads the
 * "regCode" and "childName" intent extras into fields that onClick uses later, so both values come
 * from the Intent that launched this activity.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.SendMessageForInviteUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;

public class InvateFamilyActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.button_activity_invite_code)
    Button buttonActivityInviteCode;
    @BindView(R.id.text_activity_invite_message)
    ImageView textActivityInviteMessage;
    private String regCode;
   private String childName;

    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_invite;
    }

    @Override
    public void initView(View view) {
        // bindLayout makes the status bar translucent, so the root view is padded by the status
        // bar's height to keep the title row from drawing underneath it.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("邀请亲友");
        Intent intent = getIntent();
      regCode = intent.getStringExtra("regCode");
      childName = intent.getStringExtra("childName");
        buttonActivityInviteCode.setText(regCode);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.back_image, R.id.text_activity_invite_message})
    public void onClick(View view) {
        // The binding routes both clickable ids here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_invite_message:
              String message="我们正在使用萌宝家园app，邀请你加入"+childName+"小朋友的家庭组，邀请码为:"+regCode+"。iOS下载地址为：" +
                      "https://itunes.apple.com/us/app/idYOUR_APP_ID?l=zh&ls=1&mt=8，安卓下载地址为：https://www.pgyer" +
                      ".com/YOUR_APP_KEY";
                // The composed text is passed to SendMessageForInviteUtils together with this
                // activity.
                SendMessageForInviteUtils.doSendSMSTo("",message,InvateFamilyActivity.this);

                break;
        }
    }
}
