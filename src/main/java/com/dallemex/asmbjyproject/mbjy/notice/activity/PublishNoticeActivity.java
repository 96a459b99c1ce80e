/*
 * Composes and publishes a notice. The user enters a title and content, records at most one voice
 * clip, picks up to nine images and chooses the classes and persons who may see it in
 * SelectorOfNoticeActivity. Publishing runs the checks and then uploads one request per image;
 * once every slot in pictures holds a URL, the voice file is uploaded if one was recorded, and
 * then addNewNotice sends the whole form. All responses come back through onSucceed and onFailed
 * keyed by request code, so onClick and these callbacks share the upload state (pictures,
 * picturesSubmitted, voice, tempId). Voice playback time is counted down on a background thread
 * that reports to the UI through InterHandler.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.AndroidWorkaround;
import com.dallemex.asmbjyproject.common.utils.otherutil.FullyGridLayoutManager;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.AudioRecordButton;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.PermissionHelper;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.adapter.NoticePublishGridAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ClassSelectInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonSelectInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;
import com.dallemex.asmbjyproject.mbjy.notice.model.PersonInfoNoticeNative;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class PublishNoticeActivity extends BaseActivity implements HttpListener, OnUploadListener, RegisterAlertDialog.OnDailogClickLisenter {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.linear_activity_publish_notice)
    LinearLayout linearActivityPublishNotice;
    @BindView(R.id.scrollview_activity_publish_notice)
    ScrollView scrollviewActivityPublishNotice;
    @BindView(R.id.edit_activity_publish_notice_title)
    EditText editActivityPublishNoticeTitle;
    @BindView(R.id.btn_activity_publish_notice_recordvoice)
    AudioRecordButton btnActivityPublishNoticeRecordvoice;
    @BindView(R.id.btn_activity_publish_notice_recorded_voice)
    Button btnActivityPublishNoticeRecordedVoice;
    @BindView(R.id.edit_activity_publish_notice_content)
    EditText editActivityPublishNoticeContent;
    @BindView(R.id.relate_activity_publish_notice_content)
    RelativeLayout relateActivityPublishNoticeContent;
    @BindView(R.id.linear_activity_publish_notice_content)
    LinearLayout linearActivityPublishNoticeContent;
    @BindView(R.id.gridview_activity_publish_notice)
    GridView gridviewActivityPublishNotice;
    @BindView(R.id.recycler_activity_publish_notice_title)
    RecyclerView recyclerActivityPublishNoticeTitle;
    @BindView(R.id.linear_activity_publish_notice_title)
    LinearLayout linearActivityPublishNoticeTitle;
    @BindView(R.id.relate_activity_publish_notice_choose)
    RelativeLayout relateActivityPublishNoticeChoose;
    @BindView(R.id.image_activity_publish_notice_content)
    ImageView imageActivityPublishNoticeContent;


    /**
     * Images chosen in the picker. onActivityResult replaces the whole list and hands the new list
     * to the adapter. Its order fixes each upload's tag (index + 1) and so the slot in pictures
     * that the returned URL fills.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap passed both to the picker and to the adapter, so the grid and the picker agree on at
     * most 9 images.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofImage();
    private PublishPicturteAdapter adapter;
    private PermissionHelper mHelper;
    private int themeId;
    /**
     * Request code for the audience selector, matched in onActivityResult.
     */
    private final int Get_Visibles_code = 203;


    /**
     * Created anew on every publish attempt that reaches the network branch. The success and
     * failure callbacks dismiss it and onStart writes into it.
     */
    private WaitDialog waitDialog;
    private String content = "";

    /**
     * Read from the "noticeId" intent extra in initView and sent unchanged in every submit;
     * getStringExtra yields null when the extra is absent.
     */
    private String noticeId = "";
    /**
     * One slot per selected image. Submit fills it with nulls, and each upload response replaces
     * its slot with the server URL, so contains(null) means some upload is still pending.
     */
    private List<String> pictures = new ArrayList<>();
    /**
     * Set once all picture slots are filled and the next step has started. Image responses that
     * arrive later for the same attempt are then ignored. It is reset on every publish tap.
     */
    private boolean picturesSubmitted = false;
    /**
     * Timestamp from DateUtils.timeStamp, taken anew on each publish attempt and sent with the
     * notice.
     */
    private String tempId = "";
    /**
     * Display names of all chosen classes and persons, classes first. toVisibleRel is the
     * shortened list shown in the grid.
     */
    private List<String> toVisible = new ArrayList<>();
    private List<String> toVisibleRel = new ArrayList<>();
    /**
     * Class IDs and PersonInfo entries (class ID plus user uuid) sent as the notice's audience.
     */
    private List<String> toClasses = new ArrayList<>();
    private List<PersonInfo> toPersons = new ArrayList<>();
    /**
     * URL returned by the voice upload. It stays empty when nothing was recorded, and the submit
     * sends it as-is.
     */
    private String voice = "";
    /**
     * True only after the selector returned at least one class or person. Publishing refuses
     * without it, and it decides whether tapping the chooser first clears the local selection
     * tables.
     */
    private boolean isVisibleSaved = false;
    /**
     * Set when a recording longer than 0.5 s finishes and cleared by sureClick. It selects the
     * voice-upload step and enables playback on tap.
     */
    private boolean isHaveRecorded = false;

    /**
     * Path, length and playing flag of the current recording. It is null until the first recording
     * finishes and again after a discard.
     */
    private RecordVoiceNoticeNative recordVoiceNoticeNative;
    /**
     * Length of the recording in whole seconds (at least 1). currentSecond counts down from it
     * during playback.
     */
    private int second = 0;
    private int currentSecond = 0;
    private boolean mThreadFlag = true;  //用于停止线程

    /**
     * 开启线程，进行计数
     */
    private void getTimeCode() {
        // The countdown starts from the full length. For second = 3 the loop runs three times: the
        // label shows 2, 1 and 0 at roughly 0 s, 1 s and 2 s, and the final 202 message then
        // restores "3".
        currentSecond = second;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass while mThreadFlag is true decrements currentSecond, posts 201 to
                // redraw the label, then sleeps one second.
                for (int i = second; i > 0; i--) {
                    if (mThreadFlag) {
                        currentSecond--;
                        mInterHandler.sendEmptyMessage(201);
                        if (i <= 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Once playback is stopped (mThreadFlag false), the remaining passes post
                        // 202 without sleeping, so the thread ends almost at once with the full
                        // length shown.
                        mInterHandler.sendEmptyMessage(202);
                    }
                }
                // After the loop the label goes back to the full length, ready for the next play.
                mInterHandler.sendEmptyMessage(202);
            }
        }).start();

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; if the activity is gone, the message falls to the default handler. Code 201 shows the
     * running countdown, 202 the full length, and 1001 re-enables the publish button.
     */
    private static class InterHandler extends Handler {
        private WeakReference<PublishNoticeActivity> mActivity;

        public InterHandler(PublishNoticeActivity activity) {
            mActivity = new WeakReference<PublishNoticeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublishNoticeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 201:
                        activity.btnActivityPublishNoticeRecordedVoice.setText(DateUtils.formatDateOfms(activity.currentSecond));
                        break;
                    case 202:
                        activity.btnActivityPublishNoticeRecordedVoice.setText(DateUtils.formatDateOfms(activity.second));
                        break;
                    case 1001:
                        activity.moreText.setEnabled(true);
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views. The countdown and publish-throttle threads post to it.
     */
    private InterHandler mInterHandler = new InterHandler(this);

    /**
     * On API 19 and above the status bar is made translucent; initView then pads the root view by
     * the status bar height so the content starts below it.
     */
    @Override
    public int bindLayout() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_publish_notice;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        //关闭recyclerview嵌套滑动
        recyclerActivityPublishNoticeTitle.setNestedScrollingEnabled(false);
        //图片选择器样式的初始化（PictureSelector）
        themeId = R.style.picture_default_style;
        chooseMode = PictureMimeType.ofImage();
        middleTittle.setText("新增公告");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("发布");
        // With a navigation bar, AndroidWorkaround adjusts the content view. Without one, a global
        // layout listener keeps the scroll view's bottom margin equal to the part of the window
        // hidden below the visible frame, such as the soft keyboard.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            Logger.e("有虚拟按键");
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        } else {
            Logger.e("无虚拟按键");
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    int screenHight = decorView.getRootView().getHeight();
                    // Example: root height 1920 and visible frame bottom 1200 while the keyboard
                    // is up give a 720 px margin; when the keyboard hides the bottom returns to
                    // 1920 and the margin to 0.
                    int heightDifference = screenHight - rect.bottom;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollviewActivityPublishNotice.getLayoutParams();
                    if (layoutParams.bottomMargin != heightDifference) {   // else each layout would ask for the next one
                        layoutParams.setMargins(0, 0, 0, heightDifference);
                        scrollviewActivityPublishNotice.requestLayout();
                    }
                }
            });
        }
        noticeId = getIntent().getStringExtra("noticeId");
        // Resets the local selection state: every ClassInfoBaseNative row gets isselect "-1", and
        // the PersonInfoNoticeNative and RecordVoiceNoticeNative tables are emptied. The row saved
        // just before each deleteAll is removed with the rest, so both tables end up empty.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isselect", "-1");
        DataSupport.updateAll(ClassInfoBaseNative.class, contentValues);
        PersonInfoNoticeNative localData = new PersonInfoNoticeNative();
        localData.setName_Notice("默认");
        localData.setPhoto_Notice("默认");
        localData.setUuid_Notice("默认");
        localData.setIsSelect_Notice("-1");
        localData.setClassId_Notice("默认");
        localData.save();
        DataSupport.deleteAll(PersonInfoNoticeNative.class);
        RecordVoiceNoticeNative recordVoice = new RecordVoiceNoticeNative();
        recordVoice.setVoiceSecond(0L);
        recordVoice.setVoicePath("默认");
        recordVoice.setPlaying(false);
        recordVoice.save();
        DataSupport.deleteAll(RecordVoiceNoticeNative.class);
        // Asks the parent views not to intercept touches, so holding or moving on the record
        // button is not taken over as a scroll. Returning false leaves the event to
        // AudioRecordButton's own handling.
        btnActivityPublishNoticeRecordvoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("TAG", "ACTION_DOWN.............");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("TAG", "ACTION_MOVE.............");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("TAG", "ACTION_UP.............");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.d("TAG", "ACTION_CANCEL.............");
                        break;
                }
                return false;
            }
        });
        // Recording stays off until the permission callback below grants it.
        btnActivityPublishNoticeRecordvoice.setHasRecordPromission(false);
        mHelper = new PermissionHelper(this);
        // Asks for microphone and storage together. The finish listener is attached only after
        // both are granted; results reach the helper through onRequestPermissionsResult.
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                btnActivityPublishNoticeRecordvoice.setHasRecordPromission(true);
                btnActivityPublishNoticeRecordvoice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        Logger.e("mRecords.filePath:" + filePath);
                        Logger.e("seconds:" + seconds);
                        // The length is cut down to whole seconds with a floor of 1: 0.3 s gives 1
                        // and 2.7 s gives 2. Any finished recording replaces the record and
                        // second, but only one longer than 0.5 s marks the notice as having voice,
                        // grays and locks the record button, and shows the playback button.
                        recordVoiceNoticeNative = new RecordVoiceNoticeNative();
                        recordVoiceNoticeNative.setVoiceSecond((long) seconds <= 0L ? 1L : (long) seconds);
                        second = (int) seconds <= 0 ? 1 : (int) seconds;
                        recordVoiceNoticeNative.setVoicePath(filePath);
                        recordVoiceNoticeNative.setPlaying(false);
                        if (seconds > 0.5) {
                            isHaveRecorded = true;
                            btnActivityPublishNoticeRecordvoice.setBackgroundResource(R.drawable.notice_gray);
                            btnActivityPublishNoticeRecordvoice.setCanRecord(false);
                            btnActivityPublishNoticeRecordedVoice.setVisibility(View.VISIBLE);
                            btnActivityPublishNoticeRecordedVoice.setText(DateUtils.formatDateOfms(second));
                        }
                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                btnActivityPublishNoticeRecordvoice.setHasRecordPromission(false);
                Toast.makeText(PublishNoticeActivity.this, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding the PermissionHelper listener above would never be called.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        // Leaving the screen releases the player, which stops any playback in progress.
        MediaManager.release();
        super.onPause();
    }

    /**
     * The add tile in the image grid opens the bottom dialog that offers camera or album.
     */
    private PublishPicturteAdapter.onAddPicClickListener onAddPicClickListener = new PublishPicturteAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showBottomOfDialog();
        }
    };

    @Override
    public void doBusiness(Context mContext) {
        // Four-column grid. The adapter shares selectList and the 9-image cap, and calls
        // onAddPicClickListener for its add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerActivityPublishNoticeTitle.setLayoutManager(manager);
        adapter = new PublishPicturteAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerActivityPublishNoticeTitle.setAdapter(adapter);
        adapter.setOnItemClickListener(new PublishPicturteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped item. pictureToVideo maps the type to 1 for images and 2 for
                // video; the picker here is opened with ofImage.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishNoticeActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishNoticeActivity.this).externalPictureVideo(media.getPath());
                            break;
                    }
                }
            }
        });


        // Asks for storage access; when granted, PictureSelector's cache directory is cleared,
        // otherwise a toast explains that pictures need this permission.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(PublishNoticeActivity.this);
                } else {
                    Toast.makeText(PublishNoticeActivity.this,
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

        // Mirrors the title text into titleStr, which the publish checks and submit read; an empty
        // field stores "".
        editActivityPublishNoticeTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editActivityPublishNoticeTitle.getText().toString();
                if (!StringUtils.isEmpty(data)) {
                    titleStr = data;
                    Logger.e("titleStr:" + titleStr);
                } else {
                    titleStr = "";
                }
            }
        });

        // Same mirroring for the body into content, which decides, together with images and voice,
        // whether there is anything to publish.
        editActivityPublishNoticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editActivityPublishNoticeContent.getText().toString();
                if (!StringUtils.isEmpty(data)) {
                    content = data;
                } else {
                    content = "";
                }
            }
        });

        // A long press on the recorded clip asks whether to discard it; sureClick and cancleClick
        // handle the answer. Returning false leaves the long press unconsumed, so releasing can
        // also deliver the click that toggles playback.
        btnActivityPublishNoticeRecordedVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initAlertDialog("是否放弃本段录音？");
                return false;
            }
        });

    }

    /**
     * Current title text, kept up to date by the title watcher.
     */
    private String titleStr = "";

    @OnClick({R.id.back_image, R.id.more_text, R.id.relate_activity_publish_notice_choose, R.id.btn_activity_publish_notice_recorded_voice, R.id.linear_activity_publish_notice_title, R.id.linear_activity_publish_notice_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                // The publish button is disabled at once, and message 1001 re-enables it one
                // second later whatever the outcome, which limits repeated taps.
                moreText.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mInterHandler.sendEmptyMessage(1001);
                    }
                }).start();
                // Three title checks. Line feeds are removed and then carriage returns; the third
                // check strips spaces from the original titleStr. "\n" fails the first check, "  "
                // fails the third, and " a " passes all three.
                String temp = titleStr.replaceAll("\n", "");
                if (temp.equals("")) {
                    Toast.makeText(this, "请填写标题内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                temp = temp.replace("\r", "");
                if (temp.equals("")) {
                    Toast.makeText(this, "请填写标题内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                temp = titleStr.replaceAll(" ", "");
                if (temp.equals("")) {
                    Toast.makeText(this, "请填写标题内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The audience is checked first; then at least one of images, a kept recording or
                // body text must be present.
                if (!isVisibleSaved) {
                    Toast.makeText(this, "请选择可见人", Toast.LENGTH_SHORT).show();
                } else if (selectList.size() == 0 && !isHaveRecorded && StringUtils.isEmpty(content)) {
                    Toast.makeText(this, "至少在图片，语音和内容中选填一项哦", Toast.LENGTH_SHORT).show();
                } else {
                    // A new attempt starts with empty picture slots and the submitted flag
                    // cleared, so responses from this attempt drive the flow.
                    pictures.clear();
                    picturesSubmitted = false;
                    if (NetManagerUtils.isOpenNetwork()) {
                        Logger.e("开始上传");
                        // Without a network nothing is sent, and the wait dialog is not created.
                        tempId = DateUtils.timeStamp();
                        waitDialog = new WaitDialog(this);
                        waitDialog.setCancelable(true);
                        waitDialog.show();
                        // One upload per image using the compressed file, tagged i + 1. Example: 3
                        // images give pictures [null, null, null] and tags 1, 2, 3, which
                        // onSucceed maps back to slots 0 to 2.
                        if (selectList.size() > 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                Logger.e("开始上传次数" + i);
                                pictures.add(null);
                                new FileHttpGrowth(this).PushPicture(selectList.get(i).getCompressPath(), i + 1);
                            }
                        } else {
                            //语音上传，没有图片
                            if (isHaveRecorded) {
                                // With voice but no images, the voice upload runs first and its
                                // response triggers the submit.
                                new FileHttpNotice(this).PushVoice(recordVoiceNoticeNative.getVoicePath());
                            } else {
                                // With neither images nor voice, the notice is sent directly with
                                // an empty pictures list and an empty voice.
                                Map<String, Object> params = new HashMap<>();
                                params.put("content", content);
                                params.put("noticeId", noticeId);
                                params.put("pictures", pictures);
                                params.put("tempId", tempId);
                                params.put("title", titleStr);
                                params.put("toClasses", toClasses);
                                params.put("toPersons", toPersons);
                                params.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                                params.put("voice", voice);
                                new FileHttpNotice(this).addNewNotice(params);
                            }

                        }
                    } else {
                        Toast.makeText(this, "未上传，离线缓存需要调整", Toast.LENGTH_SHORT).show();
                        Logger.e("开始数据库离线缓存");
                    }
                }
                break;
            case R.id.btn_activity_publish_notice_recorded_voice:
                // Toggles playback. Stopping clears mThreadFlag so the countdown thread stops
                // ticking. Starting releases any previous player, plays the file and starts a new
                // countdown; onCompletion clears the playing flag so the next tap plays again.
                if (isHaveRecorded) {
                    if (recordVoiceNoticeNative.isPlaying()) {
                        recordVoiceNoticeNative.setPlaying(false);
                        MediaManager.release();
                        mThreadFlag = false;
                        Logger.e("停止播放");
                    } else {
                        mThreadFlag = true;
                        recordVoiceNoticeNative.setPlaying(true);
                        MediaManager.release();
                        MediaManager.playSound(recordVoiceNoticeNative.getVoicePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                recordVoiceNoticeNative.setPlaying(false);
                                Logger.e("播放完毕");
                            }
                        });
                        getTimeCode();
                    }
                }
                break;
            case R.id.relate_activity_publish_notice_choose:
                // The local selection tables are cleared only while no audience is saved, so
                // reopening the selector after a saved choice leaves those tables untouched. The
                // selector's result comes back under Get_Visibles_code.
                if (!isVisibleSaved) {
                    //实现将每次进入页面回调数据库清空
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("isselect", "-1");
                    DataSupport.updateAll(ClassInfoBaseNative.class, contentValues);

                    PersonInfoNoticeNative localData = new PersonInfoNoticeNative();
                    localData.setName_Notice("默认");
                    localData.setPhoto_Notice("默认");
                    localData.setUuid_Notice("默认");
                    localData.setIsSelect_Notice("-1");
                    localData.setClassId_Notice("默认");
                    localData.save();
                    DataSupport.deleteAll(PersonInfoNoticeNative.class);

                }
                Intent intent = new Intent();
                intent.setClass(PublishNoticeActivity.this, SelectorOfNoticeActivity.class);
                startActivityForResult(intent, Get_Visibles_code);
                break;
            case R.id.linear_activity_publish_notice_title:
                // Tapping the title row focuses the title field and toggles the soft keyboard.
                editActivityPublishNoticeTitle.setFocusable(true);
                editActivityPublishNoticeTitle.setFocusableInTouchMode(true);
                editActivityPublishNoticeTitle.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.linear_activity_publish_notice_content:
                // Same for the body row, which also scrolls to the bottom after 200 ms: the target
                // is the inner layout's height minus the viewport, e.g. 2400 − 1500 = 900 px.
                editActivityPublishNoticeContent.setFocusable(true);
                editActivityPublishNoticeContent.setFocusableInTouchMode(true);
                editActivityPublishNoticeContent.requestFocus();
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        scrollviewActivityPublishNotice.scrollTo(0, linearActivityPublishNotice.getMeasuredHeight() - scrollviewActivityPublishNotice.getHeight());
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Routes responses by request code: image upload, voice upload, or the final add-notice
        // call.
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                //单张图片上传
                if (picturesSubmitted) {
                    // This attempt has already moved on. A late response must not start it again.
                    break;
                }
                // The response tag is the 1-based image index. Responses may arrive in any order:
                // tags 2, 1, 3 fill slots 1, 0, 2, and only after the third one are no nulls left.
                String str0 = (String) response.get();
                Logger.e("str0" + str0);
                JsonFileReceive pictureBean = NormalResult.get(str0, JsonFileReceive.class);
                // Each URL is put at its picture's place in the selection.
                pictures.set((Integer) response.getTag() - 1, pictureBean.getResult());
                //上传完毕
                if (!pictures.contains(null)) {
                    // Set before the next request goes out, so later image responses for this
                    // attempt cannot start the voice upload or submit a second time.
                    picturesSubmitted = true;
                    Logger.e("pictureList.size():" + pictures.size());
                    // With a recording, the voice upload comes next and its response sends the
                    // notice; otherwise the notice is sent here with the filled pictures list.
                    if (isHaveRecorded) {
                        new FileHttpNotice(this).PushVoice(recordVoiceNoticeNative.getVoicePath());
                    } else {
                        //提交公告
                        Map<String, Object> params = new HashMap<>();
                        params.put("content", content);
                        params.put("noticeId", noticeId);
                        params.put("pictures", pictures);
                        params.put("tempId", tempId);
                        params.put("title", titleStr);
                        params.put("toClasses", toClasses);
                        params.put("toPersons", toPersons);
                        params.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        params.put("voice", voice);
                        new FileHttpNotice(this).addNewNotice(params);
                    }
                }
                break;
            case FileHttpNotice.TO_ADDNEWNOTICE:
                //新增或者修改公告的接口
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonBaseNewReceive resultBean = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (resultBean.getCode() == 200) {
                    waitDialog.dismiss();
                    initPublishAlertDialog("发布成功", true);
                    moreText.setEnabled(false);
                    showPublishAlertdialog();
                } else {
                    waitDialog.dismiss();
                    Toast.makeText(this, resultBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpNotice.TO_PUSHVOICE:
                //语音上传
                String str1 = (String) response.get();
                Logger.e("str1" + str1);
                JsonFileReceive voiceBean = NormalResult.get(str1, JsonFileReceive.class);
                voice = voiceBean.getResult();
                //提交公告
                Map<String, Object> params1 = new HashMap<>();
                params1.put("content", content);
                params1.put("noticeId", noticeId);
                params1.put("pictures", pictures);
                params1.put("tempId", tempId);
                params1.put("title", titleStr);
                params1.put("toClasses", toClasses);
                params1.put("toPersons", toPersons);
                params1.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                params1.put("voice", voice);
                new FileHttpNotice(this).addNewNotice(params1);
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Any failure dismisses the wait dialog and shows a toast matching the request type.
        // Nothing is retried; another publish tap starts every upload again with a new tempId.
        waitDialog.dismiss();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_PUSHPICTURES:
                Toast.makeText(this, "网络超时，上传某张图片失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpNotice.TO_ADDNEWNOTICE:
                Toast.makeText(this, "网络超时，新增新的公告失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpNotice.TO_PUSHVOICE:
                Toast.makeText(this, "网络超时，上传音频失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
        // Writes progress text made from the what argument and the number of selected images into
        // the wait dialog.
        waitDialog.setMessage("正在上传" + what + "/" + selectList.size());
    }

    @Override
    public void onCancel(int what) {

    }

    @Override
    public void onProgress(int what, int progress) {
        // Progress, finish and error callbacks only log or do nothing; completion is handled in
        // onSucceed and onFailed.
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
     * 选择图片
     */
    private void initAlbumConfig() {
        // Opens the gallery in multi-select image mode with up to 9 items and compression on,
        // which supplies the compressed paths used at upload. The current selection is passed in,
        // so the picker starts from it and returns the full new list under CHOOSE_REQUEST.
        PictureSelector.create(PublishNoticeActivity.this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(false)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(3)// luban压缩档次
                .compressMode(2)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     */
    private void initShotConfig() {
        // Camera variant of the same picker setup. It also passes the current selection and
        // returns through CHOOSE_REQUEST, so onActivityResult handles both sources the same way.
        PictureSelector.create(PublishNoticeActivity.this)
                .openCamera(chooseMode)// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .theme(themeId)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(2)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker or selector leaves all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：" + "selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：" + "selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    break;
                case Get_Visibles_code:
                    Logger.e("回调成功,初始化可见班级和可见人");
                    // Rebuilds the audience from the selector's extras: classes add their name and
                    // ID, and persons add their name and a PersonInfo with class ID and user uuid.
                    toVisible.clear();
                    toVisibleRel.clear();
                    toClasses.clear();
                    toPersons.clear();
                    ArrayList<ClassSelectInfo> toSeclectClasses = (ArrayList<ClassSelectInfo>) data.getSerializableExtra("toSeclectClasses");
                    ArrayList<PersonSelectInfo> toSeclectPersons = (ArrayList<PersonSelectInfo>) data.getSerializableExtra("toSeclectPersons");
                    for (int i = 0; i < toSeclectClasses.size(); i++) {
                        toVisible.add(toSeclectClasses.get(i).getClassName());
                        toClasses.add(toSeclectClasses.get(i).getClassId());
                    }
                    for (int i = 0; i < toSeclectPersons.size(); i++) {
                        toVisible.add(toSeclectPersons.get(i).getUserName());
                        PersonInfo personInfo = new PersonInfo();
                        personInfo.setClassId(toSeclectPersons.get(i).getClassId());
                        personInfo.setUseruuid(toSeclectPersons.get(i).getUseruuid());
                        toPersons.add(personInfo);
                    }
                    // The grid shows at most 8 entries. More than 8 names give the first 7
                    // (subList indices 0–6) plus one fixed label entry, so 12 names show 8 tiles;
                    // exactly 8 names show all 8.
                    if (toVisible.size() > 0) {
                        if (toVisible.size() > 8) {
                            List<String> list = toVisible.subList(0, 7);
                            toVisibleRel.addAll(list);
                            toVisibleRel.add("末尾站位");
                        } else {
                            toVisibleRel.addAll(toVisible);
                        }
                        isVisibleSaved = true;
                        NoticePublishGridAdapter gridAdapter = new NoticePublishGridAdapter(PublishNoticeActivity.this, toVisibleRel);
                        gridviewActivityPublishNotice.setAdapter(gridAdapter);
                        gridviewActivityPublishNotice.setVisibility(View.VISIBLE);
                    } else {
                        // An empty selection clears the saved flag, so publishing asks for an
                        // audience again, and hides the grid.
                        isVisibleSaved = false;
                        gridviewActivityPublishNotice.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private RegisterAlertDialog alertDialog;

    /**
     * Confirmation dialog for discarding the recording; this activity receives its button clicks.
     */
    private void initAlertDialog(String info) {
        alertDialog = new RegisterAlertDialog(this, info);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDialogClickLisenter(this);
        alertDialog.show();
    }

    @Override
    public void cancleClick() {
        alertDialog.dismiss();
    }

    @Override
    public void sureClick() {
        // Discarding stops playback and the countdown, deletes stored recordings, clears the
        // record, and restores the record button so a new clip can be made.
        recordVoiceNoticeNative.setPlaying(false);
        MediaManager.release();
        mThreadFlag = false;
        DataSupport.deleteAll(RecordVoiceNoticeNative.class);
        recordVoiceNoticeNative = null;
        isHaveRecorded = false;
        btnActivityPublishNoticeRecordedVoice.setVisibility(View.GONE);
        btnActivityPublishNoticeRecordvoice.setCanRecord(true);
        btnActivityPublishNoticeRecordvoice.setBackgroundResource(R.drawable.notice_end);

        alertDialog.dismiss();
    }

    private LoginAlertDialog loginAlertDialog;

    /**
     * Result dialog shown after a successful publish; showPublishAlertdialog closes it.
     */
    private void initPublishAlertDialog(String info, Boolean isSuccessed) {
        loginAlertDialog = new LoginAlertDialog(this, info, isSuccessed);
        loginAlertDialog.setCanceledOnTouchOutside(false);
        loginAlertDialog.show();
    }

    /**
     * Dismisses only while the activity is not finishing and the dialog is showing; any exception
     * is caught and logged.
     */
    protected void dismissPublishAlertDialog() {
        try {
            if (!this.isFinishing() && loginAlertDialog != null && loginAlertDialog.isShowing()) {
                loginAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPublishAlertdialog() {
        // One second after success the dialog is dismissed, RESULT_OK with isOffLinesed false is
        // set for the caller, and the screen closes.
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

    /**
     * 初始化一个从底部弹出的dialog
     */
    private void showBottomOfDialog() {
        // The dialog is shown first, then its window gets the custom layout and is laid out
        // full-width at the bottom on a transparent background.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom_camara);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);
        dialog_event1.setText("拍照");
        dialog_event2.setText("从手机相册选择");

        // Camera, album and cancel each dismiss the dialog; the first two open the picker, whose
        // result arrives in onActivityResult.
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

}
