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

public class NoReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpListener, AttendanceTeacherListAdapter.OnclickEvent {
    @BindView(R.id.list_activity_attendance_note_fragment_teacher)
    ListView listActivityAttendanceNoteFragmentTeacher;
    @BindView(R.id.swipe_refresh_widget_attendance_fagment_teacher)
    SwipeRefreshLayout swipeRefreshWidgetAttendanceFagmentTeacher;
    @BindView(R.id.image_include_surface_alert)
    ImageView imageIncludeSurfaceAlert;
    @BindView(R.id.layout_surface_view_alert)
    LinearLayout layoutSurfaceViewAlert;

    private List<AttendanceInfo> attendanceInfos = new ArrayList<>();
    private List<AttendanceInfo> attendanceInfosRel = new ArrayList<>();
    private AttendanceTeacherListAdapter adapter;
    private int pageNum = 0;
    private View footView;//底部提示框
    private int currentPosition;//点击确认的条目位置
    private EnableRefrash enableRefrash;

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
    public void initView(final View view) {
        imageIncludeSurfaceAlert.setImageResource(R.drawable.image);
        //设置刷新颜色
        swipeRefreshWidgetAttendanceFagmentTeacher.setColorSchemeResources(R.color.mbcolor_01);
        swipeRefreshWidgetAttendanceFagmentTeacher.setOnRefreshListener(this);
        /**********************上拉加载更多*****************************/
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
                View sview = listActivityAttendanceNoteFragmentTeacher.getChildAt(0);
                if (sview != null) {
                    int top = -sview.getTop();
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
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (upscrollFlag) {

                        }
                        if (listActivityAttendanceNoteFragmentTeacher.getLastVisiblePosition() == listActivityAttendanceNoteFragmentTeacher.getCount() - 1) {
                            footView.setVisibility(View.VISIBLE);
                            loodmore();
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                        if (listActivityAttendanceNoteFragmentTeacher.getFirstVisiblePosition() == 0) {

                        }
                        break;
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter = new AttendanceTeacherListAdapter(mContext, attendanceInfosRel);
        listActivityAttendanceNoteFragmentTeacher.setAdapter(adapter);
        adapter.setOnClickEventListener(this);
        /********************异步刷新套路************************/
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
        switch (what) {
            case FileHttpAttendance.TO_GETATTENDANCERECORD:
                swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);

                String str = (String) response.get();
                Logger.e("未知悉str:" + str);
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(str, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive.getCode() == 200) {
                    layoutSurfaceViewAlert.setVisibility(View.GONE);
                    /**
                     * 刷新数据
                     */
                    attendanceInfos.clear();
                    attendanceInfosRel.clear();
                    List<AttendanceInfo> attendanceInfoList = NormalResult.getList(jsonBaseNewReceive.getData(), AttendanceInfo.class);
                    if (attendanceInfoList.size() > 0) {
                        pageNum++;
                        attendanceInfos.addAll(attendanceInfoList);
                        attendanceInfosRel.addAll(attendanceInfoList);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                        layoutSurfaceViewAlert.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(mContext, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_GETATTENDANCEMORERECORD:
                swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);

                String str1 = (String) response.get();
                Logger.e("未知悉str1:" + str1);
                JsonBaseNewReceive jsonBaseNewReceive1 = NormalResult.get(str1, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive1.getCode() == 200) {
                    /**
                     * 加载更多数据
                     */
                    attendanceInfos.clear();
                    List<AttendanceInfo> attendanceInfoList = NormalResult.getList(jsonBaseNewReceive1.getData(), AttendanceInfo.class);
                    if (attendanceInfoList.size() > 0) {
                        pageNum++;
                        attendanceInfos.addAll(attendanceInfoList);
                        attendanceInfosRel.addAll(attendanceInfoList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, jsonBaseNewReceive1.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_CHECKCONFIRM:
                String str2 = (String) response.get();
                Logger.e("未知悉str2:" + str2);
                JsonBaseNewReceive jsonBaseNewReceive2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive2.getCode() == 200) {
                    /**
                     * 刷新这个已读体
                     */
                    attendanceInfosRel.get(currentPosition).setCheckStatus("1");
                    adapter.notifyDataSetChanged();
                    enableRefrash.yesRefrash();
                } else {
                    Toast.makeText(mContext, jsonBaseNewReceive2.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);

        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpAttendance.TO_GETATTENDANCERECORD:
                Toast.makeText(mContext, "网络超时，获得未阅读考勤记录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_GETATTENDANCEMORERECORD:
                Toast.makeText(mContext, "网络超时，获得更多未阅读考勤记录失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_CHECKCONFIRM:
                Toast.makeText(mContext, "网络超时，检查确认失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(mContext, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 刷新下拉
     */
    @Override
    public void onRefresh() {
        if (NetManagerUtils.isOpenNetwork()) {
            swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(true);
            pageNum = 0;
            Map hashMap = new HashMap();
            hashMap.put("checkStatus", "0");
            hashMap.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));
            hashMap.put("pageNum", "" + pageNum);
            new FileHttpAttendance(mContext, this).getAttendanceRecord(hashMap);
        } else {
            swipeRefreshWidgetAttendanceFagmentTeacher.setRefreshing(false);
            Toast.makeText(getActivity().getBaseContext(), "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }

    /*
    加载更多
     */
    private void loodmore() {
        Logger.e("正在加载pageNum:" + pageNum);
        if (attendanceInfos.size() < 3) {
            footView.setVisibility(View.GONE);
        } else {
            Map hashMap = new HashMap();
            hashMap.put("checkStatus", "0");
            hashMap.put("classUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));
            hashMap.put("pageNum", "" + pageNum);
            new FileHttpAttendance(mContext, this).getAttendanceMoreRecord(hashMap);
        }
    }

    @Override
    public void changeStateItem(int position, String leaveUuid) {
        currentPosition = position;
        Map hashMap = new HashMap();
        hashMap.put("leaveUUID", leaveUuid);
        hashMap.put("loginUserUUID", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        new FileHttpAttendance(mContext, this).checkConfirm(hashMap);
    }

    public void setEnableRefraash(EnableRefrash enableRefrash) {
        this.enableRefrash = enableRefrash;
    }

    /**
     * 确认已读后通知刷新
     */
    public interface EnableRefrash {
        void yesRefrash();
    }
}
