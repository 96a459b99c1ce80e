/*
 * Shows a class's observation history list fetched from the server, with pull-to-refresh, a label
 * filter dialog and a banner that counts records queued offline for upload. initView loads labels
 * from the local LitePal database and builds the adapter, then doBusiness calls onRefresh, which
 * resets the NEWIDMAX cursor to "0" and asks FileHttpObservation for the list with this activity
 * as the HttpListener. onSucceed parses the JSON reply, replaces the shared record list in place,
 * keeps the cursor from the first item and posts REFRESH_COMPLETE to InterHandler 500 ms later,
 * which attaches the adapter and scrolls to the top. onResume recounts the queued
 * GrowthDataOffLines rows for the stored CLASSID each time the screen returns. downloadListener
 * reports download progress in waitDialog and opens the native video player when the file is
 * ready.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureOrVideoDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.TableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.growth.activity.PlayVideoOfNativeActivity;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentConfig;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationHistoryAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationHistoryRecordInfo;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

/**
 * Implements four callback interfaces so one object receives network results, filter dialog
 * clicks, adapter item clicks and swipe-refresh gestures.
 */
public class ObservationRecordDetailActivity extends BaseActivity implements HttpListener, TableDialog.OnImageClickLisenter, ObservationHistoryAdapter.OnItemViewClickLisenter, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.activity_observation_textmessage)
    TextView activityObservationTextmessage;
    @BindView(R.id.activity_observation_history_linearlayout)
    LinearLayout activityObservationHistoryLinearlayout;
    @BindView(R.id.swipe_observation_history_swiperefreshlayout)
    SwipeRefreshLayout swipeObservationHistorySwiperefreshlayout;
    @BindView(R.id.historylist_observation_history_listview)
    ListView historylistObservationHistoryListview;
    @BindView(R.id.selected_observation_history_relativelayout)
    RelativeLayout selectedObservationHistoryRelativelayout;
    @BindView(R.id.student_observation_history_relativelayout)
    RelativeLayout studentObservationHistoryRelativelayout;
    @BindView(R.id.reset_observation_history_relativelayout)
    RelativeLayout resetObservationHistoryRelativelayout;
    @BindView(R.id.relativelayout_activity_observation_history_selected)
    LinearLayout relativelayoutActivityObservationHistorySelected;
    @BindView(R.id.imagebtn_observation_history_hoverbutton)
    ImageView imagebtnObservationHistoryHoverbutton;
    @BindView(R.id.image_observation_history_selected)
    ImageView imageObservationHistorySelected;
    @BindView(R.id.image_observation_history_student)
    ImageView imageObservationHistoryStudent;
    @BindView(R.id.image_observation_history_reset)
    ImageView imageObservationHistoryReset;
    @BindView(R.id.linearlayout_activity_observation_history_second)
    LinearLayout linearlayoutActivityObservationHistorySecond;
    /**
     * Progress dialog that downloadListener writes the percentage into and dismisses when the
     * download finishes.
     */
    private WaitDialog waitDialog;
    private int selectCircleItemH;
    /**
     * Paging cursor sent with each history request; "0" asks for the first page, and each
     * successful reply replaces it with the first item's value.
     */
    private String NEWIDMAX = "0";
    /**
     * Sent unchanged with every history request; empty unless set elsewhere.
     */
    private String dimid = "";
    private String studentUuid = "";
    private ObservationHistoryAdapter observationHistoryAdapter;
    /**
     * Backing list shared with the adapter; replies clear it and add into it rather than assigning
     * a new list, so the adapter keeps seeing the same reference.
     */
    private List<ObservationHistoryRecordInfo> observationHistoryRecordInfoList = new ArrayList<>();
    /**
     * Message code that InterHandler turns into attaching the adapter and scrolling to the top.
     */
    private static final int REFRESH_COMPLETE = 0;
    private static final int REPLAY_COMMENT = 1;
    private String CANCLE_TOP = "0";
    private String DELETE_STYLE = "1";
    /**
     * Label chosen in the filter dialog; "0" matches the "all" entry that initView appends.
     */
    private String labelId = "0";

    private CommentConfig commentConfig = null;
    private String selfpraise;
    private int offset = 0;
    private int clickbottom = 0;
    private int selectCommentItemOffset = 0;

    /**
     * Number of queued offline records; recounted from the database in initView and onResume and
     * bumped in onActivityResult when a publish was stored offline.
     */
    private int offLineSize;
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int PUSH_PICTURES = 0X65;
    private static final int PUSH_VIDEO = 0X66;
    private static final int TOOFFLINEPUSH = 0X67;
    private int position;


    /**
     * Turns the spinner on by hand because doBusiness also calls this directly, not only the swipe
     * gesture; onSucceed and onFailed both turn it off again.
     */
    @Override
    public void onRefresh() {
        swipeObservationHistorySwiperefreshlayout.setRefreshing(true);
        // Resetting the cursor makes every refresh reload from the first page instead of
        // continuing from the last reply.
        NEWIDMAX = "0";
        new FileHttpObservation(this).getObservationHistoryList(NEWIDMAX, dimid, studentUuid);
    }

    @Override
    public void observationHistoryItemClick(String id, String operation) {

    }


    /**
     * Single ButterKnife handler for the back arrow, the floating button and the three bottom bar
     * buttons, dispatched by view id.
     */
    @OnClick({R.id.back_image, R.id.imagebtn_observation_history_hoverbutton, R.id.student_observation_history_relativelayout, R.id.selected_observation_history_relativelayout, R.id.reset_observation_history_relativelayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.imagebtn_observation_history_hoverbutton:
                Toast.makeText(this, "发布按钮", Toast.LENGTH_SHORT).show();

                break;
            case R.id.student_observation_history_relativelayout:
                Toast.makeText(this, "选择学生按钮", Toast.LENGTH_SHORT).show();
                break;
            case R.id.selected_observation_history_relativelayout:
                Toast.makeText(this, "筛选按钮", Toast.LENGTH_SHORT).show();
                // Builds a new dialog on each click from the current label list; its close and
                // item callbacks come back to closeClick and itemTabelClick.
                dialog = new TableDialog(ObservationRecordDetailActivity.this, lableListDatas);
                // Touching outside does not dismiss the dialog, so it closes through its own
                // callbacks.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnItemViewClickListener(this);
                dialog.show();
                break;
            case R.id.reset_observation_history_relativelayout:
                Toast.makeText(this, "重置按钮", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * closeClick and itemTabelClick dismiss through this field, so they depend on the filter
     * button having created the dialog first.
     */
    private TableDialog dialog;
    private PictureOrVideoDialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views in this activity's content.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Counts GrowthDataOffLines rows whose classid equals the CLASSID stored in preferences;
        // for example 3 rows show the banner with 3, and 0 rows hide it.
        List<GrowthDataOffLines> offLines = DataSupport.where("classid=?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(GrowthDataOffLines.class);
        offLineSize = offLines.size();
        if (offLineSize > 0) {
            activityObservationTextmessage.setVisibility(View.VISIBLE);
            activityObservationTextmessage.setText("正在上传" + offLineSize + "条信息，点击查看!");
        } else {
            activityObservationTextmessage.setVisibility(View.GONE);
        }
    }

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar is made translucent so content draws beneath it;
        // initView offsets this with top padding equal to the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_observation;
    }


    private List<LableListBaseNative> lableListDatas = new ArrayList<>();

    @Override
    public void initView(View view) {
        // Copies every stored label, then appends a synthetic "0" entry, so the filter dialog
        // always has at least one choice even when the table is empty.
        List<LableListBaseNative> all = DataSupport.findAll(LableListBaseNative.class);
        lableListDatas.addAll(all);
        LableListBaseNative lableList = new LableListBaseNative();
        lableList.setLableId("0");
        lableList.setLableName("全部");
        lableListDatas.add(lableList);
        // Same count as onResume; here the banner is only made visible and never hidden.
        List<GrowthDataOffLines> offLines = DataSupport.where("classid=?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(GrowthDataOffLines.class);
        offLineSize = offLines.size();
        if (offLineSize > 0) {
            activityObservationTextmessage.setVisibility(View.VISIBLE);
            activityObservationTextmessage.setText("正在上传" + offLineSize + "条信息，点击查看!");
        }


        /**设置上下左右的距离*/
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        /**设置中间字体*/
        middleTittle.setText("观察记录");
        /**右侧更多文字不显示*/
        moreText.setVisibility(View.GONE);
        /**右侧设置按钮不显示*/
        moreImage.setVisibility(View.GONE);
        /**刷新设置*/
        swipeObservationHistorySwiperefreshlayout.setOnRefreshListener(this);
        swipeObservationHistorySwiperefreshlayout.setColorSchemeResources(R.color.mbcolor_01);
        // The adapter is created here but attached to the ListView only when InterHandler handles
        // REFRESH_COMPLETE.
        observationHistoryAdapter = new ObservationHistoryAdapter(this, observationHistoryRecordInfoList);
        observationHistoryAdapter.setOnItemViewClickListener(this);
        historylistObservationHistoryListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });


    }


    @Override
    public void doBusiness(Context mContext) {
        String cache = PreferencesUtils.getString(MyApplication.applicationContext, "SHOUYE_CACHE");
        if (!StringUtils.isEmpty(cache)) {
        }
        // Starts the first load as soon as the screen is set up.
        onRefresh();


        /**这里的代码很混乱如果是划动listview的时候都会调用。所以不适合在这里监听*/

        historylistObservationHistoryListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean upscrollFlag = false;
            private int headerHeight = 0;

            /**这里的代码很混乱如果是划动listview的时候都会调用。所以不适合在这里监听*/
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Uses the first visible child to decide whether a swipe may refresh: top is how
                // many pixels that child has scrolled off, and headerHeight is its height minus
                // 270. For a 500 px child, headerHeight is 230; a 100 px scroll with item 0 first
                // disables refresh, and returning to 0 enables it again.
                View sview = historylistObservationHistoryListview.getChildAt(0);
                if (sview != null) {
                    int top = -sview.getTop();
                    headerHeight = sview.getHeight() - 270;
                    if (top > 0 && top <= headerHeight && firstVisibleItem == 0) {
                        //设置刷新控件不可使用
                        swipeObservationHistorySwiperefreshlayout.setEnabled(false);

                    } else if (top == 0) {
                        //当刷新控件划动到顶部的时候设置可使用
                        swipeObservationHistorySwiperefreshlayout.setEnabled(true);
                    } else if (firstVisibleItem > 0) {
                        swipeObservationHistorySwiperefreshlayout.setEnabled(false);
                    }
                }


            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Checks the list's ends only when scrolling stops, so the toasts don't repeat
                    // for every scroll frame.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (upscrollFlag) {
                        }
                        // The last row is visible when its position equals count minus 1; if every
                        // row fits on screen, this and the top check can both show a toast.
                        if (historylistObservationHistoryListview.getLastVisiblePosition() == (historylistObservationHistoryListview.getCount() - 1)) {
                            Toast.makeText(ObservationRecordDetailActivity.this, "已经滚动到listview底部", Toast.LENGTH_SHORT).show();
                        }
                        if (historylistObservationHistoryListview.getFirstVisiblePosition() == 0) {
                            Toast.makeText(ObservationRecordDetailActivity.this, "已经滚动到listview顶部", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }

            }
        });
    }



    /**
     * Static with a weak reference so a delayed message does not keep a finished activity alive;
     * when the activity is gone the message goes to the default handling.
     */
    private static class InterHandler extends Handler {
        private WeakReference<ObservationRecordDetailActivity> mActivity;

        public InterHandler(ObservationRecordDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ObservationRecordDetailActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_COMPLETE:
                        // Attaches the adapter on each completion and then selects row 0, so the
                        // list always shows its newest first row after a reload.
                        activity.historylistObservationHistoryListview.setAdapter(activity.observationHistoryAdapter);
                        activity.observationHistoryAdapter.notifyDataSetChanged();
                        activity.historylistObservationHistoryListview.setSelection(0);
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity and delivers messages there.
     */
    private InterHandler mInterHandler = new InterHandler(ObservationRecordDetailActivity.this);

    /**
     * 解析json数据
     */

    private void parseJsonRawofTargetInfos(String str_response) {
        // Same parse steps as the history branch of onSucceed, but it posts the refresh after 2000
        // ms and reads the result without a null check.
        JsonBaseNewReceive jsonResult = NormalResult.get(str_response, JsonBaseNewReceive.class);
        if (jsonResult.getCode() == 200) {
            if (!StringUtils.isEmpty(jsonResult.getData())) {
                // The old records are cleared only when the reply carries data, so an empty reply
                // leaves the previous list on screen.
                observationHistoryRecordInfoList.clear();
                List<ObservationHistoryRecordInfo> items = NormalResult.getList(jsonResult.getData(), ObservationHistoryRecordInfo.class);
                if (items.size() > 0) {
                    /**数据返回之后进行重置idmax值*/
                    NEWIDMAX = items.get(0).getNewIdMax();
                    Logger.e("下一页NEWIDMAX：" + NEWIDMAX);
                }
                observationHistoryRecordInfoList.addAll(items);
                mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
            } else {
                Toast.makeText(this, "获取内容为空！", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, jsonResult.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void closeClick() {
        // Closes the filter dialog without touching labelId.
        dialog.dismiss();
    }

    @Override
    public void itemTabelClick(LableListBaseNative item) {
        // Dismisses first, then stores the chosen id; no request is sent from here.
        dialog.dismiss();
        labelId = item.getLableId();
    }


    @Override
    public void onSucceed(int what, Response response) {
        // The spinner stops for every request code before the reply is examined.
        swipeObservationHistorySwiperefreshlayout.setRefreshing(false);
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_LIST:
                // The response body is cast to String, so the history request must be a string
                // request.
                String str_response = (String) response.get();
                Logger.e("str:" + str_response);
                JsonBaseNewReceive jsonResult = NormalResult.get(str_response, JsonBaseNewReceive.class);
                // A reply that fails to parse is ignored silently; the spinner has already been
                // stopped.
                if (jsonResult != null) {
                    if (jsonResult.getCode() == 200) {
                        if (!StringUtils.isEmpty(jsonResult.getData())) {
                            observationHistoryRecordInfoList.clear();
                            List<ObservationHistoryRecordInfo> items = NormalResult.getList(jsonResult.getData(), ObservationHistoryRecordInfo.class);
                            if (items.size() > 0) {
                                /**数据返回之后进行重置idmax值*/
                                NEWIDMAX = items.get(0).getNewIdMax();
                                Logger.e("下一页NEWIDMAX：" + NEWIDMAX);
                            }
                            observationHistoryRecordInfoList.addAll(items);
                            // The 500 ms delay lets the spinner finish before InterHandler
                            // reattaches the adapter and jumps to the top.
                            mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);
                        } else {
                            Toast.makeText(this, "获取内容为空！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, jsonResult.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    @Override
    public void onFailed(int what, Response response) {
        // Stops the spinner and shows the same timeout message whatever the request code or
        // exception was.
        swipeObservationHistorySwiperefreshlayout.setRefreshing(false);
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，获取班级观察记录列表失败", Toast.LENGTH_SHORT).show();
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning early on any result other than RESULT_OK means data is read only when the
        // child screen reported success.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PUSH_PICTURES:
                boolean isOffLinesed = data.getBooleanExtra("isOffLinesed", false);
                if (isOffLinesed) {
                    // Android calls onResume after this method, and onResume recounts the queued
                    // rows and rewrites the banner.
                    offLineSize++;
                } else {
                    Toast.makeText(this, "正在刷新刚发布的图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case PUSH_VIDEO:
                boolean isOffLinesedVideo = data.getBooleanExtra("isOffLinesed", false);
                if (isOffLinesedVideo) {
                    offLineSize++;
                } else {
                    Toast.makeText(this, "正在刷新刚发布的视频", Toast.LENGTH_SHORT).show();
                }
                break;
            // Offline-push results only show a toast; no counter changes here.
            case TOOFFLINEPUSH:
                Toast.makeText(this, "正在刷新刚发布的视频", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    private void loodmore() {
        // Only logs the current paging cursor.
        Logger.e("正在加载NEWIDMAX:" + NEWIDMAX);
    }







    /**
     * NoHttp download callbacks: progress goes to waitDialog, and a finished file is handed to the
     * video player.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long range,
                            Headers headers, long allCount) {
            int progress = 0;
            // Guards the division when the total size is unknown; for example 250 of 1000 bytes
            // already present gives 25.
            if (allCount != 0)
                progress = (int) (range * 100 / allCount);
            Logger.e("info" + what + "----onStart:");
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {

            Logger.e("info" + what + "--progress:" + progress);
            // Assumes waitDialog has been created and shown before the download starts.
            waitDialog.setMessage("正在下载" + progress + "%");
        }

        @Override
        public void onFinish(int what, String filePath) {
            Logger.e("onFinish:" + what + "--filePath:" + filePath);
            // Dismisses the progress dialog before starting PlayVideoOfNativeActivity, which reads
            // the path from the video_path extra.
            waitDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(ObservationRecordDetailActivity.this, PlayVideoOfNativeActivity.class);
            intent.putExtra("video_path", filePath);
            startActivity(intent);
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            // Maps the NoHttp exception type to a localized reason and inserts it into the general
            // error string with the default locale; any other type falls through to the
            // unknown-error text.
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

            // The error is only logged; no toast is shown and waitDialog is not dismissed here.
            Log.e("info", what + "----onDownloadError:" + message);
        }

        @Override
        public void onCancel(int what) {
            // Cancellation is only logged.
            Logger.e("onCancel:" + what);
        }
    };



}
