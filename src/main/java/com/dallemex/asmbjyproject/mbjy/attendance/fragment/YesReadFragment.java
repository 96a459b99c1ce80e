/*
 * Shows a class's already-read attendance records in a paged list, with pull-to-refresh and a
 * load-more footer. initView wires the refresh, footer and scroll listeners. doBusiness attaches
 * the adapter and starts the first refresh. Network results come back to onSucceed and onFailed,
 * since this object is the HttpListener. onRefresh restarts at page 0 and replaces the rows, while
 * loodmore asks for the page held in pageNum and appends it. pageNum, attendanceInfos and
 * attendanceInfosRel carry state between these calls.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.adapter.AttendanceTeacherListAdapter;
import com.dallemex.asmbjyproject.mbjy.attendance.bean.AttendanceInfo;
import com.dallemex.asmbjyproject.mbjy.attendance.httprequest.FileHttpAttendance;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级已阅读考勤记录的老师Fragment
 */

public class YesReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpListener {
    @BindView(R.id.list_activity_attendance_note_fragment_teacher)
    ListView listActivityAttendanceNoteFragmentTeacher;
    @BindView(R.id.image_include_surface_alert)
    ImageView imageIncludeSurfaceAlert;
    @BindView(R.id.layout_surface_view_alert)
    LinearLayout layoutSurfaceViewAlert;
    @BindView(R.id.swipe_refresh_widget_attendance_fagment_teacher)
    SwipeRefreshLayout swipeRefreshWidgetAttendanceFagmentTeacher;
    private View footView;
    private AttendanceTeacherListAdapter adapter;

    /**考勤记录列表**/
    private List<AttendanceInfo> attendanceInfos = new ArrayList<>();//考勤记录列表
    /**
     * The list object given to the adapter in doBusiness. The code only clears and refills this
     * same object and never assigns a new one.
     */
    private List<AttendanceInfo> attendanceInfosRel = new ArrayList<>();//考勤记录列表，专门用来刷新界面
    /**
     * Page index sent with the next request. onRefresh resets it to 0, and each response that
     * returns rows raises it by one, so a refresh sends 0 and the first load-more sends 1.
     */
    private int pageNum = 0;

