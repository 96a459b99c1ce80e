/*
 * Lists unread members by class from a list in the fragment arguments. An item's message or phone
 * tap starts a server request for the child's main parent. Both requests share this listener, and
 * onSucceed picks the dial or SMS broadcast from the request code. A loading dialog covers each
 * request and is closed on success and on failure alike.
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

/**
 * Shows who has not read a notice, grouped by class. The message action looks up the child's main
 * parent and asks ReadDetailNoticeActivity to open an SMS to them (EVENT_DOMESSAGE); the phone
 * action asks it to dial (EVENT_DOPHONE).
 */
public class NoReadFragment extends BaseFragment implements HttpListener, MyExpandableListViewAdapter.OnclickEvent {

    @BindView(R.id.expandablelistview_fragment_notice_readtail)
    ExpandableListView expandablelistviewFragmentNoticeReadtail;

    private MyExpandableListViewAdapter adapter;
    /**
     * The dialog of the running lookup; each new request dismisses the old one and replaces it.
     */
    private PictureDialog loginDialog;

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
        // Unchecked cast: whoever creates the fragment must store a List of ReaderInfoOfClass
        // under "unReaded".
        List<ReaderInfoOfClass> unReadListData = (List<ReaderInfoOfClass>) getArguments().getSerializable("unReaded");
        adapter = new MyExpandableListViewAdapter(mContext, unReadListData, false);
        expandablelistviewFragmentNoticeReadtail.setAdapter(adapter);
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
        lookUpMainParent(childUuid, false);
    }

    @Override
    public void onPhoneItemclick(String childUuid) {
        lookUpMainParent(childUuid, true);
    }

    /**
     * When phone is true, the reply leads to a call; when false, to an SMS. The child's uuid is
     * sent as "childuuid".
     */
    private void lookUpMainParent(String childUuid, boolean phone) {
        if (NetManagerUtils.isOpenNetwork()) {
            // Closes any dialog still open from an earlier tap, so quick repeated taps leave only
            // the newest showing.
            dismissLoginDialog();
            loginDialog = new PictureDialog(mContext);
            loginDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("childuuid", childUuid);
            // Which method is called is the only thing that tells the replies apart later:
            // onSucceed compares what with TO_GETMAINPARENTINFO_PHONE.
            if (phone) {
                new FileHttpNotice(mContext, this).getMainparentInfoPhone(params);
            } else {
                new FileHttpNotice(mContext, this).getMainparentInfoMessage(params);
            }
        } else {
            // When offline, no request is made and no dialog is shown, only a toast.
            Toast.makeText(mContext, "没有网络哦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both replies carry the main parent's phone number; 210 sends it on for an SMS, 211 for a call.
     */
    @Override
    public void onSucceed(int what, Response response) {
        dismissLoginDialog();
        String result = (String) response.get();
        Logger.e("str:" + result);
        JsonBaseNewReceive bean = NormalResult.get(result, JsonBaseNewReceive.class);
        // Only code 200 counts as success; any other code shows the server's info text.
        if (bean.getCode() == 200) {
            ChildFamilyOrTeacherInfo info = NormalResult.get(bean.getData(), ChildFamilyOrTeacherInfo.class);
            // Any what other than the phone code, not only the message one, leads to the SMS
            // broadcast.
            Intent intent = new Intent(what == FileHttpNotice.TO_GETMAINPARENTINFO_PHONE
                    ? "android.intent.action.EVENT_DOPHONE" : "android.intent.action.EVENT_DOMESSAGE");
            intent.putExtra("phoneNumber", info.getPhoneNumber());
            // LocalBroadcastManager delivers only to receivers registered with it in this process;
            // if none is registered, the tap does nothing visible.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            Toast.makeText(mContext, bean.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        dismissLoginDialog();
        // A failure of either request gives the same toast; the exception is only logged.
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(mContext, "网络超时，获取孩子的主家长电话失败", Toast.LENGTH_SHORT).show();
    }

    private void dismissLoginDialog() {
        // Null before the first request; the isShowing check skips dismissing a dialog that is
        // already closed.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }
}
