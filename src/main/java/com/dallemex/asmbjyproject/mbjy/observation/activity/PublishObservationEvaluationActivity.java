/*
 * Lets the user review and edit a list of observation evaluations handed in by the calling screen,
 * then hands the same list back on save. doBusiness reads the list from the
 * "observationEvaluationInfoList" extra and shows it in the list view at once. It also joins the
 * distinct dimension ids into one comma-separated string and asks FileHttpObservation for the
 * level descriptions of those dimensions. When that answer reaches onSucceed, the levels are
 * attached to every entry with a matching dimension id and the rows are redrawn. Save returns the
 * list under "observationEvaluationInfoListRST" with RESULT_OK; the back image finishes without
 * setting a result here.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonInfo;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationRecordEvalutionListAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationDimWithLevel;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as the HTTP callback for the dimension level request, as the upload listener whose
 * callbacks only log, and as the click listener of the confirmation dialog.
 */
public class PublishObservationEvaluationActivity extends BaseActivity implements HttpListener, OnUploadListener, RegisterAlertDialog.OnDailogClickLisenter {


    private List<LocalMedia> selectList = new ArrayList<>();//选择图片的集合
    private int maxSelectNum = 9;              //最大张数
    private PublishPicturteAdapter adapter;//gridview适配器

    //相册选择类型
    private int chooseMode = PictureMimeType.ofAll();
    private final int Get_Visibles_code = 203;

    private String content = "";
    private String noticeId = "";
    private List<String> pictures = new ArrayList<>();
    private String tempId = "";
    private List<String> toVisible = new ArrayList<>();
    private List<String> toVisibleRel = new ArrayList<>();
    private List<String> toClasses = new ArrayList<>();
    private List<PersonInfo> toPersons = new ArrayList<>();

    private String voice = "";
    private boolean isVisibleSaved = false;
    private boolean isHaveRecorded = false;
    private int second = 0;
    private int currentSecond = 0;
    private boolean mThreadFlag = true;
    private RecordVoiceNoticeNative recordVoiceNoticeNative;
    private String titleStr = "";

