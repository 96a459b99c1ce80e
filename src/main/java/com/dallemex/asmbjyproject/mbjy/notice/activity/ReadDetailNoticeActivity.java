/*
 * Shows which readers have and have not read a notice, in two switchable tabs. initView reads the
 * notice and content ids from the launching intent, shows a progress dialog and asks
 * FileHttpNotice for the read details, with this activity as the HttpListener. onSucceed parses
 * the reply, builds one fragment per list and shows the read list first. After that, tab clicks
 * swap fragments through show(), and mContent tracks the fragment on screen. Two local broadcast
 * receivers are registered in initView and unregistered in onDestroy; they turn in-app requests
 * into an SMS or a phone call.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.SendMessageForInviteUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ReaderInfoOfClass;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ReaderListState;
import com.dallemex.asmbjyproject.mbjy.notice.fragment.NoReadFragment;
import com.dallemex.asmbjyproject.mbjy.notice.fragment.YesReadFragment;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：公告阅读状况详细页面
 */
public class ReadDetailNoticeActivity extends BaseActivity implements HttpListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.text_activity_notice_meal_readdetail_readed)
    TextView textActivityNoticeMealReaddetailReaded;
    @BindView(R.id.text_activity_notice_meal_readdetail_read)
    TextView textActivityNoticeMealReaddetailRead;
    @BindView(R.id.frame_activity_notice_meal_readdetail)
    FrameLayout frameActivityNoticeMealReaddetail;
    /**
     * mContent and both fragments stay null until a successful read-detail reply arrives, so tab
     * clicks before then do nothing.
     */
    private FragmentManager supportFragmentManager;
    private Fragment mContent;
    /**
     * Progress dialog shown while the request runs. At most one exists at a time because
     * showLoginDialog first dismisses the previous one.
     */
    private PictureDialog loginDialog;
    private NoReadFragment noReadFragment;
    private YesReadFragment yesReadFragment;

    @Override
    public int bindLayout() {
        // Translucent status bars need API 19. On those versions the layout extends under the
        // status bar, and initView offsets that with top padding.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_meal_readdetail;
    }

    @Override
    public void initView(View view) {
        initBroadcastListenerMessage();
        initBroadcastListenerPhone();
        // If either extra is absent, null goes into the request map as is.
        String noticeId = getIntent().getStringExtra("noticeId");
        String contentId = getIntent().getStringExtra("contentId");
        // Pushes the content down by the status bar height so the title row is not drawn beneath
        // the status bar.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("阅读详情");
        supportFragmentManager = getSupportFragmentManager();
        showLoginDialog();
        Map<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("noticeId", noticeId);
        // The user id comes from preferences under "USERUUID". The reply arrives later in
        // onSucceed or onFailed, identified by its what code.
        map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        FileHttpNotice fileHttpNotice = new FileHttpNotice(this);
        fileHttpNotice.getReadDetail(map);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick({R.id.back_image, R.id.text_activity_notice_meal_readdetail_read, R.id.text_activity_notice_meal_readdetail_readed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            // Each tab click first swaps the two tab backgrounds so the chosen tab gets the deep
            // blue shape, then switches the fragment.
            case R.id.text_activity_notice_meal_readdetail_read:
                textActivityNoticeMealReaddetailReaded.setBackgroundResource(R.drawable.tablaout_background_shape_corners_blue);
                textActivityNoticeMealReaddetailRead.setBackgroundResource(R.drawable.tablayout_background_shape_corners_deep_blue);
                show(mContent, noReadFragment);
                break;
            case R.id.text_activity_notice_meal_readdetail_readed:
                textActivityNoticeMealReaddetailReaded.setBackgroundResource(R.drawable.tablayout_background_shape_corners_deep_blue);
                textActivityNoticeMealReaddetailRead.setBackgroundResource(R.drawable.tablaout_background_shape_corners_blue);
                show(mContent, yesReadFragment);
                break;
        }
    }

    /**
     * 切换当前fragment，已添加则显示，未添加则添加
     *
     * @param to 要展示的fragment
     */
    private void show(Fragment from, Fragment to) {
        // from is mContent as it was before the switch. Both fragments and mContent are assigned
        // together in onSucceed, so from is non-null whenever to is. Tapping the tab already on
        // screen does nothing. Example: the read list is showing and the user taps unread;
        // noReadFragment is not yet added, so the read fragment is hidden and the unread one
        // added. Tapping read again only hides one and shows the other, so both keep their state.
        if (to != null && mContent != to) {
            mContent = to;
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (!to.isAdded()) {
                // Hiding the old fragment and adding the new one in a single transaction keeps the
                // old one attached, so returning to it takes the show branch instead of recreating
                // it.
                transaction.hide(from).add(R.id.frame_activity_notice_meal_readdetail, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpNotice.TO_GETREADDETAIL://公告阅读状况

                dismissLoginDialog();
                // The body is a JSON string. A code of 200 means success, and getData holds a
                // second JSON string that is parsed into ReaderListState.
                String str = (String) response.get();
                Logger.e("str1:" + str);
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(str, JsonBaseNewReceive.class);
                if (jsonBaseNewReceive.getCode() == 200) {
                    ReaderListState readerListState = NormalResult.get(jsonBaseNewReceive.getData(), ReaderListState.class);
                    List<ReaderInfoOfClass> readedIsPresent = readerListState.getReaded();//已阅读列表
                    List<ReaderInfoOfClass> unReaderIsPresent = readerListState.getUnReaded();//未阅读列表

                    // New fragments are created on each successful reply, and each gets only its
                    // own list through arguments under the key "readed" or "unReaded".
                    yesReadFragment = new YesReadFragment();
                    Bundle bundle = new Bundle();
                    // The cast throws ClassCastException unless the list object returned by
                    // ReaderListState implements Serializable.
                    bundle.putSerializable("readed", (Serializable) readedIsPresent);  //将数据打包到Bundle中传给fragment
                    yesReadFragment.setArguments(bundle);

                    noReadFragment = new NoReadFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("unReaded", (Serializable) unReaderIsPresent);  //将数据打包到Bundle中传给fragment
                    noReadFragment.setArguments(bundle1);

                    // commitAllowingStateLoss lets the transaction go through even if the reply
                    // arrives after the activity saved its state, where commit() would throw.
                    // replace also removes whatever fragment the container held.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_activity_notice_meal_readdetail, yesReadFragment).commitAllowingStateLoss();
                    mContent = yesReadFragment;
                } else {
                    // On a non-200 code the server's info text is shown and no fragments are
                    // built, so the tabs stay inert.
                    Toast.makeText(this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failed request lands here and gets the same message whatever the exception; the
        // dialog is closed first so the screen stays usable.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，获取公告内容详情失败", Toast.LENGTH_SHORT).show();
    }

    protected void showLoginDialog() {
        // A finishing activity can no longer show a window, so no dialog is created.
        if (isFinishing()) {
            return;
        }
        dismissLoginDialog();
        loginDialog = new PictureDialog(this);
        loginDialog.show();
    }

    protected void dismissLoginDialog() {
        // Any exception thrown while dismissing is printed and swallowed, so a reply that arrives
        // late cannot crash the screen.
        try {
            if (isFinishing()) {
                return;
            }

            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信Receive回调
     */
    private void initBroadcastListenerMessage() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction("android.intent.action.EVENT_DOMESSAGE");
        // Takes the "phoneNumber" extra and passes it, together with an empty string, to
        // SendMessageForInviteUtils.doSendSMSTo.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String phoneNumber = intent.getStringExtra("phoneNumber");
                SendMessageForInviteUtils.doSendSMSTo(phoneNumber, "", context);
            }
        };
        mLocalBroadcastManager.registerReceiver(messageReceiver, messageFilter);
    }

    /**
     * 拨打电话Receive回调
     */
    private void initBroadcastListenerPhone() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter phoneFilter = new IntentFilter();
        phoneFilter.addAction("android.intent.action.EVENT_DOPHONE");
        // Same pattern for calls: the "phoneNumber" extra goes to
        // SendMessageForInviteUtils.doTakePhone.
        phoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String phoneNumber = intent.getStringExtra("phoneNumber");
                SendMessageForInviteUtils.doTakePhone(phoneNumber, context);
            }
        };
        mLocalBroadcastManager.registerReceiver(phoneReceiver, phoneFilter);
    }

    /**
     * Held as fields only so onDestroy can unregister the same instances that initView registered.
     */
    private BroadcastReceiver messageReceiver, phoneReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receivers from firing into a destroyed
        // activity and releases LocalBroadcastManager's reference to them.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneReceiver);
        super.onDestroy();
    }
}
