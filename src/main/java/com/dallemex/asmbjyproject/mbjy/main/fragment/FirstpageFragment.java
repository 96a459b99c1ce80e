/*
 * Home tab for the current class. It loads the menu, the growth labels and the class's students,
 * caches the labels and students in local LitePal tables, and shows the menu in a grid with unread
 * counts per menu code. The current class is kept in the CLASSID and CLASSNAME preferences, and a
 * change arrives as a local EVENT_CLASSSELECT broadcast that reloads the students and the counts.
 * EVENT_DOSENDMSG broadcasts only refresh the counts. All requests report to onSucceed and
 * onFailed, told apart by their what code.
 */
package com.dallemex.asmbjyproject.mbjy.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.tencent.qcloud.timchat.ui.SplashActivity2;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.constants.Constants;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.AttendanceOfTeacherActivity;
import com.dallemex.asmbjyproject.mbjy.attendance.activity.NoteAttendanceByFamilyActivity;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.growth.activity.GrowthActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.WebMainActivity;
import com.dallemex.asmbjyproject.mbjy.main.adapter.FirstpageGridAdapter;
import com.dallemex.asmbjyproject.mbjy.main.bean.LableListData2;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.MenuListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/*首页fragment：当前班级的功能菜单*/

public class FirstpageFragment extends BaseFragment implements HttpListener {
    @BindView(R.id.button_activity_sun)
    Button buttonActivitySun;
    @BindView(R.id.gridview_activity_target)
    GridView gridviewActivityTarget;

