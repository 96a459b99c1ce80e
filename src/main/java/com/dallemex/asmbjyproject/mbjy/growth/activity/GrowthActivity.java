/*
 * Screen for one class's growth feed, built on the base activity's bindLayout, initView and
 * doBusiness steps. The MeiTuanListView drives paging: onRefresh asks FileHttpGrowth for the first
 * page of the current label, and onLoadMore asks for the page after the last shown id. Every
 * server answer returns to onSucceed or onFailed keyed by the request's what code, which updates
 * growthDataInfoList, the adapter and the list's refresh and load flags. Item callbacks, the label
 * dialog, the publish dialog and the comment input each start a request or another screen; publish
 * and offline-upload screens report back through onActivityResult and trigger a refresh. The
 * notice and offline-upload bars are read from the local LitePal database on resume, and the
 * notice bar also on a local broadcast.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.constants.Constants;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureOrVideoDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.TableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview.MessageView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.refrashlistview.MeiTuanListView;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.GrowthAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentConfig;
import com.dallemex.asmbjyproject.mbjy.growth.bean.GrowthDataInfo;
import com.dallemex.asmbjyproject.mbjy.growth.bean.VisibleListData;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthPrise;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 班级成长：本班的内容列表（下拉刷新、上拉加载更多、按标签筛选），点赞、评论、删除、取消置顶，
 * 新消息提示条、离线缓存提示条、发布按钮。
 */
