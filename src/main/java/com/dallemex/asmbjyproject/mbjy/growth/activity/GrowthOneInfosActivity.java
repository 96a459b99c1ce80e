/*
 * Shows the profile of one chat user whose name, photo and uuid come in the launching intent. The
 * header is filled at once, and then one request fetches the person's details and classes, with a
 * loading dialog shown until onSucceed or onFailed closes it. The reply's type id picks a parent,
 * child or teacher layout. The viewer's own stored TYPEID decides whether the phone number is
 * masked, shown in full or left unset. A send-message button opens a one-to-one chat with the same
 * uuid, and a teacher's class row opens a list of all that teacher's class names.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityIMUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.im.activity.GroupMemberClassoffteacherActivity;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberClassesInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberMineAndClassesInfo;
import com.dallemex.asmbjyproject.mbjy.im.httprequest.FileHttpIM;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfChild;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfTeacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthOneInfosActivity extends BaseActivity implements HttpListener{
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.real_activity_oneinfo_minemine_head)
    RelativeLayout realActivityOneinfoMinemineHead;
    @BindView(R.id.image_activity_oneinfo_mine_head)
    ImageView imageActivityOneinfoMineHead;
    @BindView(R.id.text_activity_oneinfo_mine_head)
    TextView textActivityOneinfoMineHead;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.linear_activity_oneinfo_mine_class_family)
    LinearLayout linearActivityOneinfoMineClassFamily;
    @BindView(R.id.real_activity_oneinfo_mine_class_teacher)
    RelativeLayout realActivityOneinfoMineClassTeacher;
    @BindView(R.id.text_activity_oneinfo_mine_class)
    TextView textActivityOneinfoMineClass;
    @BindView(R.id.text_activity_oneinfo_mine_name)
    TextView textActivityOneinfoMineName;
    @BindView(R.id.real_activity_oneinfo_mine_name)
    RelativeLayout realActivityOneinfoMineName;
    @BindView(R.id.text_activity_oneinfo_mine_date)
    TextView textActivityOneinfoMineDate;
    @BindView(R.id.real_activity_oneinfo_mine_date)
    RelativeLayout realActivityOneinfoMineDate;
    @BindView(R.id.text_activity_oneinfo_mine_cellphone)
    TextView textActivityOneinfoMineCellphone;
    @BindView(R.id.real_activity_oneinfo_mine_cellphone)
    RelativeLayout realActivityOneinfoMineCellphone;
    @BindView(R.id.text_activity_oneinfo_sendmessage)
    TextView textActivityOneinfoSendmessage;
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    @BindView(R.id.real_activity_oneinfo_mine_class)
    LinearLayout realActivityOneinfoMineClass;
    /**
     * Filled only for a teacher profile and handed to the class list screen; names are appended on
     * each successful reply.
     */
    private List<String> classNames = new ArrayList<>();

    private String createUserName;
    private String createUserPhoto;
    private String createUserUseruuid;
    /**
     * Empty until a reply arrives; after that it holds "family", "child" or "teacher", chosen from
     * the reply's type id.
     */
    private String userStyle = "";

    /**
     * At most one dialog is tracked, because showLoginDialog closes the previous one before
     * replacing it.
     */
    private PictureDialog loginDialog;
    @Override
    public int bindLayout() {
        // On KitKat and later the status bar is made translucent, so content would draw beneath
        // it; initView offsets this with top padding equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_oneinfo;
    }

    @Override
    public void initView(View decorView) {
        //给最大的布局设置一个padding值
        decorView.setPadding(0, ResourceUtils.getStatusBarHeight(this),0,0);
        middleTittle.setText("详细资料");
        CloseActivityIMUtils.activityList.add(this);

        Intent intent = getIntent();

        createUserName = intent.getStringExtra("createUserName");
        createUserPhoto = intent.getStringExtra("createUserPhoto");
        createUserUseruuid = intent.getStringExtra("createUserUseruuid");
        Logger.e("createUserName:"+createUserName);


        // The header uses only the intent extras, so the name and photo appear even when the
        // details request fails or there is no network.
        realActivityOneinfoMinemineHead.setBackgroundResource(R.color.white);
        String downloadurl = AssembleURLUtils.downloadurl(createUserPhoto,"1");
        setImageview(downloadurl);

        textActivityOneinfoMineHead.setText(createUserName);
        // Without a network no request is made and no dialog is shown, so only the header is
        // filled. With a network, the reply comes back through onSucceed or onFailed under
        // TO_GETMAININFOANDCLASSINFO.
        if (NetManagerUtils.isOpenNetwork()) {
            showLoginDialog();
            //获取个人信息和班级信息
            Map<String, String> map = new HashMap<>();
            map.put("uuid", createUserUseruuid);
            FileHttpIM fileHttpIM = new FileHttpIM(this);
            fileHttpIM.getMyInfoAndClassInfo(map);
        }else{
            Toast.makeText(this, "没有网络哦，获取不到个人信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Only the back image and the send-message text are bound here; the teacher class row gets its
     * own listener in onSucceed.
     */
    @OnClick({R.id.back_image, R.id.text_activity_oneinfo_sendmessage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_oneinfo_sendmessage:
                // Opens a one-to-one chat keyed by the profile's uuid from the intent.
                ChatActivity.navToChat(GrowthOneInfosActivity.this,createUserUseruuid, TIMConversationType.C2C);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSucceed(int what, Response response) {
        // Only the profile request is handled; any other what value is ignored and leaves the
        // dialog open.
        switch (what) {

            case FileHttpIM.TO_GETMAININFOANDCLASSINFO:
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                // The outer reply carries a code, an info message and a data string that is itself
                // JSON and is parsed a second time below.
                JsonBaseNewReceive result4 = NormalResult.get(str4, JsonBaseNewReceive.class);
                // On a 200 with empty data, no view is filled in and only the loading dialog is
                // closed.
                if (result4.getCode() == 200) {
                    if (!StringUtils.isEmpty(result4.getData())) {
                        GroupMemberMineAndClassesInfo groupMemberMineAndClassesInfo = NormalResult.get(result4.getData(),
                                GroupMemberMineAndClassesInfo.class);
                        // Type id "20" maps to family, "100" to child, and every other value,
                        // including an unknown one, to teacher.
                        if (groupMemberMineAndClassesInfo.getTypeId().equals("20")) {
                            //家长
                            userStyle = "family";
                        } else if (groupMemberMineAndClassesInfo.getTypeId().equals("100")) {
                            //幼儿
                            userStyle = "child";
                        } else {
                            //老师
                            userStyle = "teacher";
                        }
                        // The content string is parsed again with a class chosen by userStyle, so
                        // its shape must match the detected type.
                        String content = groupMemberMineAndClassesInfo.getContent();//个人信息
                        if (userStyle.equals("teacher")) {
                            // A teacher shows the class row in place of the family class block,
                            // and the birthday and name rows are hidden.
                            linearActivityOneinfoMineClassFamily.setVisibility(View.GONE);
                            realActivityOneinfoMineClassTeacher.setVisibility(View.VISIBLE);
                            realActivityOneinfoMineDate.setVisibility(View.GONE);
                            realActivityOneinfoMineName.setVisibility(View.GONE);
                            MyInfoOfTeacher myInfoOfTeacher = NormalResult.get(content, MyInfoOfTeacher.class);
                            // TYPEID is the viewer's own type, read from preferences, not the
                            // profile's type; it decides how much of the phone number is shown.
                            String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
                            //家长编号
                            if(typeid.equals("20")){
                                // Keeps the first three characters and everything from index 7 on,
                                // e.g. "12345678901" gives "123****8901". The number needs at
                                // least seven characters for substring to succeed.
                                String placeHolderPhone = myInfoOfTeacher.getPhoneNumber().substring(0,3)+"****"+
                                        myInfoOfTeacher.getPhoneNumber().substring(7, myInfoOfTeacher.getPhoneNumber().length());
                                textActivityOneinfoMineCellphone.setText(placeHolderPhone);
                            }else if (typeid.equals("100")) {
                            } else {
                                // Viewers other than "20" and "100" see the full number; a "100"
                                // viewer gets no phone text set at all.
                                textActivityOneinfoMineCellphone.setText(myInfoOfTeacher.getPhoneNumber());
                            }
                        } else if (userStyle.equals("family")) {
                            // A parent profile hides the birthday row. For a "20" viewer the name
                            // row is hidden too; for viewers other than "20" and "100" it is
                            // filled with the parent's name.
                            realActivityOneinfoMineDate.setVisibility(View.GONE);
                            MyInfoOfParent myInfoOfParent = NormalResult.get(content, MyInfoOfParent.class);
                            String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
                            //家长编号
                            if(typeid.equals("20")){
                                String placeHolderPhone = myInfoOfParent.getPhoneNumber().substring(0,3)+"****"+
                                        myInfoOfParent.getPhoneNumber().substring(7, myInfoOfParent.getPhoneNumber().length());
                                textActivityOneinfoMineCellphone.setText(placeHolderPhone);
                                realActivityOneinfoMineName.setVisibility(View.GONE);
                            }else if (typeid.equals("100")) {
                            } else {
                                textActivityOneinfoMineCellphone.setText(myInfoOfParent.getPhoneNumber());
                                textActivityOneinfoMineName.setText(myInfoOfParent.getParentName());
                            }
                        } else if (userStyle.equals("child")) {
                            //头像下面 隐藏电话号 家长姓名 发消息
                            realActivityOneinfoMineCellphone.setVisibility(View.GONE);
                            realActivityOneinfoMineName.setVisibility(View.GONE);
                            textActivityOneinfoSendmessage.setVisibility(View.GONE);
                            // A child profile has no phone, name or send-message row, so only the
                            // class and the birthday, formatted as yyyy-MM-dd, are filled in.
                            MyInfoOfChild myInfoOfChild = NormalResult.get(content, MyInfoOfChild.class);
                            //孩子生日
                            textActivityOneinfoMineDate.setText(DateUtils.timeStamp2Date(myInfoOfChild.getBirthday(), "yyyy-MM-dd"));
                        }

                        // getClasses must not return null here, since the teacher branch iterates
                        // it and the other branch calls isEmpty on it.
                        List<GroupMemberClassesInfo> groupMemberClassesInfo = groupMemberMineAndClassesInfo.getClasses();
                        if(userStyle.equals("teacher")){
                            for (int i = 0; i < groupMemberClassesInfo.size(); i++) {
                                //班级
                                String nameClasses = groupMemberClassesInfo.get(i).getName();
                                classNames.add(nameClasses);
                            }
                            // The listener is set on every successful teacher reply and reads
                            // classNames at click time, so it passes whatever the list holds then.
                            realActivityOneinfoMineClass.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击跳转到班级界面
                                    Intent intent = new Intent();
                                    intent.setClass(GrowthOneInfosActivity.this,GroupMemberClassoffteacherActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The list goes into a bundle as a Serializable under
                                    // "classNames", and the bundle goes into the intent under
                                    // "bundle"; the class screen must read it with those keys.
                                    bundle.putSerializable("classNames", (Serializable) classNames);
                                    intent.putExtra("bundle",bundle);
                                    startActivity(intent);
                                }
                            });
                        }else if(!groupMemberClassesInfo.isEmpty()){
                            //班级
                            String nameClasses = groupMemberClassesInfo.get(0).getName();
                            // Parents and children show only the first class name; with no classes
                            // the class text keeps its layout value.
                            textActivityOneinfoMineClass.setText(nameClasses);
                        }
                        dismissLoginDialog();
                    } else {
                        dismissLoginDialog();
                    }
                } else {
                    // A non-200 code closes the dialog and shows the server's info message as a
                    // toast.
                    dismissLoginDialog();
                    Toast.makeText(this, result4.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is closed before anything else, so it goes away for every failed request,
        // whatever its what value.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpIM.TO_GETMAININFOANDCLASSINFO:
                Toast.makeText(this, "网络超时， 获取个人信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Loads the photo URL into the header image with mine_head as placeholder, no animation and
     * full disk caching, then applies GlideCircleTransform.
     */
    private void setImageview(String downloadurl) {
        DrawableTypeRequest<String> thumbnailRequest = Glide
                .with(this)
                .load(downloadurl);
        thumbnailRequest.fitCenter();
        thumbnailRequest.dontAnimate();
        thumbnailRequest.asBitmap();
        thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        thumbnailRequest.placeholder(R.drawable.mine_head);
        thumbnailRequest.transform(new BitmapTransformation[]{new GlideCircleTransform(this)});
        thumbnailRequest.into(imageActivityOneinfoMineHead);


    }

    /**
     * 显示登录框
     */
    protected void showLoginDialog() {
        // Does nothing once the activity is finishing, and closes any earlier dialog first so two
        // never stack up.
        if (isFinishing()) {
            return;
        }
        dismissLoginDialog();
        loginDialog = new PictureDialog(this);
        loginDialog.show();
    }

    /**
     * 取消登录框
     */
    protected void dismissLoginDialog() {
        // Skipped while finishing; any exception from the dialog is caught and printed, so closing
        // it cannot crash the calling callback.
        try {
            if (isFinishing()) {
                return;
            }
            if (null != loginDialog && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
