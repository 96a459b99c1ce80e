/*
 * Shows a filterable list of observation records and picks its data source by user role: TYPEID
 * "20" or "100" loads the parent view of one child's records, and any other value loads the
 * teacher view of class-wide records. initView requests the dimension lists (plus the course list
 * for teachers) and sets up the list, footer and refresh broadcast. doBusiness then calls
 * onRefresh, which requests the first page with cursor "0". onSucceed replaces the record list and
 * posts REFRESH_COMPLETE to InterHandler, which rebinds the adapter. Scrolling to the end calls
 * loodmore, which sends NEWIDMAX with the same DIMID and STUDENTUUID filters, and those results
 * are appended.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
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
import com.dallemex.asmbjyproject.mbjy.base.dialog.CourseTableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.DimTableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureOrVideoDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.StudentTableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.growth.activity.PlayVideoOfNativeActivity;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentConfig;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationHistoryAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationCourseInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationHistoryRecordInfo;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

//观察记录
public class ObservationHistoryActivity extends BaseActivity implements HttpListener, DimTableDialog.OnImageClickLisenter, ObservationHistoryAdapter.OnItemViewClickLisenter, SwipeRefreshLayout.OnRefreshListener, StudentTableDialog.OnStudentImageClickLisenter, CourseTableDialog.OnCourseImageClickLisenter {
    /**
     * Single click handler for the filter bar, the reset button, the floating course button and
     * the back arrow; each case opens a dialog or changes the filter fields and then reloads
     * through onRefresh.
     */
    @OnClick({R.id.selected_observation_history_relativelayout, R.id.student_observation_history_relativelayout, R.id.reset_observation_history_relativelayout, R.id.imagebtn_observation_history_hoverbutton, R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.selected_observation_history_relativelayout:
                // The dimension dialog opens only once a dimension response has filled the list;
                // otherwise the list is requested again from the endpoint that matches the role,
                // and the user has to tap again after it arrives.
                if (observationDimInfoList.size() > 0) {
                    dimTableDialog = new DimTableDialog(this, observationDimInfoList);
                    dimTableDialog.setCanceledOnTouchOutside(false);
                    dimTableDialog.setOnItemViewClickListener(this);
                    dimTableDialog.show();
                } else {
                    Toast.makeText(this, "维度条件还没有数据，正在重新获取...", Toast.LENGTH_SHORT).show();
                    if (isTeacher) {
                        new FileHttpObservation(this).getObservationAllDimList();
                    } else {
                        new FileHttpObservation(this).getObservationStudentDimList();
                    }
                }
                break;
            case R.id.student_observation_history_relativelayout:
                // Debounce for the student dialog: a tap counts only if more than
                // MIN_CLICK_DELAY_TIME ms have passed since the last accepted tap. Because
                // lastClickTime starts at 0, the first tap always passes; a second tap 400 ms
                // later is ignored.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    studentTableDialog = new StudentTableDialog(this);
                    studentTableDialog.setCanceledOnTouchOutside(false);
                    studentTableDialog.setOnItemViewClickListener(this);
                    studentTableDialog.show();
                }

                break;
            case R.id.reset_observation_history_relativelayout:
                // Reset clears both filters, rewinds the paging cursor to "0" and restores the
                // placeholder labels before reloading, so the next page starts again from the
                // beginning.
                DIMID = "";
                STUDENTUUID = "";
                NEWIDMAX = "0";
                textviewObservationHistorySelected.setText("选择维度");
                textviewObservationHistoryStudent.setText("选择学生");
                onRefresh();
                break;
            case R.id.imagebtn_observation_history_hoverbutton:
                // Only teachers can reach this button, because initView hides it for other roles;
                // the course list is filled by the TO_GET_OBSERVATION_ALL_COURSE_LIST response.
                if (observationCourseInfoList.size() > 0) {
                    courseTableDialog = new CourseTableDialog(this, observationCourseInfoList);
                    courseTableDialog.setCanceledOnTouchOutside(false);
                    courseTableDialog.setOnItemViewClickListener(this);
                    courseTableDialog.show();
                } else {
                    Toast.makeText(this, "课程还没有数据，正在重新获取...", Toast.LENGTH_SHORT).show();
                    new FileHttpObservation(this)
                            .getObservationAllCourseList();
                }

                break;


        }
    }

    @Override
    public void studentCloseClick() {
        // Dismisses the dialog created in onViewClicked; this callback comes only from that
        // dialog, so the field is set by then.
        studentTableDialog.dismiss();
    }

    @Override
    public void studentItemTabelClick(User user) {
        studentTableDialog.dismiss();
        // Choosing a student replaces only the student filter; the dimension filter stays, and
        // onRefresh reloads from the first page with both.
        STUDENTUUID = user.getUuid();
       textviewObservationHistoryStudent.setText(user.getName());
        onRefresh();


    }

    @Override
    public void courseCloseClick() {
        courseTableDialog.dismiss();
    }

    @Override
    public void courseItemTabelClick(String id) {

        courseTableDialog.dismiss();
        // Choosing a course does not change the record list here; it only opens the person list
        // screen with the course id as the "COURSEID" extra.
        COURSEID = id;

        Intent intent = new Intent();
        intent.putExtra("COURSEID", COURSEID);
        intent.setClass(this, ObservationPersonListActivity.class);
        startActivity(intent);


    }

    /**
     * Debounce window in milliseconds, compared against Calendar time in the student-dialog case.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Time of the last accepted student-dialog tap, in epoch milliseconds.
     */
    private long lastClickTime = 0;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.textview_observation_history_student)
    TextView textviewObservationHistoryStudent;
    @BindView(R.id.image_observation_history_student)
    ImageView imageObservationHistoryStudent;
    @BindView(R.id.student_observation_history_relativelayout)
    RelativeLayout studentObservationHistoryRelativelayout;
    @BindView(R.id.textview_observation_history_selected)
    TextView textviewObservationHistorySelected;
    @BindView(R.id.image_observation_history_selected)
    ImageView imageObservationHistorySelected;
    @BindView(R.id.selected_observation_history_relativelayout)
    RelativeLayout selectedObservationHistoryRelativelayout;
    @BindView(R.id.image_observation_history_reset)
    ImageView imageObservationHistoryReset;
    @BindView(R.id.reset_observation_history_relativelayout)
    RelativeLayout resetObservationHistoryRelativelayout;
    @BindView(R.id.linearlayout_activity_observation_history_second)
    LinearLayout linearlayoutActivityObservationHistorySecond;
    @BindView(R.id.historylist_observation_history_listview)
    ListView historylistObservationHistoryListview;
    @BindView(R.id.swipe_observation_history_swiperefreshlayout)
    SwipeRefreshLayout swipeObservationHistorySwiperefreshlayout;
    @BindView(R.id.activity_observation_history_linearlayout)
    LinearLayout activityObservationHistoryLinearlayout;
    @BindView(R.id.imagebtn_observation_history_hoverbutton)
    ImageView imagebtnObservationHistoryHoverbutton;
    @BindView(R.id.parent_observation_history_relativelayout)
    RelativeLayout parentObservationHistoryRelativelayout;
    @BindView(R.id.textview_observation_history_parent)
    TextView textviewObservationHistoryParent;
    @BindView(R.id.activity_observation_textmessage)
    TextView activityObservationTextmessage;
    @BindView(R.id.relativelayout_activity_observation_history_selected)
    LinearLayout relativelayoutActivityObservationHistorySelected;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.more_image)
    ImageView moreImage;
    /**
     * Request codes matched in onActivityResult to tell apart returns from picture, video and
     * offline publishing screens.
     */
    private static final int PUSH_PICTURES = 101;
    private static final int PUSH_VIDEO = 102;

    private static final int TOOFFLINEPUSH = 103;


    private WaitDialog waitDialog;

    private PictureOrVideoDialog dialog1;
    /**
     * Number of locally stored GrowthDataOffLines rows for the current class, counted in initView
     * and raised by one for each publish result that reports it was stored offline.
     */
    private int offLineSize;

    /**
     * Paging cursor: set from getNewIdMax of the first record in each parsed page and sent by
     * loodmore. It is rewound to "0" by reset, and the first-page requests always send "0".
     */
    private String NEWIDMAX = "0";
    /**
     * Current dimension filter sent with every list request; reset sets it to empty, and choosing
     * the "全部" row sets it to "0".
     */
    private String DIMID = "";
    /**
     * Current student filter sent with every list request; empty after reset, otherwise the uuid
     * of the chosen User.
     */
    private String STUDENTUUID = "";
    private String COURSEID = "";
    /**
     * Role code read once from preferences when the activity object is built; initView compares it
     * with "20" and "100" to set isTeacher.
     */
    private String TYPEID = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
    /**
     * Chooses between the class-wide endpoints (true) and the child-only endpoints (false) in
     * every request this class makes.
     */
    private boolean isTeacher = false;

    /**
     * Backing list shared with the adapter, which receives this same instance, so clearing or
     * appending here and then notifying updates the visible rows.
     */
    private List<ObservationHistoryRecordInfo> observationHistoryRecordInfoList = new ArrayList<>();
    /**
     * Dimension rows for the dimension dialog; after a successful fetch, index 0 always holds the
     * "全部" entry with id "0".
     */
    private List<ObservationDimInfo> observationDimInfoList = new ArrayList<>();
    private List<ObservationCourseInfo> observationCourseInfoList = new ArrayList<>();
    /**
     * Holds the activity weakly; used to delay rebinding the list after a first-page load.
     */
    private InterHandler mInterHandler = new InterHandler(ObservationHistoryActivity.this);
    private static final int REFRESH_COMPLETE = 0;
    private ObservationHistoryAdapter observationHistoryAdapter;
    private StudentTableDialog studentTableDialog;
    private DimTableDialog dimTableDialog;
    private CourseTableDialog courseTableDialog;
    private static final int REPLAY_COMMENT = 1;

    private String CANCLE_TOP = "0";
    private String DELETE_STYLE = "1";


    private CommentConfig commentConfig = null;
    private int offset;
    private int clickbottom = 0;
    private int selectCommentItemOffset;
    private int selectCircleItemH;
    private View footView;
    private String selfpraise;
    private int position;

    //视频下载监听，下载完成后播放
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            // Percentage already on disk when a resumed download starts, for example 250 of 1000
            // bytes gives 25. The multiply happens on longs before the cast, and the zero check
            // avoids dividing by an unknown total.
            if (allCount != 0) {
                int progress = (int) (beforeLength * 100 / allCount);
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
            // Maps the exception type to a detail string; the first matching instanceof wins, and
            // any other type falls through to the generic message.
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
            // Inserts the detail text into the format placeholder of the download_error string,
            // using the device locale.
            message = String.format(Locale.getDefault(), message, messageContent);
            Log.e("info", what + "----onDownloadError:" + message);
        }

        @Override
        public void onFinish(int what, String filePath) {
            Logger.e("onFinish:" + what + "--filePath:" + filePath);
            // The wait dialog is closed before the player activity starts, so it does not stay
            // over the list on return.
            waitDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(ObservationHistoryActivity.this, PlayVideoOfNativeActivity.class);
            intent.putExtra("video_path", filePath);
            startActivity(intent);
        }

        @Override
        public void onCancel(int what) {
            Logger.e("onCancel:" + what);
        }
    };

    public ObservationHistoryActivity() {
        offset = 0;
        clickbottom = 0;
        selectCommentItemOffset = 0;
    }

    /**
     * Opens the detail screen for a record, passing its id and the operation string reported by
     * the adapter row.
     */
    @Override
    public void observationHistoryItemClick(String id, String operation) {
        Intent intent = new Intent();
        intent.putExtra("RECORDID", id);
        intent.putExtra("OPERATION", operation);
        intent.setClass(this, ObservationDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the spinner and requests the first page, cursor "0", with the current filters,
     * choosing the endpoint by role. The spinner is cleared in onSucceed or onFailed whichever
     * response arrives.
     */
    @Override
    public void onRefresh() {

        swipeObservationHistorySwiperefreshlayout.setRefreshing(true);
        if (isTeacher) {
            new FileHttpObservation(this).getObservationHistoryList("0", DIMID, STUDENTUUID);
        } else {
            new FileHttpObservation(this).getObservationStudentRecord("0", DIMID, STUDENTUUID);
        }
    }

    /**
     * Contract for sharing dimension choices: one side returns the current choices keyed by
     * String, and the other accepts a replacement map.
     */
    public interface OnDimSelectedListener {
        Map<String, ObservationDimInfo> OnGetDimChoiceList();

        void OnAddDimChoiceList(Map<String, ObservationDimInfo> mDimChoiceList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class has run its create logic; the view
        // fields used in the other methods rely on this binding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar is made translucent, so the content would draw under
        // it; initView offsets this with a top padding equal to the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_observation;
    }


    @Override
    public void initView(View view) {
        //界面开始时清空此班级的相关未读消息数量
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? ", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1004");
        // Role decision: "20" and "100" select the parent view, and every other value, including
        // any unknown code, selects the teacher view.
        if (TYPEID.equals("20") || TYPEID.equals("100")) {
            isTeacher = false;

        } else {
            isTeacher = true;
        }
        // Teachers need the class-wide dimension list and the course list for the floating button;
        // parents get only the dimensions present in their child's records and see the child's
        // name instead of the student picker.
        if (isTeacher) {
            new FileHttpObservation(this).getObservationAllDimList();
            new FileHttpObservation(this)
                    .getObservationAllCourseList();
            parentObservationHistoryRelativelayout.setVisibility(View.GONE);
        } else {
            new FileHttpObservation(this).getObservationStudentDimList();
            parentObservationHistoryRelativelayout.setVisibility(View.VISIBLE);
            //隐藏掉学生选择、重置按钮、课程按钮
            studentObservationHistoryRelativelayout.setVisibility(View.GONE);
            resetObservationHistoryRelativelayout.setVisibility(View.GONE);
            imagebtnObservationHistoryHoverbutton.setVisibility(View.GONE);
            textviewObservationHistoryParent.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CHILDNAME"));
        }

        // Pending offline uploads for the current class are counted from the local LitePal table,
        // and the banner appears only when at least one is waiting.
        List<GrowthDataOffLines> ssList = DataSupport.where("classid=?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(GrowthDataOffLines.class);
        offLineSize = ssList.size();
        if (offLineSize > 0) {
            activityObservationTextmessage.setVisibility(View.VISIBLE);
            activityObservationTextmessage.setText("正在上传" + offLineSize + "条信息，点击查看!");
        }


        // Pushes the whole layout below the translucent status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("观察记录");
        moreText.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);

        swipeObservationHistorySwiperefreshlayout.setOnRefreshListener(this);
        swipeObservationHistorySwiperefreshlayout.setColorSchemeResources(R.color.mbcolor_01);

        // The adapter is created here but attached to the ListView only when InterHandler handles
        // REFRESH_COMPLETE, so the list stays empty until the first page arrives.
        observationHistoryAdapter = new ObservationHistoryAdapter(ObservationHistoryActivity.this, observationHistoryRecordInfoList);
        observationHistoryAdapter.setOnItemViewClickListener(this);


        // Returning false leaves every touch unconsumed, so normal list scrolling and the
        // swipe-to-refresh gesture still get the events.
        historylistObservationHistoryListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The footer is added once and kept hidden. The idle-scroll handler shows it while a next
        // page loads, and the load-more responses hide it again; tapping it also triggers
        // loodmore.
        footView = View.inflate(getBaseContext(), R.layout.footview_end, null);
        historylistObservationHistoryListview.addFooterView(footView);
        footView.setVisibility(View.GONE);
        //加载更多数据
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loodmore();
            }
        });