    private WaitDialog waitDialog;
    private RegisterAlertDialog alertDialog;
    private int themeId;
    private StringBuilder dimIds = new StringBuilder();
    /**
     * Replaced in doBusiness by the list from the intent; the adapter, the level matching and the
     * saved result all work on this one list object.
     */
    private List<ObservationEvaluationInfo> observationEvaluationInfoList = new ArrayList<>();
    //维度观察水平记录 列表
    private List<ObservationEvaluationDimWithLevel> dimWithLevelList = new ArrayList<>();
    private List<String> tempDimidList = new ArrayList<>();//维度id临时列表，  避免重复
    private ObservationRecordEvalutionListAdapter evaluationAdapter;
    /**
     * Holds the activity only weakly, so messages still queued after the screen closes do not keep
     * it in memory.
     */
    private InterHandler mInterHandler = new InterHandler(this);

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.listview_activity_publish_observation_evaluation)
    ListView evaluationListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks every bound id up in the window's decor view and throws if one is missing,
        // so the layout must already be inflated when this runs.
        ButterKnife.bind(PublishObservationEvaluationActivity.this);
    }

    @OnClick({R.id.back_image, R.id.more_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                //保存评价结果
                Intent intent = new Intent();
                // The entries the adapter has edited are the ones sent back, so changes made in
                // the rows reach the caller; the cast holds because the list came from
                // getSerializableExtra.
                intent.putExtra("observationEvaluationInfoListRST", (Serializable) observationEvaluationInfoList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        // From API 19 the status bar is drawn translucent over the content; initView pads the root
        // by the status bar height so the title bar stays below it.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_publish_observation_evaluation;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("评价");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("保存");

        view = getWindow().getDecorView();
    }

    @Override
    protected void onPause() {
        // Frees the shared media player when the screen leaves the foreground, so no audio keeps
        // playing behind another screen.
        MediaManager.release();
        super.onPause();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The caller must put this extra; without it the list is null and the loop below cannot
        // run.
        observationEvaluationInfoList = (List<ObservationEvaluationInfo>) getIntent().getSerializableExtra("observationEvaluationInfoList");
        //获取维度列表id 并组装
        for (int i = 0; i < observationEvaluationInfoList.size(); i++) {
            if (!tempDimidList.contains(observationEvaluationInfoList.get(i).getDimInfo().getId()))
                tempDimidList.add(observationEvaluationInfoList.get(i).getDimInfo().getId());
        }
        // Adds a comma after every id but the last, so the ids a, b, a seen above give
        // tempDimidList [a, b] and the string "a,b".
        for (int i = 0; i < tempDimidList.size(); i++) {
            if (i == (tempDimidList.size() - 1)) {
                dimIds.append(tempDimidList.get(i));
            } else {
                dimIds.append(tempDimidList.get(i) + ",");
            }
        }
        //根据ID集合请求维度水平描述列表
        FileHttpObservation httpobservation = new FileHttpObservation(this);
        // The request is asynchronous; its answer arrives later in onSucceed or onFailed under the
        // TO_GET_OBSERVATION_EVALUATION_DIM_LEVEL_LIST code.
        httpobservation.getObservationEvalutionDimLevelList(dimIds.toString());

        // The adapter is attached before the levels arrive, so the rows are first drawn without
        // level descriptions and redrawn once onSucceed fills them in.
        evaluationAdapter = new ObservationRecordEvalutionListAdapter(this, observationEvaluationInfoList);
        evaluationListview.setAdapter(evaluationAdapter);

        evaluationListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL://当屏幕处于被触摸滚动状态
                        // Hides the keyboard as soon as the user starts dragging the list, so a
                        // field being edited in a row does not keep the keyboard over the rows
                        // being scrolled.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusView = getCurrentFocus();
                        if (focusView != null) {
                            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case SCROLL_STATE_FLING://当屏幕处于惯性状态
                        break;
                    case SCROLL_STATE_IDLE://当屏幕处于静止状态
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onSucceed(int what, Response response) {
        // Only the dimension level request is handled; any other code is ignored.
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_EVALUATION_DIM_LEVEL_LIST://批量查询维度水平描述列表
                String str = (String) response.get();
                Logger.e("str" + str);
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                // A body that cannot be parsed gives a null bean and is dropped with no message;
                // code 200 means success, and any other code shows the server's info text.
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (!StringUtils.isEmpty(bean.getData())) {
                            dimWithLevelList.clear();
                            List<ObservationEvaluationDimWithLevel> data = NormalResult.getList(bean.getData(), ObservationEvaluationDimWithLevel.class);
                            dimWithLevelList.addAll(data);
                            // Attaching levels changes the shared entries, so the adapter is
                            // notified afterwards to redraw rows that were already drawn.
                            handleDimWithLevelData();
                            evaluationAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(PublishObservationEvaluationActivity.this, "获取维度水平描述列表为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PublishObservationEvaluationActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * For each evaluation entry, scans every level record and copies the level list of each record
     * whose dimension id matches. If two records share an id, the later one wins, and entries with
     * no matching record keep the level list they already had. For example, entries with ids a, b,
     * a and records for a and b give both a entries the same level list object from record a.
     */
    private void handleDimWithLevelData() {
        for (ObservationEvaluationInfo inf : observationEvaluationInfoList) {
            for (ObservationEvaluationDimWithLevel with : dimWithLevelList) {
                if (inf.getDimInfo().getId().equals(with.getDimId())) {
                    inf.setDimLevelVOList(with.getDimLevelVOList());
                }
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // One message covers any failed request, since only the dimension level request is sent
        // from here.
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(PublishObservationEvaluationActivity.this, "网络超时，获取维度水平描述列表失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(int what) {
        Logger.e("开始上传what" + what);
    }

    @Override
    public void onCancel(int what) {
    }

    @Override
    public void onProgress(int what, int progress) {
        Logger.e("过程中what" + what + "progress:" + progress);
    }

    @Override
    public void onFinish(int what) {
        Logger.e("上传完成what" + what);
    }

    @Override
    public void onError(int what, Exception exception) {
    }

    /**
     * Only a confirmed picture selection is handled: the chosen media replace the selection list,
     * and each item's original and compressed paths are logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：selectList:" + i + selectList.get(i).getCompressPath());
                    }

                    break;
            }
        }
    }

    /**
     * The dialog cannot be closed by tapping outside it, so the user must choose, and the choice
     * comes back to cancleClick or sureClick.
     */
    private void initAlertDialog(String info) {
        alertDialog = new RegisterAlertDialog(this, info);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDialogClickLisenter(this);
        alertDialog.show();
    }

    @Override
    public void cancleClick() {
        alertDialog.dismiss();

    }

    /**
     * Confirming stops playback and the media player, clears the thread flag, and deletes every
     * stored voice recording row before marking the screen as having no recording.
     */
    @Override
    public void sureClick() {
        recordVoiceNoticeNative.setPlaying(false);
        MediaManager.release();
        mThreadFlag = false;
        DataSupport.deleteAll(RecordVoiceNoticeNative.class);
        recordVoiceNoticeNative = null;
        isHaveRecorded = false;
        alertDialog.dismiss();
    }

    /**
     * Messages are handled only while the activity is alive, and since the switch has no cases
     * they are dropped; once it has been collected they go to Handler's default handling.
     */
    private static class InterHandler extends Handler {
        private WeakReference<PublishObservationEvaluationActivity> mActivity;

        public InterHandler(PublishObservationEvaluationActivity activity) {
            mActivity = new WeakReference<PublishObservationEvaluationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PublishObservationEvaluationActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {

                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

}
