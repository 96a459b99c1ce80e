/*
 * Shows the detail page for one family member taken from the launching intent and, for a child
 * entry, lets the user replace that child's portrait. initView reads the serialized FamilyListInfo
 * and the userStyle tag, hides rows according to that tag and fills in the rest. Tapping the head
 * row of a child opens a bottom sheet that starts the picture picker with either the camera or the
 * gallery; onActivityResult uploads the first compressed image, onSucceed takes the returned MD5
 * and sends it with the member's uuid to set the portrait, and on success reloads the head image.
 * pictureMD5, the loading dialog and isSendMessage are shared across those callbacks, and once
 * isSendMessage is set both back paths return RESULT_OK.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.main.bean.FamilyListInfo;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneInfosActivity extends BaseActivity implements HttpListener , OnUploadListener {
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.image_activity_oneinfo_mine)
    ImageView imageActivityOneinfoMine;
    @BindView(R.id.image_activity_oneinfo_mine_head)
    ImageView imageActivityOneinfoMineHead;
    @BindView(R.id.text_activity_oneinfo_mine_head)
    TextView textActivityOneinfoMineHead;
    @BindView(R.id.text_activity_oneinfo_mine_name)
    TextView textActivityOneinfoMineName;
    @BindView(R.id.real_activity_oneinfo_mine_name)
    RelativeLayout realActivityOneinfoMineName;
    @BindView(R.id.text_activity_oneinfo_mine_cellphone)
    TextView textActivityOneinfoMineCellphone;
    @BindView(R.id.real_activity_oneinfo_mine_cellphone)
    RelativeLayout realActivityOneinfoMineCellphone;
    @BindView(R.id.text_activity_oneinfo_mine_date)
    TextView textActivityOneinfoMineDate;
    @BindView(R.id.real_activity_oneinfo_mine_date)
    RelativeLayout realActivityOneinfoMineDate;
    @BindView(R.id.text_activity_oneinfo_mine_class)
    TextView textActivityOneinfoMineClass;
    @BindView(R.id.real_activity_oneinfo_mine_class)
    LinearLayout realActivityOneinfoMineClass;
    @BindView(R.id.real_activity_oneinfo_mine_class_teacher)
    RelativeLayout realActivityOneinfoMineClassTeacher;
    @BindView(R.id.linear_activity_oneinfo_mine_class_family)
    LinearLayout linearActivityOneinfoMineClassFamily;
    /**
     * Picker settings shared by initAlbumConfig and initShotConfig: at most one item, images only,
     * the default picker style.
     */
    private int maxSelectNum = 1;
    private int chooseMode = PictureMimeType.ofImage();
    private int themeId = R.style.picture_default_style;
    /**
     * Holds the picker's last result; it is passed back to the picker as the preselection, and its
     * first item is the one that gets uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Loading dialog shown from the start of an upload until a result or a failure arrives;
     * showLoginDialog keeps at most one open.
     */
    private PictureDialog loginDialog;
    private FamilyListInfo familyListInfo;
    /**
     * Set in initView from the intent extra; 'child', 'mine' and 'family' select the layout, and
     * only 'child' lets the head row open the picker.
     */
    private String userStyle;
    /**
     * Becomes true once the server accepts a new portrait; from then on leaving by the back arrow
     * or the back key sets RESULT_OK.
     */
    private boolean isSendMessage = false;
    /**
     * MD5 returned by the upload, held between the upload response and the set-portrait response
     * so the new image can be loaded afterwards.
     */
    private String pictureMD5;
    @BindView(R.id.real_activity_oneinfo_minemine_head)
    RelativeLayout realActivityOneinfoMinemineHead;
    @BindView(R.id.text_activity_oneinfo_sendmessage)
    TextView textActivityOneinfoSendmessage;

    @Override
    public int bindLayout() {
        //此方法是让外部调用setContentView()
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // On API 19 and up the status bar turns translucent and the content would start
            // beneath it; initView offsets this by padding the root view down by the status bar
            // height.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_oneinfo;

    }

    @Override
    public void initView(View view) {
        //此方法用来实例化控件，间接使用findViewById()方法
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("详细资料");
        // The intent must carry a bundle under 'bundle' holding a FamilyListInfo, plus a
        // 'userStyle' string; if either is absent the lines below fail with a
        // NullPointerException.
        Intent serint = getIntent();
        Bundle bundle = serint.getBundleExtra("bundle");
        familyListInfo = (FamilyListInfo) bundle.getSerializable("FamilyListInfo");
        //标志为按那一个跳转
        userStyle = serint.getStringExtra("userStyle");
        // Child entry: the phone, name and send-message rows are hidden, the extra image is shown,
        // and the birthday timestamp is formatted as year-month-day by DateUtils.
        if(userStyle.equals("child")){
            realActivityOneinfoMineCellphone.setVisibility(View.GONE);
            realActivityOneinfoMineName.setVisibility(View.GONE);
            textActivityOneinfoSendmessage.setVisibility(View.GONE);
            imageActivityOneinfoMine.setVisibility(View.VISIBLE);
            String downloadurl = AssembleURLUtils.downloadurl(familyListInfo.getPortraitMD5(), "1");
            setImageview(downloadurl);
            textActivityOneinfoMineHead.setText(familyListInfo.getName());
            textActivityOneinfoMineDate.setText(DateUtils.timeStamp2Date(familyListInfo.getBirthday(), "yyyy-MM-dd"));
            // The class name comes from preferences under CLASSNAME, not from familyListInfo, so
            // every style shows the same stored class.
            textActivityOneinfoMineClass.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSNAME"));
        }else if(userStyle.equals("mine")) {
            realActivityOneinfoMineDate.setVisibility(View.GONE);
            textActivityOneinfoSendmessage.setVisibility(View.GONE);
            realActivityOneinfoMinemineHead.setBackgroundResource(R.color.white);
            String downloadurl = AssembleURLUtils.downloadurl(familyListInfo.getPortraitMD5(), "1");
            setImageview(downloadurl);
            textActivityOneinfoMineHead.setText(familyListInfo.getName()+"(我)");
            textActivityOneinfoMineCellphone.setText(familyListInfo.getPhoneNumber());
            textActivityOneinfoMineClass.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSNAME"));
            textActivityOneinfoMineName.setText(familyListInfo.getName());
        }else if(userStyle.equals("family")) {
            realActivityOneinfoMineDate.setVisibility(View.GONE);
            realActivityOneinfoMinemineHead.setBackgroundResource(R.color.white);
            String downloadurl = AssembleURLUtils.downloadurl(familyListInfo.getPortraitMD5(), "1");
            setImageview(downloadurl);
            textActivityOneinfoMineHead.setText(familyListInfo.getName());
            textActivityOneinfoMineCellphone.setText(familyListInfo.getPhoneNumber());
            textActivityOneinfoMineClass.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSNAME"));
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        //此方法用来执行一些Init或者请求网络数据的代码
    }

    @OnClick({R.id.real_activity_oneinfo_minemine_head, R.id.text_activity_oneinfo_sendmessage, R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.real_activity_oneinfo_minemine_head:
                // The picker is offered only for a child; for the other styles this tap does
                // nothing.
                if(userStyle.equals("child")) {
                    showBottomOfPictureDialog();
                }
                break;
            case R.id.text_activity_oneinfo_sendmessage:
                // Only a toast saying 'send message' appears; nothing is sent.
                Toast.makeText(this,"发送消息",Toast.LENGTH_SHORT).show();
                break;
            case R.id.back_image:
                // After a successful portrait change the caller gets RESULT_OK with an empty
                // intent; otherwise the activity just finishes, leaving the default
                // RESULT_CANCELED.
                if (isSendMessage) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // 请求成功回调
    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            // First step of the portrait chain: the upload response is parsed into
            // JsonFileReceive, and its result is taken as the stored file's MD5.
            case FileHttpGrowth.TO_PUSHPICTURES:
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonFileReceive fileReceive = NormalResult.get(str2, JsonFileReceive.class);
                pictureMD5 = fileReceive.getResult();
                // An empty MD5 ends the chain here; the loading dialog, which was opened before
                // the upload, is closed and a toast is shown.
                if (!StringUtils.isEmpty(pictureMD5)) {
                    Map<String, String> filemap = new HashMap<>();
                    // Second request: the member's uuid plus the new MD5; its reply comes back to
                    // this method as TO_SETPORTRAITMD5.
                    filemap.put("uuid", familyListInfo.getUuid());
                    filemap.put("portraitMD5", pictureMD5);
                    new FileHttpMain(this).setMinePhoto(filemap);
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpMain.TO_SETPORTRAITMD5:
                // The chain ends here whatever the server answers, so the loading dialog is closed
                // first.
                dismissLoginDialog();
                String str3 = (String) response.get();
                Logger.e("str3" + str3);
                JsonBaseNewReceive setResult = NormalResult.get(str3, JsonBaseNewReceive.class);
                // Only code 200 counts as success; the head image is then reloaded from the new
                // MD5 and the result flag for the caller is set.
                if (setResult.getCode() == 200) {
                    String downloadurl = AssembleURLUtils.downloadurl(pictureMD5, "1");
                    setImageview(downloadurl);
                    isSendMessage = true;
                }
                break;
        }
    }

    // 请求失败回调
    @Override
    public void onFailed(int what, Response response) {
        // A failed request in either step closes the loading dialog before the toast is shown.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                Toast.makeText(this, "网络超时， 图片上传失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_SETPORTRAITMD5:
                Toast.makeText(this, "网络超时，设置孩子头像失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Request ids other than the two used here fall back to a generic message that
                // includes the exception.
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with request code 188 is handled, the code both picker setups pass
        // to forResult; cancelling leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：" + "selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：" + "selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    // An empty selection does nothing, and without a network only a toast appears
                    // and no dialog opens; otherwise the dialog is shown before the upload so that
                    // onSucceed or onFailed can close it.
                    if (selectList.size() > 0) {
                        if (NetManagerUtils.isOpenNetwork()) {
                            showLoginDialog();
                            // Only the first item's compressed path is uploaded; the picker runs
                            // in single selection with compression enabled, so that path is the
                            // compressed copy of the one chosen image.
                            new FileHttpGrowth(this).PushPicture(selectList.get(0).getCompressPath(), 1);
                        } else {
                            Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    //提交图片
    @Override
    public void onStart(int what) {
        // The upload callbacks only log; the count shown is the request id over the size of the
        // current selection.
        Logger.e("开始上传what" + what);
        Logger.e("正在上传" + what + "/" + selectList.size());
    }

    @Override
    public void onCancel(int what) {

    }

    @Override
    public void onProgress(int what, int progress) {
        Logger.e("过程中what" + what + "progress:" + progress);
    }

    @Override
    public void onFinish(int what) {
        Logger.e("上传完成what" + what);
    }

    /**
     * Nothing is done here; closing the loading dialog after a failed request is handled in
     * onFailed.
     */
    @Override
    public void onError(int what, Exception exception) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back arrow and returns true to consume the
        // event; every other key goes to the default handling.
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSendMessage) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Opens the gallery picker for one image, with cropping inside a circular dimmed frame and
     * compression; the result comes back to onActivityResult under code 188.
     */
    private void initAlbumConfig() {
        // 进入相册 以下是例子：可按需求配置
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部[PictureConfig.ALL]、图片[PictureConfig.TYPE_IMAGE]、视频[PictureConfig.TYPE_VIDEO]、音频[PictureConfig.TYPE_AUDIO]
                .theme(themeId)//主题样式(不设置为黑色) 也可参考 demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Same as the gallery setup, but opens the camera directly; the captured image goes through
     * the same crop and compression settings and request code 188.
     */
    private void initShotConfig() {
        PictureSelector.create(this)
                .openCamera(chooseMode)//全部[PictureConfig.ALL]、图片[PictureConfig.TYPE_IMAGE]、视频[PictureConfig.TYPE_VIDEO]、音频[PictureConfig.TYPE_AUDIO]
                .theme(themeId)//主题样式(不设置为黑色) 也可参考 demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)// 系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE : LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Loads the URL into the head image through Glide with fit-center, no animation, full disk
     * caching, mine_head as the placeholder and GlideCircleTransform applied; used both for the
     * first portrait and after a successful change.
     */
    private void setImageview(String downloadurl) {
        DrawableTypeRequest<String> load = Glide.with(this).load(downloadurl);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        load.placeholder(R.drawable.mine_head);
        load.transform(new GlideCircleTransform(this));
        load.into(imageActivityOneinfoMineHead);
    }

    /**
     * 上传图片请求中下载框
     */
    protected void showLoginDialog() {
        // Skipped while finishing; any dialog already open is closed first, so repeated uploads do
        // not stack two dialogs.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * 取消图片上传请求中加载框
     */
    protected void dismissLoginDialog() {
        // Any exception from dismissing is caught and printed, so a failed dismiss does not break
        // the response callbacks that call this method.
        try {
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBottomOfPictureDialog() {
        // show() runs before the window is configured, so the custom layout set below replaces the
        // dialog's default content in a window that already exists.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom_camara);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This BOTTOM gravity in the attributes replaces the CENTER_HORIZONTAL set above, so the
        // sheet sits at the bottom of the screen at full width.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent background leaves only the custom layout's own drawing visible, without
        // the dialog's frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event1.setText("拍照");
        dialog_event2.setText("从手机相册选择");
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice starts the picker and then closes the sheet; the picked image comes
                // back through onActivityResult.
                initShotConfig();
                dialog.dismiss();
            }
        });
        dialog_event2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlbumConfig();
                dialog.dismiss();
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate, so the layout must already be set by then;
        // ButterKnife looks up the annotated ids in the window's view tree.
        ButterKnife.bind(this);
    }
}
