/*
 * Shows growth notifications for the current class under the title "消息". initView first deletes
 * stored NotifyBaseNative rows for the class whose notifytypename is "1005", then reads a list
 * from the "bundle" extra. It converts type "2" entries (parsed as NewGrowthPrise) and type "3"
 * entries (parsed as NewGrowthComment) into NewGrowthNotifys, and skips every other type.
 * doBusiness hands the converted list to MsgListAdapter.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.MsgListAdapter;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthComment;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthNotifys;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthPrise;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MsgOfGrowthActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.middle_tittle)
    TextView middleTittle;

    @BindView(R.id.list_activity_growth_msg)
    ListView listActivityGrowthMsg;

    /**
     * Raw notifications copied from the intent; only used as input to the conversion loop.
     */
    private List<NotifyBaseNative> notifyBaseNatives = new ArrayList<NotifyBaseNative>();
    /**
     * Converted items shown by the adapter, in the same order as the matching raw entries.
     */
    private List<NewGrowthNotifys> newGrowthNotifyses = new ArrayList<NewGrowthNotifys>();

    @Override
    public int bindLayout() {
        int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_growth_msg;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);

        middleTittle.setText("消息");

        // The delete uses the class id stored in preferences and touches only the local table, not
        // the list in the intent.
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? ",
                PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1005");

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Both the "bundle" extra and its "notifyBaseNatives" entry must be present, otherwise
        // addAll throws.
        List<NotifyBaseNative> list = (List<NotifyBaseNative>) bundle.getSerializable("notifyBaseNatives");
        notifyBaseNatives.addAll(list);

        for (int i = 0; i < notifyBaseNatives.size(); i++) {
            if (notifyBaseNatives.get(i).getNotifytypeid().equals("2")) {
                // NormalResult.get turns the stored notifycontent text into a NewGrowthPrise bean.
                NewGrowthPrise newGrowthPrise = NormalResult.get(notifyBaseNatives.get(i).getNotifycontent(), NewGrowthPrise.class);
                NewGrowthNotifys newGrowthNotifys = new NewGrowthNotifys();
                newGrowthNotifys.setClassId(newGrowthPrise.getClassId());
                // Type "2" entries carry no content text, so it is set to an empty string rather
                // than left unset.
                newGrowthNotifys.setContent("");
                newGrowthNotifys.setMessageBody(newGrowthPrise.getMessageBody());
                newGrowthNotifys.setMessageId(newGrowthPrise.getMessageId());
                newGrowthNotifys.setMessagePic(newGrowthPrise.getMessagePic());
                newGrowthNotifys.setUserName(newGrowthPrise.getUserName());
                newGrowthNotifys.setUserPhoto(newGrowthPrise.getUserPhoto());
                // The time comes from the stored notification row, not from the parsed content.
                newGrowthNotifys.setCurrentTime(notifyBaseNatives.get(i).getCurrentTime());
                newGrowthNotifyses.add(newGrowthNotifys);
            } else if (notifyBaseNatives.get(i).getNotifytypeid().equals("3")) {
                NewGrowthComment newGrowthComment = NormalResult.get(notifyBaseNatives.get(i).getNotifycontent(), NewGrowthComment.class);
                NewGrowthNotifys newGrowthNotifys = new NewGrowthNotifys();
                newGrowthNotifys.setClassId(newGrowthComment.getClassId());
                newGrowthNotifys.setContent(newGrowthComment.getContent());
                newGrowthNotifys.setMessageBody(newGrowthComment.getMessageBody());
                newGrowthNotifys.setMessageId(newGrowthComment.getMessageId());
                newGrowthNotifys.setMessagePic(newGrowthComment.getMessagePic());
                newGrowthNotifys.setUserName(newGrowthComment.getUserName());
                newGrowthNotifys.setUserPhoto(newGrowthComment.getUserPhoto());
                newGrowthNotifys.setCurrentTime(notifyBaseNatives.get(i).getCurrentTime());
                newGrowthNotifyses.add(newGrowthNotifys);
            }
        }
    }


    @Override
    public void doBusiness(Context mContext) {

        // The adapter wraps newGrowthNotifyses, which initView filled.
        MsgListAdapter adapter = new MsgListAdapter(mContext, newGrowthNotifyses);
        listActivityGrowthMsg.setAdapter(adapter);
        listActivityGrowthMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * Bound to back_image through the view binding; it closes the screen.
     */
    @OnClick(R.id.back_image)
    public void onClick() {
        finish();
    }
}
