/*
 * Shows the members of a family group and lets the user open each member or request an invitation
 * code. When a network is available, doBusiness shows a PictureDialog and asks FileHttpMain for
 * the member list. The result arrives through the HttpListener callbacks, which use the request
 * code `what` to choose the branch, then parse a JSON envelope and require code 200. Tapping a row
 * opens OneInfosActivity with that member, and the row position picks the role passed along. A
 * successful return from the child row reloads the list. The data list and the single loading
 * dialog are shared by the click handlers and the callbacks.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.adapter.FamilyInfosAdapter;
import com.dallemex.asmbjyproject.mbjy.main.bean.FamilyListInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.RegCodeInfo;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import java.io.Serializable;
import java.util.List;

public class FamilyInfosActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.list_activity_family)
    ListView listActivityFamily;

    /**
     * Stays null until the first successful load with a non-empty payload, and is replaced on each
     * such load. Both row clicks and the invitation flow read it.
     */
    private List<FamilyListInfo> data = null;

    /**
     * At most one dialog is referenced at a time, because showLoginDialog dismisses the old one
     * before creating a new one.
     */
    private PictureDialog loginDialog;

    /**
     * Request code used only for the child row; onActivityResult reloads the list only for this
     * code.
     */
    private static final int CHANGECHILDPHOTO = 102;

    @Override
    public int bindLayout() {
        // 4.4及以上将状态栏设为透明
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // The translucent status flag lets content draw under the status bar, which initView
            // offsets with top padding.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_family;
    }

    @Override
    public void initView(View mRootView) {
        //对顶部留一块地方给状态栏
        mRootView.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("家庭组成员");
        // The top-right image acts as the invitation button; its click takes the more_image branch
        // of onClick.
        moreImage.setImageResource(R.drawable.mine_finish);
        moreImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // When offline, no request is sent and no dialog is shown, so the list stays empty until a
        // later reload.
        if (NetManagerUtils.isOpenNetwork()) {
            showLoginDialog();
            FileHttpMain Http = new FileHttpMain(this);
            Http.getFamilyIndos();
        } else {
            Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
        }

        // The listener is set whether or not the load started, and it indexes data by the row
        // position.
        listActivityFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position picks userStyle: row 0 is "child", row 1 is "mine", and any other
                // row, such as row 3, is "family".
                switch (position){
                    case 0:
                        intent.setClass(FamilyInfosActivity.this, OneInfosActivity.class);
                        intent.putExtra("userStyle","child");
                        Bundle bundle_child = new Bundle();
                        // Each member is passed through the Bundle as a Serializable, so the list
                        // elements must implement Serializable for this cast to succeed.
                        bundle_child.putSerializable("FamilyListInfo",(Serializable) data.get(position));
                        intent.putExtra("bundle",bundle_child);
                        // Only the child row is started for a result, so only a return from that
                        // screen can trigger a refresh.
                        startActivityForResult(intent,CHANGECHILDPHOTO);
                        break;
                    case 1:
                        intent.setClass(FamilyInfosActivity.this, OneInfosActivity.class);
                        intent.putExtra("userStyle","mine");
                        Bundle bundle_mine = new Bundle();
                        bundle_mine.putSerializable("FamilyListInfo",(Serializable) data.get(position));
                        intent.putExtra("bundle",bundle_mine);
                        startActivity(intent);
                        break;
                    default:
                        intent.setClass(FamilyInfosActivity.this, OneInfosActivity.class);
                        intent.putExtra("userStyle","family");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FamilyListInfo",(Serializable) data.get(position));
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.more_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_image:
                if (NetManagerUtils.isOpenNetwork()) {
                    showLoginDialog();
                    FileHttpMain Http = new FileHttpMain(this);
                    Http.getInvitateCode();
                } else {
                    Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        RegCodeInfo regCodeInfo;
        switch (what) {
            case FileHttpMain.TO_GETSINVITATECODE:
                dismissLoginDialog();
                String str = (String) response.get();
                Logger.e("str:" + str);
                JsonBaseNewReceive base = NormalResult.get(str,JsonBaseNewReceive.class);
                if(base.getCode() == 200){
                    // The envelope's data is itself a JSON string, which is parsed a second time
                    // into RegCodeInfo.
                    regCodeInfo = NormalResult.get(base.getData(),RegCodeInfo.class);
                    Logger.e("regCode："+regCodeInfo.getRegCode());
                    Intent intent = new Intent();
                    intent.setClass(this,InvateFamilyActivity.class);
                    intent.putExtra("regCode",regCodeInfo.getRegCode());
                    // Uses the first member's name as childName, which matches row 0 being the
                    // child. With no list loaded, or an empty one, it falls back to "我".
                    if(data != null && !data.isEmpty()){
                        intent.putExtra("childName",data.get(0).getName());
                    }else{
                        intent.putExtra("childName","我");
                    }
                    startActivity(intent);
                }else{
                    // A code other than 200 shows the server-supplied info text instead of opening
                    // the invite screen.
                    Toast.makeText(this,base.getInfo(),Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_GETFAMILYINDOS:
                dismissLoginDialog();
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive base1 = NormalResult.get(str1,JsonBaseNewReceive.class);
                if(base1.getCode() == 200){
                    // A 200 response with an empty payload keeps the previous list and adapter as
                    // they were.
                    if(!(StringUtils.isEmpty(base1.getData()))){
                        data = NormalResult.getList(base1.getData(), FamilyListInfo.class);
                        // A new adapter is built for each load, which replaces the rows shown
                        // instead of updating the old adapter.
                        FamilyInfosAdapter adapter = new FamilyInfosAdapter(this,data);
                        listActivityFamily.setAdapter(adapter);
                    }
                }else{
                    Toast.makeText(this,base1.getInfo(),Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is dismissed before the switch, so every failure closes it, including one
        // with an unknown `what`.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpMain.TO_GETSINVITATECODE:
                Toast.makeText(this,"网络超时，获取邀请码失败",Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GETFAMILYINDOS:
                Toast.makeText(this,"网络超时，获得家庭组成员失败",Toast.LENGTH_SHORT).show();
                break;
            default:Toast.makeText(this,"未知错误:"+response.getException(),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled return from the child screen does not reload
        // the list.
        if (resultCode == -1) {
            switch (requestCode) {
                case CHANGECHILDPHOTO:
                    if (NetManagerUtils.isOpenNetwork()) {
                        showLoginDialog();
                        FileHttpMain Http = new FileHttpMain(this);
                        Http.getFamilyIndos();
                    } else {
                        Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    protected void showLoginDialog() {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!this.isFinishing()) {
            // The previous dialog is closed first; otherwise it would stay on screen after its
            // reference was replaced.
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    protected void dismissLoginDialog() {
        // Any exception from dismiss is only printed, so the callbacks that call this method keep
        // running.
        try {
            if (!this.isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