public class GrowthActivity extends BaseActivity implements HttpListener, GrowthAdapter.OnItemViewClickLisenter,
        MeiTuanListView.OnMeiTuanRefreshListener, TableDialog.OnImageClickLisenter, PictureOrVideoDialog.OnImagePublicClickLisenter {

    @BindView(R.id.activity_growth_listview)
    MeiTuanListView activityGrowthListview;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.messageview)
    MessageView messageview;
    @BindView(R.id.activity_growth_scrollview)
    ScrollView activityGrowthScrollview;
    @BindView(R.id.activity_growth_headerrel)
    RelativeLayout activityGrowthHeaderrel;
    @BindView(R.id.activity_growth_relate)
    RelativeLayout activityGrowthRelate;
    @BindView(R.id.activity_growth_makenew)
    ImageView activityGrowthMakenew;
    @BindView(R.id.activity_growth_textmessage)
    TextView activityGrowthTextmessage;
    @BindView(R.id.activity_growth_image_msgclick)
    ImageView activityGrowthImageMsgclick;
    @BindView(R.id.activity_growth_textmessage_notice)
    TextView activityGrowthTextmessageNotice;
    @BindView(R.id.activity_growth_linear_msgclick)
    LinearLayout activityGrowthLinearMsgclick;

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the returns
     * apart.
     */
    private static final int PUSH_PICTURES = 101;
    private static final int PUSH_VIDEO = 102;
    private static final int TOOFFLINEPUSH = 103;

    /**
     * Read from preferences in initView; every database query on this screen is scoped by it.
     */
    private String classid;
    // "0" 为全部标签
    private String labelId = "0";
    /**
     * Shared with the adapter and never reassigned here; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<GrowthDataInfo> growthDataInfoList = new ArrayList<>();
    private GrowthAdapter adapter;
    /**
     * Set by commentListItemClick before the message view appears, and read when the send button
     * fires.
     */
    private CommentConfig commentConfig;
    private TableDialog tableDialog;
    private PictureOrVideoDialog pictureOrVideoDialog;
    private WaitDialog waitDialog;

    /**
     * Registered in initView and unregistered in onDestroy; each broadcast only re-reads the
     * notice bar.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNoticeBar();
        }
    };

    //视频下载完成后播放
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // waitDialog is created in jumpToVideoPlay before the download starts, so every
            // callback here has one to update or dismiss.
            waitDialog.setMessage("正在下载" + progress + "%");
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            waitDialog.dismiss();
            Logger.e("onDownloadError:" + exception);
            Toast.makeText(GrowthActivity.this, "视频下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(int what, String filePath) {
            waitDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(GrowthActivity.this, PlayVideoOfNativeActivity.class);
            intent.putExtra("video_path", filePath);
            startActivity(intent);
        }

        @Override
        public void onCancel(int what) {
            waitDialog.dismiss();
        }
    };

    @Override
    public int bindLayout() {
        // On API 19 and later the content draws under a translucent status bar, and initView pads
        // the root view to match.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_growth;
    }

    @Override
    public void initView(View view) {
        // Pads the top by the status bar height so the title bar is not covered.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
        // 进入列表即看到了新发布的内容，清掉“新发布”的通知；点赞和评论的通知留给消息条
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? and notifytypeid = ?", classid, "1005", "1");
        middleTittle.setText("班级成长");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("全部");
        moreImage.setVisibility(View.VISIBLE);

        // The adapter gets the same list object that the request handlers later change.
        adapter = new GrowthAdapter(this, growthDataInfoList);
        adapter.setOnItemViewClickListener(this);
        activityGrowthListview.setAdapter(adapter);
        activityGrowthListview.setOnMeiTuanRefreshListener(this);

        messageview.initImm((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        messageview.setSendListener(new MessageView.OnSendListener() {
            @Override
            public void send(String content) {
                // The comment goes to whatever target commentConfig held when the input was
                // opened.
                new FileHttpGrowth(GrowthActivity.this).setGrowthCommentAdd(content, commentConfig);
            }
        });
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, new IntentFilter(Constants.EVENT_DOSENDMSG_1005));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load goes through onRefresh, so it shares the refresh path in onSucceed.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both bars are re-read on every return, since other screens can change notices or the
        // offline queue.
        showNoticeBar();
        showOffLineBanner();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, while the receiver is still attached to this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment input, and leaves the screen only when none is
        // showing.
        if (messageview.getVisibility() == View.VISIBLE) {
            hideMessageView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Always requests from the start with the current labelId; onSucceed clears the list for
        // this what code.
        new FileHttpGrowth(this).getGrowthDataInfo("0", labelId);
    }

    @Override
    public void onLoadMore() {
        // 以已显示的最后一条的 id 为游标取下一页
        String idMax = growthDataInfoList.isEmpty() ? "0" : growthDataInfoList.get(growthDataInfoList.size() - 1).getId();
        // With an empty list the cursor falls back to "0".
        new FileHttpGrowth(this).getGrowthDataMoreInfo(idMax, labelId);
    }

    @OnClick({R.id.back_image, R.id.more_image, R.id.activity_growth_makenew, R.id.activity_growth_textmessage, R.id.activity_growth_linear_msgclick})
    public void onClick(View v) {
        // One Intent is shared by the branches; only some of them use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_image:
                //按标签筛选，第一项“全部”
                List<LableListBaseNative> lables = new ArrayList<>();
                LableListBaseNative all = new LableListBaseNative();
                all.setLableId("0");
                all.setLableName("全部");
                lables.add(all);
                // The stored labels follow the prepended entry, whose id "0" matches the default
                // labelId.
                lables.addAll(DataSupport.findAll(LableListBaseNative.class));
                // A new dialog is built on every tap; the field is kept so closeClick and
                // itemTabelClick can dismiss it.
                tableDialog = new TableDialog(this, lables);
                tableDialog.setOnItemViewClickListener(this);
                tableDialog.show();
                break;
            case R.id.activity_growth_makenew:
                pictureOrVideoDialog = new PictureOrVideoDialog(this);
                pictureOrVideoDialog.setOnImagePublicClickLisenter(this);
                pictureOrVideoDialog.show();
                break;
            case R.id.activity_growth_textmessage:
                intent.setClass(this, OffLinePushListActivity.class);
                // onActivityResult refreshes on return from this screen whatever the result.
                startActivityForResult(intent, TOOFFLINEPUSH);
                break;
            case R.id.activity_growth_linear_msgclick:
                Bundle bundle = new Bundle();
                // Wrapped in an ArrayList so the Bundle gets a Serializable value.
                bundle.putSerializable("notifyBaseNatives", new ArrayList<>(findGrowthNotifys()));
                intent.setClass(this, MsgOfGrowthActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    //点赞、评论的通知（新发布的通知在进入时已清掉）
    private List<NotifyBaseNative> findGrowthNotifys() {
        // Same classid and type as the deletion in initView, but with notifytypeid != "1", so the
        // two sets never overlap.
        return DataSupport.where("classid = ? and notifytypename = ? and notifytypeid != ?", classid, "1005", "1").find(NotifyBaseNative.class);
    }

    private void showNoticeBar() {
        List<NotifyBaseNative> notifys = findGrowthNotifys();
        // With no notices the bar is hidden and nothing else is set.
        if (notifys.isEmpty()) {
            activityGrowthLinearMsgclick.setVisibility(View.GONE);
            return;
        }
        activityGrowthLinearMsgclick.setVisibility(View.VISIBLE);
        activityGrowthTextmessageNotice.setText(notifys.size() + "条新消息");
        // Takes the avatar from the JSON content of the last notice; parsing may give null.
        NewGrowthPrise last = NormalResult.get(notifys.get(notifys.size() - 1).getNotifycontent(), NewGrowthPrise.class);
        // The default head is set first, so a notice without a photo does not keep a previous
        // avatar.
        activityGrowthImageMsgclick.setImageResource(R.drawable.homepage_growth_head);
        if (last != null && !StringUtils.isEmpty(last.getUserPhoto())) {
            Glide.with(this).load(AssembleURLUtils.downloadurl(last.getUserPhoto(), "1"))
                    .placeholder(R.drawable.homepage_growth_head).transform(new GlideCircleTransform(this)).into(activityGrowthImageMsgclick);
        }
    }

    private void showOffLineBanner() {
        int offLineSize = DataSupport.where("classid=?", classid).find(GrowthDataOffLines.class).size();
        // Hidden at zero; the text is set either way.
        activityGrowthTextmessage.setVisibility(offLineSize > 0 ? View.VISIBLE : View.GONE);
        activityGrowthTextmessage.setText("正在上传" + offLineSize + "条信息，点击查看!");
    }

    private void hideMessageView() {
        // Clears the typed text and closes the bottom panel before hiding the view.
        messageview.clearEditext();
        messageview.hide_buttom();
        messageview.setVisibility(View.GONE);
    }

    //服务器在点赞、评论、删除评论后返回这条内容的最新数据，按 id 替换
    private void replacePost(String data) {
        GrowthDataInfo post = NormalResult.get(data, GrowthDataInfo.class);
        // post != null in the condition skips the scan when parsing fails; every entry with a
        // matching id is replaced, not only the first.
        for (int i = 0; post != null && i < growthDataInfoList.size(); i++) {
            if (growthDataInfoList.get(i).getId().equals(post.getId())) {
                growthDataInfoList.set(i, post);
            }
        }
        // Notifies even when nothing matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response response) {
        String str = (String) response.get();
        Logger.e("what:" + what + " str:" + str);
        JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
        // Any answer to the first-page request ends the refresh state, success or error, before
        // the code is checked.
        if (what == FileHttpGrowth.TO_GETGROWTHDATAINIFO) {
            activityGrowthListview.setOnRefreshComplete();
        }
        // A body that fails to parse and a code other than 200 both go down the error path.
        if (bean == null || bean.getCode() != 200) {
            if (what == FileHttpGrowth.TO_GETGROWTHDATAMOREINIFO) {
                // A failed load-more resets with hasMore true, so the next scroll to the end tries
                // again.
                activityGrowthListview.setOnLoadMoreComplete(true);
            }
            Toast.makeText(this, bean == null ? "数据解析失败" : bean.getInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (what) {
            case FileHttpGrowth.TO_GETGROWTHDATAINIFO:
            case FileHttpGrowth.TO_GETGROWTHDATAMOREINIFO:
                // A missing data list is treated as an empty page.
                List<GrowthDataInfo> data = NormalResult.getList(bean.getData(), GrowthDataInfo.class);
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (what == FileHttpGrowth.TO_GETGROWTHDATAINIFO) {
                    // A first page replaces the list and jumps back to the top.
                    growthDataInfoList.clear();
                    activityGrowthListview.setSelection(0);
                }
                growthDataInfoList.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty page turns hasMore off, which shows the no-more footer and stops
                // load-more; a refresh that returns rows turns it back on.
                activityGrowthListview.setOnLoadMoreComplete(!data.isEmpty());
                // The empty-state view shows only when the whole list is empty.
                activityGrowthScrollview.setVisibility(growthDataInfoList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case FileHttpGrowth.TO_DELETE:
                GrowthDataInfo deleted = NormalResult.get(bean.getData(), GrowthDataInfo.class);
                // Walks backwards so each removal does not shift entries not yet checked.
                for (int i = growthDataInfoList.size() - 1; deleted != null && i >= 0; i--) {
                    if (growthDataInfoList.get(i).getId().equals(deleted.getId())) {
                        growthDataInfoList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_CANCLETOP:
                // Unpinning reorders the feed, so the whole list is reloaded.
                onRefresh();
                break;
            case FileHttpGrowth.TO_SETGROWTHCOMMENTADD:
                // The input closes on success; on failure it stays open with the text kept.
                hideMessageView();
                replacePost(bean.getData());
                break;
            case FileHttpGrowth.TO_PRAISR:
            case FileHttpGrowth.TO_GROWTHCOMMENTDELETE:
                replacePost(bean.getData());
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpGrowth.TO_GETGROWTHDATAINIFO:
                // Ends the refresh so another pull can start.
                activityGrowthListview.setOnRefreshComplete();
                Toast.makeText(this, "网络超时，获取班级成长列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_GETGROWTHDATAMOREINIFO:
                // hasMore stays true, so reaching the end again retries.
                activityGrowthListview.setOnLoadMoreComplete(true);
                Toast.makeText(this, "网络超时，获取更多班级成长失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpGrowth.TO_SETGROWTHCOMMENTADD:
                Toast.makeText(this, "网络超时，评论失败", Toast.LENGTH_SHORT).show();
                break;
            // Other requests only show a message; the list is left as it was.
            default:
                Toast.makeText(this, "网络超时，操作失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布成功或离线列表上传后刷新；离线缓存的条数在 onResume 里更新
        boolean published = resultCode == RESULT_OK && data != null && !data.getBooleanExtra("isOffLinesed", false);
        // The offline list always triggers a refresh. A publish screen triggers one only when it
        // returned OK with data and isOffLinesed unset.
        if (requestCode == TOOFFLINEPUSH || (published && (requestCode == PUSH_PICTURES || requestCode == PUSH_VIDEO))) {
            onRefresh();
        }
    }

    @Override
    public void deleteClick(String id, int position) {
        // Removal is by the id the server echoes back (TO_DELETE), so position is not needed.
        new FileHttpGrowth(this).deleteContent(id);
    }

    @Override
    public void priseClick(String id, String selfPraise, int position, View v) {
        // The server returns the updated post, which replacePost swaps in by id.
        new FileHttpGrowth(this).priseByUser(id, selfPraise);
    }

    @Override
    public void commentListItemClick(CommentConfig config, int position) {
        // Stored for the send listener, since the comment request is made only when the user
        // sends.
        commentConfig = config;
        messageview.setVisibility(View.VISIBLE);
        // An empty commentUser means a new comment; otherwise the hint names the user being
        // replied to.
        messageview.setHint(StringUtils.isEmpty(config.commentUser) ? "评论" : "回复" + config.commentUser + ":");
        messageview.showkeyboard();
    }

    @Override
    public void commentListItemAboutDeleteClick(int position, int commentPosition) {
        // 删除评论由 CommentDialog 发出，服务器返回这条内容的最新数据后按 id 替换，不需要位置
    }

    @Override
    public void reltopClick(String id, int position) {
        new FileHttpGrowth(this).cancleTop(id);
    }

    @Override
    public void seeClick(List<VisibleListData> visibleListDatas) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList so the Bundle gets a Serializable value.
        bundle.putSerializable("visibleList", new ArrayList<>(visibleListDatas));
        Intent intent = new Intent(this, GrowthVisibleListActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void headClick(String createUserName, String createUserPhoto, String createUserUseruuid) {
        Intent intent = new Intent(this, GrowthOneInfosActivity.class);
        intent.putExtra("createUserName", createUserName);
        intent.putExtra("createUserPhoto", createUserPhoto);
        intent.putExtra("createUserUseruuid", createUserUseruuid);
        startActivity(intent);
    }

    // 参数名与内容相反：realVideo 是下载地址，videoUrl 是视频的 md5
    @Override
    public void jumpToVideoPlay(String realVideo, String videoUrl) {
        // A new WaitDialog is made for each download and is used by downloadListener through the
        // waitDialog field.
        waitDialog = new WaitDialog(this);
        waitDialog.show();
        new FileHttpGrowth(this).downloadVideo(realVideo, videoUrl, downloadListener);
    }

    @Override
    public void jumpToImagePlay(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(this, ShowPhotosOfNetActivity.class);
        // A one-item list opened at index 0, with the same extras NineGridTestLayout sends to the
        // viewer.
        intent.putExtra("currenSelectPosition", 0);
        intent.putExtra("pictureUrlList", urls);
        startActivity(intent);
    }

    @Override
    public void closeClick() {
        // tableDialog is set by the more_image click, which is the only place that registers this
        // listener.
        tableDialog.dismiss();
    }

    @Override
    public void itemTabelClick(LableListBaseNative item) {
        tableDialog.dismiss();
        // The new label drives both the refresh below and later load-more requests.
        labelId = item.getLableId();
        moreText.setText(item.getLableName());
        onRefresh();
    }

    @Override
    public void imageCloseClick() {
        pictureOrVideoDialog.dismiss();
    }

    @Override
    public void JumpToPushPictures() {
        pictureOrVideoDialog.dismiss();
        // onActivityResult decides from the returned data whether to refresh.
        startActivityForResult(new Intent(this, PublishPictureActivity.class), PUSH_PICTURES);
    }

    @Override
    public void JumpToPushVideo() {
        pictureOrVideoDialog.dismiss();
        startActivityForResult(new Intent(this, PublishVideoActivity.class), PUSH_VIDEO);
    }
}
