/*
 * Lets the user compose a post of text, up to 40 compressed images, one optional label, a list of
 * visible students and a sticky flag, and then send it or cache it. initView and doBusiness set up
 * the label choices, clear the students' local isselect marks, role-based row visibility, the
 * picture grid and the text watcher. Pressing send uploads each picture through FileHttpGrowth,
 * with tag i+1 marking its slot in pictureList. onSucceed fills the slots and makes one
 * GrowthMessageAdd call once none is null. When there is no network, the same fields are saved as
 * a GrowthDataOffLines row instead. Both paths finish with an isOffLinesed extra that tells the
 * caller which path ran.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.suke.widget.SwitchButton;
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
import com.dallemex.asmbjyproject.common.utils.otherutil.GetFirstImageFileFromVidedoUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.TableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The one instance receives label-dialog clicks, HTTP replies and upload events, so the shared
 * fields such as waitDialog, pictureList and selectList are read and written from all of these
 * callbacks.
 */
public class PublishPictureActivity extends BaseActivity implements TableDialog.OnImageClickLisenter,
        HttpListener, OnUploadListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    @BindView(R.id.recycler_activity_publishPicture_pictures)
    RecyclerView recyclerActivityPublishPicturePictures;
    @BindView(R.id.relaner_activity_publishPicture_visible)
    RelativeLayout relanerActivityPublishPictureVisible;
    @BindView(R.id.relaner_activity_publishPicture_label)
    RelativeLayout relanerActivityPublishPictureLabel;
    @BindView(R.id.image_activity_publishPicture_labels)
    ImageView imageActivityPublishPictureLabels;
    @BindView(R.id.text_activity_publishPicture_labels)
    TextView textActivityPublishPictureLabels;
    @BindView(R.id.image_activity_publishPicture_top)
    ImageView imageActivityPublishPictureTop;
    @BindView(R.id.relaner_activity_publishPicture_top)
    RelativeLayout relanerActivityPublishPictureTop;
    @BindView(R.id.linear_activity_publishPicture_edit)
    LinearLayout linearActivityPublishPictureEdit;
    @BindView(R.id.text_activity_publishPicture_visibles)
    TextView textActivityPublishPictureVisibles;
    @BindView(R.id.edit_activity_publishPicture_content)
    EditText editActivityPublishPictureContent;
    /**
     * Its checked state is mirrored into stickyPost by the listener set in initView.
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * The label dialog is built afresh on every tap of the label row; closeClick and
     * itemTabelClick dismiss whichever instance was built last.
     */
    private TableDialog dialog;
    /**
     * The theme set in initView is handed to both the album and camera pickers.
     */
    private int themeId;
    private PublishPicturteAdapter adapter;
    /**
     * The picked media, in picker order; that order decides each upload's tag and slot.
     * onActivityResult replaces the whole list, so the adapter has to be given the new reference
     * again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds a "-1" cancel entry first, followed by every stored label, in the order they are
     * loaded.
     */
    private List<LableListBaseNative> lableListDatas = new ArrayList<>();
    private List<StudentListBaseNative> classUsersListDatas = new ArrayList<>();
    /**
     * The student uuids sent as the visible list; stays empty until the visible-people screen
     * returns RESULT_OK.
     */
    private List<String> classUsersUuids = new ArrayList<>();
    private String labelId = "0";
    /**
     * The same limit of 40 goes to the adapter and to both picker configs.
     */
    private int maxSelectNum = 40;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Kept equal to the edit box text by the TextWatcher, or "" when that text is empty.
     */
    private String content = "";
    /**
     * Holds at most one id, because itemTabelClick clears it before each add.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Has one slot per selected image, which stays null until that image's upload reply arrives.
     * Once no null is left, every upload has succeeded.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Sent as "1" when the switch is checked and as "0" otherwise.
     */
    private String stickyPost = "0";
    /**
     * Never reassigned in this class, so "" is what gets sent and cached.
     */
    private String video = "";
    /**
     * Created only on the online send path; onSucceed, onFailed and onStart use it without a null
     * check.
     */
    private WaitDialog waitDialog;
    /**
     * Request code used to start MailListActivity and to match its result.
     */
    private final int Get_MailList_code = 112;
    private LoginAlertDialog loginAlertDialog;
    private String classid = "";
    /**
     * Becomes true once the visible screen returns a non-empty selection. This stops the visible
     * row click from wiping isselect, so the earlier choice is still there when the screen
     * reopens.
     */
    private boolean isVisibleSaved = false;

    /**
     * Takes the 1001 message that the send click's background thread posts after one second, and
     * turns the send button back on.
     */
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
    public int bindLayout() {
        // On KitKat and later the status bar becomes translucent; initView makes up for it by
        // padding the root view by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_publish_picture;
    }

    @Override
    public void initView(View view) {

        // A synthetic first label with id "-1" gives the label dialog a cancel choice, which
        // itemTabelClick turns into clearing the label.
        LableListBaseNative lableListData = new LableListBaseNative();
        lableListData.setLableId("-1");
        lableListData.setLableName("取消");
        lableListDatas.add(lableListData);


        Logger.e("表已经创建，不需要判断空逻辑");
        // Stored labels are appended after the cancel entry, so index 0 is always the cancel item.
        List<LableListBaseNative> lableListBaseNatives = DataSupport.findAll(LableListBaseNative.class);
        lableListDatas.addAll(lableListBaseNatives);
        //更新isselect值
        ContentValues values = new ContentValues();
        values.put("isselect", "-1");
        // Every student row gets isselect "-1"; onActivityResult treats only "0" as selected, so
        // no one begins chosen.
        DataSupport.updateAll(StudentListBaseNative.class, values);


        // Read once here and used later to filter students by class in onActivityResult.
        classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);


        //根据身份隐藏可见和置顶部分
        String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        // A TYPEID of "20" hides the visible and top rows, "100" leaves the layout defaults alone,
        // and any other value shows both rows.
        if (typeid.equals("20")) {
            //老师端可见和置顶均隐藏
            relanerActivityPublishPictureVisible.setVisibility(View.GONE);
            relanerActivityPublishPictureTop.setVisibility(View.GONE);
        } else if (typeid.equals("100")) {
            //保持布局默认的显示状态
        } else {
            relanerActivityPublishPictureVisible.setVisibility(View.VISIBLE);
            relanerActivityPublishPictureTop.setVisibility(View.VISIBLE);
        }


        // Nested scrolling is turned off so the grid moves with the page instead of scrolling on
        // its own.
        recyclerActivityPublishPicturePictures.setNestedScrollingEnabled(false);
        themeId = R.style.picture_default_style;
        // Sets image-only mode, the same value as the field initializer, and both picker configs
        // use it.
        chooseMode = PictureMimeType.ofImage();
        middleTittle.setText("发表图文");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("发送");
        moreImage.setVisibility(View.GONE);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    stickyPost = "1";
                } else {
                    stickyPost = "0";
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

        // Four columns; the adapter draws the picked media together with the add-picture cell.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerActivityPublishPicturePictures.setLayoutManager(manager);
        // onAddPicClickListener is a field initialized when the object is built, so it is already
        // non-null when passed here.
        adapter = new PublishPicturteAdapter(this, onAddPicClickListener);
        // The adapter shares this list reference until onActivityResult swaps in a new list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerActivityPublishPicturePictures.setAdapter(adapter);
        adapter.setOnItemClickListener(new PublishPicturteAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // 预览图片、视频、音频
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Kind 1 previews images from the whole list, starting at the tapped position.
                    // Kind 2 plays the tapped video by its path. Any other kind does nothing.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishPictureActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishPictureActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });

        RxPermissions permissions = new RxPermissions(this);
        // When storage permission is granted the picker's cache folder is cleared. When it is
        // denied only a toast appears; nothing here blocks picking.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PublishPictureActivity.this);
                        } else {
                            Toast.makeText(PublishPictureActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //监听内容框
        editActivityPublishPictureContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the current text from the view each time, so content always matches the
                // full box text, not just the changed part.
                String memo = editActivityPublishPictureContent.getText().toString();
                if (!StringUtils.isEmpty(memo)) {
                    content = memo;
                } else {
                    content = "";
                }
            }
        });
    }

    /**
     * A single handler serves back, label, visible, edit area and send, and branches on the
     * clicked view id.
     */
    @OnClick({R.id.back_image, R.id.relaner_activity_publishPicture_label, R.id.relaner_activity_publishPicture_visible, R.id.linear_activity_publishPicture_edit, R.id.more_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.linear_activity_publishPicture_edit:
                // Tapping anywhere in the edit area focuses the text box and toggles the soft
                // keyboard.
                editActivityPublishPictureContent.setFocusable(true);
                editActivityPublishPictureContent.setFocusableInTouchMode(true);
                editActivityPublishPictureContent.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.more_text:

                // Send is disabled before validation, so rejected taps are throttled too. The
                // background thread waits one second and then posts 1001 to the handler to turn
                // send back on.
                moreText.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(1001);
                    }
                }).start();


                // A post needs text or at least one image; when both are missing it stops here.
                if (StringUtils.isEmpty(content) && selectList.size() == 0) {
                    Toast.makeText(this, "请选择您要发布的内容或图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // length() counts UTF-16 units, so 1000 is measured in chars, not in visible
                // characters.
                if (content.length() > 1000) {
                    Toast.makeText(this, "内容太长，不能超过1000个字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                //开始图片上传
                pictureList.clear();

                if (NetManagerUtils.isOpenNetwork()) {
                    Logger.e("开始上传");
                    waitDialog = new WaitDialog(this);
                    // A non-cancelable wait dialog stays up until a reply or a failure dismisses
                    // it.
                    waitDialog.setCancelable(false);
                    waitDialog.show();
                    if (selectList.size() > 0) {
                        // Each image first adds a null slot and then starts its upload with tag
                        // i+1. For example, three images give [null,null,null] with tags 1, 2 and
                        // 3, and the reply for tag 2 fills index 1.
                        for (int i = 0; i < selectList.size(); i++) {
                            Logger.e("开始上传次数" + i);
                            pictureList.add(null);
                            FileHttpGrowth fileHttpGrowth = new FileHttpGrowth(this);
                            fileHttpGrowth.PushPicture(selectList.get(i).getCompressPath(), i + 1);
                        }
                    } else {
                        //进行总表存储
                        FileHttpGrowth fileHttpGrowth = new FileHttpGrowth(this);
                        // With no images the post goes out at once with an empty picture list, and
                        // onSucceed handles its reply.
                        fileHttpGrowth.GrowthMessageAdd(classUsersUuids, content, labelList, pictureList, stickyPost, video);
                    }
                } else {
                    Toast.makeText(this, "未上传，已离线缓存，请检查网络", Toast.LENGTH_SHORT).show();
                    Logger.e("开始数据库离线缓存");
                    //无网络，缓存数据库
                    GrowthDataOffLines growthDataOffLines = new GrowthDataOffLines();
                    // Offline, the current fields are copied into a GrowthDataOffLines row.
                    // Pictures are stored as local compressed paths, because nothing has been
                    // uploaded.
                    growthDataOffLines.setStickyPost(stickyPost);
                    growthDataOffLines.setVideo(video);
                    growthDataOffLines.setContent(content);
                    growthDataOffLines.setCurrentTime(GetFirstImageFileFromVidedoUtils.getCurrentTime());
                    growthDataOffLines.setUseruuid(PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    growthDataOffLines.setClassId(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));

                    for (int i = 0; i < labelList.size(); i++) {
                        growthDataOffLines.getLableSelectOffLines().add(labelList.get(i));
                    }
                    for (int i = 0; i < classUsersUuids.size(); i++) {
                        growthDataOffLines.getUuidOfVisibleOffLines().add(classUsersUuids.get(i));
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        growthDataOffLines.getPictureListOffLines().add(selectList.get(i).getCompressPath());
                    }

                    // Saved through LitePal; the caller learns which path ran from the
                    // isOffLinesed extra set next.
                    growthDataOffLines.save();
                    Logger.e("数据库离线缓存成功");

                    Intent intent = new Intent();
                    intent.putExtra("isOffLinesed", true);
                    // Returning true tells the caller the post was cached rather than sent.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.relaner_activity_publishPicture_label:
                // The dialog is built over the shared label list. Outside taps are turned off, so
                // it closes only through closeClick or an item choice.
                dialog = new TableDialog(this, lableListDatas);
                dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
                dialog.setOnItemViewClickListener(this);
                dialog.show();
                break;
            case R.id.relaner_activity_publishPicture_visible:
                // The isselect marks are reset only when no selection has been saved, so reopening
                // after a choice keeps those students marked.
                if (!isVisibleSaved) {
                    //更新isselect值
                    ContentValues values = new ContentValues();
                    values.put("isselect", "-1");
                    DataSupport.updateAll(StudentListBaseNative.class, values);
                }

                //进入可见人列表界面
                Intent intent = new Intent();
                intent.setClass(this, com.dallemex.asmbjyproject.mbjy.growth.activity.MailListActivity.class);
                // The chosen students come back through isselect in the local database, and
                // onActivityResult reads them under Get_MailList_code.
                startActivityForResult(intent, Get_MailList_code);
                break;

        }
    }

    @Override
    public void closeClick() {
        // Closes the most recently built label dialog without changing the current label.
        dialog.dismiss();
    }

    @Override
    public void itemTabelClick(LableListBaseNative labelData) {
        dialog.dismiss();

        if (labelData.getLableId() != "-1") {
            labelId = labelData.getLableId();
            textActivityPublishPictureLabels.setText(labelData.getLableName());

            // Cleared first so labelList ends up holding only the new choice.
            labelList.clear();

            // Every branch adds labelId; only the background changes. Ids 1, 2/3 and 8 get their
            // own shapes, and any other id gets blue. For example, picking id "5" gives ["5"] on
            // blue.
            switch (labelId) {
                case "1":
                    labelList.add(labelId);
                    textActivityPublishPictureLabels.setBackgroundResource(R.drawable.btn_shape_label_corners_green);
                    break;
                case "2":
                    labelList.add(labelId);
                    textActivityPublishPictureLabels.setBackgroundResource(R.drawable.btn_shape_label_corners_bright_yellow);
                    break;
                case "3":
                    labelList.add(labelId);
                    textActivityPublishPictureLabels.setBackgroundResource(R.drawable.btn_shape_label_corners_bright_yellow);
                    break;
                case "8":
                    labelList.add(labelId);
                    textActivityPublishPictureLabels.setBackgroundResource(R.drawable.btn_shape_label_corners_yellow);
                    break;
                default:
                    labelList.add(labelId);
                    textActivityPublishPictureLabels.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                    break;
            }
            textActivityPublishPictureLabels.setVisibility(View.VISIBLE);
        } else {
            // The cancel choice removes any label and hides the label text.
            labelList.clear();
            textActivityPublishPictureLabels.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                // Each upload reply gives one server file result, put at its picture's place.
                String str1 = (String) response.get();
                Logger.e("str1" + str1);
                JsonFileReceive jsonFileReceive = NormalResult.get(str1, JsonFileReceive.class);
                // The tag minus one gives the slot index; a reply tagged 3 fills pictureList[2].
                pictureList.set((Integer) response.getTag() - 1, jsonFileReceive.getResult());

                //全部图片上传完成后新增内容
                if (!pictureList.contains(null)) {
                    Logger.e("labelList.size():" + labelList.size());
                    Logger.e("pictureList.size():" + pictureList.size());
                    Logger.e("classUuids.size():" + classUsersUuids.size());
                    FileHttpGrowth fileHttpGrowth = new FileHttpGrowth(this);
                    fileHttpGrowth.GrowthMessageAdd(classUsersUuids, content, labelList, pictureList, stickyPost, video);
                }

                break;
            case FileHttpGrowth.TO_GROWTHMESSAGEADD:
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonBaseNewReceive baseReceive = NormalResult.get(str2, JsonBaseNewReceive.class);
                // Code 200 means the post was accepted. Any other code closes the wait dialog and
                // shows the server's info text.
                if (baseReceive.getCode() == 200) {
                    // On success the wait dialog closes and the success dialog appears;
                    // showPublishAlertdialog then finishes the activity after one second.
                    waitDialog.dismiss();
                    moreText.setEnabled(false);
                    initPublishAlertDialog("发送成功", true);
                    showPublishAlertdialog();

                } else {
                    waitDialog.dismiss();
                    Toast.makeText(this, baseReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // A failed upload leaves its slot null, so onSucceed never posts for this attempt.
        // Pressing send again clears pictureList and uploads every image from the start.
        waitDialog.dismiss();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                Toast.makeText(this, "网络超时，某张图片上传失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_GROWTHMESSAGEADD:
                Toast.makeText(this, "网络超时，新增一条内容失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                // 错误
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
        // Shows progress as what over the number of picked images, for example "2/5".
        waitDialog.setMessage("正在上传" + what + "/" + selectList.size());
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
     * 配置相册参数
     */
    private void initAlbumConfig() {
        // Opens the album in multi-select mode with 1 to 40 images, compression on and no crop or
        // camera tile. It preselects the current selectList, so picks made earlier stay checked.
        // The result comes back under request 188.
        PictureSelector.create(PublishPictureActivity.this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(188);
    }

    /**
     * 配置相机参数
     */
    private void initShotConfig() {

        // Camera capture uses the same request code 188, so a photo result replaces selectList
        // exactly as an album result does.
        PictureSelector.create(PublishPictureActivity.this)
                .openCamera(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .compressGrade(3)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a picker or the visible
        // screen leaves the state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                /*
                * 确定了可见人
                * */

                case Get_MailList_code:
                    Logger.e("回调成功,初始化可见人");
                    // Both lists are rebuilt from the database on every return, never merged with
                    // the previous lists.
                    classUsersListDatas.clear();
                    classUsersUuids.clear();
                    // Students of the current class whose isselect is "0" count as chosen.
                    List<StudentListBaseNative> studentListData = DataSupport.where("classid = ? and isselect= ? ", classid, "0").find(StudentListBaseNative.class);
                    if (studentListData.size() > 0) {
                        isVisibleSaved = true;
                        textActivityPublishPictureVisibles.setVisibility(View.VISIBLE);
                        textActivityPublishPictureVisibles.setText("已选择");
                        textActivityPublishPictureVisibles.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                        classUsersListDatas.addAll(studentListData);
                        for (int i = 0; i < classUsersListDatas.size(); i++) {
                            Logger.e("uuid:" + classUsersListDatas.get(i).getStudentUuid());
                            classUsersUuids.add(classUsersListDatas.get(i).getStudentUuid());
                        }
                    } else {
                        // When none is chosen, every student of the class becomes visible; a class
                        // of 30 students with no picks sends 30 uuids.
                        isVisibleSaved = false;
                        textActivityPublishPictureVisibles.setVisibility(View.GONE);
                        List<StudentListBaseNative> studentListDatas = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);
                        classUsersListDatas.addAll(studentListDatas);
                        for (int i = 0; i < classUsersListDatas.size(); i++) {
                            Logger.e("uuid:" + classUsersListDatas.get(i).getStudentUuid());
                            classUsersUuids.add(classUsersListDatas.get(i).getStudentUuid());
                        }
                    }
                    break;

                //选择图片回调
                case 188:
                    // The picker result replaces the list, so the adapter is given the new
                    // reference and refreshed.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    break;
                default:
                    break;
            }


        }

    }


    /**
     * Builds the result dialog and shows it right away; outside taps cannot close it.
     */
    private void initPublishAlertDialog(String info, Boolean isSuccessed) {
        loginAlertDialog = new LoginAlertDialog(this, info, isSuccessed);
        loginAlertDialog.setCanceledOnTouchOutside(false); //外部不可以点击
        loginAlertDialog.show();
    }

    protected void dismissPublishAlertDialog() {
        try {
            // Dismisses only while the activity is not finishing and the dialog is showing; any
            // exception is printed and dropped.
            if (!this.isFinishing() && loginAlertDialog != null && loginAlertDialog.isShowing()) {
                loginAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示发送成功Dialog
    private void showPublishAlertdialog() {
        // After 1000 ms it closes the success dialog and finishes with isOffLinesed false, so the
        // caller knows the post was sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPublishAlertDialog();

                Intent intent = new Intent();
                intent.putExtra("isOffLinesed", false);
                setResult(RESULT_OK, intent);
                finish();

            }
        }, 1000);
    }

    /*
  * 从底部初始化dialog
  * */
    private void showBottomOfDialog() {
        //创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first, and the custom layout set on its window next replaces the
        // dialog's built content.
        dialog.show();
        final Window window = dialog.getWindow();
        //设置窗口的内容页面
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom_camara);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;//进出动画
        // Full width with bottom gravity; this gravity overrides the center-horizontal value set
        // above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度充满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);//设置生效
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(0));

        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);

        dialog_event1.setText("拍照");
        dialog_event2.setText("从手机相册选择");

        //事件
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //执行拍照逻辑
                initShotConfig();

                dialog.dismiss();
            }
        });

        // The second option opens the album picker and then closes the sheet.
        dialog_event2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //执行相册选取图片逻辑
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

    /*
     * adapter加号事件监听
     * */
    private PublishPicturteAdapter.onAddPicClickListener onAddPicClickListener = new PublishPicturteAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showBottomOfDialog();
        }
    };


}
