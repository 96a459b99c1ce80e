/*
 * Runs the main screen: a three-page ViewPager (home, notice, mine) with a matching RadioGroup tab
 * bar, plus a left drawer that lists the user's classes. On start it points LitePal at a per-user
 * database and requests the class list and the newest version. The pager is built only after the
 * class-list response reports code 200. Red dots on the home and notice tabs are recomputed from
 * stored NotifyBaseNative rows for the current CLASSID on every resume and on each local
 * broadcast. Each dialog lives in one field and is dismissed before a new one is shown, and every
 * receiver goes into a list that onDestroy unregisters.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.timchat.ui.SplashActivity2;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.SendMessageForInviteUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.CommonAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.VersionChoiceUpdateAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.VersionMustUpdateAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.BadgeView;
import com.dallemex.asmbjyproject.mbjy.main.adapter.ClassInfoBaseAdapter;
import com.dallemex.asmbjyproject.mbjy.main.adapter.MainPageAdapter;
import com.dallemex.asmbjyproject.mbjy.main.bean.ClassListData;
import com.dallemex.asmbjyproject.mbjy.main.bean.VersionInfo;
import com.dallemex.asmbjyproject.mbjy.main.fragment.FirstpageFragment;
import com.dallemex.asmbjyproject.mbjy.main.fragment.MineFragment;
import com.dallemex.asmbjyproject.mbjy.main.fragment.NoticeFragment;
import com.dallemex.asmbjyproject.mbjy.main.httprequest.FileHttpMain;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.litepal.LitePalDB;
import org.litepal.crud.DataSupport;

/**
 * Receives both network callbacks (onSucceed/onFailed) and the click callbacks of four dialog
 * types, so every dialog in this class passes this activity as its listener.
 */