// 初始化刷新广播
        initBroadcastListener();
    }

    @Override
    public void doBusiness(Context mContext) {

        String cachRaeString = PreferencesUtils.getString(MyApplication.applicationContext, "SHOUYE_CACHE");
        if (!StringUtils.isEmpty(cachRaeString)) {
        }


        // Initial load of the first page with empty filters, since the filter fields start empty.
        onRefresh();
        // Keeps pull-to-refresh from firing while the list is not at its very top, and triggers
        // paging when scrolling stops at the end.
        historylistObservationHistoryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int headerHeight = 0;
            private boolean upscrollFlag = false;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // top is how far the first visible row has scrolled above the list edge, and
                // headerHeight is that row's height minus 270 px. For a 400 px row this gives 130:
                // top 50 on item 0 disables refresh, top 0 enables it, and top 200 on item 0
                // matches no branch and leaves the state unchanged.
                View sview = historylistObservationHistoryListview.getChildAt(0);
                if (sview != null) {
                    int top = -sview.getTop();
                    headerHeight = sview.getHeight() - 270;
                    if (top > 0 && top <= headerHeight && firstVisibleItem == 0) {

                        swipeObservationHistorySwiperefreshlayout.setEnabled(false);
                    } else {
                        if (top == 0) {
                            swipeObservationHistorySwiperefreshlayout.setEnabled(true);
                        } else {
                            if (firstVisibleItem > 0) {
                                swipeObservationHistorySwiperefreshlayout.setEnabled(false);
                            }
                        }
                    }
                }
            }

            // Only the idle state is handled, so paging is checked once per fling instead of on
            // every scroll frame.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //当滑到底部时自动加载
                        if (upscrollFlag) {

                        }
                        // getCount includes the footer view, so this is true only when the footer
                        // row itself is visible. In that case the footer is shown and the next
                        // page is requested.
                        if (historylistObservationHistoryListview.getLastVisiblePosition() ==
                                (historylistObservationHistoryListview.getCount() - 1)) {
                            footView.setVisibility(View.VISIBLE);
                            loodmore();
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                        // When the first row is also visible, the whole list fits on screen, so
                        // the footer is hidden again even though loodmore has already run and
                        // applied its own size check.
                        if (historylistObservationHistoryListview.getFirstVisiblePosition() == 0){
                            footView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Delivers REFRESH_COMPLETE on the main thread; the weak reference lets a queued delayed
     * message arrive after the activity has gone without keeping it alive.
     */
    private class InterHandler extends Handler {
        private WeakReference<ObservationHistoryActivity> mActivity;

        public InterHandler(ObservationHistoryActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the activity has been collected, the message goes to the default Handler
            // behaviour and nothing is touched.
            ObservationHistoryActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_COMPLETE:
                        //刷新完成后，需要调用自己的适配器
                        historylistObservationHistoryListview.setAdapter(observationHistoryAdapter);
                        observationHistoryAdapter.notifyDataSetChanged();
                        historylistObservationHistoryListview.setSelection(0);//刷新之后显示第一条数据
                        break;

                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Parses a cached JSON body the same way as a first-page response: it replaces the records,
     * takes the cursor from the first item and rebinds after a 2000 ms delay instead of 500 ms.
     */
    private void parseJsonRawofTargetInfos(String cachRaeString) {
        JsonBaseNewReceive bean = NormalResult.get(cachRaeString, JsonBaseNewReceive.class);
        if (bean.getCode() == 200) {
            if (!StringUtils.isEmpty(bean.getData())) {
                observationHistoryRecordInfoList.clear();
                List<ObservationHistoryRecordInfo> data = NormalResult.getList(bean.getData(), ObservationHistoryRecordInfo.class);
                if (data.size() > 0) {
                    NEWIDMAX = data.get(0).getNewIdMax();
                    Logger.e("下一页NEWIDMAX + NEWIDMAX");
                }
                observationHistoryRecordInfoList.addAll(data);
                mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);

            } else {
                Toast.makeText(ObservationHistoryActivity.this, "获取内容为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ObservationHistoryActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Called by the dimension dialog's close control; the dialog was created and shown in
     * onViewClicked before this can fire.
     */
    @Override
    public void closeClick() {

        dimTableDialog.dismiss();
    }

    @Override
    public void itemTabelClick(ObservationDimInfo observationDimInfo) {
        dimTableDialog.dismiss();
        // Setting the dimension filter from the chosen row and refreshing from page one keeps the
        // student filter as it is.
        DIMID = observationDimInfo.getId();
        textviewObservationHistorySelected.setText(observationDimInfo.getName());
        onRefresh();
    }


    /**
     * Every response, including dimension and course lists, stops the refresh spinner first; the
     * request code then selects how the body is parsed.
     */
    @Override
    public void onSucceed(int what, Response response) {
        swipeObservationHistorySwiperefreshlayout.setRefreshing(false);
        switch (what) {

            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_LIST://获取班级观察记录列表
                String str = ((String) response.get());
                Logger.e("str:" + str);

                // First-page handling: a non-empty data string replaces the whole list, the cursor
                // comes from the first parsed record, and the adapter is rebound 500 ms later. An
                // empty data string only shows a toast and keeps the old rows; a parsed but empty
                // array clears the list and keeps the old cursor.
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (!StringUtils.isEmpty(bean.getData())) {
                            observationHistoryRecordInfoList.clear();

                            List<ObservationHistoryRecordInfo> data = NormalResult.getList(bean.getData(), ObservationHistoryRecordInfo.class);
                            if (data.size() > 0) {
                                NEWIDMAX = data.get(0).getNewIdMax();
                                Logger.e("下一页NEWIDMAX + NEWIDMAX");
                            }
                            observationHistoryRecordInfoList.addAll(data);
                            mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);

                        } else {
                            Toast.makeText(ObservationHistoryActivity.this, "获取班级观察记录列表为空", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;


            case FileHttpObservation.TO_GET_OBSERVATION_ALL_DIM_LIST://获取所有观察计划的维度
                String strDim = (String) response.get();


                JsonBaseNewReceive beanDim = NormalResult.get(strDim, JsonBaseNewReceive.class);

                // Like 301/303/304/313, these branches skip a response whose parsed bean is null.
                if (beanDim == null) break;
                if (beanDim.getCode() == 200) {
                    if (!StringUtils.isEmpty(beanDim.getData())) {
                        // The list is rebuilt and the synthetic "全部" entry with id "0" is inserted
                        // at index 0, so it is the first dialog row even when the server sent no
                        // rows.
                        observationDimInfoList.clear();
                        List<ObservationDimInfo> data = NormalResult.getList(beanDim.getData(), ObservationDimInfo.class);
                        if (data.size() > 0) {
                            observationDimInfoList.addAll(data);
                        }
                        ObservationDimInfo tempdim = new ObservationDimInfo();
                        tempdim.setId("0");
                        tempdim.setName("全部");
                        observationDimInfoList.add(0, tempdim);

                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, "获取所有观察计划的维度为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ObservationHistoryActivity.this, beanDim.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Same replace-and-rebind path as the class-wide first page, for the parent endpoint.
            case FileHttpObservation.TO_GET_OBSERVATION_STUDENT_RECORD://获取学生观察记录列表
                String strStudent = ((String) response.get());
                Logger.e("str:" + strStudent);

                JsonBaseNewReceive beanStudent = NormalResult.get(strStudent, JsonBaseNewReceive.class);
                if (beanStudent != null) {
                    if (beanStudent.getCode() == 200) {
                        if (!StringUtils.isEmpty(beanStudent.getData())) {
                            observationHistoryRecordInfoList.clear();

                            List<ObservationHistoryRecordInfo> data = NormalResult.getList(beanStudent.getData(), ObservationHistoryRecordInfo.class);
                            if (data.size() > 0) {
                                NEWIDMAX = data.get(0).getNewIdMax();
                                Logger.e("下一页NEWIDMAX + NEWIDMAX");
                            }
                            observationHistoryRecordInfoList.addAll(data);
                            mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);

                        } else {
                            Toast.makeText(ObservationHistoryActivity.this, "获取班级观察记录列表为空", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, beanStudent.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            // Load-more appends without clearing and notifies the adapter directly instead of
            // going through InterHandler, so the scroll position is kept; the footer is hidden
            // once the rows are in.
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_LIST_MORE://获取更多班级观察记录列表
                String strStudent08 = ((String) response.get());
                Logger.e("str:" + strStudent08);

                JsonBaseNewReceive beanStudent08 = NormalResult.get(strStudent08, JsonBaseNewReceive.class);
                if (beanStudent08 != null) {

                    if (beanStudent08.getCode() == 200) {


                        if (!StringUtils.isEmpty(beanStudent08.getData())) {
                            List<ObservationHistoryRecordInfo> data = NormalResult.getList(beanStudent08.getData(), ObservationHistoryRecordInfo.class);
                            if (data.size() > 0) {
                                NEWIDMAX = data.get(0).getNewIdMax();
                                Logger.e("下一页NEWIDMAX + NEWIDMAX");
                            }
                            observationHistoryRecordInfoList.addAll(data);
                            observationHistoryAdapter.notifyDataSetChanged();
                            footView.setVisibility(View.GONE);
                        } else {

                            Toast.makeText(ObservationHistoryActivity.this, "获取更多班级观察记录列表为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, beanStudent08.getInfo(), Toast.LENGTH_SHORT).show();

                    }

                }

                break;


            // The course list is replaced only on a non-empty data string; an empty one keeps the
            // previous courses and only shows a toast.
            case FileHttpObservation.TO_GET_OBSERVATION_ALL_COURSE_LIST://获取用户所有观察计划
                String strCourse = (String) response.get();


                JsonBaseNewReceive beanCourse = NormalResult.get(strCourse, JsonBaseNewReceive.class);

                if (beanCourse == null) break;
                if (beanCourse.getCode() == 200) {
                    if (!StringUtils.isEmpty(beanCourse.getData())) {
                        observationCourseInfoList.clear();
                        List<ObservationCourseInfo> data = NormalResult.getList(beanCourse.getData(), ObservationCourseInfo.class);
                        if (data.size() > 0) {
                            observationCourseInfoList.addAll(data);
                        }

                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, "获取所有观察计划的维度为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ObservationHistoryActivity.this, beanCourse.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Same rebuild as the class-wide dimension case, including the "全部" row at index 0,
            // for the parent's own dimension endpoint.
            case FileHttpObservation.TO_GET_OBSERVATION_STUDENT_DIM_LIST://获取学生所有记录的维度

                String strStudentDim = (String) response.get();


                JsonBaseNewReceive beanStudentDim = NormalResult.get(strStudentDim, JsonBaseNewReceive.class);

                if (beanStudentDim == null) break;
                if (beanStudentDim.getCode() == 200) {
                    if (!StringUtils.isEmpty(beanStudentDim.getData())) {
                        observationDimInfoList.clear();
                        List<ObservationDimInfo> data = NormalResult.getList(beanStudentDim.getData(), ObservationDimInfo.class);
                        if (data.size() > 0) {
                            observationDimInfoList.addAll(data);
                        }
                        ObservationDimInfo tempdim = new ObservationDimInfo();
                        tempdim.setId("0");
                        tempdim.setName("全部");
                        observationDimInfoList.add(0, tempdim);

                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, "获取所有观察计划的维度为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ObservationHistoryActivity.this, beanStudentDim.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Parent-side counterpart of the class-wide load-more: it appends, moves the cursor
            // and hides the footer.
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_STUDENT_LIST_MORE://获取更多学生班级观察记录列表
                String strStudent15 = ((String) response.get());
                Logger.e("str:" + strStudent15);

                JsonBaseNewReceive beanStudent15 = NormalResult.get(strStudent15, JsonBaseNewReceive.class);
                if (beanStudent15 != null) {

                    if (beanStudent15.getCode() == 200) {


                        if (!StringUtils.isEmpty(beanStudent15.getData())) {
                            List<ObservationHistoryRecordInfo> data = NormalResult.getList(beanStudent15.getData(), ObservationHistoryRecordInfo.class);
                            if (data.size() > 0) {
                                NEWIDMAX = data.get(0).getNewIdMax();
                                Logger.e("下一页NEWIDMAX + NEWIDMAX");
                            }
                            observationHistoryRecordInfoList.addAll(data);
                            observationHistoryAdapter.notifyDataSetChanged();
                            footView.setVisibility(View.GONE);
                        } else {

                            Toast.makeText(ObservationHistoryActivity.this, "获取更多学生班级观察记录列表为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ObservationHistoryActivity.this, beanStudent15.getInfo(), Toast.LENGTH_SHORT).show();

                    }

                }


                break;
        }
    }

    /**
     * Failures also stop the spinner; each known request code gets its own toast, and any other
     * code shows the exception text. No list or cursor is changed.
     */
    @Override
    public void onFailed(int what, Response response) {
        swipeObservationHistorySwiperefreshlayout.setRefreshing(false);
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {

            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_LIST:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取班级观察记录列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_ALL_DIM_LIST:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取所有观察计划的维度失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_STUDENT_RECORD:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取学生观察记录列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_LIST_MORE:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取更多班级观察记录列表", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_ALL_COURSE_LIST:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取用户所有观察计划失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_STUDENT_DIM_LIST:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取学生所有记录的维度失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_STUDENT_LIST_MORE:
                Toast.makeText(ObservationHistoryActivity.this, "网络超时，获取更多学生班级观察记录列表失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(ObservationHistoryActivity.this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. The picture and video cases read "isOffLinesed" from
     * data, defaulting to false, so they rely on the result carrying an Intent; true means the
     * post was queued offline and the pending count grows by one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PUSH_PICTURES:

                    boolean isOffLinesed = data.getBooleanExtra("isOffLinesed", false);
                    if (isOffLinesed) {
                        offLineSize++;

                    } else {
                        Toast.makeText(this, "正在刷新刚发布的图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PUSH_VIDEO:

                    boolean isOffLInesedVideo = data.getBooleanExtra("isOffLinesed", false);
                    if (isOffLInesedVideo) {
                        offLineSize++;
                    } else {
                        Toast.makeText(this, "正在刷新刚发布的视频", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case TOOFFLINEPUSH:
                    Toast.makeText(this, "正在刷新刚发布的视频", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * A next page is requested only when the list already holds at least 20 records. For example,
     * a first page of 15 rows just hides the footer and sends nothing. The request carries the
     * cursor and current filters, and its *_MORE response is appended in onSucceed.
     */
    private void loodmore() {
        Logger.e("正在加载NEWIDMAX:" + NEWIDMAX);
        if (observationHistoryRecordInfoList.size() < 20) {
            footView.setVisibility(View.GONE);
        } else {
            if (isTeacher) {

                new FileHttpObservation(this).getObservationHistoryListMore(NEWIDMAX, DIMID, STUDENTUUID);
            } else {

                new FileHttpObservation(this).getObservationHistoryStudentListMore(NEWIDMAX, DIMID, STUDENTUUID);
            }
        }


    }

    /**
     * Registers a local receiver so that any in-app broadcast with this action reloads the first
     * page with the current filters; it is registered from initView and removed in onDestroy.
     */
    private void initBroadcastListener() {


        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.REFRESH_OBSERVATION_HISTORY_LIST_BROADCAST");
        refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                onRefresh();
            }
        };


        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Kept as a field so onDestroy can unregister the same receiver instance that was registered.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops a late broadcast from calling onRefresh on an
        // activity that is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
