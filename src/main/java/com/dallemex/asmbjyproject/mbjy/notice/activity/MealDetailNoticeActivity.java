/*
 * Shows one notice passed in through the launching Intent: its title, formatted date, text, a
 * column of network images, an optional voice clip and a read-state button. Tapping the read-state
 * button while the notice is unread sends a mark-read request, and onSucceed updates isReaded and
 * the icon. The back image and the back key both return isReaded and position to the caller
 * through setResult. The first tap on the voice area downloads the clip through downloadListener,
 * whose onFinish stores the local path and duration in recordVoiceNoticeNative and starts
 * playback; later taps go to playVoice, which toggles between playing and stopping. A background
 * thread counts the remaining seconds down and posts messages to InterHandler, which writes the
 * time into the voice label on the main thread.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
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
import com.dallemex.asmbjyproject.common.utils.otherutil.GetMediaVoiceTimeUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeFragmentInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeListInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 说明：公告详情
 */
public class MealDetailNoticeActivity extends BaseActivity implements HttpListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.text_activity_notice_meal_detail_title)
    TextView textActivityNoticeMealDetailTitle;
    @BindView(R.id.text_activity_notice_meal_detail_date)
    TextView textActivityNoticeMealDetailDate;
    @BindView(R.id.image_activity_notice_meal_detail_voice)
    ImageView imageActivityNoticeMealDetailVoice;//注意：需要加入Frame动画和及img
    @BindView(R.id.text_activity_notice_meal_detail_voice)
    TextView textActivityNoticeMealDetailVoice;
    @BindView(R.id.rela_activity_notice_meal_detail_voice)
    RelativeLayout relaActivityNoticeMealDetailVoice;
    @BindView(R.id.linear_activity_notice_meal_detail_images)
    LinearLayout linearActivityNoticeMealDetailImages;
    @BindView(R.id.text_activity_notice_meal_detail_content)
    TextView textActivityNoticeMealDetailContent;
    @BindView(R.id.image_activity_notice_meal_detail_readstate)
    ImageView imageActivityNoticeMealDetailReadstate;

    /**
     * Read from the "noticelistinfo" extra in initView; onSucceed sets its read flag to "1" after
     * the server accepts the mark-read request.
     */
    private NoticeListInfo noticelistinfo = null;
    /**
     * The notice's voice value, handed to downloadVoice together with voiceUrl, which initView
     * builds from it.
     */
    private String voiceMd5;
    private String voiceUrl;
    /**
     * Becomes true only after a mark-read response with code 200, and is returned to the caller as
     * the "isReaded" result extra.
     */
    private boolean isReaded = false;
    /**
     * Created each time a download starts; onProgress writes the percentage into it, and onFinish
     * or onDownloadError dismisses it.
     */
    private WaitDialog waitDialog;
    /**
     * Created in onFinish after the download. It holds the local file path, the length and the
     * playing flag that playVoice toggles.
     */
    private RecordVoiceNoticeNative recordVoiceNoticeNative;
    /**
     * Every drawable passed to resetAnim, kept so each one can be set back to its first frame
     * before playback starts.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<AnimationDrawable>();
    /**
     * Clip length in whole seconds, at least 1, set in onFinish. The countdown starts from it, and
     * message 202 shows it.
     */
    private int second = 0;
    private int currentSecond = 0;  //当前录音播放的秒数
    /**
     * Set true in onFinish. It decides whether a tap on the voice area plays the clip or downloads
     * it.
     */
    private boolean isHaveRecorded = false;
    /**
     * Read by the countdown thread on each step. playVoice sets it false when stopping and true
     * when starting.
     */
    private boolean mThreadFlag = true;
    private PictureDialog loginDialog;
    private NoticeFragmentInfo noticeFragmentInfo;
    /**
     * Full download URLs of the pictures in display order; the photo viewer receives the whole
     * list together with the tapped index.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch views.
     */
    private InterHandler mInterHandler = new InterHandler(this);
    /**
     * Index from the "position" extra, echoed back unchanged in the result Intent.
     */
    private int position;

    /**
     * 更新播放按钮上的计时
     */
    private static class InterHandler extends Handler {
        private WeakReference<MealDetailNoticeActivity> mActivity;

        public InterHandler(MealDetailNoticeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            MealDetailNoticeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 201:
                        activity.textActivityNoticeMealDetailVoice.setText(DateUtils.formatDateOfms(activity.currentSecond));
                        break;
                    case 202:
                        activity.textActivityNoticeMealDetailVoice.setText(DateUtils.formatDateOfms(activity.second));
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
     * 启动一个子线程
     **/
    private void getTimeCode() {
        // Reset before every start so the countdown begins at the full length.
        currentSecond = second;
        // Runs the countdown off the main thread, one step per second. With second = 3 the loop
        // runs for i = 3, 2, 1 and posts 201 after currentSecond drops to 2, 1 and 0. When
        // mThreadFlag is false, the remaining steps post 202 without sleeping, so the loop ends at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = second; i > 0; i--) {
                    if (mThreadFlag) {
                        currentSecond--;
                        mInterHandler.sendEmptyMessage(201);
                        if (i > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mInterHandler.sendEmptyMessage(202);
                    }
                }
                // Sent 500 ms after the last step, so the final value stays visible briefly before
                // the full length returns.
                mInterHandler.sendEmptyMessageDelayed(202, 500);
            }
        }).start();
    }

    @Override
    public int bindLayout() {
        // The translucent status bar lets content draw under it; initView then pads the content
        // view by the status bar height to compensate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_meal_detail;
    }

    @Override
    public void initView(View contentView) {
        Intent intent = getIntent();
        noticelistinfo = (NoticeListInfo) intent.getSerializableExtra("noticelistinfo");
        position = intent.getIntExtra("position", 0);
        String noticeTitleName = intent.getStringExtra("titleName");
        middleTittle.setText(noticeTitleName);
        contentView.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // Without the extra, the screen keeps only the title from "titleName".
        if (noticelistinfo != null) {
            textActivityNoticeMealDetailTitle.setText(noticelistinfo.getTitle());
            String time = DateUtils.timeStamp2Date(noticelistinfo.getTime(), "yyyy-MM-dd HH:mm");
            textActivityNoticeMealDetailDate.setText(time);
            // The voice area becomes visible only when the notice has a voice value, so voiceUrl
            // is used only in that case.
            if (!StringUtils.isEmpty(noticelistinfo.getVoice())) {
                relaActivityNoticeMealDetailVoice.setVisibility(View.VISIBLE);
            }
            // The picture count drives addGroupImage, which reads the same list again by index.
            addGroupImage(noticelistinfo.getPictures().size(), MealDetailNoticeActivity.this);
            textActivityNoticeMealDetailContent.setText(noticelistinfo.getContent());
            // "1" means read and "0" unread. Any other value leaves the image from the layout.
            if (noticelistinfo.getIsReaded().equals("1")) {
                imageActivityNoticeMealDetailReadstate.setImageResource(R.drawable.notice_darkbutton_new);
            } else if (noticelistinfo.getIsReaded().equals("0")) {
                imageActivityNoticeMealDetailReadstate.setImageResource(R.drawable.background_notice_readstate_selector);
            }
            voiceMd5 = noticelistinfo.getVoice();
            voiceUrl = AssembleURLUtils.downloadurl(voiceMd5, "0");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick({R.id.back_image, R.id.rela_activity_notice_meal_detail_voice, R.id.image_activity_notice_meal_detail_readstate})
    public void onClick(View view) {
        // Each case handles one of the three views wired to this method in the binding class.
        switch (view.getId()) {
            case R.id.back_image:
                Intent intent = new Intent();
                intent.putExtra("isReaded", isReaded);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.image_activity_notice_meal_detail_readstate:
                // Taps are ignored once the flag is "1". onSucceed sets it after a successful
                // response.
                if (noticelistinfo.getIsReaded().equals("0")) {
                    boolean netState = NetManagerUtils.isOpenNetwork();
                    if (netState) {
                        // The progress dialog stays open until onSucceed or onFailed dismisses it.
                        showLoginDialog();
                        Map<String, String> map = new HashMap();
                        map.put("contentId", noticelistinfo.getContentId());
                        map.put("noticeId", noticelistinfo.getNoticeId());
                        // The user id stored under the "USERUUID" preference key is sent as "uuid"
                        // with the content and notice ids.
                        String userUuid = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
                        map.put("uuid", userUuid);
                        new FileHttpNotice(this).markNoticeReaded(map);
                    } else {
                        Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rela_activity_notice_meal_detail_voice:
                // After the first download, taps only toggle playback. Before it, each tap starts
                // a new download if the network is open.
                if (isHaveRecorded) {
                    playVoice();
                } else {
                    boolean netState = NetManagerUtils.isOpenNetwork();
                    if (netState) {
                        new FileHttpNotice(this).downloadVoice(voiceUrl, voiceMd5, downloadListener);
                        // The cancelable dialog shows the percentage that onProgress writes into
                        // it.
                        waitDialog = new WaitDialog(this);
                        waitDialog.setCancelable(true);
                        waitDialog.show();
                    } else {
                        Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back image. Every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isReaded", isReaded);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for the voice download started in onClick. onFinish and onDownloadError both
     * dismiss waitDialog.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            // A total size of 0 skips the percentage, so the division cannot throw.
            if (allCount != 0) {
                int progress = (int) (rangeSize * 100 / allCount);
            }
            Logger.e("info" + what + "----onStart:");
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            Logger.e("info" + what + "--progress:" + progress);
            // A progress of 42, for example, makes the dialog read "正在下载42%".
            waitDialog.setMessage("正在下载" + progress + "%");
        }

        @Override
        public void onFinish(int what, String filePath) {
            Logger.e("onFinish:" + what + "--filePath:" + filePath);//filePath是本地地址
            // The duration string from getRingDuring is treated as milliseconds. "2500" gives
            // aFloat 2.5 and second 2. "400" gives 0.4, which truncates to 0 and is raised to 1,
            // so the countdown always runs at least once.
            isHaveRecorded = true;
            String times = GetMediaVoiceTimeUtils.getRingDuring(filePath);
            float aFloat = Float.valueOf(times) / 1000;
            Logger.e("aFloat:" + aFloat);
            textActivityNoticeMealDetailVoice.setText(DateUtils.formatDateOfms(Long.valueOf(times)));
            waitDialog.dismiss();
            recordVoiceNoticeNative = new RecordVoiceNoticeNative();
            recordVoiceNoticeNative.setVoiceSecond((long) (aFloat) <= 0 ? 1 : (long) (aFloat));
            second = (int) (aFloat) <= 0 ? 1 : (int) (aFloat);
            recordVoiceNoticeNative.setVoicePath(filePath);
            recordVoiceNoticeNative.setPlaying(false);
            // Playback starts right after the download, because isHaveRecorded and
            // recordVoiceNoticeNative are now set.
            playVoice();
        }

        @Override
        public void onCancel(int what) {
            Logger.e("onCancel:" + what);
        }


        @Override
        public void onDownloadError(int what, Exception exception) {
            // download_error is a format string, and the matched error reason is inserted into it.
            // The message is logged and shown, and the wait dialog is closed.
            String outString = getString(R.string.download_error);
            String replace = "";
            if (exception instanceof ServerError) {
                replace = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                replace = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                replace = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                replace = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                replace = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                replace = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                replace = getString(R.string.download_error_url);
            } else {
                replace = getString(R.string.download_error_un);
            }
            outString = String.format(Locale.getDefault(), outString, replace);
            Log.e("info", what + "----onDownloadError:" + outString);
            waitDialog.dismiss();
            Toast.makeText(MealDetailNoticeActivity.this, outString, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpNotice.TO_MARKNOTICEREADED:
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive jsonBaseReceive = NormalResult.get(str1, JsonBaseNewReceive.class);
                dismissLoginDialog();
                if (jsonBaseReceive.getCode() == 200) {
                    isReaded = true;
                    noticelistinfo.setIsReaded("1");
                    imageActivityNoticeMealDetailReadstate.setImageResource(R.drawable.notice_darkbutton_new);
                } else {
                    Toast.makeText(this, jsonBaseReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，公告置为已读失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * i is the picture count. The first loop builds the full URL list; the second creates one
     * ImageView per URL, each 690 pixels wide. Clearing first means a repeated call replaces the
     * views and URLs instead of appending to them.
     */
    private void addGroupImage(final int i, final Context mContext) {
        // 清空已有的imageview
        linearActivityNoticeMealDetailImages.removeAllViews();
        pictureUrlList.clear();
        for (int counts = 0; counts < i; counts++) {
            // 需要加对应下载的url
            String whole_path = AssembleURLUtils.downloadurl(noticelistinfo.getPictures().get(counts), "0");
            pictureUrlList.add(whole_path);
        }
        for (int k = 0; k < i; k++) {
            final ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(690,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageView.setPadding(0, 30, 0, 0);
            // A final copy of the index, so the click listener opens the viewer at this picture.
            final int finalK = k;
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShowPhotosOfNetActivity.class);
                    intent.putExtra("currenSelectPosition", finalK);
                    // The cast works because ArrayList implements Serializable.
                    intent.putExtra("pictureUrlList", (Serializable) pictureUrlList);
                    startActivity(intent);
                }
            });
            // 上传的照片url
            setImageview(pictureUrlList.get(k), mImageView);
        }
    }

    /**
     * 网络获取图片
     */
    private void setImageview(String url, final ImageView mImageOuto) {
        // Glide loads the picture as a bitmap with no fade, shows R.drawable.imag until it arrives
        // and caches it on disk. The view is added to the container right away, so pictures appear
        // in call order whether or not they have loaded.
        DrawableTypeRequest<String> load = Glide.with(this).load(url);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        load.placeholder(R.drawable.imag);
        load.into(mImageOuto);
        linearActivityNoticeMealDetailImages.addView(mImageOuto);
    }

    /**
     * Closes any dialog already shown before opening a new one. While the activity is finishing,
     * no dialog is shown.
     */
    protected void showLoginDialog() {
        if (!this.isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing while the activity is not finishing. Any exception
     * from dismiss is caught and printed.
     */
    protected void dismissLoginDialog() {
        try {
            if (!this.isFinishing()) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the clip has been downloaded; isHaveRecorded is set in the same onFinish
     * that creates recordVoiceNoticeNative. The voice image's drawable must be an
     * AnimationDrawable for the cast to succeed. Each call resets and starts the animation, then
     * stops playback and the countdown if the clip is playing, or otherwise starts both.
     */
    private void playVoice() {
        if (isHaveRecorded) {
            final AnimationDrawable animationDrawable = (AnimationDrawable) imageActivityNoticeMealDetailVoice.getDrawable();
            resetAnim(animationDrawable);
            animationDrawable.start();
            if (recordVoiceNoticeNative.isPlaying()) {
                recordVoiceNoticeNative.setPlaying(false);//当按一下是true,再按一下是false
                MediaManager.release();
                mThreadFlag = false;
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
                Logger.e("停止播放");
            } else {
                mThreadFlag = true;
                recordVoiceNoticeNative.setPlaying(true);//当按一下是true,再按一下是false
                // Any earlier player is released before a new one starts, so only one clip plays
                // at a time.
                MediaManager.release();
                MediaManager.playSound(recordVoiceNoticeNative.getVoicePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Natural completion resets the flag and the animation. The countdown
                        // thread finishes on its own schedule.
                        recordVoiceNoticeNative.setPlaying(false);
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        Logger.e("播放完毕");
                    }
                });
                getTimeCode();
            }
        }
    }

    /**
     * The contains check keeps each drawable in the list only once. Every listed animation is
     * returned to its first frame and stopped.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    @Override
    protected void onPause() {
        MediaManager.release();//当页面跳转的时候，直接释放流媒体
        super.onPause();
    }
}
