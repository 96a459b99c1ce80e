/*
 * Shows the profile of one group member, a teacher or a parent, whose data arrives as a serialized
 * object in the launching intent. initView first fills the header from that object, then starts a
 * network request through FileHttpIM. The result comes back through the HttpListener callbacks.
 * onSucceed parses the reply in three stages and fills the phone, name and class fields; how much
 * is shown depends on the member type and on the viewer's stored TYPEID. A progress dialog covers
 * the time between the request and either callback, and the send-message button opens a one-to-one
 * chat with the member.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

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
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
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
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberClassesInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberMineAndClassesInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberTeacherAndFamilyInfo;
import com.dallemex.asmbjyproject.mbjy.im.httprequest.FileHttpIM;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfTeacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to FileHttpIM as the listener, so request results return to onSucceed or onFailed,
 * tagged with the request code in what.
 */
public class GroupMermberOneInfosActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    @BindView(R.id.image_activity_oneinfo_mine_head)
    ImageView imageActivityOneinfoMineHead;
    @BindView(R.id.text_activity_oneinfo_mine_head)
    TextView textActivityOneinfoMineHead;
    @BindView(R.id.real_activity_oneinfo_minemine_head)
    RelativeLayout realActivityOneinfoMinemineHead;
    @BindView(R.id.text_activity_oneinfo_mine_date)
    TextView textActivityOneinfoMineDate;
    @BindView(R.id.real_activity_oneinfo_mine_date)
    RelativeLayout realActivityOneinfoMineDate;
    @BindView(R.id.text_activity_oneinfo_mine_cellphone)
    TextView textActivityOneinfoMineCellphone;
    @BindView(R.id.real_activity_oneinfo_mine_cellphone)
    RelativeLayout realActivityOneinfoMineCellphone;
    @BindView(R.id.text_activity_oneinfo_mine_class)
    TextView textActivityOneinfoMineClass;
    @BindView(R.id.real_activity_oneinfo_mine_class)
    LinearLayout realActivityOneinfoMineClass;
    @BindView(R.id.linear_activity_oneinfo_mine_class_family)
    LinearLayout linearActivityOneinfoMineClassFamily;
    @BindView(R.id.real_activity_oneinfo_mine_class_teacher)
    RelativeLayout realActivityOneinfoMineClassTeacher;
    @BindView(R.id.text_activity_oneinfo_mine_name)
    TextView textActivityOneinfoMineName;
    @BindView(R.id.real_activity_oneinfo_mine_name)
    RelativeLayout realActivityOneinfoMineName;
    @BindView(R.id.text_activity_oneinfo_sendmessage)
    TextView textActivityOneinfoSendmessage;

    /**
     * Set once in initView from the intent bundle. It supplies the uuid for both the request and
     * the chat, plus the type, photo and names.
     */
    private GroupMemberTeacherAndFamilyInfo groupMemberTeacherAndFamilyInfo;
    /**
     * Only the exact strings "teacher" and "family" match a branch. Any other value leaves the
     * header unfilled and skips parsing of the member's details.
     */
    private String userStyle;//判断是老师还是家长  teacher or family
    /**
     * Filled with class names in a successful teacher reply and handed as one list to the class
     * list screen.
     */
    private List<String> classNames = new ArrayList<>();
    //进度对话框
    private PictureDialog loginDialog;

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar is translucent, so content draws under it; initView
        // offsets this with top padding.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_oneinfo;
    }

    @Override
    public void initView(View view) {
        //讲当前页面加入集合
        CloseActivityIMUtils.activityList.add(this);
        // Top padding equal to the status bar height keeps the header clear of the translucent
        // status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this),0,0);
        middleTittle.setText("详细资料");
        // Requires the extra "bundle" holding the member under the key
        // "GroupMemberTeacherAndFamilyInfo". Neither lookup is checked for null.
        Bundle bundle = (Bundle) getIntent().getBundleExtra("bundle");
        groupMemberTeacherAndFamilyInfo = (GroupMemberTeacherAndFamilyInfo) bundle.getSerializable("GroupMemberTeacherAndFamilyInfo");
        userStyle = groupMemberTeacherAndFamilyInfo.getTypeid();
        //老师
        if (userStyle.equals("teacher")) {
            // For teachers the family-style class row is hidden and the teacher class row, which
            // opens a list of classes, is shown instead.
            linearActivityOneinfoMineClassFamily.setVisibility(View.GONE);//家长的班级栏不显示
            realActivityOneinfoMineClassTeacher.setVisibility(View.VISIBLE);
            realActivityOneinfoMineDate.setVisibility(View.GONE);//老师的出生年月没在本页面显示
            realActivityOneinfoMineName.setVisibility(View.GONE);//老师的真实姓名没在本页面显示
            realActivityOneinfoMinemineHead.setBackgroundResource(R.color.white);
            //拿到头像路径
            String downloadurl = AssembleURLUtils.downloadurl(groupMemberTeacherAndFamilyInfo.getPhotoMD5(), "1");
            //设置头像
            setImageview(downloadurl);
            textActivityOneinfoMineHead.setText(groupMemberTeacherAndFamilyInfo.getMineName());
        } else if (userStyle.equals("family")) {
            realActivityOneinfoMineDate.setVisibility(View.GONE);//家长的出生年月没在本页面显示
            realActivityOneinfoMinemineHead.setBackgroundResource(R.color.white);
            //拼接孩子姓名和关系
            textActivityOneinfoMineHead.setText(groupMemberTeacherAndFamilyInfo.getChildName() + groupMemberTeacherAndFamilyInfo.getRelation());
            //拿到头像路径
            String downloadurl = AssembleURLUtils.downloadurl(groupMemberTeacherAndFamilyInfo.getPhotoMD5(), "1");
            //设置头像
            setImageview(downloadurl);
        }

        // Without a network only a toast appears, and the page keeps just the header filled above.
        if (NetManagerUtils.isOpenNetwork()) {
            // Shown before the request starts; onSucceed or onFailed dismisses it.
            showLoginDialog();
            Map<String, String> params = new HashMap<>();
            params.put("uuid", groupMemberTeacherAndFamilyInfo.getUuid());
            FileHttpIM fileHttpIM = new FileHttpIM(this);
            fileHttpIM.getMyInfoAndClassInfo(params);
        } else {
            Toast.makeText(this, "没有网络哦，获取不到个人信息", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.back_image, R.id.text_activity_oneinfo_sendmessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image://返回键
                finish();
                break;
            case R.id.text_activity_oneinfo_sendmessage://发送消息点击事件
                // exitClient receives this activity before the chat screen is opened.
                CloseActivityIMUtils.exitClient(GroupMermberOneInfosActivity.this);
                //进入聊天界面
                ChatActivity.navToChat(GroupMermberOneInfosActivity.this, groupMemberTeacherAndFamilyInfo.getUuid(), TIMConversationType.C2C);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Only the member-info request code is handled here.
        switch (what) {
            case FileHttpIM.TO_GETMAININFOANDCLASSINFO://拿到其他成员个人信息  老师或者家长 返回之后的操作
                dismissLoginDialog();
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                //基类
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(str4, JsonBaseNewReceive.class);
                // Code 200 means success; any other code shows the envelope's info text as a
                // toast.
                if (jsonBaseNewReceive.getCode() == 200) {
                    // When data is empty, no field on the page is updated.
                    if (!StringUtils.isEmpty(jsonBaseNewReceive.getData())) {
                        GroupMemberMineAndClassesInfo groupMemberMineAndClassesInfo = NormalResult.get(jsonBaseNewReceive.getData(), GroupMemberMineAndClassesInfo.class);
                        if (userStyle.equals("teacher")) {
                            //content
                            String content = groupMemberMineAndClassesInfo.getContent();
                            //解析  老师的内容
                            MyInfoOfTeacher myInfoOfTeacher = NormalResult.get(content, MyInfoOfTeacher.class);
                            // TYPEID belongs to the logged-in viewer, not to the member shown. It
                            // decides how much of the phone number appears.
                            String mtypeid = PreferencesUtils.getString(MyApplication.applicationContext,
                                    "TYPEID");
                            // "20" shows a masked number, "100" shows nothing, and any other value
                            // shows the full number.
                            if(mtypeid.equals("20")){
                                // Keeps the first three characters, replaces characters 3 to 6
                                // with four asterisks and keeps the rest. For example, 12345678901
                                // becomes 123****8901.
                                String number=myInfoOfTeacher.getPhoneNumber().substring(0,3)+"****"+myInfoOfTeacher.getPhoneNumber().substring(7,myInfoOfTeacher.getPhoneNumber().length());
                                textActivityOneinfoMineCellphone.setText(number);
                            }else if(!mtypeid.equals("100")){
                                //显示手机号码
                                textActivityOneinfoMineCellphone.setText(myInfoOfTeacher.getPhoneNumber());
                            }
                        } else if (userStyle.equals("family")) {
                            //content
                            String content = groupMemberMineAndClassesInfo.getContent();
                            //解析  家长的内容
                            MyInfoOfParent myInfoOfParent = NormalResult.get(content, MyInfoOfParent.class);
                            String mtypeid = PreferencesUtils.getString(MyApplication.applicationContext,
                                    "TYPEID");
                            if(mtypeid.equals("20")){
                                String number=myInfoOfParent.getPhoneNumber().substring(0,3)+"****"+myInfoOfParent.getPhoneNumber().substring(7,myInfoOfParent.getPhoneNumber().length());
                                textActivityOneinfoMineCellphone.setText(number);
                                // Under "20" the parent's real name row is also hidden; other
                                // TYPEID values other than "100" show the name.
                                realActivityOneinfoMineName.setVisibility(View.GONE);//家长的真实姓名不显示
                            }else if(!mtypeid.equals("100")){
                                //显示手机号码
                                textActivityOneinfoMineCellphone.setText(myInfoOfParent.getPhoneNumber());
                                //显示姓名
                                textActivityOneinfoMineName.setText(myInfoOfParent.getParentName());
                            }
                        }
                        //该成员的班级list集合
                        List<GroupMemberClassesInfo> classes = groupMemberMineAndClassesInfo.getClasses();
                        if (userStyle.equals("teacher")) {//老师可能获取带班级 加一监听
                            //遍历 传到班级页面
                            for (int i = 0; i < classes.size(); i++) {
                                String name = classes.get(i).getName();
                                classNames.add(name);
                            }
                            //点击进入班级详情页面
                            realActivityOneinfoMineClass.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(GroupMermberOneInfosActivity.this, GroupMemberClassoffteacherActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The cast to Serializable holds because classNames is an
                                    // ArrayList.
                                    bundle.putSerializable("classNames", (Serializable) classNames);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }
                            });
                        } else if (userStyle.equals("family")) {//家长只有一个班级
                            //班级名称
                            textActivityOneinfoMineClass.setText(classes.get(0).getName());
                        }
                    }
                } else {
                    Toast.makeText(GroupMermberOneInfosActivity.this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is dismissed before the switch, so it closes for every request code.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpIM.TO_GETMAININFOANDCLASSINFO:
                Toast.makeText(this, "网络超时， 获取个人信息失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other request code shows the raw exception text.
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置图片
    private void setImageview(String downloadurl) {
        // Options are applied to this request one call at a time before into() starts the load
        // into the header ImageView.
        DrawableTypeRequest<String> load = Glide.with(GroupMermberOneInfosActivity.this).load(downloadurl);
        load.fitCenter();
        //不加载动画
        load.dontAnimate();
        load.asBitmap();
        //缓存原图和转换后的图
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The placeholder drawable shows until the image arrives, and also when the URL fails to
        // load.
        load.placeholder(R.drawable.mine_head);
        // Crops the avatar to a circle.
        load.transform(new GlideCircleTransform(GroupMermberOneInfosActivity.this));
        load.into(imageActivityOneinfoMineHead);
    }

    //显示进度条对话框
    protected void showLoginDialog() {
        // Skipped while finishing, so no dialog is attached to a closing window. Any earlier
        // dialog is dismissed first, so only one is ever shown.
        if (!this.isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    //取消对话框进度条
    protected void dismissLoginDialog() {
        // Exceptions from dismiss are caught and only printed, so a closing window cannot crash
        // the callback that called this.
        try {
            if (!this.isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
