/*
 * Lets the user edit their real name and send it to the server. A TextWatcher copies the field
 * into name. Tapping 完成 checks the network and that name is not empty, then shows a progress
 * dialog and posts uuid, name and an empty birthday through FileHttpMain, with this activity as
 * the listener. When the reply's code is 200, the new name goes back to the caller under "newName"
 * with result -1 and the screen closes. Any other code shows the server's info text. A network
 * failure dismisses the dialog and shows a timeout toast.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.edittext_activity_changename)
    EditText edittextActivityChangename;
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    /**
     * Holds the latest non-empty text in the field, or "" otherwise. Because it starts as "",
     * tapping 完成 before typing shows the empty-name toast.
     */
    private String name = "";
    /**
     * Progress dialog shown while the request runs. showLoginDialog replaces it each time it is
     * called.
     */
    private PictureDialog loginDialog;


    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_changename;
    }

    @Override
    public void initView(View view) {
        // Offsets the translucent status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("真实姓名");
        moreText.setText("完成");
        moreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        edittextActivityChangename.addTextChangedListener(new TextWatcher() {
            // DEBUG is never set to false, so afterTextChanged always updates name.
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Empty text clears name, so a cleared field sends nothing.
            @Override
            public void afterTextChanged(Editable s) {
                if (DEBUG) {
                    String nameNew = edittextActivityChangename.getText().toString();
                    if(!StringUtils.isEmpty(nameNew)){
                        name = nameNew;
                    } else {
                        name = "";
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.more_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                // Checks run in order: network first, then non-empty name. A request is sent only
                // when both pass.
                if (NetManagerUtils.isOpenNetwork()) {
                    if (!StringUtils.isEmpty(name)){
                        showLoginDialog();
                        Map map = new HashMap();
                        map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        map.put("name", name);
                        // The request always carries birthday as an empty string along with the
                        // name.
                        map.put("birthday", "");
                        // onSucceed handles the reply under FileHttpMain.TO_SETMYINFO.
                        new FileHttpMain(this).setMineInfo(map);
                    }else {
                        Toast.makeText(ChangeNameActivity.this, "您的名字为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangeNameActivity.this, "没有网络哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            // Replies with any other what code are ignored.
            case FileHttpMain.TO_SETMYINFO:
                //设置姓名
                dismissLoginDialog();
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive bean1 = (JsonBaseNewReceive) NormalResult.get(str1, JsonBaseNewReceive.class);
                // Only code 200 counts as success. For example, a reply with any other code keeps
                // the screen open and toasts bean1.getInfo().
                if (bean1.getCode() == 200) {
                    Intent intent = new Intent();
                    // Sends back the current value of name, and -1 is the value of
                    // Activity.RESULT_OK.
                    intent.putExtra("newName",name);
                    setResult(-1,intent);
                    finish();
                } else {
                    Toast.makeText(ChangeNameActivity.this, bean1.getInfo(), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Runs for every failed request, whatever its what code.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(ChangeNameActivity.this, "网络超时 更改姓名失败", Toast.LENGTH_SHORT).show();
    }

    protected void showLoginDialog() {
        // Skips showing while the activity is finishing, because its window is going away. It
        // dismisses any earlier dialog first so repeated taps don't stack dialogs.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    protected void dismissLoginDialog() {
        // Any exception thrown while dismissing is only printed, so closing the dialog never stops
        // the caller.
        try {
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