public class MainActivity extends BaseActivity implements HttpListener,
        RegisterAlertDialog.OnDailogClickLisenter,
        VersionChoiceUpdateAlertDialog.OnDailogClickLisenter,
        VersionMustUpdateAlertDialog.OnDailogClickLisenter,
        CommonAlertDialog.OnDailogClickLisenter
{

    /**
     * Loading dialog shared by both startup requests and by the class-list retry; showLoginDialog
     * replaces it and dismissLoginDialog closes it.
     */
    private PictureDialog loginDialog;
    private VersionChoiceUpdateAlertDialog versionChoiceUpdateAlertDialog;
    private VersionMustUpdateAlertDialog versionMustUpdateAlertDialog;
    private RegisterAlertDialog questAlertDialog;
    private CommonAlertDialog commonAlertDialog;

    /**
     * Filled by initViewPaget in the order home, notice, mine; that order is what makes indices 0,
     * 1 and 2 in onClick and onPageSelected line up with the tabs.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.drawlayout)
    DrawerLayout drawlayout;//抽屉部件
    @BindView(R.id.list_drawlyout)
    ListView listDrawlyout;//班级listview
    @BindView(R.id.linear_drawlyout)
    LinearLayout linearDrawlyout;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.radiobutton_main_firstpage)
    RadioButton radiobuttonMainFirstpage;
    @BindView(R.id.radiobutton_main_notice)
    RadioButton radiobuttonMainNotice;
    @BindView(R.id.radiobutton_main_mine)
    RadioButton radiobuttonMainMine;
    @BindView(R.id.main_tabmenu)
    RadioGroup mainTabmenu;

    /**
     * Starts at 0, so the first back press always gives a gap far above 2000 ms and only shows the
     * toast.
     */
    private long mExitTime;//"再按一次退出"标识位

    /**
     * Stays null until a version response with data arrives; updateClick and mustUpdateClick both
     * open it.
     */
    private String url;//用于版本更新的下载链接地址

    private BadgeView badgeViewFirst;
    private BadgeView badgeViewNotice;
    private BadgeView badgeViewMine;

    /**
     * onDestroy unregisters each entry from LocalBroadcastManager and then clears the list.
     */
    private List<BroadcastReceiver> receivers = new ArrayList<>();//已注册的本地广播接收器

    @Override
    public int bindLayout() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        // Registers this activity in CloseActivityUtils.activityList; the relogin and exit
        // handlers later call CloseActivityUtils.exitClient(this).
        CloseActivityUtils.activityList.add(this);

        //使用当前用户的litepal数据库
        LitePalDB litePalDB = LitePalDB.fromDefault(PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        // This must run before any DataSupport call in this class, so the class table and the
        // notify queries below use the database named after the stored USERUUID.
        LitePal.use(litePalDB);

        int screenW = MyApplication.SCREEN_W;
        int screenH = MyApplication.SCREEN_H;
        ViewGroup.LayoutParams para = linearDrawlyout.getLayoutParams();
        // The division comes first, so the drawer gets slightly under three quarters on widths not
        // divisible by 4: 1080 gives 270*3 = 810, 1079 gives 269*3 = 807.
        para.width = screenW / 4 * 3;
        para.height = screenH;
        linearDrawlyout.setLayoutParams(para);

        //设置首页tab上的提示红点
        badgeViewFirst = new BadgeView(this);
        //要设置在哪个View上
        badgeViewFirst.setTargetView(radiobuttonMainFirstpage);
        badgeViewFirst.setBadgeMargin(0,8,37,0);//设置提示的外边距
        badgeViewFirst.setBadgeCount(-1);//如果为-1则不显示提示View

        //设置通知tab上的提示红点
        badgeViewNotice = new BadgeView(this);
        badgeViewNotice.setTargetView(radiobuttonMainNotice);
        badgeViewNotice.setBadgeMargin(0,8,37,0);
        badgeViewNotice.setBadgeCount(-1);

        //设置我的tab上的提示红点
        badgeViewMine = new BadgeView(this);
        badgeViewMine.setTargetView(radiobuttonMainMine);
        badgeViewMine.setBadgeMargin(0,8,37,0);
        badgeViewMine.setBadgeCount(-1);

        // Every receiver is registered here, before doBusiness starts any request, so no broadcast
        // sent after startup is missed.
        initBroadcastListener();//打开抽屉的通知
        initBroadcastListener1();//刷新提示消息条数等东西的通知
        initBroadcastListener2();//退出登陆或重新登陆的通知

        initBroadcastListenerOf1004();
        initBroadcastListenerOf1005();
        initBroadcastListenerOf1009();
        //首页

        initBroadcastListenerOf1007();
        //通知
    }

    @Override
    public void doBusiness(Context mContext) {
        // MainPagerListener keeps currentPosition in step with the visible page, and
        // dispatchTouchEvent relies on that value to decide between opening and closing the
        // drawer.
        mainViewpager.setOnPageChangeListener(new MainPagerListener());

        // One loading dialog covers both requests; the first response or failure to arrive
        // dismisses it.
        showLoginDialog();
        new FileHttpMain(this).getBaseClassList();

        // The response's update field decides in onSucceed whether an optional dialog, a forced
        // dialog or nothing is shown.
        Map map = new HashMap();
        map.put("system","android");
        map.put("version",PreferencesUtils.getString(MyApplication.applicationContext, "versionName"));
        new FileHttpMain(this).getNewestVersion(map);
    }

    @Override
    public void onSucceed(int what, Response response) {
        // what is the request constant from FileHttpMain; unknown values are ignored here.
        switch (what) {
            case FileHttpMain.TO_GETBASECLASSLIST: //班级列表
            {
                dismissLoginDialog();
                String str0 = (String) response.get();
                Logger.e("str0:" + str0);
                // The envelope's code 200 means success; data carries the payload as a JSON string
                // that is parsed a second time below.
                JsonBaseNewReceive jr0 = NormalResult.get(str0, JsonBaseNewReceive.class);
                if(jr0.getCode() == 200){//=====请求成功
                    //*******************初始化本地班级表***********************
                    Logger.e("本地初始化后清空班级表中数据");
                    ClassInfoBaseNative class0 = new ClassInfoBaseNative();
                    class0.setClassId_Base("-2");
                    class0.setClassName_Base("默认");
                    class0.setIsSelect("-1");
                    class0.save();

                    DataSupport.deleteAll(ClassInfoBaseNative.class);//清空班级表中数据
                    // With empty data the drawer gets no adapter and the table stays empty, but
                    // the pager below is still built.
                    if(!StringUtils.isEmpty(jr0.getData())){
                        List<ClassListData> classInfoBaseBeanArrayList = NormalResult.getList(jr0.getData(), ClassListData.class);

                        // The drawer list shows the parsed server list directly, while the loop
                        // below mirrors it into the local table.
                        ClassInfoBaseAdapter classInfoBaseAdapter = new ClassInfoBaseAdapter(this, classInfoBaseBeanArrayList);
                        listDrawlyout.setAdapter(classInfoBaseAdapter);
                        for (int i = 0; i < classInfoBaseBeanArrayList.size(); i++) {
                            ClassInfoBaseNative classInfoBaseNative = new ClassInfoBaseNative();
                            classInfoBaseNative.setClassId_Base(classInfoBaseBeanArrayList.get(i).getClassId());
                            classInfoBaseNative.setClassName_Base(classInfoBaseBeanArrayList.get(i).getClassName());
                            // Every class is stored as not selected ("-1").
                            classInfoBaseNative.setIsSelect("-1");
                            classInfoBaseNative.save();//存本地班级表***有几个班级，表中就有几条数据
                        }
                    }
                    // Pages are created only on a 200 response. After any failure, the retry
                    // dialog and sureClick are the way to get a new class-list response.
                    initViewPaget();
                }
                else{
                    Logger.e("初始化班级列表失败：" + jr0.getInfo());
                    // Non-200 answers offer the same retry dialog as a network failure, with
                    // different text.
                    initQuestAlertDialog("初始化班级列表失败，是否重新获取？");
                }

            }
            break;
            case FileHttpMain.TO_GETNEWESTVERSION: //版本更新信息
            {
                dismissLoginDialog();
                String str2 = (String) response.get();
                Logger.e("str2:" + str2);
                JsonBaseNewReceive jr2 = NormalResult.get(str2, JsonBaseNewReceive.class);
                if(jr2.getCode() == 200){//=====请求成功
                    if(!StringUtils.isEmpty(jr2.getData())){
                        VersionInfo versionInfo = NormalResult.get(jr2.getData(), VersionInfo.class);
                        // url is stored before the update type is checked, so whichever dialog
                        // appears later can open it.
                        url = versionInfo.getUrl();
                        // "1" shows the optional dialog with the server's content text, "2" the
                        // forced dialog; any other value shows nothing.
                        if(versionInfo.getUpdate().equals("1")){
                            initVersionChoiceUpdateAlertDialog(versionInfo.getContent());
                        }
                        else if(versionInfo.getUpdate().equals("2")){
                            initVersionMustUpdateAlertDialog();
                        }
                    }
                }
                else{
                    // The server's info text is prefixed to the hint to log in again.
                    Toast.makeText(this, jr2.getInfo()+"请重新登录获取版本更新信息", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The loading dialog is closed on every failure, whichever request it was.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpMain.TO_GETBASECLASSLIST:
                // A failed class list leaves the pager unbuilt, so the user is offered a retry.
                initQuestAlertDialog("网络超时，是否重新初始化班级列表？");
                break;
            case FileHttpMain.TO_GETNEWESTVERSION:
                Toast.makeText(this, "网络超时，请重新登录获取版本更新信息", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Failures from any other request constant only get a toast with the exception.
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void cancleClick() {
        dismissQuestAlertDialog();
    }

    @Override
    public void sureClick() {
        // When offline the retry dialog stays open with a toast, so the user can press again after
        // reconnecting.
        if (NetManagerUtils.isOpenNetwork()) {
            dismissQuestAlertDialog();
            showLoginDialog();
            new FileHttpMain(this).getBaseClassList();
        }
        else {
            Toast.makeText(this, "请您确认网络后操作", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.radiobutton_main_firstpage, R.id.radiobutton_main_mine, R.id.radiobutton_main_notice})
    public void onClick(View view) {
        // Tab ids map to page indices home 0, notice 1, mine 2; false switches without the
        // smooth-scroll animation.
        switch (view.getId()) {
            case R.id.radiobutton_main_firstpage://首页
                mainViewpager.setCurrentItem(0, false);
                break;
            case R.id.radiobutton_main_mine://我的
                mainViewpager.setCurrentItem(2, false);
                break;
            case R.id.radiobutton_main_notice://通知
                mainViewpager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the tab bar and currentPosition in sync when pages change by swipe as well as by tab
     * click.
     */
    private class MainPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //翻页时隐藏软键盘
            View decorView = getWindow().peekDecorView();
            // peekDecorView returns null while the window has no decor yet, so the keyboard is
            // hidden only once it exists, on every scroll callback.
            if (decorView != null) {
                InputMethodManager inputmanger = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }
        @Override
        public void onPageSelected(int position) {
            // Stored for dispatchTouchEvent; checking the radio button makes a swiped-to page
            // highlight its tab.
            currentPosition = position;
            switch (position) {
                case 0: // 首页
                    mainTabmenu.check(R.id.radiobutton_main_firstpage);
                    break;
                case 1: // 通知
                    mainTabmenu.check(R.id.radiobutton_main_notice);
                    break;
                case 2: // 我的
                    mainTabmenu.check(R.id.radiobutton_main_mine);
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The add order fixes the page indices used by the tabs and by the drawer logic (page 0 is the
     * only one that may open it).
     */
    private void initViewPaget(){
        FirstpageFragment firstpageFragment = new FirstpageFragment();
        fragments.add(firstpageFragment);

        NoticeFragment noticeFragment = new NoticeFragment();
        fragments.add(noticeFragment);

        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);

        MainPageAdapter mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
        mainViewpager.setAdapter(mainPageAdapter);
    }

    private void initVersionChoiceUpdateAlertDialog(String content){
        // No dialog is created for a finishing activity; an older instance is closed first so only
        // one stays referenced.
        if(!MainActivity.this.isFinishing()){
            dismissVersionChoiceUpdateAlertDialog();
            versionChoiceUpdateAlertDialog = new VersionChoiceUpdateAlertDialog(MainActivity.this, content);
            versionChoiceUpdateAlertDialog.setCanceledOnTouchOutside(false);
            versionChoiceUpdateAlertDialog.setOnDialogClickLisenter(MainActivity.this);
            versionChoiceUpdateAlertDialog.show();
        }
    }

    private void dismissVersionChoiceUpdateAlertDialog(){
        // Dismiss errors are printed rather than thrown, so callers such as the exit receiver can
        // close several dialogs in a row.
        try{
            if (!MainActivity.this.isFinishing()) {
                if(versionChoiceUpdateAlertDialog!=null&&versionChoiceUpdateAlertDialog.isShowing()){
                    versionChoiceUpdateAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeClick() {
        dismissVersionChoiceUpdateAlertDialog();
    }

    @Override
    public void updateClick() {
        dismissVersionChoiceUpdateAlertDialog();
        // Opens the download link from the last version response.
        SendMessageForInviteUtils.doUrl(url, this);
    }

    private void initVersionMustUpdateAlertDialog(){
        if(!MainActivity.this.isFinishing()){
            dismissVersionMustUpdateAlertDialog();
            versionMustUpdateAlertDialog = new VersionMustUpdateAlertDialog(MainActivity.this);
            // Touching outside does not close the forced dialog; it is closed through
            // mustUpdateClick.
            versionMustUpdateAlertDialog.setCanceledOnTouchOutside(false);
            versionMustUpdateAlertDialog.setOnDialogClickLisenter(MainActivity.this);
            versionMustUpdateAlertDialog.show();
        }
    }

    private void dismissVersionMustUpdateAlertDialog(){
        try{
            if (!MainActivity.this.isFinishing()) {
                if(versionMustUpdateAlertDialog!=null&&versionMustUpdateAlertDialog.isShowing()){
                    versionMustUpdateAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mustUpdateClick() {
        dismissVersionMustUpdateAlertDialog();
        SendMessageForInviteUtils.doUrl(url, this);
    }

    /**
     * The retry prompt reuses RegisterAlertDialog with a caller-supplied message; sureClick and
     * cancleClick handle its buttons.
     */
    private void initQuestAlertDialog(String content) {
        if (!MainActivity.this.isFinishing()) {
            dismissQuestAlertDialog();
            questAlertDialog = new RegisterAlertDialog(MainActivity.this, content);
            questAlertDialog.setCanceledOnTouchOutside(false);
            questAlertDialog.setOnDialogClickLisenter(MainActivity.this);
            questAlertDialog.show();
        }
    }

    private void dismissQuestAlertDialog() {
        try{
            if (!MainActivity.this.isFinishing()) {
                if(questAlertDialog!=null&&questAlertDialog.isShowing()){
                    questAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the relogin-or-exit prompt; its text comes from the EXIT_MSG extra of the exit
     * broadcast.
     */
    private void initReLoginOrExitAlertDialog(String content){
        if (!MainActivity.this.isFinishing()) {
            dismissReLoginOrExitAlertDialog();
            commonAlertDialog = new CommonAlertDialog(MainActivity.this, content);
            commonAlertDialog.setCanceledOnTouchOutside(false);
            commonAlertDialog.setOnDialogClickLisenter(MainActivity.this);
            commonAlertDialog.show();
        }
    }

    private void dismissReLoginOrExitAlertDialog(){
        try{
            if (!MainActivity.this.isFinishing()) {
                if(commonAlertDialog!=null&&commonAlertDialog.isShowing()){
                    commonAlertDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitClick() {
        dismissReLoginOrExitAlertDialog();
        PreferencesUtils.putString(MyApplication.applicationContext, "ACCOUNT", "");
        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", "");
        PreferencesUtils.putString(MyApplication.applicationContext, "CLASSID", "");
        PreferencesUtils.putString(MyApplication.applicationContext, "CLASSNAME", "");
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        MainActivity.this.startActivity(intent);
        CloseActivityUtils.exitClient(this);
    }

    @Override
    public void reLoginClick() {
        dismissReLoginOrExitAlertDialog();
        PreferencesUtils.putString(MyApplication.applicationContext, "PASSWORD", "");
        PreferencesUtils.putString(MyApplication.applicationContext, "CLASSID", "");
        PreferencesUtils.putString(MyApplication.applicationContext, "CLASSNAME", "");
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        MainActivity.this.startActivity(intent);
        CloseActivityUtils.exitClient(this);
    }


    /**
     * X of the last ACTION_DOWN, in pixels, compared on each ACTION_MOVE.
     */
    private float startX;
    private boolean isScrollOpen = false;//标记本次触摸是否已滑动展开抽屉
    /**
     * Written by onPageSelected; 0 is the home page.
     */
    private int currentPosition=0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.e("dispatchTouchEvent--- currentPosition:" + currentPosition);
        boolean flags=true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unmarked, so only the gesture that opened the drawer
                // swallows its ACTION_UP.
                isScrollOpen = false;
                startX = ev.getX();
                break;

            case MotionEvent.ACTION_UP:
                // Returning true without calling super keeps the child under the finger from
                // receiving the ACTION_UP of the gesture that opened the drawer.
                if (isScrollOpen) {
                    return flags;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Logger.e("startX:" + startX);
                if (currentPosition == 0) {
                    //首页从屏幕左边缘向右滑动时展开抽屉
                    if(!drawlayout.isDrawerOpen(Gravity.START) && ev.getX()-startX>10 && startX==0) {
                        drawlayout.openDrawer(Gravity.START);
                        isScrollOpen = true;
                    }
                }
                else {
                    // On the notice or mine page any move closes an open drawer, so the drawer
                    // effectively belongs to the home page.
                    if(drawlayout.isDrawerOpen(Gravity.START)) {
                        drawlayout.closeDrawer(Gravity.START);
                        isScrollOpen = false;
                    }
                }
                break;
        }

        // Every event except a swallowed ACTION_UP still reaches the normal dispatch, including
        // the moves that opened the drawer.
        flags=super.dispatchTouchEvent(ev);

        return flags;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flags=true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second press within 2000 ms exits: first press at 10000 sets mExitTime, second
                // at 11500 gives 1500 and exits, one at 12500 gives 2500 and shows the toast
                // again. A gap of exactly 2000 also exits because the test is strict.
                if((System.currentTimeMillis()-mExitTime) > 2000){
                    //大于2000ms
                    Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                }else{
                    finish();
                    System.exit(0);
                }
                break;
            default:
                // Every key other than back keeps its default handling.
                flags=super.onKeyDown(keyCode, event);
                break;
        }
        return flags;
    }

    private void initBroadcastListener(){
        LocalBroadcastManager mLocalBroadcastManager=
                LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        // Local broadcasts stay inside this app; senders must use exactly this action string.
        filter.addAction("android.intent.action.OPENDRAW_BROADCAST");
        BroadcastReceiver openDrawerReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drawlayout.openDrawer(Gravity.START);
            }
        };
        mLocalBroadcastManager.registerReceiver(openDrawerReceiver, filter);
        receivers.add(openDrawerReceiver);
    }

    private void initBroadcastListener1(){

        LocalBroadcastManager mLocalBroadcastManager= LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.intent.action.EVENT_CLASSSELECT");
        BroadcastReceiver classSelectReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A class change can alter both badges, since both queries filter on the stored
                // CLASSID.
                refrashMsgMenuOfFirstPage();
                refrashMsgMenuOfNotice();
            }
        };
        mLocalBroadcastManager.registerReceiver(classSelectReceiver, filter);
        receivers.add(classSelectReceiver);
    }

    private void initBroadcastListener2(){

        LocalBroadcastManager mLocalBroadcastManager= LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.intent.action.EVENT_DOEXIT");
        BroadcastReceiver exitReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // All other dialogs are closed first so the relogin-or-exit prompt is the only one
                // left on screen.
                dismissLoginDialog();
                dismissVersionChoiceUpdateAlertDialog();
                dismissVersionMustUpdateAlertDialog();
                dismissQuestAlertDialog();
                initReLoginOrExitAlertDialog(intent.getStringExtra("EXIT_MSG"));
            }
        };
        mLocalBroadcastManager.registerReceiver(exitReceiver, filter);
        receivers.add(exitReceiver);
    }

    /**
     * 显示加载视图
     */
    protected void showLoginDialog() {
        if (!MainActivity.this.isFinishing()) {
            // A loading dialog already showing is replaced rather than stacked.
            dismissLoginDialog();
            loginDialog = new PictureDialog(MainActivity.this);
            loginDialog.show();
        }
    }

    /**
     * 关闭加载视图
     */
    protected void dismissLoginDialog() {
        try {
            if (!MainActivity.this.isFinishing()) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("MainActivity:onResume");
        // Badges are recomputed on each resume, so rows added or removed on other screens show up
        // on return.
        refrashMsgMenuOfFirstPage();
        refrashMsgMenuOfNotice();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregistration happens before super.onDestroy, using the same receiver objects that were
        // registered.
        for (BroadcastReceiver receiver : receivers) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }

    //刷新当前班级首页所有功能模块是否需要显示提示信息条数的红点
    private void refrashMsgMenuOfFirstPage(){
        // With an empty CLASSID nothing is queried and the badge keeps whatever state it had.
        if(!StringUtils.isEmpty(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"))){
            List<NotifyBaseNative> NotifyBaseNative1004s = DataSupport.where("classid = ? and notifytypename = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1004").find(NotifyBaseNative.class);
            List<NotifyBaseNative> NotifyBaseNative1005s = DataSupport.where("classid = ? and notifytypename = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1005").find(NotifyBaseNative.class);
            List<NotifyBaseNative> NotifyBaseNative1009s = DataSupport.where("classid = ? and notifytypename = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1009").find(NotifyBaseNative.class);
            // Any stored row of type 1004, 1005 or 1009 for the class, or an unread count above 0
            // from SplashActivity2, makes the home dot visible. Count 0 is the shown state and -1
            // the hidden one.
            if(NotifyBaseNative1004s.size()>0 || NotifyBaseNative1005s.size()>0 || NotifyBaseNative1009s.size()>0 || SplashActivity2.getInstance().getUnreadNum()>0){
                badgeViewFirst.setBadgeCount(0);
            }
            else{
                badgeViewFirst.setBadgeCount(-1);
            }
        }
    }

    //刷新当前班级通知所有功能模块是否需要显示提示信息条数的红点
    private void refrashMsgMenuOfNotice(){
        if(!StringUtils.isEmpty(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"))){
            // The notice dot depends only on type 1007 rows for the current class.
            List<NotifyBaseNative> NotifyBaseNative1007s = DataSupport.where("classid = ? and notifytypename = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1007").find(NotifyBaseNative.class);
            Logger.e("datas1007.size():"+NotifyBaseNative1007s.size());
            if(NotifyBaseNative1007s.size()>0){
                badgeViewNotice.setBadgeCount(0);
            }
            else{
                badgeViewNotice.setBadgeCount(-1);
            }
        }
    }

    private void initBroadcastListenerOf1004(){
        Logger.e("******initBroadcastListener1004");
        LocalBroadcastManager mLocalBroadcastManager=
                LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        // One receiver serves both the 1004 and 1014 actions.
        filter.addAction("android.intent.action.EVENT_DOSENDMSG_1004");
        filter.addAction("android.intent.action.EVENT_DOSENDMSG_1014");
        BroadcastReceiver firstPageBadgeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for 1004, 1005, 1009 and 1014 refresh only the first page badge. Only the
                // 1007 broadcast refreshes the notice badge.
                refrashMsgMenuOfFirstPage();
            }
        };
        mLocalBroadcastManager.registerReceiver(firstPageBadgeReceiver, filter);
        receivers.add(firstPageBadgeReceiver);
    }

    private void initBroadcastListenerOf1005(){
        Logger.e("******initBroadcastListener1005");
        LocalBroadcastManager mLocalBroadcastManager=
                LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        // Separate receiver with the same effect as the 1004 one.
        filter.addAction("android.intent.action.EVENT_DOSENDMSG_1005");
        BroadcastReceiver firstPageBadgeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refrashMsgMenuOfFirstPage();
            }
        };
        mLocalBroadcastManager.registerReceiver(firstPageBadgeReceiver, filter);
        receivers.add(firstPageBadgeReceiver);
    }

    private void initBroadcastListenerOf1009(){
        Logger.e("******initBroadcastListener1009");
        LocalBroadcastManager mLocalBroadcastManager=
                LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        // Separate receiver with the same effect as the 1004 one.
        filter.addAction("android.intent.action.EVENT_DOSENDMSG_1009");
        BroadcastReceiver firstPageBadgeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refrashMsgMenuOfFirstPage();
            }
        };
        mLocalBroadcastManager.registerReceiver(firstPageBadgeReceiver, filter);
        receivers.add(firstPageBadgeReceiver);
    }

    private void initBroadcastListenerOf1007(){
        Logger.e("******initBroadcastListener1007");
        LocalBroadcastManager mLocalBroadcastManager=
                LocalBroadcastManager.getInstance(this);
        IntentFilter filter=new IntentFilter();
        // The only broadcast that refreshes the notice tab dot.
        filter.addAction("android.intent.action.EVENT_DOSENDMSG_1007");
        BroadcastReceiver noticeBadgeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refrashMsgMenuOfNotice();
            }
        };
        mLocalBroadcastManager.registerReceiver(noticeBadgeReceiver, filter);
        receivers.add(noticeBadgeReceiver);
    }
}
