/*
 * Shows one observation record, fetched from the server by the RECORDID passed in the intent, with
 * its text, its pictures and up to two voice clips. initView reads the intent extras and hides
 * every content section. doBusiness requests the record, and onSucceed parses the reply into
 * ObservationRecordDetail and hands it to refreshUI, which shows only the sections that have data.
 * A voice button downloads its clip on the first tap and then plays it through MediaManager. While
 * a clip plays, a background thread counts seconds down and posts codes 201–204 to InterHandler,
 * which rewrites the button label on the main thread.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityObservationUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.FullyGridLayoutManager;
import com.dallemex.asmbjyproject.common.utils.otherutil.GetMediaVoiceTimeUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.nineview.NineGridTestLayout;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;
import com.dallemex.asmbjyproject.mbjy.notice.model.PersonInfoNoticeNative;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.DetailPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationRecordDetail;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * 观察记录详情
 */
public class ObservationDetailActivity extends BaseActivity implements HttpListener, OnUploadListener, RegisterAlertDialog.OnDailogClickLisenter {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.relate_detail_content)
    RelativeLayout relateDetailContent;
    @BindView(R.id.linear_detail_content_true)
    LinearLayout linearDetailContentTrue;
    @BindView(R.id.edit_detail_content)
    EditText editDetailContent;
    @BindView(R.id.relate_detail_imag)
    RelativeLayout relateDetailImag;
    @BindView(R.id.linear_detail_img_true)
    LinearLayout linearDetailImgTrue;
    @BindView(R.id.image_detail_imag)
    ImageView imageDetailImag;
    @BindView(R.id.relate_detail_voice)
    RelativeLayout relateDetailVoice;
    @BindView(R.id.linear_detail_voice_true)
    LinearLayout linearDetailVoiceTrue;
    @BindView(R.id.btn_detail_recorded_voice1)
    Button btnDetailRecordedVoice1;
    @BindView(R.id.btn_detail_recorded_voice2)
    Button btnDetailRecordedVoice2;
    @BindView(R.id.linear_detail)
    LinearLayout linearDetail;
    @BindView(R.id.scrollview_detail)
    ScrollView scrollviewDetail;
    @BindView(R.id.image_detail_content)
    ImageView imageDetailContent;
    @BindView(R.id.image_detail_voice)
    ImageView imageDetailVoice;
    /**
     * Used only when the record has two or more pictures; refreshUI fills it with both the full
     * and the "1"-variant URL lists.
     */
    @BindView(R.id.layout_nine_grid)
    NineGridTestLayout layoutNineGrid;
    /**
     * Used only when the record has exactly one picture; it is sized to full screen width and half
     * that height.
     */
    @BindView(R.id.image_video)
    ImageView imageVideo;
    @BindView(R.id.relate_imageorvideo)
    RelativeLayout relateImageorvideo;
    /**
     * Shared by the detail request and both clip downloads; each new load replaces it, and the
     * success, failure and download-error paths dismiss whichever one is current.
     */
    private WaitDialog waitDialog;

    /**
     * Receives the picker's result list in onActivityResult.
     */
    private DetailPicturteAdapter adapter;
    private final int Evaluation_info_code = 3;
    /**
     * Current picker selection; it is passed back into the picker so reopening keeps earlier
     * choices, and its size is the denominator of the upload progress text.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RegisterAlertDialog alertDialog;

    /**
     * Upper bound on items the album and camera pickers let the user select.
     */
    private int maxSelectNum = 9;
    private int themeId;
    /**
     * Replaced with images only in initView, so both pickers open on pictures.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Record id read from the intent in initView; it is sent in the detail request and forwarded
     * to the evaluation history screen.
     */
    private String RECORDID = "";
    /**
     * The value "0" hides the evaluation entry in initView; any other value keeps it visible. It
     * is also forwarded to the history screen.
     */
    private String OPERATION = "";
    /**
     * Built only in downloadListener1.onFinish, so it stays null until the first clip has been
     * downloaded; isHaveRecorded1 guards every use.
     */
    private RecordVoiceNoticeNative recordVoiceNoticeNative1;
    private RecordVoiceNoticeNative recordVoiceNoticeNative2;
    /**
     * Whole-second length of clip one, never below 1 once set; it is the countdown's start and the
     * label restored when the countdown ends.
     */
    private int second1 = 0;
    /**
     * Seconds still left in the running countdown for clip one; decremented on the worker thread
     * and read by InterHandler.
     */
    private int currentSecond1 = 0;
    private int second2 = 0;
    private int currentSecond2 = 0;
    /**
     * Gate checked on each countdown tick; playVoice1 clears it to stop counting and sets it again
     * before a new playback.
     */
    private boolean mThreadFlag1 = true;
    private boolean mThreadFlag2 = true;
    private String content = "";
    /**
     * Raw picture entries from the record; refreshUI turns each one into a download URL and its
     * count picks the layout.
     */
    private List<String> pictureList = new ArrayList<>();//原始图片md5
    /**
     * Raw voice entries from the record; index 0 feeds button one and index 1 feeds button two,
     * paired with voiceUrlList at the same index.
     */
    private List<String> voiceList = new ArrayList<>();
    /**
     * Download URLs built in refreshUI from voiceList, one per entry, in the same order.
     */
    private List<String> voiceUrlList = new ArrayList<>();
    private List<String> pictureUrlList = new ArrayList<>();
    /**
     * Parallel to pictureUrlList: each entry uses the same picture entry built with "1" instead of
     * "0". The nine-grid receives both lists together.
     */
    private List<String> pictureUrlOfZoomList = new ArrayList<>();
    private ObservationRecordDetail observationRecordDetail = new ObservationRecordDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs, so nothing may touch them earlier
        // in onCreate.
        ButterKnife.bind(this);
        // Adds this activity to the shared static list in CloseActivityObservationUtils.
        CloseActivityObservationUtils.activityList.add(this);
    }

    /**
     * Back closes the screen. The evaluation entry opens the history screen for this record. Each
     * voice button either plays its clip or, on the first tap, downloads it; the download listener
     * then starts playback itself.
     */
    @OnClick({R.id.back_image, R.id.more_text, R.id.btn_detail_recorded_voice1, R.id.btn_detail_recorded_voice2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.btn_detail_recorded_voice1:
                // Before the first download finishes this flag is false, so the tap takes the
                // download branch; afterwards each tap toggles playback in playVoice1.
                if (isHaveRecorded1) {
                    playVoice1();
                } else {
                    if (NetManagerUtils.isOpenNetwork()) {
                        FileHttpNotice fileHttpNotice = new FileHttpNotice(this);
                        // Button one always uses the first voice entry; it is only visible when
                        // refreshUI found at least one entry.
                        String voiceurl1 = voiceUrlList.get(0);
                        fileHttpNotice.downloadVoice(voiceurl1, voiceList.get(0), downloadListener1);
                        // The dialog shows download percentage through
                        // downloadListener1.onProgress and is closed in its onFinish or
                        // onDownloadError.
                        waitDialog = new WaitDialog(this);
                        waitDialog.setCancelable(true);
                        waitDialog.show();
                    } else {
                        Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_detail_recorded_voice2:
                if (isHaveRecorded2) {
                    playVoice2();
                } else {
                    if (NetManagerUtils.isOpenNetwork()) {
                        FileHttpNotice fileHttpNotice1 = new FileHttpNotice(this);
                        // Button two uses the second voice entry and is made visible only when the
                        // record has exactly two clips.
                        String voiceurl2 = voiceUrlList.get(1);
                        fileHttpNotice1.downloadVoice(voiceurl2, voiceList.get(1), downloadListener2);
                        waitDialog = new WaitDialog(this);
                        waitDialog.setCancelable(true);
                        waitDialog.show();
                    } else {
                        Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Passes the record id and operation value on so the history screen loads the same
            // record.
            case R.id.more_text:
                Intent intent = new Intent();
                intent.putExtra("RECORDID", RECORDID);
                intent.putExtra("OPERATION", OPERATION);

                intent.setClass(this, ObservationHistoryEvaluationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Counts clip one down once per second on a worker thread. For example, with second1 = 3,
     * currentSecond1 starts at 3, and the ticks post 201 with 2, 1 and 0 left, about one second
     * apart. Message 202 then puts the full "3 seconds" label back.
     */
    private void getTimeCode1() {
        currentSecond1 = second1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = second1; i > 0; i--) {
                    // When playback was stopped, each remaining iteration posts 202 without
                    // decrementing or sleeping, so the loop runs out at once and the label shows
                    // the full length again.
                    if (mThreadFlag1) {
                        currentSecond1--;
                        mInterHandler.sendEmptyMessage(201);
                        if (i > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    } else {
                        mInterHandler.sendEmptyMessage(202);
                    }
                }
                // Posted after the loop whether it ran to zero or was stopped, so the button ends
                // on the clip's full duration.
                mInterHandler.sendEmptyMessage(202);
            }
        }).start();
    }

    /**
     * Same countdown as getTimeCode1 for clip two, using second2 and currentSecond2, mThreadFlag2
     * as the gate, and messages 203 (tick) and 204 (reset).
     */
    private void getTimeCode2() {
        currentSecond2 = second2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = second2; i > 0; i--) {
                    if (mThreadFlag2) {
                        currentSecond2--;
                        mInterHandler.sendEmptyMessage(203);
                        if (i > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    } else {
                        mInterHandler.sendEmptyMessage(204);
                    }
                }
                mInterHandler.sendEmptyMessage(204);
            }
        }).start();
    }

    /**
     * Runs on the thread that created it, the activity's main thread, so the counting threads'
     * messages can update views. Holding the activity through a WeakReference keeps queued
     * messages from pinning a finished activity. Codes 201 and 203 show remaining seconds; 202 and
     * 204 restore the full length, for buttons one and two.
     */
    private static class InterHandler extends Handler {
        private WeakReference<ObservationDetailActivity> mActivity;

        public InterHandler(ObservationDetailActivity activity) {
            mActivity = new WeakReference<ObservationDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message falls through to the default
            // handling and no view is touched.
            ObservationDetailActivity temp = mActivity.get();
            if (null != temp) {
                switch (msg.what) {
                    case 201:
                        temp.btnDetailRecordedVoice1.setText(DateUtils.formatDateOfms(temp.currentSecond1));
                        break;
                    case 202:
                        temp.btnDetailRecordedVoice1.setText(DateUtils.formatDateOfms(temp.second1));
                        break;
                    case 203:
                        temp.btnDetailRecordedVoice2.setText(DateUtils.formatDateOfms(temp.currentSecond2));
                        break;
                    case 204:
                        temp.btnDetailRecordedVoice2.setText(DateUtils.formatDateOfms(temp.second2));
                        break;
                    default:
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Asks for a translucent status bar on KitKat and later; initView then pads the root view by
     * the status bar height so content does not slide under it.
     */
    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_observation_detail;
    }

    /**
     * Also resets local LitePal tables before the screen is shown, then hides every content
     * section until refreshUI decides which ones have data.
     */
    @Override
    public void initView(View view) {
        RECORDID = getIntent().getStringExtra("RECORDID");
        OPERATION = getIntent().getStringExtra("OPERATION");
        ContentValues contentValues = new ContentValues();
        // Marks every stored class row with isselect "-1".
        contentValues.put("isselect", "-1");
        DataSupport.updateAll(ClassInfoBaseNative.class, contentValues);//初始化班级隐藏

        PersonInfoNoticeNative personInfoNoticeNative = new PersonInfoNoticeNative();
        personInfoNoticeNative.setName_Notice("默认");
        personInfoNoticeNative.setPhoto_Notice("默认");
        personInfoNoticeNative.setUuid_Notice("默认");
        personInfoNoticeNative.setIsSelect_Notice("-1");
        personInfoNoticeNative.setClassId_Notice("默认");//初始化用户隐藏
        // One placeholder row is saved and the whole table is deleted right after, so the person
        // table is empty once initView returns.
        personInfoNoticeNative.save();
        DataSupport.deleteAll(PersonInfoNoticeNative.class);//删除用户表


        RecordVoiceNoticeNative recordVoiceNoticeNative = new RecordVoiceNoticeNative();
        recordVoiceNoticeNative.setVoiceSecond(0);
        recordVoiceNoticeNative.setVoicePath("默认");
        recordVoiceNoticeNative.setPlaying(false);
        recordVoiceNoticeNative.save();
        // The same save-then-delete pattern leaves the recording table empty.
        DataSupport.deleteAll(RecordVoiceNoticeNative.class);//初始化录音


        // Matches the translucent status bar requested in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        themeId = R.style.picture_default_style;
        chooseMode = PictureMimeType.ofImage();
        middleTittle.setText("观察记录详情");

        moreText.setVisibility(View.VISIBLE);
        moreText.setText("评价");
        moreImage.setVisibility(View.GONE);
        relateDetailContent.setVisibility(View.GONE);
        linearDetailContentTrue.setVisibility(View.GONE);
        relateDetailImag.setVisibility(View.GONE);
        linearDetailImgTrue.setVisibility(View.GONE);
        relateDetailVoice.setVisibility(View.GONE);
        linearDetailVoiceTrue.setVisibility(View.GONE);

        // A null OPERATION extra would throw here, so callers must always pass it.
        if (OPERATION.equals("0")) {
            moreText.setVisibility(View.GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Stops any clip that is playing when the screen loses focus. The countdown thread is not
     * told, so its label may keep ticking until the loop ends.
     */
    @Override
    protected void onPause() {
        MediaManager.release();
        super.onPause();
    }

    /**
     * Starts the detail request for RECORDID; the reply comes back to onSucceed or onFailed under
     * TO_GET_OBSERVATION_RECORD_DETAIL, and both dismiss the wait dialog created here. It also
     * asks for storage write permission and wires the long-press on the first voice button.
     */
    @Override
    public void doBusiness(Context mContext) {
        FileHttpObservation fileHttpObservation = new FileHttpObservation(this);
        fileHttpObservation.getObservationRecordDetail(RECORDID);
        waitDialog = new WaitDialog(this);
        waitDialog.setCancelable(true);
        waitDialog.show();


        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);

        //申请文件读写权限
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Clears the picture selector's cache directory only when permission is
                        // granted; a refusal just shows a toast.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ObservationDetailActivity.this);
                        } else {
                            Toast.makeText(ObservationDetailActivity.this,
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

        // A long press on the first voice button asks whether to discard the recording;
        // cancelClick only closes the dialog and sureClick does nothing.
        btnDetailRecordedVoice1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initAlertDialog("是否放弃本段录音？");
                // Returning false leaves the long press unconsumed, so lifting the finger can
                // still deliver the normal click to onViewClicked.
                return false;
            }
        });
    }


    /**
     * Handles only the detail request. The body is parsed into JsonBaseNewReceive; code 200 means
     * its data string is parsed again into ObservationRecordDetail and drawn by refreshUI. Any
     * other code shows the server's info text.
     */
    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_RECORD_DETAIL: {//获取观察记录
                String str = (String) response.get();
                Logger.e("str" + str);
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(str, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive.getCode() == 200) {
                    waitDialog.dismiss();
                    String jsonStr = jsonBaseNewReceive.getData();
                    observationRecordDetail = NormalResult.get(jsonStr, ObservationRecordDetail.class);
                    refreshUI();
                } else {
                    waitDialog.dismiss();
                    Toast.makeText(this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Copies the comment, pictures and voice entries out of the parsed record and decides layout
     * by counts. Text shows when non-empty. Voice shows button one for one clip and both buttons
     * for two; three or more clips leave the voice section hidden. Pictures use the nine-grid for
     * two or more, the single image view for one, and nothing for zero.
     */
    private void refreshUI() {
        content = observationRecordDetail.getComment();
        pictureList = observationRecordDetail.getPictureList();
        voiceList = observationRecordDetail.getVoiceList();
        if (!StringUtils.isEmpty(content)) {
            relateDetailContent.setVisibility(View.VISIBLE);
            linearDetailContentTrue.setVisibility(View.VISIBLE);
        }
        if (pictureList.size() > 0) {
            relateDetailImag.setVisibility(View.VISIBLE);
            linearDetailImgTrue.setVisibility(View.VISIBLE);
        }

        if (voiceList.size() == 1) {//只有一段录音
            relateDetailVoice.setVisibility(View.VISIBLE);
            linearDetailVoiceTrue.setVisibility(View.VISIBLE);
            btnDetailRecordedVoice1.setVisibility(View.VISIBLE);
            btnDetailRecordedVoice2.setVisibility(View.GONE);
            // Appends without clearing, so voiceUrlList is index-aligned with voiceList only when
            // this is its first fill.
            for (String s : voiceList) {
                voiceUrlList.add(AssembleURLUtils.downloadurl(s, "0"));
            }

        } else if (voiceList.size() == 2) {//有两段录音
            relateDetailVoice.setVisibility(View.VISIBLE);
            linearDetailVoiceTrue.setVisibility(View.VISIBLE);
            btnDetailRecordedVoice1.setVisibility(View.VISIBLE);
            btnDetailRecordedVoice2.setVisibility(View.VISIBLE);
            for (String s : voiceList) {
                voiceUrlList.add(AssembleURLUtils.downloadurl(s, "0"));
            }
        }

        editDetailContent.setText(content);
        if (pictureList.size() > 1) {//多张图片
            relateImageorvideo.setVisibility(View.VISIBLE);
            layoutNineGrid.setVisibility(View.VISIBLE);
            imageVideo.setVisibility(View.GONE);
            // Both URL lists are cleared first, so a second call rebuilds them instead of
            // appending.
            pictureUrlList.clear();
            pictureUrlOfZoomList.clear();
            Logger.e("pictureList.size()" + pictureList.size());
            for (int i = 0; i < pictureList.size(); i++) {
                // Each entry yields two URLs that differ only in the second argument ("0" or "1")
                // and go into parallel lists.
                String url = AssembleURLUtils.downloadurl(pictureList.get(i), "0");
                String zoom = AssembleURLUtils.downloadurl(pictureList.get(i), "1");
                pictureUrlList.add(url);
                pictureUrlOfZoomList.add(zoom);
            }
            // Passes 20.0f as the grid spacing and false to setIsShowAll before the URL lists are
            // set.
            layoutNineGrid.setIsShowAll(false);
            layoutNineGrid.setSpacing(20.0f);
            layoutNineGrid.setUrlList(pictureUrlList, pictureUrlOfZoomList);

        } else if (pictureList.size() == 1) {//一张图片/一个视频
            relateImageorvideo.setVisibility(View.VISIBLE);
            layoutNineGrid.setVisibility(View.GONE);
            imageVideo.setVisibility(View.VISIBLE);
            final String url = AssembleURLUtils.downloadurl(pictureList.get(0), "0");
            // Tapping the single image opens the network photo viewer with a one-item list
            // starting at position 0.
            imageVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> pictureUrlList = new ArrayList<>();
                    pictureUrlList.add(url);
                    Intent intent = new Intent();
                    intent.setClass(ObservationDetailActivity.this, ShowPhotosOfNetActivity.class);
                    intent.putExtra("currenSelectPosition", 0);
                    intent.putExtra("pictureUrlList", (Serializable) pictureUrlList);
                    startActivity(intent);
                }
            });
            // Height is half the width; for example SCREEN_W = 1080 gives a 1080 × 540 view.
            ViewGroup.LayoutParams layoutParams = imageVideo.getLayoutParams();
            layoutParams.width = MyApplication.SCREEN_W;
            layoutParams.height = MyApplication.SCREEN_W / 2;
            imageVideo.setLayoutParams(layoutParams);

            // needHead = false selects the rounded-corner transform instead of the circle with
            // placeholder.
            setImageview(url, R.id.image_video, imageVideo, false);
        } else {//没有图片
            relateImageorvideo.setVisibility(View.GONE);
        }


    }

    /**
     * Builds a Glide request with full disk caching, fit-center and no animation. needHead selects
     * a circular crop with a placeholder drawable; otherwise GlideRoundTransform with 5. The
     * custom target stores Glide's request under the keyed tag viewId instead of the view's plain
     * tag, so another user of setTag on the same view cannot overwrite it. viewId must be a
     * resource id, since keyed tags require one.
     */
    private void setImageview(String url, final int viewId, View view, boolean needHead) {
        DrawableTypeRequest<String> strRequest = Glide.with(this)
                .load(url);
        strRequest.fitCenter();
        strRequest.dontAnimate();
        strRequest.asBitmap();
        strRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (needHead) {
            strRequest.placeholder(R.drawable.imag);
            strRequest.transform(new GlideCircleTransform(this));
        } else {
            strRequest.transform(new GlideRoundTransform(this, 5));
        }
        strRequest.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable current) {
                this.view.setImageDrawable(current);
            }

            @Override
            public void setRequest(Request request) {
                this.view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                return (Request) this.view.getTag(viewId);
            }
        });
    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is dismissed before the switch, so every failed request closes it, including
        // unknown what codes.
        waitDialog.dismiss();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {

            case FileHttpObservation.TO_GET_OBSERVATION_RECORD_DETAIL://获取观察记录详情
                Toast.makeText(this, "网络超时，获取观察记录详情失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Upload callback. The message shows the item number over the selection size; for example,
     * what = 2 with five items selected reads "正在上传2/5".
     */
    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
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
     * Opens the album picker with the fields above: mode from chooseMode, at most maxSelectNum
     * items, compression on and no crop. The picked items come back in onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void initAlbumConfig() {
        /*参数很多，根据需求添加*/
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.ThIRD_GEAR、Luban.CUSTOM_GEAR
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(2)// 选择压缩校验模式，缺省1，vm或真机用2
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Camera variant of initAlbumConfig with the same limits and result code, but compression
     * grade 4 and compress mode 1.
     */
    private void initShotConfig() {
        /*参数很多，根据需求添加*/
        PictureSelector.create(this)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .compressGrade(4)// luban压缩档次，默认3档 Luban.FIRST_GEAR、Luban.ThIRD_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 选择压缩校验模式，缺省1，vm或真机用2
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored and selectList is left as it was.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The new selection replaces the old one completely, and the adapter is
                    // refreshed from it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：selectList" + ":" + i + selectList.get(i).getCompressPath());
                    }
                    break;
            }

        }
    }

    /**
     * Each call builds a new dialog and keeps it in alertDialog so cancelClick dismisses the
     * latest one; touches outside it do not close it.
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

    }

    /**
     * Toggles playback of clip one. While playing, a tap marks it stopped, releases the player and
     * clears mThreadFlag1 so the countdown resets the label. Otherwise the flag is set again and
     * the clip restarts from the downloaded file path. The completion listener clears only the
     * playing mark; the countdown ends on its own after second1 ticks.
     */
    private void playVoice1() {
        if (isHaveRecorded1) {//边界值判断
            if (recordVoiceNoticeNative1.isPlaying()) {//正在播放，则停止
                recordVoiceNoticeNative1.setPlaying(false);
                MediaManager.release();
                mThreadFlag1 = false;
                Logger.e("停止播放");

            } else {//未播放状态
                mThreadFlag1 = true;
                recordVoiceNoticeNative1.setPlaying(true);//播放中...
                // Releasing first stops any clip that is playing, including the other button's,
                // since both go through the same MediaManager.
                MediaManager.release();
                MediaManager.playSound(recordVoiceNoticeNative1.getVoicePath(),
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                recordVoiceNoticeNative1.setPlaying(false);
                                Logger.e("播放完毕");
                            }
                        });
                getTimeCode1();
            }
        }
    }

    /**
     * Same toggle as playVoice1 for clip two, using recordVoiceNoticeNative2, mThreadFlag2 and
     * getTimeCode2.
     */
    private void playVoice2() {
        if (isHaveRecorded2) {//边界值判断
            if (recordVoiceNoticeNative2.isPlaying()) {//正在播放，则停止
                recordVoiceNoticeNative2.setPlaying(false);
                MediaManager.release();
                mThreadFlag2 = false;
                Logger.e("停止播放");

            } else {//未播放状态
                mThreadFlag2 = true;
                recordVoiceNoticeNative2.setPlaying(true);//播放中...
                // Releasing here also ends clip one if it was playing. Its playing mark stays
                // true, so its next tap takes the stop branch first.
                MediaManager.release();
                MediaManager.playSound(recordVoiceNoticeNative2.getVoicePath(),
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                recordVoiceNoticeNative2.setPlaying(false);
                                Logger.e("播放完毕");
                            }
                        });
                getTimeCode2();
            }
        }
    }

    /**
     * Set only in the matching download listener's onFinish, and never cleared, so later taps
     * replay the local file without downloading again.
     */
    private boolean isHaveRecorded1 = false;
    private boolean isHaveRecorded2 = false;
    /**
     * Created while the activity is being constructed, on the main thread, so its messages are
     * handled there.
     */
    private InterHandler mInterHandler = new InterHandler(this);
    /**
     * Tracks the download of clip one. Progress text goes into the wait dialog. Errors are turned
     * into a readable message. onFinish records the file, computes its duration and starts
     * playback at once.
     */
    private DownloadListener downloadListener1 = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            // The zero check prevents division by zero; for example, 512 bytes done out of 2048
            // gives 25.
            if (allCount != 0) {
                int currentProgress = (int) (beforeLength * 100 / allCount);
            }
            Logger.e("info" + what + "----onStart:");
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            Logger.e("info" + what + "--progress:" + progress);
            waitDialog.setMessage("正在下载" + progress + "%");
        }

        // The exception type picks the detail string, checked in this order, with a generic text
        // for any other type. The detail is then placed into the download_error template using the
        // device locale.
        @Override
        public void onDownloadError(int what, Exception exception) {
            String message = getString(R.string.download_error);
            String messageContent;
            if (exception instanceof ServerError) {
                messageContent = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                messageContent = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                messageContent = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                messageContent = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                messageContent = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                messageContent = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                messageContent = getString(R.string.download_error_url);
            } else {
                messageContent = getString(R.string.download_error_un);
            }
            message = String.format(Locale.getDefault(), message, messageContent);
            Log.e("info", what + "----onDownloadError:" + message);
            waitDialog.dismiss();
            Toast.makeText(ObservationDetailActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(int what, String filePath) {
            Logger.e("onFinish:" + what + "--filePath:" + filePath);
            // Set before anything else in onFinish, so every later tap on button one plays instead
            // of downloading.
            isHaveRecorded1 = true;

            String ringDuring = GetMediaVoiceTimeUtils.getRingDuring(filePath);//获取音频时长
            // ringDuring is parsed as a number and divided by 1000 into f. For example, "2500"
            // gives 2.5 and second1 = 2. "400" gives 0.4, which truncates to 0 and is raised to 1.
            // A non-numeric string would throw NumberFormatException here.
            float f = Float.valueOf(ringDuring) / 1000;
            Logger.e("aFloat:" + f);
            btnDetailRecordedVoice1.setText(DateUtils.formatDateOfms(Long.valueOf(ringDuring)));
            waitDialog.dismiss();
            //保存录音
            recordVoiceNoticeNative1 = new RecordVoiceNoticeNative();
            // Both the stored length and second1 are floored to at least 1, so the countdown
            // always runs at least one tick.
            recordVoiceNoticeNative1.setVoiceSecond((long) f <= 0 ? 1 : (long) f);
            second1 = (int) f <= 0 ? 1 : (int) f;
            recordVoiceNoticeNative1.setVoicePath(filePath);
            recordVoiceNoticeNative1.setPlaying(false);
            // Starts playback right away; the fresh object's playing mark is false, so playVoice1
            // takes the start branch.
            playVoice1();
        }

        @Override
        public void onCancel(int what) {
            Logger.e("onCancel:" + what);
        }
    };

    /**
     * Same handling as downloadListener1 for clip two, feeding isHaveRecorded2, second2,
     * recordVoiceNoticeNative2 and button two.
     */
    private DownloadListener downloadListener2 = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            if (allCount != 0) {
                int currentProgress = (int) (beforeLength * 100 / allCount);
            }
            Logger.e("info" + what + "----onStart:");
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            Logger.e("info" + what + "--progress:" + progress);
            waitDialog.setMessage("正在下载" + progress + "%");
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            String message = getString(R.string.download_error);
            String messageContent;
            if (exception instanceof ServerError) {
                messageContent = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                messageContent = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                messageContent = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                messageContent = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                messageContent = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                messageContent = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                messageContent = getString(R.string.download_error_url);
            } else {
                messageContent = getString(R.string.download_error_un);
            }
            message = String.format(Locale.getDefault(), message, messageContent);
            Log.e("info", what + "----onDownloadError:" + message);
            waitDialog.dismiss();
            Toast.makeText(ObservationDetailActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(int what, String filePath) {
            Logger.e("onFinish:" + what + "--filePath:" + filePath);
            // After this, taps on button two play the local file instead of downloading it.
            isHaveRecorded2 = true;

            String ringDuring = GetMediaVoiceTimeUtils.getRingDuring(filePath);//获取音频时长
            float f = Float.valueOf(ringDuring) / 1000;
            Logger.e("aFloat:" + f);
            btnDetailRecordedVoice2.setText(DateUtils.formatDateOfms(Long.valueOf(ringDuring)));
            waitDialog.dismiss();
            //保存录音
            recordVoiceNoticeNative2 = new RecordVoiceNoticeNative();
            // Same conversion and floor of 1 as for clip one; for example, 1800 gives 1.8, stored
            // as 1 second.
            recordVoiceNoticeNative2.setVoiceSecond((long) f <= 0 ? 1 : (long) f);
            second2 = (int) f <= 0 ? 1 : (int) f;
            recordVoiceNoticeNative2.setVoicePath(filePath);
            recordVoiceNoticeNative2.setPlaying(false);
            // Plays clip two as soon as it is saved, which also releases clip one if it was
            // playing.
            playVoice2();
        }

        @Override
        public void onCancel(int what) {
            Logger.e("onCancel:" + what);
        }
    };
}
