/*
 * Runs a feedback screen where the user types up to 1000 characters, attaches up to nine images
 * and submits them. Images come from a bottom sheet that opens the picker in camera or album mode.
 * The result arrives in onActivityResult and replaces selectList, which the grid adapter shows.
 * Tapping the done text uploads every selected image's compressed file at once and collects the
 * returned addresses in pictureList by their 1-based request tag. Once no slot is empty, it sends
 * uuid, content and pictures in one request; with no images it sends straight away. The submit
 * response shows a dialog, and the activity finishes a second later.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.parser.base.JsonFileReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.FullyGridLayoutManager;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpinionActivity extends BaseActivity implements HttpListener, OnUploadListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.recycler_activity_opinion_pictures)
    RecyclerView recyclerActivityOpinionPictures;
    @BindView(R.id.edit_activity_opinion_content)
    EditText editActivityOpinionContent;
    @BindView(R.id.linear_activity_opinion_edit)
    LinearLayout linearActivityOpinionEdit;

    private WaitDialog waitDialog;
    private PublishPicturteAdapter adapter;
    private LoginAlertDialog loginAlertDialog;
    /**
     * Copy of the edit box text, kept up to date by the TextWatcher in doBusiness; the submit step
     * reads this field, not the EditText.
     */
    private String content = "";
    /**
     * Returned image addresses, one slot per selected image in the same order; a null slot means
     * that image's upload has not succeeded yet.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Current picker selection; the adapter displays this list, and both picker modes receive it
     * so earlier choices stay selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    /**
     * Cap on picked images, given to the adapter and to both picker modes.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * Called by the adapter when its add tile is tapped; opens the camera/album chooser sheet.
     */
    private PublishPicturteAdapter.onAddPicClickListener onAddPicClickListener = new PublishPicturteAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showBottomOfDialog();
        }
    };

    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_opinion;
    }

    @Override
    public void initView(View view) {
        // Pushes the content down by the status bar height, to match the translucent status bar
        // requested in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        //禁止Recycleview笨重的滑动
        recyclerActivityOpinionPictures.setNestedScrollingEnabled(false);
        themeId = R.style.picture_default_style;
        chooseMode = PictureMimeType.ofImage();
        middleTittle.setText("意见反馈");
        // The top-right text becomes the submit button, handled by the more_text case of onClick.
        moreText.setText("完成");
        moreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Four images per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerActivityOpinionPictures.setLayoutManager(manager);
        adapter = new PublishPicturteAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object as selectList; onActivityResult calls setList
        // again because it replaces that object.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerActivityOpinionPictures.setAdapter(adapter);
        adapter.setOnItemClickListener(new PublishPicturteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only a tap on a chosen image is acted on: mediaType 1 opens the image pager at
                // that position, 2 plays the video at its path, and any other value does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(OpinionActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(OpinionActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });
        // 申请存储权限，获准后清理图片缓存
        RxPermissions permissions = new RxPermissions(this);
        // A granted permission clears the picker's cache directory; a refusal only shows a toast,
        // and the screen stays usable.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(OpinionActivity.this);
                        } else {
                            Toast.makeText(OpinionActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        editActivityOpinionContent.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // DEBUG is never changed, so this block runs on every edit.
                if (DEBUG) {
                    String string = OpinionActivity.this.editActivityOpinionContent.getText().toString();
                    // Deleting everything in the box clears content as well.
                    if (!StringUtils.isEmpty(string)) {
                        content = string;
                    } else {
                        content = "";
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.linear_activity_opinion_edit, R.id.more_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.linear_activity_opinion_edit:
                // Makes the edit box focusable and focused before asking the input method to show,
                // so a tap anywhere in the surrounding area starts typing into it.
                editActivityOpinionContent.setFocusable(true);
                editActivityOpinionContent.setFocusableInTouchMode(true);
                editActivityOpinionContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.more_text:
                // Disabled at once and re-enabled by the handler one second later, so repeated
                // taps within that second cannot start more submissions.
                moreText.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Sent from the background thread to the handler, which runs on the main
                        // thread and may touch the view.
                        handler.sendEmptyMessage(1001);
                    }
                }).start();
               // The limit is on content, which follows the box's text (see afterTextChanged);
               // 1000 characters is accepted, 1001 is rejected.
               if (content.length() > 1000) {
                   Toast.makeText(this,"内容太长，不能超过1000个字符",Toast.LENGTH_SHORT).show();
               }else {
                   // Cleared on every attempt so that addresses from an earlier, possibly partial
                   // round are not sent again.
                   pictureList.clear();
                   if (NetManagerUtils.isOpenNetwork()) {
                    /*
                    上传流程：循环上传每张图片，全部上传好后，将返回的地址集合与内容一起提交
                     */
                       Logger.e("开始上传");
                       // This non-cancelable wait dialog stays up until the submit response
                       // arrives or a failure callback dismisses it.
                       waitDialog = new WaitDialog(this);
                       waitDialog.setCanceledOnTouchOutside(false);
                       waitDialog.setCancelable(false);
                       waitDialog.show();
                       // All uploads start at once; the second argument (1..n) is the request tag
                       // that comes back as "what" in onStart, e.g. the 3rd of 5 images shows
                       // "正在上传3/5". Results may arrive in any order; each is put at its
                       // picture's place in pictureList.
                       if (selectList.size() > 0) {
                           for (int i = 0; i < selectList.size(); i++) {
                               Logger.e("开始上传次数" + i);
                               // The null placeholder is added before its upload starts, so each
                               // image already has a slot when any result arrives, and set() in
                               // onSucceed has an index to write to.
                               pictureList.add(null);
                               // Uploads the compressed file, not the original path.
                               new FileHttpGrowth(this).PushPicture(selectList.get(i).getCompressPath(), i + 1);
                           }
                       } else {
                           // No images: feedback is submitted with an empty pictures list.
                           //无图片就提交状态
                           Map<String, Object> map = new HashMap<>();
                           // User id read from preferences under USERUUID; the image branch in
                           // onSucceed sends the same three keys.
                           map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                           map.put("content", content);
                           map.put("pictures", pictureList);
                           new FileHttpMain(this).pushCommentInfo(map);
                       }
                   } else {
                       Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                   }
               }
                break;

        }
    }

    // 1秒后重新启用完成按钮
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                moreText.setEnabled(true);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectList and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：" + "selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：" + "selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * 回调监听
     *
     * @param what     用来标志请求命令
     * @param response 服务器返回的数据
     */
    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                // 109 is one finished image upload; the returned address is put at its picture's
                // place, and once every place is filled the text is submitted. A failed upload
                // leaves its place empty, so the final submit does not happen in that round.
                String str1 = (String) response.get();
                Logger.e("str1" + str1);
                JsonFileReceive bean1 = NormalResult.get(str1, JsonFileReceive.class);
                // The tag is 1-based, so tag 3 writes slot 2. For example, with two images,
                // whichever result comes first gives [addr, null] and no submit; the second gives
                // [addr, addr] and starts the submit below.
                pictureList.set((Integer) response.getTag() - 1, bean1.getResult());
                if (!pictureList.contains(null)) {
                    Logger.e("pictureList.size():" + pictureList.size());
                    //有图片就提交状态
                    Map<String, Object> map = new HashMap<>();
                    map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    map.put("content", content);
                    map.put("pictures", pictureList);
                    new FileHttpMain(this).pushCommentInfo(map);
                }
                break;
            // Response to the final submit of content and addresses.
            case FileHttpMain.TO_MINECOMMENT:
                waitDialog.dismiss();
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive bean2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                // Code 200 also disables the done button. Both branches show a dialog, and
                // showPublishAlertdialog closes the screen a second later, so a rejected submit
                // leaves the page too.
                if (bean2.getCode() == 200) {
                    moreText.setEnabled(false);
                    initPublishAlertDialog("感谢您的反馈，我们会及时处理！", true);
                    showPublishAlertdialog();
                } else {
                    initPublishAlertDialog(bean2.getInfo(), false);
                    showPublishAlertdialog();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                // Only a toast is shown and the screen stays open; the handler has already
                // re-enabled the done button, so a new tap clears pictureList and uploads every
                // image again.
                waitDialog.dismiss();
                Toast.makeText(this, "网络超时， 上传某张图片失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_MINECOMMENT:
                waitDialog.dismiss();
                // Unlike a failed image upload, a failed submit shows the dialog and closes the
                // screen after a second.
                initPublishAlertDialog("网络超时，意见反馈失败", false);
                showPublishAlertdialog();
                break;
            default:
                // Any other request code only shows its exception in a toast.
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
        // Each upload that starts rewrites the wait dialog message against the total selected
        // count, e.g. 2/4.
        waitDialog.setMessage("正在上传" + what +"/"+ selectList.size());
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

    @Override
    public void onError(int what, Exception exception) {

    }

    /**
     * activity中封装dialog
     */
    private void initPublishAlertDialog(String info, Boolean isSuccessed) {
        // Creates and shows a new dialog on every call; the text and success flag are passed
        // through to LoginAlertDialog.
        loginAlertDialog = new LoginAlertDialog(this, info, isSuccessed);
        loginAlertDialog.setCanceledOnTouchOutside(false);
        loginAlertDialog.show();
    }

    /**
     * activity中封装dialog的消失
     */
    protected void dismissPublishAlertDialog() {
        try {
            // Skipped while the activity is finishing, and any exception from dismissing is only
            // logged.
            if (!isFinishing()) {
                if (null != loginAlertDialog && loginAlertDialog.isShowing()) {
                    loginAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提交成功或失败，1s后关闭dialog并退出页面
     */
    private void showPublishAlertdialog() {
        // Shows nothing itself, because initPublishAlertDialog has already shown the dialog; this
        // only schedules dismissal and finish() one second later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismissPublishAlertDialog();
                finish();
            }
        }, 1000);

    }

    /**
     * 图片选取方式弹框
     */
    private void showBottomOfDialog() {
        // show() is called before the window is set up, so the custom layout and attributes below
        // apply to the dialog already on screen.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom_camara);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Replaces the CENTER_HORIZONTAL set through setGravity above, since both write the same
        // attribute; together with full width, this puts the sheet along the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Removes the default dialog background behind the custom layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        final TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        final TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event1.setText("拍照");
        dialog_event2.setText("从手机相册选择");
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice opens the picker and then closes this sheet; the pick comes back to
                // onActivityResult with CHOOSE_REQUEST.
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
     * 从相册选取数量9张
     */
    private void initAlbumConfig() {
        // Album mode picks images only, up to maxSelectNum, with the current selection passed in;
        // the list it returns replaces selectList in onActivityResult.
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                .theme(themeId)// 主题样式设置 example:R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 example:PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(3)// luban压缩档次，默认3档 example:Luban.THIRD_GEAR,Luban.CUSTOM_GEAR
                .isCamera(false) //不显示拍照按钮
                .enableCrop(false)// 是否裁剪 // example:true or false
                .compress(true)// 是否压缩
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//系统自带 or 鲁班压缩 example:PictureConfig.SYSTEM_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 example:16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) //是否隐藏裁剪底部控制栏
                .isGif(false)// 例如 不显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 example:true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 example:true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时需设为false  example:true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false example:true or false
                .openClickSound(false)//  开启点击声音 example:true or false
                .selectionMedia(selectList)// 是否传入已选图片 example:List<LocalMedia> selectList
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 example:onActivityResult code
    }


    /**
     * 调用手机摄像头
     */
    private void initShotConfig() {
        // Camera mode uses the same selection, cap and result code as album mode, but
        // compressGrade 4 instead of 3.
        PictureSelector.create(this)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                .theme(themeId)//主题样式 example:R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 example:PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(4)// luban压缩档次，默认3档 example:Luban.THIRD_GEAR
                .isCamera(true)//显示拍照按钮
                .enableCrop(false)// 是否裁剪 // example:true or false
                .compress(true)// 是否压缩
                .compressMode(PictureConfig.LUBAN_COMPRESS_MODE)//系统自带 or 鲁班压缩 example:PictureConfig.SYSTEM_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 example:16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)
                .isGif(false)// 例如 不显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 example:true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 example:true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时需设为false  example:true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false example:true or false
                .openClickSound(false)//  开启点击声音 example:true or false
                .selectionMedia(selectList)// 是否传入已选图片 example:List<LocalMedia> list
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 example:onActivityResult code
    }


}
