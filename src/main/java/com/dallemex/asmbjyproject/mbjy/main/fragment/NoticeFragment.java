package com.dallemex.asmbjyproject.mbjy.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.adapter.NoticeListAdapter;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.activity.MealNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeFragmentInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/*公告fragment*/

public class NoticeFragment extends BaseFragment implements HttpListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.list_fragment_notice)
    ListView listFragmentNotice;

    private List<NoticeFragmentInfo> noticeFragmentInfos = new ArrayList<>();

    private Map<String, Integer> msgNumber = new HashMap<>();
    private int msg13NoticeNumber = 0;
    private int msg14NoticeNumber = 0;
    private int msg15NoticeNumber = 0;
    private int msg16NoticeNumber = 0;
    private int msg17NoticeNumber = 0;
    private int msg18NoticeNumber = 0;
    @Override
    public int bindLayout() {
        return R.layout.fragment_notice;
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
        backImage.setVisibility(View.GONE);
        middleTittle.setText("公告");

        listFragmentNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, MealNoticeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeFragmentInfo", (Serializable) noticeFragmentInfos.get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        initBroadcastListenerOf1007();
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        FileHttpNotice fileHttpNotice = new FileHttpNotice((Activity) mContext, this);
        fileHttpNotice.getMyNoticeList(map);
    }

    @Override
    public void lazyInitBusiness(Context mContext) {

    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpNotice.TO_GETMYNOTICELIST:
                String str = (String) response.get();
                Logger.e("str:" + str);
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                if (bean.getCode() == 200) {
                    noticeFragmentInfos.clear();
                    List<NoticeFragmentInfo> data = NormalResult.getList(bean.getData(), NoticeFragmentInfo.class);
                    noticeFragmentInfos.addAll(data);
                    refrashMsgMenu();
                } else {
                    Toast.makeText(mContext, bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(mContext, "网络超时，获取公告列表失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        //重新刷新公告红点
        Logger.e("NoticeFragment:onResume");
        super.onResume();
        refrashMsgMenu();

    }

    //接收EVENT_DOSENDMSG_1007广播事件
    private void initBroadcastListenerOf1007() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.EVENT_DOSENDMSG_1007");
        noticeBadgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refrashMsgMenu();
            }
        };
        broadcastManager.registerReceiver(noticeBadgeReceiver, intentFilter);
    }

    private BroadcastReceiver noticeBadgeReceiver;

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(noticeBadgeReceiver);
        super.onDestroyView();
    }
    private void refrashMsgMenu() {
        Logger.e("开始刷新公告红点");
        msg13NoticeNumber=0;
        msg14NoticeNumber=0;
        msg15NoticeNumber=0;
        msg16NoticeNumber=0;
        msg17NoticeNumber=0;
        msg18NoticeNumber=0;
        msgNumber.clear();
        List<NotifyBaseNative> notify13NoticeList = DataSupport.where("classid = ? and notifytypename = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1007")
                .find(NotifyBaseNative.class);
        for (int i = 0; i < notify13NoticeList.size(); i++) {
            switch (notify13NoticeList.get(i).getNotifycontent()){
                case "13":
                    msg13NoticeNumber++;
                    break;
                case "14":
                    msg14NoticeNumber++;
                    break;
                case "15":
                    msg15NoticeNumber++;
                    break;
                case "16":
                    msg16NoticeNumber++;
                    break;
                case "17":
                    msg17NoticeNumber++;
                    break;
                case "18":
                    msg18NoticeNumber++;
                    break;
            }
        }
        msgNumber.put("13",msg13NoticeNumber);
        msgNumber.put("14",msg14NoticeNumber);
        msgNumber.put("15",msg15NoticeNumber);
        msgNumber.put("16",msg16NoticeNumber);
        msgNumber.put("17",msg17NoticeNumber);
        msgNumber.put("18",msg18NoticeNumber);
        Logger.e("msg13NoticeNumber:" + msg13NoticeNumber);
        Logger.e("noticeFragmentInfos.size():" + noticeFragmentInfos.size());
        NoticeListAdapter adapter = new NoticeListAdapter(mContext, noticeFragmentInfos, msgNumber);
        listFragmentNotice.setAdapter(adapter);
    }
}
