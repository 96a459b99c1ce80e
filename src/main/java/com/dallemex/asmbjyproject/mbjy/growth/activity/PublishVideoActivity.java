/*
 * Lets the user compose a growth-record post with at most one video, text, one label, a
 * visible-student set and a sticky flag, then either uploads it or stores it locally. With a
 * network, sending runs as a chain through onSucceed. The video file is uploaded first and its
 * returned address is kept in video. Next, a first-frame image taken from the local video is
 * uploaded and its returned address is appended to pictureList. Only then is the post added, and a
 * 200 code shows a success dialog and closes the activity a second later. Without a network, the
 * same fields go into a GrowthDataOffLines row saved through LitePal. The visible set lives in
 * classUuids, which is rebuilt from the isselect column of StudentListBaseNative each time the
 * student picker returns.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.Manifest;
import android.content.ContentValues;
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
 * 功能描述:成长记录 视频发布  最多支持1个视频
 */
public class PublishVideoActivity extends BaseActivity implements TableDialog.OnImageClickLisenter, HttpListener, OnUploadListener {
    /**
     * Header views: the back arrow closes the screen, moreText is turned into the send button and
     * moreImage is hidden by initView.
     */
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
    @BindView(R.id.image_activity_publishPicture_top)
    ImageView imageActivityPublishPictureTop;
    /**
     * Toggles the sticky flag; its listener writes "1" or "0" into stickyPost, which both the
     * online and offline send paths read.
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.relaner_activity_publishPicture_top)
    RelativeLayout relanerActivityPublishPictureTop;
    @BindView(R.id.image_activity_publishPicture_labels)
    ImageView imageActivityPublishPictureLabels;
    @BindView(R.id.text_activity_publishPicture_labels)
    TextView textActivityPublishPictureLabels;
    @BindView(R.id.relaner_activity_publishPicture_label)
    RelativeLayout relanerActivityPublishPictureLabel;
    /**
     * Post text; afterTextChanged mirrors it into content, so the send path never reads the view
     * directly.
     */
    @BindView(R.id.edit_activity_publishPicture_content)
    EditText editActivityPublishPictureContent;
    @BindView(R.id.linear_activity_publishPicture_edit)
    LinearLayout linearActivityPublishPictureEdit;
    @BindView(R.id.text_activity_publishPicture_visibles)
    TextView textActivityPublishPictureVisibles;
    @BindView(R.id.relaner_activity_publishPicture_visible)
    RelativeLayout relanerActivityPublishPictureVisible;
    /**
     * Grid of chosen media drawn by PublishPicturteAdapter; it includes the add cell that opens
     * the shoot-or-pick sheet.
     */
    @BindView(R.id.recycler_activity_publishPicture_pictures)
    RecyclerView recyclerActivityPublishPicturePictures;
    /**
     * Media chosen in the picker, shared with the adapter and passed back to the picker as
     * preselected items; the send path reads only index 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;

    /**
     * Label choices for TableDialog: index 0 is a "取消" entry with id "-1" that clears the label,
     * followed by every stored LableListBaseNative row.
     */
    private List<LableListBaseNative> lableListDatas = new ArrayList<>();
    /**
     * Student rows currently counted as visible; classUuids holds their uuids in the same order
     * and is the list actually sent.
     */
    private List<StudentListBaseNative> classListDatas = new ArrayList<>();
    private List<String> classUuids = new ArrayList<>();
    /**
     * Label dialog, created anew on each tap of the label row and dismissed by closeClick or
     * itemTabelClick.
     */
    private TableDialog dialog;
    /**
     * Id of the last picked label, "0" until one is chosen; what gets sent is labelList, not this
     * field.
     */
    private String labelId = "0";
    /**
     * Progress dialog created on each online send; onProgress and onFailed write to it, so it must
     * exist before any upload callback arrives.
     */
    private WaitDialog waitDialog;
    /**
     * Limit of one item, applied both to the adapter and to both picker configurations.
     */
    private int maxSelectNum = 1;
    private int chooseMode = PictureMimeType.ofVideo();
    /**
     * Current post text, "" when the box is empty; the 1000-character limit is checked against
     * this value.
     */
    private String content = "";
    /**
     * Holds zero or one label id; itemTabelClick clears it before any add.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Server addresses of uploaded first-frame images; cleared at each send so a retry after a
     * failure starts from empty.
     */
    private List<String> pictureList = new ArrayList<>();
    private String stickyPost = "0";
    /**
     * Server address returned by the video upload; it stays "" for a text-only post.
     */
    private String video = "";
    /**
     * Request code for MailListActivity; onActivityResult uses it to tell the student-picker
     * result apart from the media result 188.
     */
    private final int Get_MailList_code = 112;
    /**
     * Current class id from preferences; every student query is limited to it.
     */
    private String classid = "";
    /**
     * True once the student picker returned at least one selected row; while true, reopening the
     * picker keeps the earlier isselect marks instead of resetting them.
     */
    private boolean isVisibleSaved = false;

