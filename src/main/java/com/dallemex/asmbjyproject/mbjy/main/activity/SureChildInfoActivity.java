/*
 * Second step of invitation-code registration: collects the child's name, class and the user's
 * relation to the child, checks them, and posts them with the stored registration-process id. When
 * the server answers with code 200 it moves on to RegisterActivity. The class comes from a
 * ClassListDialog filled from the locally stored ClassInfoDataNative rows, and picking one sets
 * classId, which the submit check requires. A PictureDialog is shown while the request runs and is
 * dismissed in both onSucceed and onFailed.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dallemex.asmbjyproject.mbjy.base.dialog.ClassListDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoDataNative;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 邀请码注册第二步：确认宝宝信息（姓名、班级、与宝宝的关系），通过后进入RegisterActivity
 */
public class SureChildInfoActivity extends BaseActivity implements HttpListener, View.OnClickListener, ClassListDialog.OnImageClickLisenter {

    private TextView middleTittle;
    private EditText edittextChildName;
    private EditText edittextRelation;
    private TextView textClass;
    private PictureDialog loginDialog;
    private ClassListDialog classListDialog;
    /**
     * Stays empty until a class is picked in itemClassClick; the submit check reads empty as "no
     * class chosen", so setting it back to "" blocks submission again.
     */
    private String classId = "";

    @Override
    public int bindLayout() {
        // The translucent status bar is requested before the layout is bound; initView then pads
        // the root by the status-bar height so content does not sit under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_surechildinfo;
    }

    @Override
    public void initView(View view) {
        // Adds this screen to the shared CloseActivityUtils.activityList, so code that works on
        // that list can reach it.
        CloseActivityUtils.activityList.add(this);
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle = (TextView) view.findViewById(R.id.middle_tittle);
        middleTittle.setText("确认宝宝信息");
        edittextChildName = (EditText) view.findViewById(R.id.edittext_activity_surechildinfo_name);
        edittextRelation = (EditText) view.findViewById(R.id.edittext_activity_surechildinfo_relation);
        textClass = (TextView) view.findViewById(R.id.text_activity_surechildinfo_class);
        view.findViewById(R.id.back_image).setOnClickListener(this);
        textClass.setOnClickListener(this);
        view.findViewById(R.id.text_activity_surechildinfo_sure).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_surechildinfo_class://选择宝宝所在班级
                // The dialog is rebuilt on every tap from all ClassInfoDataNative rows in the
                // local database, so it always shows the current table; the listener is set before
                // show so a pick reaches itemClassClick.
                classListDialog = new ClassListDialog(this, DataSupport.findAll(ClassInfoDataNative.class));
                classListDialog.setOnItemViewClickListener(this);
                classListDialog.show();
                break;
            case R.id.text_activity_surechildinfo_sure:
                String childName = edittextChildName.getText().toString().trim();
                String relation = edittextRelation.getText().toString().trim();
                // Checks run in the order network, name, class, relation, and only the first
                // failure is shown; with no network and an empty name, the user sees only the
                // network message.
                if (!NetManagerUtils.isOpenNetwork()) {
                    Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(childName)) {
                    Toast.makeText(this, "请填写宝宝姓名", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(classId)) {
                    Toast.makeText(this, "请选择宝宝所在班级", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(relation)) {
                    Toast.makeText(this, "请填写您与宝宝的关系", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog goes up before the request is sent, so onSucceed and onFailed
                    // always have a dialog to dismiss.
                    showLoginDialog();
                    Map<String, String> map = new HashMap<>();
                    // regProcessId is not typed on this screen; it is read from the REGPROCESSID
                    // preference, so that key must already be set when this request is built.
                    map.put("regProcessId", PreferencesUtils.getString(MyApplication.applicationContext, "REGPROCESSID"));
                    map.put("childName", childName);
                    map.put("classId", classId);
                    map.put("relation", relation);
                    new FileHttpMain(this).sureChildInfoCode(map);
                }
                break;
        }
    }

    @Override
    public void closeClick() {
        // Only reachable after onClick has created classListDialog, so the field is set here.
        classListDialog.dismiss();
    }

    @Override
    public void itemClassClick(ClassInfoDataNative classInfoDataNative) {
        // Stores the id that the submit check and the request use, and shows the class name in
        // place of the prompt.
        classId = classInfoDataNative.getClassId_Register();
        textClass.setText(classInfoDataNative.getClassName_Register());
        classListDialog.dismiss();
    }

    @Override
    public void onSucceed(int what, Response response) {
        // The dialog is closed before the body is parsed, so it goes away even if parsing fails.
        dismissLoginDialog();
        String str = (String) response.get();
        Logger.e("str:" + str);
        JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
        // Only code 200 moves on. Any other code shows the server's info text and keeps the user
        // here to correct the input. This screen is not finished, so Back from RegisterActivity
        // returns here.
        if (bean.getCode() == 200) {//宝宝信息正确，填写手机号和密码
            Intent intent = new Intent();
            intent.setClass(this, RegisterActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, bean.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        // Every transport failure gets the same timeout message, whatever exception is logged
        // above.
        Toast.makeText(this, "网络超时，验证宝宝信息失败", Toast.LENGTH_SHORT).show();
    }

    protected void showLoginDialog() {
        // Skipped while finishing so no dialog is attached to a closing window; any earlier dialog
        // is dismissed first so loginDialog tracks only one.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    protected void dismissLoginDialog() {
        // Guards against a finishing activity, a dialog that was never created, and one that is
        // already closed.
        if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }
}