    /**
     * Filled only by the menu response; itemClick indexes it by grid position, so the grid must
     * always be built from this same list.
     */
    private List<MenuListBaseNative> menuList = new ArrayList<>();
    /**
     * Unread counts keyed by menu code; refrashMsgMenu overwrites them on every refresh.
     */
    private Map<String, Integer> msgNumber = new HashMap<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_firstpage;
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
        view.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
        // Shows the stored class name now; the class receiver updates it again when the class
        // changes.
        buttonActivitySun.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSNAME"));
        initBroadcastListener();
    }

    @Override
    public void doBusiness(Context mContext) {
        // mContext must be an Activity for this cast. The three requests are separate, and each
        // answers onSucceed or onFailed with its own what code.
        FileHttpMain fileHttpMain = new FileHttpMain((Activity) mContext, this);
        fileHttpMain.getFirstpageMenuList();
        fileHttpMain.getBaseLabelList();
        fileHttpMain.getBaseStudentList();
    }

    @Override
    public void lazyInitBusiness(Context mContext) {

    }

    //打开抽屉选择班级
    public void onClick() {
        // This only broadcasts EVENT_OPENDRAWLAYOUT; whichever receiver handles that action opens
        // the drawer.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Constants.EVENT_OPENDRAWLAYOUT));
    }

    public void itemClick(GridView gridView, int position) {
        MenuListBaseNative menu = menuList.get(position);
        Intent intent = new Intent();
        // A non-empty url takes priority over the menu code: the item opens WebMainActivity with
        // its name and url, even when its code is one of those handled below.
        if (!StringUtils.isEmpty(menu.getUrl())) {
            intent.setClass(mContext, WebMainActivity.class);
            intent.putExtra("name", menu.getMenuName());
            intent.putExtra("url", menu.getUrl());
            startActivity(intent);
            return;
        }
        // Codes with a screen reach the shared startActivity below. Code 1014 opens chat itself
        // and unknown codes only show a toast, so both return early.
        switch (menu.getMenuCode()) {
            case "1004"://观察记录
                intent.setClass(mContext, ObservationHistoryActivity.class);
                break;
            case "1005"://班级成长
                intent.setClass(mContext, GrowthActivity.class);
                break;
            case "1009"://考勤：家长看请假记录，老师看请假处理
                // A TYPEID of "20" goes to the family leave screen; any other value, including a
                // missing one, goes to the teacher screen.
                if ("20".equals(PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID"))) {
                    intent.setClass(mContext, NoteAttendanceByFamilyActivity.class);
                } else {
                    intent.setClass(mContext, AttendanceOfTeacherActivity.class);
                }
                break;
            case "1014"://班级群聊
                // The group conversation id is the current CLASSID, so the chat follows the class
                // chosen in the drawer.
                ChatActivity.navToChat(mContext, PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), TIMConversationType.Group);
                return;
            default:
                Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onSucceed(int what, Response response) {
        String str = (String) response.get();
        Logger.e("what:" + what + " str:" + str);
        JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
        // A non-200 code shows the server's info text and stops, so the lists and tables below
        // keep their previous contents.
        if (bean.getCode() != 200) {
            Toast.makeText(mContext, bean.getInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (what) {
            case FileHttpMain.TO_FIRSTPAGEMENU://首页菜单
                // Cleared before adding so a reload replaces the menu; empty data leaves it empty,
                // and the grid is rebuilt right away either way.
                menuList.clear();
                if (!StringUtils.isEmpty(bean.getData())) {
                    menuList.addAll(NormalResult.getList(bean.getData(), MenuListBaseNative.class));
                }
                refrashMsgMenu();
                break;
            case FileHttpMain.TO_GROWTHLABLELIST://成长标签，存本地标签表
                // The table is wiped before saving, so it holds only the latest labels, and it
                // ends up empty when the data is empty.
                DataSupport.deleteAll(LableListBaseNative.class);
                if (!StringUtils.isEmpty(bean.getData())) {
                    List<LableListData2> labels = NormalResult.getList(bean.getData(), LableListData2.class);
                    for (int i = 0; i < labels.size(); i++) {
                        LableListBaseNative lable = new LableListBaseNative();
                        lable.setLableId(labels.get(i).getLabelId());
                        lable.setLableName(labels.get(i).getLabelName());
                        lable.save();
                    }
                }
                break;
            case FileHttpMain.TO_GROWTHCLASSLIST://当前班级的学生，存本地学生表（只留当前班级）
                // All students are wiped and the new ones are saved tagged with the current
                // CLASSID and isSelect "-1", so the table only ever holds one class's students.
                DataSupport.deleteAll(StudentListBaseNative.class);
                if (!StringUtils.isEmpty(bean.getData())) {
                    String classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
                    List<StudentListBaseNative> students = NormalResult.getList(bean.getData(), StudentListBaseNative.class);
                    for (int i = 0; i < students.size(); i++) {
                        students.get(i).setClassid(classid);
                        students.get(i).setIsSelect("-1");
                        students.get(i).save();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        Logger.e("what:" + what + "  error：" + response.getException());
        // Each request has its own timeout message; unknown what codes are only logged.
        switch (what) {
            case FileHttpMain.TO_FIRSTPAGEMENU:
                Toast.makeText(mContext, "网络超时，获取首页菜单失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GROWTHLABLELIST:
                Toast.makeText(mContext, "网络超时，获取成长标签失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpMain.TO_GROWTHCLASSLIST:
                Toast.makeText(mContext, "网络超时，获取班级学生失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are redone whenever the page comes back, picking up notifications stored while it
        // was hidden.
        refrashMsgMenu();
    }

    //换班级时重新取学生；新消息到达时刷新菜单红点
    private void initBroadcastListener() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Kept in a field, like msgReceiver, so onDestroyView can unregister the same instance.
        broadcastManager.registerReceiver(classReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                buttonActivitySun.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSNAME"));
                // On a class change only the students are fetched again; the menu and labels
                // loaded in doBusiness stay as they are.
                new FileHttpMain((Activity) mContext, FirstpageFragment.this).getBaseStudentList();
                refrashMsgMenu();
            }
        }, new IntentFilter(Constants.EVENT_CLASSSELECT));
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.EVENT_DOSENDMSG_1004);
        filter.addAction(Constants.EVENT_DOSENDMSG_1005);
        filter.addAction(Constants.EVENT_DOSENDMSG_1009);
        filter.addAction(Constants.EVENT_DOSENDMSG_1014);
        broadcastManager.registerReceiver(msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refrashMsgMenu();
            }
        }, filter);
    }

    private BroadcastReceiver classReceiver, msgReceiver;

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; without it the receivers would keep updating
        // views that no longer exist.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(classReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        super.onDestroyView();
    }

    //按当前班级的未读通知数刷新菜单红点
    private void refrashMsgMenu() {
        String classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
        // Codes 1004, 1005 and 1009 are counted from local NotifyBaseNative rows for the current
        // class, and 1014 uses the chat unread count. With two 1005 rows for class A and A
        // current, msgNumber gets 1005=2.
        String[] codes = {"1004", "1005", "1009"};
        for (String code : codes) {
            msgNumber.put(code, DataSupport.where("classid = ? and notifytypename = ?", classid, code).find(NotifyBaseNative.class).size());
        }
        msgNumber.put("1014", SplashActivity2.getInstance().getUnreadNum());
        // A new adapter is set each time, so the whole grid is rebuilt from the current menuList
        // and counts.
        gridviewActivityTarget.setAdapter(new FirstpageGridAdapter(mContext, menuList, msgNumber));
    }
}
