/*
 * Shows the signed-in user's profile settings: avatar, real name, birthday, account phone number
 * and a logout action. At startup it reads the cached profile JSON and account type from
 * preferences. Type "20" is parsed as a parent profile; any other type except "100" is parsed as a
 * teacher profile. Edits go out as network requests whose replies reach onSucceed or onFailed,
 * keyed by request code. A picked image is uploaded, its returned MD5 is set as the portrait, and
 * the profile is then re-fetched into preferences; a picked birthday is saved and then re-fetched
 * the same way. Logout calls the IM exit and then waits for a local broadcast that clears the
 * stored credentials and opens the login screen.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.timchat.ui.SplashActivity2;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.parser.base.JsonFileReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.pickerview.view.TimePickerView;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfTeacher;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的设置
 */
public class MineSetActivity extends BaseActivity implements HttpListener,OnUploadListener{
    /**
     * ButterKnife injects these views from activity_mineset. The real_* rows are the click targets
     * handled in onClick, and the text views only display values.
     */
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.image_activity_mineset_photo)
    ImageView imageActivityMinesetPhoto;
    @BindView(R.id.text_activity_mineset_realname)
    TextView textActivityMinesetRealname;
    @BindView(R.id.text_activity_mineset_birth)
    TextView textActivityMinesetBirth;
    @BindView(R.id.text_activity_mineset_account)
    TextView textActivityMinesetAccount;
    @BindView(R.id.text_activity_mineset_out)
    TextView textActivityMinesetOut;
    @BindView(R.id.real_mineset_photo)
    RelativeLayout realMinesetPhoto;
    @BindView(R.id.real_mineset_realname)
    RelativeLayout realMinesetRealname;
    @BindView(R.id.real_mineset_birth)
    RelativeLayout realMinesetBirth;


    /**
     * Request code given to startActivityForResult for ChangeNameActivity and matched in
     * onActivityResult.
     */
    private static final int GETNEWREALNAME = 101;//获取刚刚修改的真实姓名
    /**
     * Read from the "TYPEID" preference in initView. "20" selects myInfoOfParent and any other
     * value except "100" selects myInfoOfTeacher, both here and in onSucceed.
     */
    private String typeid;//账户类型
    /**
     * Only one of this and myInfoOfTeacher is filled, depending on typeid. The other stays null.
     */
    private MyInfoOfParent myInfoOfParent;
    private MyInfoOfTeacher myInfoOfTeacher;
    private TimePickerView pvTime;//时间选择器
    /**
     * Timestamp string set by the date picker. It is kept until TO_SETMYINFO succeeds, so the
     * screen and the cached profile get the same value the server accepted.
     */
    private String birthday = "";
    /**
     * Held in a field so the logout sheet's click listeners can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * 加载自定义对话框
     */
    private PictureDialog loginDialog;
    /**
     * Set from the upload response and sent as portraitMD5. It is copied into the cached profile
     * only after the server returns code 200.
     */
    private String pictureMD5;//头像图片MD5

    @Override
    public int bindLayout() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19. initView then pads the root view by the
        // status bar height so content does not sit under the bar.
        if (Build.VERSION.SDK_INT >=19 ){
            //透明状态栏
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_mineset;
    }

    @Override
    public void initView(View mView) {
        // Adds this screen to the shared activity list, which CloseActivityUtils.exitClient is
        // handed on logout.
        CloseActivityUtils.activityList.add(this);
        mView.setPadding(0, ResourceUtils.getStatusBarHeight(this),0,0);
        // The picker must exist before the birthday row is clicked. The receiver must be
        // registered before a logout can send the exit broadcast.
        initPickerview();
        initBroadcastListener();
        middleTittle.setText("个人设置");
        // Both preferences are rewritten when TO_GETMYINFO succeeds, so the next visit to this
        // screen shows the refreshed profile.
        typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        String content = PreferencesUtils.getString(MyApplication.applicationContext, "CONTENT");
        //根据Typeid来进行自适应的判定
        if(typeid.equals("20")){ //家长的
            myInfoOfParent = NormalResult.get(content, MyInfoOfParent.class);
            textActivityMinesetAccount.setText(myInfoOfParent.getPhoneNumber());
            // The birthday is stored as a timestamp string and shown as yyyy-MM-dd. The avatar URL
            // is built from the portrait MD5, with "1" as the second argument at every call in
            // this class.
            textActivityMinesetBirth.setText(DateUtils.timeStamp2Date(myInfoOfParent.getBirthday(),"yyyy-MM-dd"));
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfParent.getPortraitMD5(), "1");
            setImageview(downloadurl);
            textActivityMinesetRealname.setText(myInfoOfParent.getParentName());
        }else if(!typeid.equals("100")){//老师的
            myInfoOfTeacher = NormalResult.get(content, MyInfoOfTeacher.class);
            textActivityMinesetAccount.setText(myInfoOfTeacher.getPhoneNumber());
            textActivityMinesetBirth.setText(DateUtils.timeStamp2Date(myInfoOfTeacher.getBirthday(),"yyyy-MM-dd"));
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfTeacher.getPortraitMD5(), "1");
            setImageview(downloadurl);
            textActivityMinesetRealname.setText(myInfoOfTeacher.getStaffName());
        }

    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * One handler serves all five bound click targets, dispatching on the view id.
     */
    @OnClick({R.id.back_image, R.id.real_mineset_photo, R.id.real_mineset_realname, R.id.real_mineset_birth, R.id.text_activity_mineset_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.real_mineset_photo:
                showBottomOfPictureDialog();
                break;
            case R.id.real_mineset_realname:
                Intent intent1 = new Intent();
                intent1.setClass(this, ChangeNameActivity.class);
                // The chosen name comes back through onActivityResult under GETNEWREALNAME.
                startActivityForResult(intent1, GETNEWREALNAME);
                break;
            case R.id.real_mineset_birth:
                // A confirmed pick calls onTimeSelect, set up in initPickerview, which sends the
                // birthday to the server.
                pvTime.show();
                break;
            case R.id.text_activity_mineset_out:
                showBottomOfLoginDialog();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what){
            case FileHttpMain.TO_SETPORTRAITMD5://设置头像
                String str3 = (String) response.get();
                Logger.e("str3" + str3);
                JsonBaseNewReceive mReceive4 = NormalResult.get(str3, JsonBaseNewReceive.class);
                // On code 200 the cached profile takes the MD5 kept from the upload and the avatar
                // reloads. The dialog is not closed here; the TO_GETMYINFO reply closes it.
                if(mReceive4.getCode() == 200){
                    if(typeid.equals("20")){//如果是家长端的
                        myInfoOfParent.setPortraitMD5(pictureMD5);
                        String downloadurl4 = AssembleURLUtils.downloadurl(myInfoOfParent.getPortraitMD5(), "1");
                        setImageview(downloadurl4);
                    }else if(!typeid.equals("100")){//如果是老师端的
                        myInfoOfTeacher.setPortraitMD5(pictureMD5);
                        String downloadurl4 = AssembleURLUtils.downloadurl(myInfoOfTeacher.getPortraitMD5(), "1");
                        setImageview(downloadurl4);
                    }
                    // Re-fetches the profile so the "CONTENT" preference matches the server after
                    // the change.
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    FileHttpMain fileHttpMain4 = new FileHttpMain(this);
                    fileHttpMain4.getMyInfo(map3);
                }else{
                    dismissLoginDialog();
                    Toast.makeText(this, mReceive4.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_GETMYINFO://获取我的信息
                // Closed before parsing, so every outcome of this final step ends the loading
                // state of either chain.
                dismissLoginDialog();
                String str4 = (String) response.get();
                Logger.e("str4:" + str4);
                JsonBaseNewReceive mReceive3 = NormalResult.get(str4, JsonBaseNewReceive.class);
                if(mReceive3.getCode() == 200){
                    // Only non-empty data overwrites "CONTENT" and "TYPEID". The typeid field and
                    // the views on this screen are not re-read here.
                    if(!StringUtils.isEmpty(mReceive3.getData())){
                        MyInfo myInfo = NormalResult.get(mReceive3.getData(), MyInfo.class);
                        PreferencesUtils.putString(MyApplication.applicationContext,"CONTENT",myInfo.getContent());
                        PreferencesUtils.putString(MyApplication.applicationContext,"TYPEID",myInfo.getTypeId());
                    }
                }else{
                    Toast.makeText(this, "同步更新后的应用信息异常", Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_SETMYINFO://设置我的信息
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive mReceive1 = NormalResult.get(str1, JsonBaseNewReceive.class);
                // The picked birthday is shown and copied into the cached profile only after the
                // server returns code 200.
                if(mReceive1.getCode() == 200){
                    Logger.e("翻转时间戳：" + DateUtils.timeStamp2Date(birthday,"yyyy-MM-dd"));
                    Map<String,String> map1 = new HashMap<>();
                    map1.put("uuid",PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
                    FileHttpMain fileHttpMain = new FileHttpMain(this);
                    fileHttpMain.getMyInfo(map1);
                    textActivityMinesetBirth.setText(DateUtils.timeStamp2Date(birthday,"yyyy-MM-dd"));
                    if(typeid.equals("20")){//如果是家长端的
                        myInfoOfParent.setBirthday(birthday);
                    }else if(!typeid.equals("100")){//如果是老师端的
                        myInfoOfTeacher.setBirthday(birthday);
                    }
                }else{
                    dismissLoginDialog();
                    Toast.makeText(this, mReceive1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpGrowth.TO_PUSHPICTURES://上传图片
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonFileReceive mReceive = NormalResult.get(str2, JsonFileReceive.class);
                // The upload reply's result is taken as the image MD5 for the next request.
                pictureMD5 = mReceive.getResult();
                // With an empty MD5 nothing further is sent. The loading dialog opened before the
                // upload is then closed and an error is shown.
                if(!StringUtils.isEmpty(pictureMD5)) { //获取到了图片的MD5
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    map2.put("portraitMD5",pictureMD5);
                    FileHttpMain fileHttpMain1 = new FileHttpMain(this);
                    fileHttpMain1.setMinePhoto(map2);
                }else{
                    dismissLoginDialog();
                    Toast.makeText(this,"上传图片失败",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure closes the loading dialog first, so a broken chain never leaves it open.
        dismissLoginDialog();
        Logger.e("what:"+what + "  error：" +  response.getException());
        // Each known request code gets its own timeout message. Any other code shows the exception
        // text.
        switch (what){
            case FileHttpMain.TO_SETPORTRAITMD5:
                Toast.makeText(this,"网络超时，设置头像失败",Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GETMYINFO:
                Toast.makeText(this,"网络超时，更新我的信息失败",Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_SETMYINFO:
                Toast.makeText(this,"网络超时，设置我的信息失败",Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_PUSHPICTURES://上传图片
                Toast.makeText(this,"网络超时，上传图片失败",Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this,"未知错误:"+response.getException(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理修改姓名和选择图片的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GETNEWREALNAME:
                    // ChangeNameActivity returns the name under "newName". It is shown at once and
                    // the profile is re-fetched, without a loading dialog.
                    String newName = data.getStringExtra("newName");
                    textActivityMinesetRealname.setText(newName);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    FileHttpMain fileHttpMain = new FileHttpMain(this);
                    fileHttpMain.getMyInfo(map);
                    break;
                // 188 is the request code both selector configurations pass to forResult.
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.e("selectList.size():"+selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：" + "selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：" + "selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    // Only the first item is uploaded, using its compressed path, since both
                    // selectors set compress(true) and single selection.
                    if (selectList.size() > 0) {
                        // Without a network nothing is sent and no loading dialog is opened.
                        if(NetManagerUtils.isOpenNetwork()){
                            showLoginDialog();
                            FileHttpGrowth fileHttpGrowth = new FileHttpGrowth(this);
                            fileHttpGrowth.PushPicture(selectList.get(0).getCompressPath(), 1);
                        }else{
                            Toast.makeText(this,"没有网络哦",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }
    /**
     * 初始化时间选择器
     */
    private void initPickerview() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 控制时间范围
        Calendar c = Calendar.getInstance();
        // Selectable years run from fifty years back to this year. For a current year Y, the range
        // is Y-50 through Y.
        pvTime.setRange(c.get(Calendar.YEAR)-50, c.get(Calendar.YEAR));

        //设置系统的当前时间
        pvTime.setTime(new Date());

        //设置是否循环滚动
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //设置选择时间的监听
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The date is formatted by DateUtils.getTime, converted back to a timestamp under
                // the pattern yyyy-MM-dd, and kept as a string.
                birthday = String.valueOf(DateUtils.date2TimeStamp(DateUtils.getTime(date),"yyyy-MM-dd"));
                Logger.e("birthday:" + birthday);
                // An empty result sends nothing. Without a network, only a toast is shown.
                if(!StringUtils.isEmpty(birthday)) {
                    if(NetManagerUtils.isOpenNetwork()){
                        showLoginDialog();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        map.put("birthday", birthday);
                        map.put("name", "");
                        FileHttpMain fileHttpMain = new FileHttpMain(MineSetActivity.this);
                        fileHttpMain.setMineInfo(map);
                    }else{
                        Toast.makeText(MineSetActivity.this,"没有网络哦",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shared by both selector configurations. A limit of 1 together with selectionMode(1) allows
     * one image.
     */
    private int maxSelectNum = 1;// 最大图片选择数量
    private int chooseMode = PictureMimeType.ofImage();// 只选择图片
    private int themeId = R.style.picture_default_style;// 主题样式
    /**
     * Holds the last selector result. onStart logs its size.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Opens the gallery for one image with crop, a circular dim layer and compression. The result
     * returns to onActivityResult under 188.
     */
    private void initAlbumConfig(){
        // 进入相册
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)// 单选
                .previewImage(true)
                .previewVideo(false)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(188);
    }

    /**
     * Same settings as initAlbumConfig, but it opens the camera directly, adds previewEggs(false)
     * and sets no imageSpanCount.
     */
    private void initShotConfig(){
        PictureSelector.create(MineSetActivity.this)
                .openCamera(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(1)// 单选
                .previewImage(true)
                .previewVideo(false)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(188);
    }
    /**
     * 设置圆形头像
     * @param downloadurl
     */
    private void setImageview(String downloadurl) {
        // Loads the avatar URL into the circular ImageView. The mine_head drawable is shown until
        // the image arrives, and GlideCircleTransform crops it round.
        DrawableTypeRequest<String> load = Glide.with(this).load(downloadurl);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        load.placeholder(R.drawable.mine_head);
        load.transform(new GlideCircleTransform(this));
        load.into(imageActivityMinesetPhoto);
    }

    /**
     * 加载自定义Dialog对话框
     */
    protected void showLoginDialog() {
        // Skipped while the activity is finishing. Any dialog already showing is closed first, so
        // loginDialog always refers to the one on screen.
        if (!isFinishing()){
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * 取消自定义Dialog对话框
     */
    protected void dismissLoginDialog(){
        // Any exception from dismiss is caught and printed, so callers such as onFailed and
        // exitReceiver carry on.
        try{
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showBottomOfLoginDialog() {
        // show() runs before the window content is set, so the dialog_bottom layout replaces the
        // content the AlertDialog builds when shown.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        //设置内容
        window.setContentView(R.layout.dialog_bottom);


        // Full-width, wrap-height window pinned to the bottom with a transparent background, so
        // the layout looks like a bottom sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明窗口背景
        TextView dialog_event = (TextView) window.findViewById(R.id.bottom_dialog_event);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event.setText("退出登录");
        int color = getResources().getColor(R.color.mbcolor_13);
        dialog_event.setTextColor(color);
        dialog_event.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The loading dialog opened after the IM exit call is closed by exitReceiver when
                // EVENT_DOEXITNORMAL arrives.
                SplashActivity2.getInstance().IMExitApp();
                showLoginDialog();
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*
    收到退出通知后清除登录信息，进入登录界面并关闭所有页面
     */
    private void initBroadcastListener() {
        //register
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.EVENT_DOEXITNORMAL");
        exitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dismissLoginDialog();
                // Clears the stored account, password and class values. USERUUID, TYPEID and
                // CONTENT are not touched here.
                PreferencesUtils.putString(MyApplication.applicationContext,"ACCOUNT","");
                PreferencesUtils.putString(MyApplication.applicationContext,"PASSWORD","");
                PreferencesUtils.putString(MyApplication.applicationContext,"CLASSID","");
                PreferencesUtils.putString(MyApplication.applicationContext,"CLASSNAME","");
                //立即进入登录界面
                Intent intent1 = new Intent();
                // The login screen is started before exitClient is called with this activity, so
                // the login screen opens before the activity list is closed.
                intent1.setClass(MineSetActivity.this,LoginActivity.class);
                startActivity(intent1);
                CloseActivityUtils.exitClient(MineSetActivity.this);
            }
        };
        broadcastManager.registerReceiver(exitReceiver, intentFilter);
    }

    /**
     * Kept so onDestroy can unregister the same receiver instance that initBroadcastListener
     * registered.
     */
    private BroadcastReceiver exitReceiver;

    @Override
    protected void onDestroy() {
        // Without this, LocalBroadcastManager would keep a reference to the destroyed activity and
        // could still deliver the exit broadcast to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
    /**
     * Builds the same bottom-sheet window as showBottomOfLoginDialog, but uses a local dialog the
     * listeners below close, not the dialog field.
     */
    private void showBottomOfPictureDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        //设置内容
        window.setContentView(R.layout.dialog_bottom_camara);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明窗口背景
        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event1.setText("拍照");
        dialog_event2.setText("从手机相册选择");
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector is launched before the sheet is dismissed. Both choices return
                // through onActivityResult under 188.
                initShotConfig();
                dialog.dismiss();
            }
        });
        dialog_event2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlbumConfig();
                dialog.dismiss();
            }
        });

        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Upload progress callbacks are only logged. selectList.size() is logged as the total count.
     */
    @Override
    public void onStart(int what) {
        Logger.e("开始上传what"+what);
        Logger.e("正在上传"+what+"/"+selectList.size());
    }

    @Override
    public void onCancel(int what) {

    }

    @Override
    public void onProgress(int what, int progress) {
        Logger.e("过程中what"+what+"progress:"+progress);
    }

    @Override
    public void onFinish(int what) {
        Logger.e("上传完成what" + what);
    }

    @Override
    public void onError(int what, Exception exception) {

    }
}