    @Override
    public int bindLayout() {
        return R.layout.fragment_attendance_note_teacher;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        imageIncludeSurfaceAlert.setImageResource(R.drawable.image);
        swipeRefreshWidgetAttendanceFagmentTeacher.setColorSchemeResources(R.color.mbcolor_01);
        swipeRefreshWidgetAttendanceFagmentTeacher.setOnRefreshListener(this);
        // The footer stays hidden until the list is idle at its last position. Tapping it also
        // requests the next page.
        footView = View.inflate(getActivity().getBaseContext(), R.layout.footview_end, null);
        listActivityAttendanceNoteFragmentTeacher.addFooterView(footView);
        footView.setVisibility(View.GONE);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loodmore();
            }
        });
        listActivityAttendanceNoteFragmentTeacher.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean upscrollFlag = false;
            private int headerHeight = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the first visible child is checked. top is how many pixels of it have
                // scrolled above the list's top edge.
                View sview = listActivityAttendanceNoteFragmentTeacher.getChildAt(0);
                if (sview != null) {
                    int top = -sview.getTop();
                    // Example: a first row 400 px tall gives headerHeight 130. With
                    // firstVisibleItem 0, a top of 1 to 130 disables pull-to-refresh and a top of
                    // 0 enables it. A top above 130 on item 0 leaves the current state unchanged.
                    headerHeight = sview.getHeight() - 270;
                    if (top > 0 && top <= headerHeight && firstVisibleItem == 0) {
                        swipeRefreshWidgetAttendanceFagmentTeacher.setEnabled(false);
                    } else if (top == 0) {
                        swipeRefreshWidgetAttendanceFagmentTeacher.setEnabled(true);
                    } else if (firstVisibleItem > 0) {
                        swipeRefreshWidgetAttendanceFagmentTeacher.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_FLING://手指离开后惯性滑动状态
                        break;
                    case SCROLL_STATE_IDLE://滚动停止

                        if (upscrollFlag) {
                        }

                        // ListView's getCount includes the footer, so this holds when the final
                        // position is on screen. The footer is then shown and the next page
                        // requested.
                        if (listActivityAttendanceNoteFragmentTeacher.getLastVisiblePosition() == (listActivityAttendanceNoteFragmentTeacher.getCount() - 1)) {
                            //加载更多功能的代码
                            footView.setVisibility(View.VISIBLE);
                            loodmore();
                        } else {
                            footView.setVisibility(View.GONE);
                        }

                        if (listActivityAttendanceNoteFragmentTeacher.getFirstVisiblePosition() == 0) {
                        }

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://正在被触摸时滚动
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter = new AttendanceTeacherListAdapter(mContext, attendanceInfosRel);
        listActivityAttendanceNoteFragmentTeacher.setAdapter(adapter);
        // Posted to the refresh layout's queue so onRefresh, with its spinner, runs after the
        // current UI-thread work.
        swipeRefreshWidgetAttendanceFagmentTeacher.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void lazyInitBusiness(Context mContext) {

    }

    @Override
    public void onSucceed(int what, Response response) {
        // what tells a first-page request from a load-more request. The same constants pick the
        // error toast in onFailed.
        switch (what) {
            case FileHttpAttendance.TO_GETATTENDANCERECORD://已阅读考勤记录
                swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);
                String str = (String) response.get();
                Logger.e("已熟悉str:" + str);
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                // Only code 200 changes the list. Any other code shows the server's info text and
                // leaves the rows as they were.
                if (bean.getCode() == 200) {
                    layoutSurfaceViewAlert.setVisibility(View.GONE);
                    // Both lists are cleared so a refresh replaces the rows instead of adding to
                    // them.
                    attendanceInfos.clear();
                    attendanceInfosRel.clear();
                    List<AttendanceInfo> data = NormalResult.getList(bean.getData(), AttendanceInfo.class);
                    if (data.size() > 0) {
                        // pageNum advances only when rows arrive, so an empty first page leaves it
                        // at 0.
                        pageNum++;
                        attendanceInfos.addAll(data);
                        attendanceInfosRel.addAll(data);
                        // The adapter is notified whether or not the first page has rows.
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                        // With no rows, the emptied list is redrawn and the empty-state alert is
                        // shown.
                        layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(mContext, bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_GETATTENDANCEMORERECORD://更多已阅读考勤记录
                swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);
                String str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive bean2 = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (bean2.getCode() == 200) {
                    // Only the batch list is reset here. attendanceInfosRel keeps earlier pages
                    // and gets the new rows appended. Example: with 10 rows shown, a batch of 2
                    // gives 12 rows, and an attendanceInfos size of 2 then stops the next
                    // loodmore.
                    attendanceInfos.clear();
                    List<AttendanceInfo> data1 = NormalResult.getList(bean2.getData(), AttendanceInfo.class);
                    // An empty batch leaves attendanceInfos empty, so later load-more attempts
                    // only hide the footer until the next refresh.
                    if (data1.size() > 0) {
                        pageNum++;
                        attendanceInfos.addAll(data1);
                        attendanceInfosRel.addAll(data1);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, bean2.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The spinner is stopped for every failure, whichever request it came from.
        swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpAttendance.TO_GETATTENDANCERECORD:
                Toast.makeText(mContext, "网络超时，获得已阅读考勤记录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_GETATTENDANCEMORERECORD:
                Toast.makeText(mContext, "网络超时，获得更多已阅读考勤记录失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(mContext, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Without a network nothing is sent. The spinner is turned off and a toast is shown.
        if (NetManagerUtils.isOpenNetwork()) {
            swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(true);
            // Reset before the request is built, so a refresh always asks for page 0.
            pageNum = 0;
            //类型(0:未阅读,1:已阅读)
            Map<String, String> map = new HashMap<String, String>();
            map.put("checkStatus", "1");
            // The class comes from the stored CLASSID preference, which loodmore reads the same
            // way.
            map.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
            map.put("pageNum", "" + pageNum);
            new FileHttpAttendance(mContext, this).getAttendanceRecord(map);
        } else {
            swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);
            Toast.makeText(getActivity().getBaseContext(), "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }

    //加载更多
    private void loodmore() {
        // pageNum is not changed here. Only a non-empty response raises it, so after a failed
        // request the next attempt asks for the same page.
        Logger.e("正在加载pageNum:" + pageNum);
        if (attendanceInfos.size() < 3) {//上一页不少于3条，才能设置可加载的状态
            footView.setVisibility(View.GONE);
        } else {
            //类型(0:未阅读,1:已阅读)
            Map<String, String> map = new HashMap<String, String>();
            map.put("checkStatus", "1");
            map.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext,"CLASSID"));
            map.put("pageNum", "" + pageNum);
            new FileHttpAttendance(mContext, this).getAttendanceMoreRecord(map);
        }
    }
}
