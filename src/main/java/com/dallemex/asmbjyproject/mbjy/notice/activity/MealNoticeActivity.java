/*
 * Shows one notice board's entries as a pageable, pull-to-refresh list. initView reads the board
 * from the launching Intent and sets up the list, footer and scroll rules; doBusiness needs that
 * board, so it must run afterwards. doBusiness binds the adapter, shows any cached response at
 * once, then starts a refresh through FileHttpNotice. The HttpListener callbacks rebuild or extend
 * the lists, and seqMaxId carries the last loaded seqId so reaching the footer asks for the next
 * page. Results from the detail, web and publishing screens mark a row read, refresh the list or
 * count an offline upload.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.adapter.NoticeListAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeFragmentInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeListInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MealNoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpListener {
    /**
     * REFRESH_COMPLETE is the message code InterHandler acts on; PUSH_NOTICE and DOREAD_NOTICE are
     * request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REFRESH_COMPLETE = 201;
    private static final int PUSH_NOTICE = 202;
    private static final int DOREAD_NOTICE = 203;

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.text_activity_notice_meal_alert)
    TextView textActivityNoticeMealAlert;
    @BindView(R.id.list_activity_notice_meal)
    ListView listActivityNoticeMeal;
    @BindView(R.id.layout_surface_view_alert)
    LinearLayout layoutSurfaceViewAlert;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.relate_activity_notice_point)
    RelativeLayout relateActivityNoticePoint;
    @BindView(R.id.image_activity_notice_hoverbutton)
    ImageView imageActivityNoticeHoverbutton;
    private String titleName;
    private View footView;
    /**
     * The handler holds the activity only weakly, so a delayed REFRESH_COMPLETE still queued does
     * not keep a finished activity reachable.
     */
    private InterHandler mInterHandler = new InterHandler(this);
    /**
     * Reset to "0" by every refresh, then set to the seqId of the last entry of each non-empty
     * page, and sent as the paging cursor by both request kinds.
     */
    private String seqMaxId = "0";    //用来访问加载联络簿上的最小位移
    /**
     * Holds only the most recently loaded page, because it is cleared before each load; loodmore
     * uses its size to decide whether another page exists.
     */
    private List<NoticeListInfo> noticeListInfos = new ArrayList();
    /**
     * Accumulates every loaded page and is the list the adapter shows, so item clicks and read
     * marks index into this one.
     */
    private List<NoticeListInfo> noticeListInfosRel = new ArrayList();
    private NoticeListAdapter noticeAdapter;
    private NoticeFragmentInfo noticeFragmentInfo;
    private PictureDialog loginDialog;//加载中

    @Override
    public int bindLayout() {
        // From API 19 the status bar is made translucent; initView then pads the root view by the
        // status bar height so the content does not sit under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_meal;
    }

    @Override
    public void initView(final View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // The stored TYPEID sets the publish button: "20" hides it, "100" leaves the layout's own
        // visibility, and any other value shows it.
        String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        if (typeid.equals("20")) {
            imageActivityNoticeHoverbutton.setVisibility(View.GONE);
        } else if (typeid.equals("100")) {

        } else {
            imageActivityNoticeHoverbutton.setVisibility(View.VISIBLE);
        }


        // The board must arrive as a Serializable extra; its id keys the cache, the cleanup query
        // and every request.
        noticeFragmentInfo = (NoticeFragmentInfo) getIntent().getSerializableExtra("noticeFragmentInfo");
        this.titleName = noticeFragmentInfo.getName();
        middleTittle.setText(titleName);
        //清除对应公告
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? and notifycontent = ? ", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"),"1007",noticeFragmentInfo.getId());

        //设置刷新控件样式
        swipeRefreshWidget.setColorSchemeResources(R.color.mbcolor_01);
        swipeRefreshWidget.setOnRefreshListener(this);
        // The footer is added before any adapter is set and starts hidden; tapping it also asks
        // for the next page.
        footView = View.inflate(getBaseContext(), R.layout.footview_end, null);
        listActivityNoticeMeal.addFooterView(footView);
        footView.setVisibility(View.GONE);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loodmore();
            }
        });
        listActivityNoticeMeal.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean upscrollFlag = false;// 标记上下滑动标志
            private int headerHeight = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is allowed only when the first row sits flush at the top. Example: a
                // first child 400 px tall gives headerHeight 130; scrolled 50 px into it disables
                // refresh, 0 px enables it, and 200 px with firstVisibleItem 0 matches no branch
                // and keeps the last state.
                View sview = listActivityNoticeMeal.getChildAt(0);
                if (null != sview) {
                    int top = -sview.getTop();// 获取ListView中的数据滑动的距离
                    headerHeight = sview.getHeight() - 270;// 获取头部ListView子布局View高度-(线宽)
                    if (top > 0 && top <= headerHeight && firstVisibleItem == 0) {
                        swipeRefreshWidget.setEnabled(false);
                    } else if (top == 0) {
                        swipeRefreshWidget.setEnabled(true);
                    } else if (firstVisibleItem > 0) {
                        swipeRefreshWidget.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // getCount includes the footer, so when the list comes to rest with the footer
                    // row visible, the footer is shown and the next page requested; otherwise it
                    // is hidden.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (upscrollFlag) {
                        }
                        //判断滚动到底部
                        if (listActivityNoticeMeal.getLastVisiblePosition() == (listActivityNoticeMeal.getCount() - 1)) {
                            footView.setVisibility(View.VISIBLE);
                            loodmore();//加载更多
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                        if (listActivityNoticeMeal.getFirstVisiblePosition() == 0) {
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        //显示收集的联络簿列表信息
        noticeAdapter = new NoticeListAdapter(this, noticeListInfosRel);
        // The adapter wraps noticeListInfosRel, so each later change to that list needs
        // notifyDataSetChanged to show.
        listActivityNoticeMeal.setAdapter(noticeAdapter);
        listActivityNoticeMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Intent intent = new Intent();
                // An entry without a URL opens the native detail screen with the title; one with a
                // URL opens the web screen. Both pass the row position back so onActivityResult
                // marks the same row.
                if (StringUtils.isEmpty(noticeListInfosRel.get(position).getUrl())) {
                    intent.setClass(MealNoticeActivity.this, MealDetailNoticeActivity.class);
                    intent.putExtra("noticelistinfo", (Serializable) noticeListInfosRel.get(position));
                    intent.putExtra("position", position);
                    intent.putExtra("titleName", titleName);
                    startActivityForResult(intent, DOREAD_NOTICE);
                } else {
                    intent.setClass(MealNoticeActivity.this, WebNoticeActivity.class);
                    intent.putExtra("noticelistinfo", (Serializable) noticeListInfosRel.get(position));
                    intent.putExtra("url", noticeListInfosRel.get(position).getUrl());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, DOREAD_NOTICE);
                }
            }
        });
        // The key is "NOTICE_CACHE" plus the board id, the same key onSucceed writes after each
        // refresh, so the last list shows before the network answers.
        String cachRaeString = PreferencesUtils.getString(MyApplication.applicationContext, "NOTICE_CACHE" +noticeFragmentInfo.getId());
        if (!(StringUtils.isEmpty(cachRaeString))) {
            parseJsonRawofTargetInfos(cachRaeString);
        }

        // Posted to the widget's queue so the spinner is set and the first refresh starts after
        // the view is laid out.
        swipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshWidget.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a network nothing is requested: the spinner stops and a toast is shown.
        if (NetManagerUtils.isOpenNetwork()) {
            seqMaxId = "0";
            //网络可用，刷新数据
            Map<String,String> param_json = new HashMap<>();
            param_json.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
            param_json.put("seqMaxId", seqMaxId);
            param_json.put("noticeId",noticeFragmentInfo.getId());
            // This activity is passed as the listener, and onSucceed handles the answer under
            // TO_GETNOTICECONTENT.
            new FileHttpNotice(this).getNoticeContent(param_json);
        } else {
            swipeRefreshWidget.setRefreshing(false);
            Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replays a cached first-page response along the same path as a fresh one: both lists are
     * replaced, seqMaxId is taken from the last entry and REFRESH_COMPLETE is posted 500 ms later.
     * Empty data shows the empty-state layout and stops the spinner; any code other than 200 shows
     * the server's info text.
     */
    private void parseJsonRawofTargetInfos(String cachRaeString) {
        JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(cachRaeString, JsonBaseNewReceive.class);
        if (jsonBaseNewReceive.getCode() == 200) {
            if (!StringUtils.isEmpty(jsonBaseNewReceive.getData())) {
                layoutSurfaceViewAlert.setVisibility(View.GONE);
                noticeListInfos.clear();
                noticeListInfosRel.clear();
                List<NoticeListInfo> noticeListInfos1 = NormalResult.getList(jsonBaseNewReceive.getData(), NoticeListInfo.class);
                if (noticeListInfos1.size() > 0) {
                    // If the last entry of the page has seqId "39", the next page request sends
                    // seqMaxId "39".
                    seqMaxId = noticeListInfos1.get(noticeListInfos1.size() - 1).getSeqId();
                    Logger.e("下一页seqMaxId：" + seqMaxId);
                }
                noticeListInfos.addAll(noticeListInfos1);
                noticeListInfosRel.addAll(noticeListInfos1);
                mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);
            } else {
                //暂时没有收到联络簿
                layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                swipeRefreshWidget.setRefreshing(false);
            }
        } else {
            Toast.makeText(MealNoticeActivity.this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back_image, R.id.text_activity_notice_meal_alert, R.id.relate_activity_notice_point, R.id.image_activity_notice_hoverbutton})
    public void onClick(View view) {
        // Back closes the screen; the hover button opens the publishing screen for this board,
        // whose result comes back as PUSH_NOTICE.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.image_activity_notice_hoverbutton:
                //发布留言
                Intent intent = new Intent();
                intent.setClass(this, PublishNoticeActivity.class);
                intent.putExtra("noticeId",noticeFragmentInfo.getId());
                startActivityForResult(intent, PUSH_NOTICE);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpNotice.TO_GETNOTICECONTENT:
                // The spinner stops at once, and the raw body is stored under the key doBusiness
                // reads when the screen next opens.
                swipeRefreshWidget.setRefreshing(false);
                String str1 = (String) response.get();
                PreferencesUtils.putString(MyApplication.applicationContext, "NOTICE_CACHE" +noticeFragmentInfo.getId(), str1);
                Logger.e("str1:" + str1);
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive.getCode() == 200) {
                    if (!StringUtils.isEmpty(jsonBaseNewReceive.getData())) {
                        layoutSurfaceViewAlert.setVisibility(View.GONE);
                        noticeListInfos.clear();
                        noticeListInfosRel.clear();
                        List<NoticeListInfo> noticeListInfos1 = NormalResult.getList(jsonBaseNewReceive.getData(), NoticeListInfo.class);
                        if (noticeListInfos1.size()>0) {
                            seqMaxId = noticeListInfos1.get(noticeListInfos1.size() - 1).getSeqId();
                            Logger.e("下一页seqMaxId：" + seqMaxId);
                        }else {
                            // A list that parses to zero entries shows the empty-state layout, yet
                            // REFRESH_COMPLETE is still posted so the cleared list redraws.
                            layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                        }
                        noticeListInfos.addAll(noticeListInfos1);
                        noticeListInfosRel.addAll(noticeListInfos1);
                        mInterHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 500);
                    } else {
                        //暂时没有收到留言
                        noticeListInfosRel.clear();
                        // With no data the shown list is cleared and redrawn at once, without the
                        // delayed handler message.
                        noticeAdapter.notifyDataSetChanged();
                        layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(MealNoticeActivity.this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;

            // A further page clears only noticeListInfos, so its size reflects just this page, and
            // appends to noticeListInfosRel. It redraws without scrolling to the top. A page of 20
            // keeps paging on; a page of 12 makes the next loodmore hide the footer instead.
            case FileHttpNotice.TO_GETNOTICEMORECONTENT:
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive jsonBaseNewReceive1 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive1.getCode() == 200) {
                    noticeListInfos.clear();
                    if (!StringUtils.isEmpty(jsonBaseNewReceive1.getData())) {
                        List<NoticeListInfo> noticeListInfos1 = NormalResult.getList(jsonBaseNewReceive1.getData(), NoticeListInfo.class);
                        if (noticeListInfos1.size() > 0) {
                            seqMaxId = noticeListInfos1.get(noticeListInfos1.size() - 1).getSeqId();
                            Logger.e("下一页seqMaxId：" + seqMaxId);
                        }
                        noticeListInfos.addAll(noticeListInfos1);
                        noticeListInfosRel.addAll(noticeListInfos1);
                        noticeAdapter.notifyDataSetChanged();
                        footView.setVisibility(View.GONE);
                    } else {
                        swipeRefreshWidget.setRefreshing(false);
                        Toast.makeText(MealNoticeActivity.this, "获取更多为空！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MealNoticeActivity.this, jsonBaseNewReceive1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure stops the spinner first, whichever request failed, then shows a message
        // chosen by the request code.
        swipeRefreshWidget.setRefreshing(false);
        Logger.e("what:"+what+"  error："+response.getException());
        switch (what) {
            case FileHttpNotice.TO_GETNOTICECONTENT:
                Toast.makeText(this, "网络超时，获取公告内容列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpNotice.TO_GETNOTICEMORECONTENT:
                Toast.makeText(this, "网络超时，获取公告更多内容失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:"+response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and both cases read their flags from the returned
        // Intent's extras.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PUSH_NOTICE:
                    boolean isOffLinesed = data.getBooleanExtra("isOffLinesed", false);
                    if (isOffLinesed) {
                        textActivityNoticeMealAlert.setVisibility(View.VISIBLE);
                        // Each offline post adds one, so after two offline posts the banner reads
                        // that 2 items are uploading.
                        offLineSize++;
                        textActivityNoticeMealAlert.setText( "正在上传"+offLineSize+"条信息，点击查看!");
                    } else {
                        swipeRefreshWidget.setRefreshing(true);
                        onRefresh();
                    }
                    break;
                case DOREAD_NOTICE:
                    boolean isReaded = data.getBooleanExtra("isReaded", false);
                    // The returned position indexes noticeListInfosRel, matching the position sent
                    // with the click; a read row gets isReaded "1" and the list redraws.
                    final int position = data.getIntExtra("position", 0);
                    if (isReaded) {
                        noticeListInfosRel.get(position).setIsReaded("1");
                        noticeAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. When the activity is already
     * gone, the message is handed to the base Handler.
     */
    private static class InterHandler extends Handler {
        private WeakReference<MealNoticeActivity> mActivity;

        public InterHandler(MealNoticeActivity activity) {
            mActivity = new WeakReference<MealNoticeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MealNoticeActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_COMPLETE:
                        activity.swipeRefreshWidget.setRefreshing(false);
                        activity.noticeAdapter.notifyDataSetChanged();
                        //让列表滚到起点处
                        activity.listActivityNoticeMeal.setSelection(0);
                        break;
                    default:
                        break;
                }
            } else
                super.handleMessage(msg);
        }
    }

    /**
     * Counts offline uploads reported by the publishing screen while this activity lives; the
     * shown code only increments it.
     */
    private int offLineSize;

    /**
     * Fewer than 20 entries in the last loaded page means no further page, so only the footer is
     * hidden. Otherwise the next page is requested with the current seqMaxId and handled under
     * TO_GETNOTICEMORECONTENT. Example: a first page of 20 requests more; a later page of 7 stops
     * paging.
     */
    private void loodmore() {
        Logger.e("正在加载seqMaxId:" + seqMaxId);
        if (noticeListInfos.size() < 20) {
            footView.setVisibility(View.GONE);
        } else {
            //请求更多数据
            Map<String,String> param_json = new HashMap<>();
            param_json.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
            param_json.put("seqMaxId", seqMaxId);
            param_json.put("noticeId",noticeFragmentInfo.getId());
            new FileHttpNotice(this).getNoticeMoreContent(param_json);

        }
    }
}