    private LoginAlertDialog loginAlertDialog;
    private PublishPicturteAdapter adapter;

    /**
     * On API 19 and up the status bar is made translucent; initView pads the root view by the
     * status-bar height so the header is not drawn beneath it.
     */
    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_publish_picture;
    }

    /**
     * Prepares the label list, clears any old student selection, loads the whole current class as
     * the default visible set and applies the per-role layout.
     */
    @Override
    public void initView(View view) {
        // The cancel entry is added before the stored labels so it always appears first in the
        // dialog.
        LableListBaseNative lableListBaseNative = new LableListBaseNative();
        lableListBaseNative.setLableId("-1");
        lableListBaseNative.setLableName("取消");
        lableListDatas.add(lableListBaseNative);

        Logger.e("表已经创建，不需要判断空逻辑");
        List<LableListBaseNative> all_lables = DataSupport.findAll(LableListBaseNative.class);
        lableListDatas.addAll(all_lables);

        //将列表中的数据重置
        ContentValues values = new ContentValues();
        // updateAll with no condition marks every student row in every class as unselected, so a
        // selection from an earlier visit cannot carry over.
        values.put("isselect", "-1");
        DataSupport.updateAll(StudentListBaseNative.class, values);

        classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");

//        可见人列表默认加载本班所有学生
        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);
        classListDatas.addAll(all_classs);

