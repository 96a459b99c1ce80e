/*
 * Shows, in an expandable list, the reader records passed in the fragment arguments under
 * "readed", and handles the adapter's chat and phone clicks for a child. Each click checks the
 * network, shows a progress dialog and asks FileHttpNotice for the child's main parent info, with
 * this fragment as the listener. onSucceed uses the request code to pick what to do with the
 * reply: open a one-to-one chat with the returned uuid, or send the returned phone number as a
 * local broadcast. The loginDialog field is shared by the show and dismiss helpers, so only one
 * progress dialog is referenced at a time.
 */
package com.dallemex.asmbjyproject.mbjy.notice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.notice.adapter.MyExpandableListViewAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ChildFamilyOrTeacherInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ReaderInfoOfClass;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YesReadFragment extends BaseFragment implements HttpListener, MyExpandableListViewAdapter.OnclickEvent {

    /**
     * Assigned by YesReadFragment_ViewBinding from the layout's expandable list id.
     */
    @BindView(R.id.expandablelistview_fragment_notice_readtail)
    ExpandableListView expandablelistviewFragmentNoticeReadtail;

    /**
     * Created in initView only when arguments are present.
     */
    private MyExpandableListViewAdapter adapter;


    @Override
    public int bindLayout() {
        return R.layout.fragment_notice_readdetail;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list arrives as a Serializable under the "readed" key and is cast back to a list
            // of ReaderInfoOfClass.
            List<ReaderInfoOfClass> unReadListData = (List<ReaderInfoOfClass>) bundle.getSerializable("readed");
            Logger.e("readed:" + unReadListData.size());
            adapter = new MyExpandableListViewAdapter(mContext, unReadListData, true);
            expandablelistviewFragmentNoticeReadtail.setAdapter(adapter);
        }
        adapter.setOnClickEventListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void lazyInitBusiness(Context mContext) {

    }

    @Override
    public void onMessageItemclick(String childUuid) {
        // Without a network, only a toast is shown: no dialog and no request.
        if (NetManagerUtils.isOpenNetwork()) {
            // The dialog stays up until onSucceed or onFailed handles the matching request code.
            showLoginDialog();
            Map<String, String> params = new HashMap<>();
            // FileHttpNotice turns this map into JSON, so the server receives {"childuuid": "..."}
            // in its "params" field.
            params.put("childuuid", childUuid);
            // Passing this fragment routes the reply back to onSucceed or onFailed with code
            // TO_GETMAINPARENTINFO_MESSAGE (210).
            new FileHttpNotice(mContext, this).getMainparentInfoMessage(params);
        } else {
            Toast.makeText(mContext, "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPhoneItemclick(String childUuid) {
        if (NetManagerUtils.isOpenNetwork()) {
            showLoginDialog();
            Map<String, String> params = new HashMap<>();
            params.put("childuuid", childUuid);
            // This uses the same endpoint as the chat click; only the code
            // TO_GETMAINPARENTINFO_PHONE (211) makes onSucceed read a phone number instead of a
            // uuid.
            new FileHttpNotice(mContext, this).getMainparentInfoPhone(params);
        } else {
            Toast.makeText(mContext, "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSucceed(int what, Response response) {
        // Any code other than 210 or 211 falls through without closing the dialog.
        switch (what) {
            case FileHttpNotice.TO_GETMAINPARENTINFO_MESSAGE:
                dismissLoginDialog();
                String result = (String) response.get();
                Logger.e("str:" + result);
                // Parsing has two stages: first the envelope with its code, info and data, then
                // the data string as ChildFamilyOrTeacherInfo.
                JsonBaseNewReceive jsonBaseReceive = NormalResult.get(result, JsonBaseNewReceive.class);
                // Only code 200 counts as success; any other code shows the server's info text.
                if (jsonBaseReceive.getCode() == 200) {
                    ChildFamilyOrTeacherInfo childFamilyOrTeacherInfo = NormalResult.get(jsonBaseReceive.getData(), ChildFamilyOrTeacherInfo.class);
                    String childFamilyOrTeacherUuid = childFamilyOrTeacherInfo.getUuid();
                    // The parent's uuid is the peer id of the C2C chat.
                    ChatActivity.navToChat(getActivity(), childFamilyOrTeacherUuid, TIMConversationType.C2C);
                } else {
                    Toast.makeText(mContext, jsonBaseReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpNotice.TO_GETMAINPARENTINFO_PHONE:
                dismissLoginDialog();
                String resultPhone = (String) response.get();
                Logger.e("str1:" + resultPhone);
                JsonBaseNewReceive jsonBaseReceivePhone = NormalResult.get(resultPhone, JsonBaseNewReceive.class);
                if (jsonBaseReceivePhone.getCode() == 200) {
                    ChildFamilyOrTeacherInfo childFamilyOrTeacherInfo = NormalResult.get(jsonBaseReceivePhone.getData(), ChildFamilyOrTeacherInfo.class);
                    String phoneNumber = childFamilyOrTeacherInfo.getPhoneNumber();
                    // The number is not dialed here but broadcast under this action with the extra
                    // "phoneNumber". Only receivers registered with LocalBroadcastManager in this
                    // process get it.
                    Intent intent = new Intent("android.intent.action.EVENT_DOPHONE");
                    intent.putExtra("phoneNumber", phoneNumber);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else {
                    Toast.makeText(mContext, jsonBaseReceivePhone.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The dialog is closed first, whatever the code.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpNotice.TO_GETMAINPARENTINFO_MESSAGE:
                Toast.makeText(mContext, "网络超时，获取孩子的主家长信息失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpNotice.TO_GETMAINPARENTINFO_PHONE:
                dismissLoginDialog();
                Toast.makeText(mContext, "网络超时，获取孩子的主家长电话失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(mContext, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Dialog 对话框
     */
    private PictureDialog loginDialog;


    /**
     * Any earlier dialog is closed before a new one is made, so none is left showing without a
     * reference. Nothing is shown once the activity is finishing.
     */
    protected void showLoginDialog() {
        if (!getActivity().isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(mContext);
            loginDialog.show();
        }
    }

    protected void dismissLoginDialog() {
        try {
            // Exceptions from dismissing, such as a window already gone, are caught and printed
            // rather than thrown.
            if (!getActivity().isFinishing() && loginDialog != null
                    && loginDialog.isShowing())
                loginDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
