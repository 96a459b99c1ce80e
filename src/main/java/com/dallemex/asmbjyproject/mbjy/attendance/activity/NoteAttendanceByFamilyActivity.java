/*
 * Shows a parent's paged list of attendance records for the child and class ids stored in
 * preferences. doBusiness binds the adapter to childattendanceInfosRel and triggers onRefresh.
 * onRefresh resets pageNum to 0 and asks for the first page, and loodmore asks for the page at the
 * current pageNum. onSucceed routes the reply by request code: a first page replaces the list, a
 * later page is appended, and pageNum advances after each non-empty page. A successful return from
 * the publish screen refreshes again.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dallemex.asmbjyproject.mbjy.attendance.adapter.AttendanceFamilyListAdapter;
import com.dallemex.asmbjyproject.mbjy.attendance.bean.AttendanceInfo;
import com.dallemex.asmbjyproject.mbjy.attendance.httprequest.FileHttpAttendance;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * description :考勤记录 ListView
 */
public class NoteAttendanceByFamilyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.image_include_surface_alert)
    ImageView imageIncludeSurfaceAlert;
    @BindView(R.id.layout_surface_view_alert)
    LinearLayout layoutSurfaceViewAlert;
    @BindView(R.id.swipe_refresh_widget_attendance)
    SwipeRefreshLayout swipeRefreshWidgetAttendance;
    @BindView(R.id.image_activity_attendance_note_hoverbutton)
    ImageView imageActivityAttendanceNoteHoverbutton;
    @BindView(R.id.list_activity_attendance_note)
    ListView listActivityAttendanceNote;
    /**
     * Holds only the most recently received page. loodmore reads its size to decide whether
     * another page may exist.
     */
    private List<AttendanceInfo> childattendanceInfos = new ArrayList<>();
    /**
     * Backing list of the adapter, accumulating every page shown since the last refresh.
     */
    private List<AttendanceInfo> childattendanceInfosRel = new ArrayList<>();

    private static final int REFRESH_COMPLETE = 201;
    private static final int PUSH_ATTENDANCE = 202;   //发布考勤页面的请求码

    private AttendanceFamilyListAdapter adapter;

    private View footView;
    /**
     * Page number sent with the next request; 0 after a refresh and incremented once per non-empty
     * page.
     */
    private int pageNum = 0;

    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //>4.4全透明状态栏，实际效果为半透明
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_attendance_note_family;
    }

    @Override
    public void initView(View view) {
        // Because the status bar is translucent from KitKat on, the root is padded by its height
        // so content does not draw underneath it.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        imageIncludeSurfaceAlert.setImageResource(R.drawable.image);
        middleTittle.setText("考勤记录");

        //清除本班级类型为1009的通知记录
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? ",
                PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"),
                "1009");


        //设置下拉刷新时的颜色值,颜色值在colors.xml设置
        swipeRefreshWidgetAttendance.setColorSchemeResources(R.color.mbcolor_01);
        //设置下拉监听
        swipeRefreshWidgetAttendance.setOnRefreshListener(this);

        //设置脚页面
        footView = View.inflate(getBaseContext(), R.layout.footview_end, null);
        // The footer is added here and the adapter is set in doBusiness. Before KitKat, ListView
        // required addFooterView to come before setAdapter.
        listActivityAttendanceNote.addFooterView(footView);
        // Hidden until a scroll comes to rest at the bottom of the list.
        footView.setVisibility(View.GONE);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //代表加载更多
                loodmore();
            }
        });

        //设置监听器，上拉加载更多
        listActivityAttendanceNote.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean upscrollFlag = false; //向上滚动标志
            private int headerHeight = 0;

            @Override
            public void onScroll(AbsListView absListView, int firstvisiblePosition, int visibleitemcount, int totalitemcount) {
                View sview = listActivityAttendanceNote.getChildAt(0);
                if (sview != null) {
                    int top = -sview.getTop();//第一个可见子项隐藏在屏幕上方部分的高度
                    headerHeight = sview.getHeight() - 270;//第一个子项高度减去270
                    // headerHeight is the first child's height minus 270, so for a 400 px row
                    // pull-to-refresh is off while row 0 is scrolled up by 1 to 130 px. It is on
                    // again only when top is 0. Offsets past headerHeight on row 0 match no branch
                    // and keep the previous state.
                    if (top > 0 && top <= headerHeight && firstvisiblePosition == 0) {
                        //第一项部分滚出顶部，禁用下拉刷新
                        swipeRefreshWidgetAttendance.setEnabled(false);
                    } else if (top == 0) {
                        //下拉刷新在顶部，可以滑动下拉刷新
                        swipeRefreshWidgetAttendance.setEnabled(true);
                    } else if (firstvisiblePosition > 0) {
                        //第一项已滚出屏幕，禁用下拉刷新
                        swipeRefreshWidgetAttendance.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    // getCount includes the footer view, so the last visible position equals
                    // getCount() - 1 only when the footer, the real bottom, is on screen. A list
                    // short enough to fit the screen meets this on every stop.
                    case SCROLL_STATE_IDLE:
                        //系统停止滚动
                        if (upscrollFlag) {

                        }
                        //这里实现上拉加载，getLastVisiblePosition()获得最后一个可见item的位置，getCount()获得item数量，这样就可以判断是否滑动到底部了。
                        if (listActivityAttendanceNote.getLastVisiblePosition() == listActivityAttendanceNote.getCount() - 1) {
                            //到达底部，显示脚布局并加载更多
                            footView.setVisibility(View.VISIBLE);
                            // loodmore decides whether a request is actually sent; it may hide the
                            // footer again.
                            loodmore();
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                        if (listActivityAttendanceNote.getFirstVisiblePosition() == 0) {

                        }
                        break;
                    case SCROLL_STATE_FLING:
                        //用户甩动后系统惯性滚动
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: //用户手指触屏拖动
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter = new AttendanceFamilyListAdapter(this, childattendanceInfosRel);
        // notifyDataSetChanged calls after changing childattendanceInfosRel are what make new rows
        // appear.
        listActivityAttendanceNote.setAdapter(adapter);
        //利用SwipeRefreshLayout方法实现自动刷新
        swipeRefreshWidgetAttendance.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the first refresh to the layout's message queue, after it is
                // attached, so setRefreshing(true) inside onRefresh can show the spinner.
                onRefresh();
            }
        });
    }

    @OnClick({R.id.back_image, R.id.image_activity_attendance_note_hoverbutton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.image_activity_attendance_note_hoverbutton:
                Intent intent = new Intent();
                intent.setClass(this, PulishAttendanceActivity.class);
                // onActivityResult refreshes the list only if the publish screen returns
                // RESULT_OK.
                startActivityForResult(intent, PUSH_ATTENDANCE);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Without a network, no request is made and the spinner is stopped so it does not spin
        // forever.
        if (NetManagerUtils.isOpenNetwork()) {
            swipeRefreshWidgetAttendance.setRefreshing(true); //显示刷新进度条
            // Resetting to page 0 makes this request the first page, whose reply replaces the list
            // in onSucceed.
            pageNum = 0;
            //刷新考勤信息
            Map<String, String> map = new HashMap<>();
            map.put("checkStatus", "");   //数据
            map.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));   //数据
            map.put("leaveUserUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CHILDUUID"));     //数据
            map.put("pageNum", "" + pageNum);     //数据
            new FileHttpAttendance(NoteAttendanceByFamilyActivity.this).getParentAttendanceRecord(map);
        } else {
            swipeRefreshWidgetAttendance.setRefreshing(false);
            Toast.makeText(this, "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpAttendance.TO_GETPARENTATTENDANCERECORD:
                swipeRefreshWidgetAttendance.setRefreshing(false);
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive bean1 = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (bean1.getCode() == 200) {
                    if (!StringUtils.isEmpty(bean1.getData())) {
                        layoutSurfaceViewAlert.setVisibility(View.GONE);
                        // Both lists are cleared only when the reply carries data. An empty data
                        // field just shows the empty-state view over whatever rows remain.
                        childattendanceInfos.clear();
                        childattendanceInfosRel.clear();
                        List<AttendanceInfo> data = NormalResult.getList(bean1.getData(), AttendanceInfo.class);
                        if (data.size() > 0) {
                            // Example: a first page of 10 records sets pageNum to 1 and puts the
                            // 10 records in both lists, so the next loodmore asks for page 1.
                            pageNum++;
                            childattendanceInfos.addAll(data);
                            childattendanceInfosRel.addAll(data);
                            adapter.notifyDataSetChanged();
                            listActivityAttendanceNote.setSelection(0);//滑到顶部
                        } else {
                            layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, bean1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_GETPARENTATTENDANCEMORERECORD:
                swipeRefreshWidgetAttendance.setRefreshing(false);
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive bean2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (bean2.getCode() == 200) {
                    if (!StringUtils.isEmpty(bean2.getData())) {
                        // Only the last-page list is reset; childattendanceInfosRel keeps earlier
                        // pages and receives the new ones appended.
                        childattendanceInfos.clear();
                        List<AttendanceInfo> data2 = NormalResult.getList(bean2.getData(), AttendanceInfo.class);
                        // An empty page leaves childattendanceInfos empty, so the next loodmore
                        // sees fewer than 3 records and stops requesting.
                        if (data2.size() > 0) {
                            pageNum++;
                            childattendanceInfos.addAll(data2);
                            childattendanceInfosRel.addAll(data2);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty data field on a later page shows the empty-state view only when
                        // nothing has been loaded at all.
                        if (childattendanceInfosRel.isEmpty()) {
                            layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(this, bean2.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        swipeRefreshWidgetAttendance.setRefreshing(false);
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpAttendance.TO_GETPARENTATTENDANCERECORD:
                Toast.makeText(this, "网络超时，获得个人考勤详情失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_GETPARENTATTENDANCEMORERECORD:
                Toast.makeText(this, "网络超时，获得更多个人考勤详情失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is checked only for results with RESULT_OK, so a cancelled publish
        // screen does not refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PUSH_ATTENDANCE:
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * 按页码加载更多
     */
    private void loodmore() {
        Logger.e("正在加载pageNum:" + pageNum);
        if (childattendanceInfos.size() < 3) {
            footView.setVisibility(View.GONE);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("checkStatus", "");   //数据
            map.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));   //数据
            map.put("leaveUserUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CHILDUUID"));     //数据
            map.put("pageNum", "" + pageNum);     //数据
            new FileHttpAttendance(NoteAttendanceByFamilyActivity.this).getParentAttendanceMoreRecord(map);
        }
    }

}