//        默认所有可见uuid  逻辑：加入两个list，一个用户保存当前的可见人数，一个用于保存可见人数id
        for (int i = 0; i < classListDatas.size(); i++) {
            Logger.e("uuid:" + classListDatas.get(i).getStudentUuid());
            classUuids.add(classListDatas.get(i).getStudentUuid());
        }
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // A TYPEID of "20" hides both the visibility and sticky rows. "100" leaves the layout's
        // default visibility unchanged, and any other value shows both rows.
        String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        //TYPEID为20时，可见性设置、置顶设置，均不可见
        if (typeid.equals("20")) {
            relanerActivityPublishPictureVisible.setVisibility(View.GONE);
            relanerActivityPublishPictureTop.setVisibility(View.GONE);
        } else if (typeid.equals("100")) {
        } else {
            relanerActivityPublishPictureVisible.setVisibility(View.VISIBLE);
            relanerActivityPublishPictureTop.setVisibility(View.VISIBLE);
        }
        // Turning off nested scrolling lets the media grid scroll together with its parent.
        recyclerActivityPublishPicturePictures.setNestedScrollingEnabled(false);
        themeId = R.style.picture_default_style;
        chooseMode = PictureMimeType.ofVideo();
        middleTittle.setText("发表视频");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("发送");
        moreImage.setVisibility(View.GONE);
        // Any switch change overwrites stickyPost, so the value at the moment of sending is what
        // goes out.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //关于置顶的set操作
                if (isChecked) {
                    stickyPost = "1";
                } else {
                    stickyPost = "0";
                }
            }
        });
    }

    /**
     * Wires the media grid and its previews, requests storage permission and keeps content in sync
     * with the edit box.
     */
    @Override
    public void doBusiness(Context mContext) {
        // Four columns; FullyGridLayoutManager is used in place of the stock grid manager.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerActivityPublishPicturePictures.setLayoutManager(manager);
        // The adapter's add cell calls onAddPicClickListener, which opens the shoot-or-pick bottom
        // sheet.
        adapter = new PublishPicturteAdapter(this, onAddPicClickListener);
        // The adapter is given the same list object as selectList; onActivityResult must call
        // setList again because it replaces that object.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerActivityPublishPicturePictures.setAdapter(adapter);
        adapter.setOnItemClickListener(new PublishPicturteAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // pictureToVideo maps the media type to 1 for images and 2 for video; other values
                // fall through and do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishVideoActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            Logger.e("预览视频");
                            // 预览视频
                            PictureSelector.create(PublishVideoActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });
        //动态申请权限
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PublishVideoActivity.this);
                        } else {
                            Toast.makeText(PublishVideoActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        editActivityPublishPictureContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or blank-by-StringUtils text is stored as "" so later checks can rely on a
                // non-null string.
                String memo = editActivityPublishPictureContent.getText().toString();
                if (!StringUtils.isEmpty(memo)) {
                    content = memo;
                } else {
                    content = "";
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.relaner_activity_publishPicture_label, R.id.linear_activity_publishPicture_edit,
            R.id.more_text, R.id.relaner_activity_publishPicture_visible})
    public void onClick(View view) {
        switch (view.getId()) {
            // Unless a selection was saved, all isselect marks are reset before opening the picker
            // so it starts empty; the result comes back under Get_MailList_code.
            case R.id.relaner_activity_publishPicture_visible:
                if (!isVisibleSaved) {
                    //将列表中的数据重置
                    ContentValues values = new ContentValues();
                    values.put("isselect", "-1");
                    DataSupport.updateAll(StudentListBaseNative.class, values);
                }

                Intent intent = new Intent();
                intent.setClass(this, MailListActivity.class);
                startActivityForResult(intent, Get_MailList_code);
                break;
            case R.id.back_image:
                finish();
                break;
            // Tapping the area around the text box makes it focusable, focuses it and toggles the
            // soft keyboard.
            case R.id.linear_activity_publishPicture_edit:
                editActivityPublishPictureContent.setFocusable(true);
                editActivityPublishPictureContent.setFocusableInTouchMode(true);
                editActivityPublishPictureContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Each tap builds a new TableDialog over lableListDatas, which includes the cancel
            // entry; choices come back through the TableDialog.OnImageClickLisenter methods.
            case R.id.relaner_activity_publishPicture_label:
                dialog = new TableDialog(this, lableListDatas);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnItemViewClickListener(this);
                dialog.show();
                break;
            // Send: the button is locked for one second whatever happens next, then the post is
            // validated and either uploaded or cached offline.
            case R.id.more_text:
                //点击发送之后，1秒时间内按钮不可用，以免重复添加信息
                moreText.setEnabled(false);
                // The background thread only sleeps; re-enabling happens through handler message
                // 1001 because the view must be touched on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(1001);
                    }
                }).start();
                //如果文字和视频均为空，则做出提示
                if (StringUtils.isEmpty(content) && selectList.size() == 0) {
                    Toast.makeText(this, "请选择您要发布的内容或视屏", Toast.LENGTH_SHORT).show();
                } else if (content.length() > 1000) {
                    Toast.makeText(this, "内容太长，不能超过1000个字符", Toast.LENGTH_SHORT).show();
                } else {
                    pictureList.clear();
                    //有视频时先上传视频，再上传第一帧图片作为标记
                    if (NetManagerUtils.isOpenNetwork()) {
                        Logger.e("开始上传");
                        waitDialog = new WaitDialog(this);
                        waitDialog.setCancelable(false);
                        waitDialog.show();
                        if (selectList.size() > 0) {
                            new FileHttpGrowth(this).PushVideo(selectList.get(0).getPath());
                        } else {
                            waitDialog.dismiss();
                            new FileHttpGrowth(this).GrowthMessageAdd(classUuids, content, labelList, pictureList, stickyPost, video);
                        }
                    } else {
                        // Offline, the post is kept locally with the local video path instead of a
                        // server address, then the activity returns at once.
                        Toast.makeText(this, "未上传，已离线缓存，请检查网络", Toast.LENGTH_SHORT).show();
                        Logger.e("开始数据库离线缓存");
                        //无网络时缓存到数据库
                        GrowthDataOffLines growthDataOffLines = new GrowthDataOffLines();
                        growthDataOffLines.setStickyPost(stickyPost);
                        growthDataOffLines.setVideo(selectList.size() > 0 ? selectList.get(0).getPath() : "");
                        growthDataOffLines.setContent(content);
                        growthDataOffLines.setCurrentTime(GetFirstImageFileFromVidedoUtils.getCurrentTime());
                        growthDataOffLines.setUseruuid(PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        growthDataOffLines.setClassId(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));
                        for (int i = 0; i < labelList.size(); i++) {
                            growthDataOffLines.getLableSelectOffLines().add(labelList.get(i));
                        }
                        for (int i = 0; i < classUuids.size(); i++) {
                            growthDataOffLines.getUuidOfVisibleOffLines().add(classUuids.get(i));
                        }
                        // Stores a local first-frame image path extracted by
                        // GetFirstImageFileFromVidedoUtils for the selected video.
                        for (int i = 0; i < selectList.size(); i++) {
                            //保存视频第一帧图片的路径
                            String bitmapPathFromVideo = GetFirstImageFileFromVidedoUtils.getBitmapsFromVideo(selectList.get(0).getPath());
                            growthDataOffLines.getPictureListOffLines().add(bitmapPathFromVideo);
                        }
                        // After the row is saved, RESULT_OK is returned with isOffLinesed true so
                        // the caller can tell a cached post from an uploaded one.
                        growthDataOffLines.save();
                        Logger.e("数据库离线缓存成功");
                        Intent intent_offline = new Intent();
                        intent_offline.putExtra("isOffLinesed", true);
                        setResult(RESULT_OK, intent_offline);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * message 1001 re-enables the send button.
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

    /**
     * TableDialog close callback; it only hides the dialog and leaves the current label as it was.
     */
    @Override
    public void closeClick() {
        dialog.dismiss();
    }

    /**
     * Applies a chosen label: the cancel entry clears labelList and hides the tag, and any other
     * entry becomes the single label sent with the post.
     */
    @Override
    public void itemTabelClick(LableListBaseNative labelData) {
        dialog.dismiss();
        if (labelData.getLableId() != "-1") {
            labelId = labelData.getLableId();
            textActivityPublishPictureLabels.setText(labelData.getLableName());
            labelList.clear();
            // The tag colour depends on the id: "1" is green, "2" and "3" are bright yellow, "8"
            // is yellow, and any other id, for example "5", is blue.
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
            labelList.clear();
            textActivityPublishPictureLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the upload chain. TO_PUSHVIDEO starts the frame upload, TO_PUSHPICTURES starts the
     * post add, and TO_GROWTHMESSAGEADD ends the flow.
     */
    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpGrowth.TO_PUSHVIDEO:
                // Each response body is a JSON string parsed by NormalResult into the receive type
                // for that stage.
                String str1 = (String) response.get();
                Logger.e("str1" + str1);
                JsonFileReceive bean1 = NormalResult.get(str1, JsonFileReceive.class);
                video = bean1.getResult();
                //上传完视频参数成功之后，进行视频截取出第一帧图片，替代视频地址存在list中，用于界面展示
                String videoPath = selectList.get(0).getPath();
                String bitmapPathFromVideo = GetFirstImageFileFromVidedoUtils.getBitmapsFromVideo(videoPath);
                // The frame is cut from the local video file, not the uploaded copy, then
                // uploaded; its result arrives as TO_PUSHPICTURES.
                new FileHttpGrowth(this).PushPicture(bitmapPathFromVideo, 1);
                break;
            //第一帧图片上传成功，新增一条内容
            case FileHttpGrowth.TO_PUSHPICTURES:
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonFileReceive bean2 = NormalResult.get(str2, JsonFileReceive.class);
                // The frame address is appended to pictureList, which was cleared at send time, so
                // it holds exactly this upload's address.
                pictureList.add(bean2.getResult());
                Logger.e("labelList.size():" + labelList.size());
                Logger.e("pictureList.size():" + pictureList.size());
                // The wait dialog is still shown here; TO_GROWTHMESSAGEADD or onFailed dismisses
                // it.
                new FileHttpGrowth(this).GrowthMessageAdd(classUuids, content, labelList, pictureList, stickyPost, video);
                break;
            case FileHttpGrowth.TO_GROWTHMESSAGEADD:
                String str3 = (String) response.get();
                Logger.e("str3" + str3);
                JsonBaseNewReceive bean3 = NormalResult.get(str3, JsonBaseNewReceive.class);
                // On code 200 the send button stays locked while the success dialog shows and the
                // delayed close runs. Any other code shows the server's info text and leaves the
                // screen open for another try.
                if (bean3.getCode() == 200) {
                    waitDialog.dismiss();
                    moreText.setEnabled(false);
                    initPublishAlertDialog("发送成功", true);
                    showPublishAlertdialog();
                } else {
                    waitDialog.dismiss();
                    Toast.makeText(this, bean3.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Any failed request dismisses the wait dialog and ends the chain with a message for that
     * stage; nothing is retried automatically.
     */
    @Override
    public void onFailed(int what, Response response) {
        waitDialog.dismiss();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_PUSHVIDEO:
                Toast.makeText(this, "网络超时，视频数据上传失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_PUSHPICTURES:
                Toast.makeText(this, "网络超时，视频信息上传失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_GROWTHMESSAGEADD:
                Toast.makeText(this, "网络超时，新增一条内容失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Upload start, cancel, finish and error notices are only logged or ignored; progress and
     * results are handled in onProgress, onSucceed and onFailed.
     */
    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
    }

    @Override
    public void onCancel(int what) {

    }

    /**
     * Upload id 0 is labelled as video progress and any other id as content progress; for example,
     * what 0 with progress 40 shows "正在上传视频40%".
     */
    @Override
    public void onProgress(int what, int progress) {
        Logger.e("过程中what" + what + "progress:" + progress);
        if (what == 0) {
            waitDialog.setMessage("正在上传视频" + progress + "%");
        } else {
            waitDialog.setMessage("正在上传内容信息" + progress + "%");
        }
    }

    @Override
    public void onFinish(int what) {
        Logger.e("上传完成what" + what);
    }

    @Override
    public void onError(int what, Exception exception) {

    }

    /**
     * 初始化拍摄视频配置
     */
    private void initShotConfig() {
        PictureSelector.create(this)
                .openCamera(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)  //选择 图片 的张数
                .minSelectNum(1)             //选择  图片  的最小值也是张数
                .selectionMode(1)    // 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(3)// luban压缩档次，默认3档 具体参考 Luban类
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .compressMode(2)//系统自带 或 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载的大小 越小图片越模糊    具体参考glide 的override方法
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义   具体参考 ucrop 的withAspectRatio方法
                .hideBottomControls(false)// 是否显示uCrop工具栏 具体参考ucrop 的hideBottomControls方法
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 具体参考ucrop的方法
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 传入已选的媒体
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .videoQuality(1)// 视频录制质量 0 or 1
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 初始化加载从视频库，配置参数选
     */
    private void initAlbumConfig() {
        PictureSelector.create(this)
                .openGallery(chooseMode)// 视频
                .theme(themeId)// 主题风格
                .maxSelectNum(maxSelectNum)  //选择 图片 的张数
                .minSelectNum(1)             //选择  图片  的最小值也是张数
                .imageSpanCount(4)// 每行多少张图
                .selectionMode(2)    // 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(3)// luban压缩档次，默认3档 具体参考 Luban类
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)//系统自带 或 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载的大小 越小图片越模糊    具体参考glide 的override方法
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义   具体参考 ucrop 的withAspectRatio方法
                .hideBottomControls(false)// 是否显示uCrop工具栏 具体参考ucrop 的hideBottomControls方法
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 具体参考ucrop的方法
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 传入已选的媒体
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the visible set and the
     * media list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Rebuilds the visible set from the rows the picker marked with isselect "0" in
                // this class. For example, 3 of 20 marked gives 3 uuids and the "已选择" tag. If none
                // are marked, the code falls back to all 20 and clears isVisibleSaved.
                case Get_MailList_code:
                    Logger.e("回调成功,初始化可见人");
                    classListDatas.clear();
                    classUuids.clear();
                    //查出将要被选中的数据,注意，这里要加上classid的限制，但是当老师本身切换班级之后，这个表还在，存储的还是最新的班级数据，这个后续要考虑进来
                    List<StudentListBaseNative> all_classlistdata = DataSupport.where("classid = ? and isselect= ? ", classid, "0").find(StudentListBaseNative.class);
                    if (all_classlistdata.size() > 0) {
                        isVisibleSaved = true;
                        textActivityPublishPictureVisibles.setVisibility(View.VISIBLE);
                        textActivityPublishPictureVisibles.setText("已选择");
                        textActivityPublishPictureVisibles.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                        classListDatas.addAll(all_classlistdata);
                        //将选择好的学生uuid存储进需要上传的list
                        for (int i = 0; i < classListDatas.size(); i++) {
                            Logger.e("uuid:" + classListDatas.get(i).getStudentUuid());
                            classUuids.add(classListDatas.get(i).getStudentUuid());
                        }
                    } else {
                        isVisibleSaved = false;
                        textActivityPublishPictureVisibles.setVisibility(View.GONE);
                        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);
                        classListDatas.addAll(all_classs);
                        //默认所有可见uuid  逻辑：加入两个list，一个用户保存当前的可见人数，一个用于保存可见人数id
                        for (int i = 0; i < classListDatas.size(); i++) {
                            Logger.e("uuid:" + classListDatas.get(i).getStudentUuid());
                            classUuids.add(classListDatas.get(i).getStudentUuid());
                        }
                    }
                    break;
                // The picker returns a new list, so selectList is replaced and handed to the
                // adapter again before refreshing; the send path reads the field and so sees the
                // new list.
                case 188:
                    // 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原视频路径：" + "selectList" + i + selectList.get(i).getPath());
                    }
                    break;
            }
        }

    }

    /**
     * 添加视频：拍摄或者从视频库选择
     */
    private PublishPicturteAdapter.onAddPicClickListener onAddPicClickListener = new PublishPicturteAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showBottomOfDialog();
        }
    };

    /**
     * Builds and shows the result dialog at once; it cannot be dismissed by touching outside, only
     * by dismissPublishAlertDialog.
     */
    private void initPublishAlertDialog(String info, Boolean isSuccessed) {
        loginAlertDialog = new LoginAlertDialog(this, info, isSuccessed);
        loginAlertDialog.setCanceledOnTouchOutside(false);
        loginAlertDialog.show();
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing; any exception
     * is printed and swallowed.
     */
    protected void dismissPublishAlertDialog() {
        try {
            if (!this.isFinishing() && loginAlertDialog != null) {
                if (loginAlertDialog.isShowing()) {
                    loginAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After one second, closes the success dialog, returns RESULT_OK with isOffLinesed false and
     * finishes the activity.
     */
    private void showPublishAlertdialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPublishAlertDialog();
                Intent intent = new Intent();
                intent.putExtra("isOffLinesed", false);
                setResult(RESULT_OK, intent);
                //成功返回后，将活动关闭
                finish();
            }
        }, 1000);
    }

    /**
     * Bottom sheet offering shoot or pick; the dialog is shown first, and then its window gets the
     * custom layout, animation and size.
     */
    private void showBottomOfDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        //然后就是要设置对话框的布局。
        window.setContentView(R.layout.dialog_bottom_camara);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation; //添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // lp.gravity replaces the CENTER_HORIZONTAL set earlier, so the full-width sheet sits
        // against the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent window background lets the sheet's own layout background show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event1.setText("拍摄视频");
        dialog_event2.setText("从视频中心选择");
        // Each option opens its picker and then dismisses the sheet; cancel only dismisses it.
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
