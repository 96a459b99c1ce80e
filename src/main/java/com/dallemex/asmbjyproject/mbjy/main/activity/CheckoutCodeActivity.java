/*
 * Lets a new user submit an invitation code. The field's text is copied into regCode, and a tap on
 * the check row sends it through FileHttpMain while a waiting dialog is shown, if a network is
 * available. On a 200 reply the local ClassInfoDataNative table is rebuilt from the returned class
 * list and the registration process id is saved. Message 204 is then posted with a 500 ms delay,
 * and the handler closes the dialog and opens SureChildInfoActivity. Other replies and failures
 * close the dialog and show a toast.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.bean.CheckoutInnvitationInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.ClassInfo;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoDataNative;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class CheckoutCodeActivity extends BaseActivity implements HttpListener{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.linear_activity_invitationcode_getcode)
    LinearLayout linearActivityInvitationcodeGetcode;
    @BindView(R.id.edittext_activity_invitationcode_code)
    EditText edittextActivityInvitationcodeCode;

    private PictureDialog loginDialog;

    /**
     * 204 is a local message code, used only for the delayed hand-off after a successful check;
     * every other what value is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //验证成功，跳转SureChildInfoActivity界面
                case 204:
                    dismissLoginDialog();
                    Intent intent = new Intent();
                    intent.setClass(CheckoutCodeActivity.this, SureChildInfoActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Copy of the code field; it is sent as regCode even when empty.
     */
    private String regCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and connects the @OnClick method to the
        // listed views.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_invitationcode;
    }

    @Override
    public void initView(View view) {
        //添加Activity到栈
        CloseActivityUtils.activityList.add(this);
        view.setPadding(0, ResourceUtils.getStatusBarHeight(CheckoutCodeActivity.this),0 , 0);
        middleTittle.setText("邀请码注册");
    }

    @Override
    public void doBusiness(Context mContext) {
        edittextActivityInvitationcodeCode.addTextChangedListener(new TextWatcher() {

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
                    String messageCode = edittextActivityInvitationcodeCode.getText().toString();
                    // No trimming is done: the exact field text, spaces included, becomes regCode.
                    if(! StringUtils.isEmpty(messageCode)){
                        regCode = messageCode;
                    } else {
                        regCode = "";
                    }

                }

            }
        });
    }

    /**
     * The code field is listed too, but its id falls through to default, so a tap on it runs no
     * action here.
     */
    @OnClick({R.id.back_image, R.id.linear_activity_invitationcode_getcode, R.id.edittext_activity_invitationcode_code})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.back_image:
                finish();
                break;
        /*验证邀请码点击事件*/
            case R.id.linear_activity_invitationcode_getcode:
                // Without a network only a toast is shown, with no dialog and no request; with a
                // network, an empty regCode is still sent.
                if(NetManagerUtils.isOpenNetwork()){
                    showLoginDialog();
                    Map<String,String> map = new HashMap<>();
                    map.put("regCode",regCode);
                    new FileHttpMain(this).checkoutCode(map);

                }else {
                    Toast.makeText(CheckoutCodeActivity.this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch(what){
        /*验证邀请码*/
            case FileHttpMain.TO_CHECKOUT:
                String str1 = (String) response.get();
                Logger.e("str1:"+str1);
                JsonBaseNewReceive bean1 = NormalResult.get(str1, JsonBaseNewReceive.class);

                if(bean1.getCode() == 200){//验证成功
                    Logger.e("初始化后班级列表");
                    ClassInfoDataNative classInfoDataNativeDefault = new ClassInfoDataNative();
                    classInfoDataNativeDefault.setClassId_Register("-1");
                    classInfoDataNativeDefault.setClassName_Register("默认");
                    classInfoDataNativeDefault.save();
                    // deleteAll removes every ClassInfoDataNative row, so afterwards the table
                    // holds only the classes saved in the loop below.
                    DataSupport.deleteAll(ClassInfoDataNative.class);

                    // When data is empty no classes are saved and REGPROCESSID keeps its old
                    // value, but the hand-off to SureChildInfoActivity still happens.
                    if(! StringUtils.isEmpty(bean1.getData())){
                        CheckoutInnvitationInfo checkoutInnvitationInfo = NormalResult.get(bean1.getData(), CheckoutInnvitationInfo.class);
                        String regProcessId = checkoutInnvitationInfo.getRegProcessId();
                        PreferencesUtils.putString(MyApplication.applicationContext,"REGPROCESSID",regProcessId);

                        List<ClassInfo> data = checkoutInnvitationInfo.getClassInfo();
                        // Each returned ClassInfo becomes one saved row holding its id and name;
                        // for example, three classes give three rows.
                        for(int i=0;i<data.size();i++){
                            Logger.e("data.get(i).getClassName():"+data.get(i).getClassName());
                            ClassInfoDataNative classInfoDataNative = new ClassInfoDataNative();
                            classInfoDataNative.setClassId_Register(data.get(i).getClassId());
                            classInfoDataNative.setClassName_Register(data.get(i).getClassName());
                            classInfoDataNative.save();
                        }
                    }
                    // The waiting dialog stays up until the handler runs 500 ms later and
                    // dismisses it just before starting the next screen.
                    handler.sendEmptyMessageDelayed(204,500);//跳转SureChildInfoActivity界面
                }else {//验证失败
                    Toast.makeText(CheckoutCodeActivity.this, bean1.getInfo(), Toast.LENGTH_SHORT).show();
                    dismissLoginDialog();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        dismissLoginDialog();
        Logger.e("what:"+what+"  error："+response.getException());
        // The dialog is closed for every failure; only TO_CHECKOUT gets the timeout text, while
        // other request codes show the exception.
        switch (what){
        /*验证邀请码*/
            case FileHttpMain.TO_CHECKOUT:
                Toast.makeText(CheckoutCodeActivity.this, "网络超时，验证邀请码失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(CheckoutCodeActivity.this, "未知错误:"+response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //实例化dilog_login登录等待的loginDialog
    protected void showLoginDialog() {
        // No dialog is shown for an activity that is already finishing; otherwise any earlier
        // waiting dialog is closed before the reference is replaced.
        if (!CheckoutCodeActivity.this.isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(CheckoutCodeActivity.this);
            loginDialog.show();
        }
    }

    //关闭dilog_login登录等待的loginDialog
    protected void dismissLoginDialog() {
        try {
            // Dismissal is skipped when the activity is finishing or the dialog is missing or
            // hidden; any exception from dismiss is only printed.
            if (!CheckoutCodeActivity.this.isFinishing() && loginDialog != null
                    && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
