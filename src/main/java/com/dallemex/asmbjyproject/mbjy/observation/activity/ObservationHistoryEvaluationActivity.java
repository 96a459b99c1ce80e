/*
 * Shows one observation record's evaluation and, when allowed, lets the user edit and save it back
 * to the server. initView reads the record id and operation mode from the launching Intent, wires
 * the switches and the keyboard-avoidance layout, and, unless the mode is "2", hides the save
 * controls and disables the inputs. doBusiness uses that record id to request the evaluation, and
 * onSucceed parses the reply and calls refreshUI to fill the form. Later edits flow into the
 * fields EVALUATION, ADVICE, levelIdSelected, isTypical and isShare through the text watchers,
 * switch listeners and level dialog callback. The save click reads only those fields to build the
 * update request.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.AndroidWorkaround;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LevelTableDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonInfo;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationRecordEvalutionListAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationDimWithLevel;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationLevelInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationRecordEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Gets network replies through the HttpListener callbacks, each keyed by a request code from
 * FileHttpObservation. Gets clicks from the level table dialog and the alert dialog through their
 * listener interfaces.
 */
public class ObservationHistoryEvaluationActivity extends BaseActivity implements HttpListener, OnUploadListener, RegisterAlertDialog.OnDailogClickLisenter, LevelTableDialog.OnCourseImageClickLisenter {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.scrollview_activity_publish_observation)
    ScrollView scrollviewActivityPublishObservation;
    @BindView(R.id.more_image)
    ImageView moreImage;
    @BindView(R.id.textview_evaluation_floating)
    TextView textviewEvaluationFloating;
    @BindView(R.id.textview_evaluation_level_title)
    TextView textviewEvaluationLevelTitle;
    @BindView(R.id.textview_evaluation_level_select)
    TextView textviewEvaluationLevelSelect;
    @BindView(R.id.edit_evaluation_level_select)
    EditText editEvaluationLevelSelect;
    @BindView(R.id.image_evaluation_level_select)
    ImageView imageEvaluationLevelSelect;
    @BindView(R.id.edit_evaluation_content_text)
    EditText editEvaluationContentText;
    @BindView(R.id.switchbutton_evaluation_typical)
    SwitchButton switchbuttonEvaluationTypical;
    @BindView(R.id.edit_evaluation_advice_text)
    EditText editEvaluationAdviceText;
    @BindView(R.id.relate_evaluation_advice_share)
    RelativeLayout relateEvaluationAdviceShare;
    @BindView(R.id.linear_activity_publish_observation)
    LinearLayout linearActivityPublishObservation;
    @BindView(R.id.relate_observation_share)
    RelativeLayout relateObservationShare;
    @BindView(R.id.relate_activity_publish_observation_share_title)
    RelativeLayout relateActivityPublishObservationShareTitle;
    @BindView(R.id.switchbutton_activity_publish_observation_share)
    SwitchButton switchbuttonActivityPublishObservationShare;
    private RecordVoiceNoticeNative recordVoiceNoticeNative;
    private PublishPicturteAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofAll();
    private final int Get_Visibles_code = 0xcb;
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
    private RegisterAlertDialog alertDialog;
    private boolean mThreadFlag = true;
    private String titleStr = "";
    private StringBuilder dimIds = new StringBuilder();
    private List<ObservationEvaluationInfo> observationEvaluationInfoList = new ArrayList<>();
    private List<ObservationEvaluationDimWithLevel> dimWithLevelList = new ArrayList<>();
    private List<String> tempDimidList = new ArrayList<>();
    private ObservationRecordEvalutionListAdapter evaluationAdapter;
    /**
     * Record id taken from the Intent extra "RECORDID". It is used both to fetch the evaluation
     * and as "recordId" when saving.
     */
    private String RECORDID = "";
    /**
     * Operation mode from the Intent extra "OPERATION"; only "2" keeps the form editable and the
     * save button visible.
     */
    private String OPERATION = "";
    /**
     * Starts as an empty instance so the level click can call its getter before the fetch returns;
     * onSucceed replaces it with the parsed record.
     */
    private ObservationRecordEvaluationInfo observationRecordEvaluationInfo = new ObservationRecordEvaluationInfo();
    private LevelTableDialog levelTableDialog;
    /**
     * Same list object as the loaded record's level list; courseItemTabelClick looks up the picked
     * id in it.
     */
    private List<ObservationEvaluationLevelInfo> dimLevelVOList = new ArrayList<>();
    private String levelTitleSelected = "";
    private String levelContentSelected = "";
    /**
     * Level id sent as "levelId" on save; refreshUI seeds it from the record and a dialog pick
     * overwrites it.
     */
    private String levelIdSelected = "";
    /**
     * Mirrors the "typical" switch; refreshUI sets it from the record and the switch listener
     * keeps it in step with taps.
     */
    private boolean isTypical = false;
    private boolean isShare = false;
    /**
     * Current evaluation and advice text, read by the save click instead of reading the EditTexts
     * directly.
     */
    private String EVALUATION = "";
    private String ADVICE = "";

    /**
     * Handles back, opening the level picker, focusing either text area when its row is tapped,
     * and saving.
     */
    @OnClick({R.id.back_image, R.id.image_evaluation_level_select, R.id.linear_evaluation_content_text, R.id.linear_evaluation_advice_text, R.id.more_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.image_evaluation_level_select:
                // The picker opens only when the loaded record has a non-empty level list; before
                // the fetch returns, or for a record without levels, a toast is shown instead.
                if (observationRecordEvaluationInfo.getDimLevelVOList() != null && observationRecordEvaluationInfo.getDimLevelVOList().size() != 0) {
                    levelTableDialog = new LevelTableDialog(ObservationHistoryEvaluationActivity.this, observationRecordEvaluationInfo.getDimLevelVOList());
                    levelTableDialog.setCanceledOnTouchOutside(false);
                    levelTableDialog.setOnItemViewClickListener(this);
                    levelTableDialog.show();
                } else {
                    Toast.makeText(ObservationHistoryEvaluationActivity.this, "水平列表为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linear_evaluation_content_text:
                // Tapping the surrounding row forwards focus to the EditText. toggleSoftInput then
                // flips the keyboard, so a tap while it is already open can close it again.
                editEvaluationContentText.setFocusable(true);
                editEvaluationContentText.setFocusableInTouchMode(true);
                editEvaluationContentText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.linear_evaluation_advice_text:
                editEvaluationAdviceText.setFocusable(true);
                editEvaluationAdviceText.setFocusableInTouchMode(true);
                editEvaluationAdviceText.requestFocus();
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.more_text:
                // EVALUATION and ADVICE hold the loaded text and the edits captured by the
                // TextWatchers that refreshUI attaches. levelIdSelected holds the loaded level
                // until a pick in the level dialog replaces it.
                Map<String, String> map = new HashMap<>();
                map.put("advice",ADVICE);
                map.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"));
                map.put("evaluate",EVALUATION);
                map.put("levelId",levelIdSelected);
                map.put("recordId",RECORDID);
                // Booleans are sent as the strings "1" and "0", the same encoding refreshUI checks
                // with equals("1") when loading.
                if (isTypical){
                    map.put("typical","1");
                }else {
                    map.put("typical","0");
                }
                if (isShare){
                    map.put("share","1");
                }else {
                    map.put("share","0");
                }
                // The reply arrives in onSucceed under TO_UPDATE_OBSERVATION_HISTORY_EVALUATION,
                // which only shows a toast; the form is not reloaded after saving.
                FileHttpObservation fileHttpJxjy2 = new FileHttpObservation(ObservationHistoryEvaluationActivity.this);
                fileHttpJxjy2.updateObservationHistoryEvaluation(map);
                break;
        }
    }

    @Override
    public void courseCloseClick() {
        // Closing the dialog leaves the current level selection unchanged.
        levelTableDialog.dismiss();
    }

    @Override
    public void courseItemTabelClick(String uuid) {
        levelIdSelected = uuid;
        for (ObservationEvaluationLevelInfo observationEvaluationLevelInfo1:dimLevelVOList){
            if (observationEvaluationLevelInfo1.getId().equals(uuid)){
                levelTitleSelected = observationEvaluationLevelInfo1.getLevel();
                levelContentSelected = observationEvaluationLevelInfo1.getDescription();
            }
        }
        textviewEvaluationLevelSelect.setText(levelTitleSelected);
        editEvaluationLevelSelect.setText(levelContentSelected);
        levelTableDialog.dismiss();
    }

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar is made translucent, so initView pads the root view
        // by the status bar height to keep content from sliding under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //透明状态栏

            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        return R.layout.activity_observation_history_evaluation;
    }

    @Override
    public void initView(View view) {
        // Read here, so doBusiness, which sends RECORDID, depends on initView having run first.
        RECORDID = getIntent().getStringExtra("RECORDID");
        OPERATION = getIntent().getStringExtra("OPERATION");
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("评价");
        moreText.setVisibility(View.VISIBLE);
        moreText.setText("保存");
        // On devices with a navigation bar, AndroidWorkaround handles resizing for the keyboard.
        // Otherwise the global layout listener below lifts the scroll view itself.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            Logger.e("有虚拟按键");
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));

        } else {
            Logger.e("无虚拟按键");
            //获取activity的根视图
            final View decorView = getWindow().getDecorView();
            //监听视图变化
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取View可见区域的bottom
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);

                    //计算根视图被遮挡的高度
                    int rootInvisibleHeight = decorView.getRootView().getHeight() - rect.bottom;
                    // The cast requires the scroll view's parent in the layout to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scrollviewActivityPublishObservation.getLayoutParams();
                    linearParams.setMargins(0, 0, 0, rootInvisibleHeight); //更改margin来达到上移效果
                    scrollviewActivityPublishObservation.requestLayout();


                }
            });
        }
        // Both switch listeners only copy the checked state into fields. The save click reads
        // those fields, not the switches.
        switchbuttonEvaluationTypical.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isTypical = isChecked;
            }
        });
        switchbuttonActivityPublishObservationShare.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isShare = isChecked;
            }
        });
        // Read-only mode hides save and the share rows and disables the inputs and the level
        // picker icon. The switch listeners stay attached.
        if (!OPERATION.equals("2")){
            moreText.setVisibility(View.GONE);
            relateEvaluationAdviceShare.setVisibility(View.GONE);
            relateActivityPublishObservationShareTitle.setVisibility(View.GONE);
            relateObservationShare.setVisibility(View.GONE);
            editEvaluationLevelSelect.setEnabled(false);
            editEvaluationContentText.setEnabled(false);
            editEvaluationAdviceText.setEnabled(false);
            imageEvaluationLevelSelect.setEnabled(false);
        }

    }

    @Override
    protected void onPause() {
        // Releases shared media playback whenever the screen leaves the foreground.
        MediaManager.release();
        super.onPause();
    }


    @Override
    public void doBusiness(Context mContext) {
        FileHttpObservation fileHttpObservation = new FileHttpObservation(this);
        // The result comes back through onSucceed or onFailed with
        // TO_GET_OBSERVATION_HISTORY_EVALUATION.
        fileHttpObservation.getObservationHistoryEvaluation(RECORDID);

    }

    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_EVALUATION:
                // The response body is a JSON envelope whose data field is itself a JSON string,
                // so it is parsed twice: once into JsonBaseNewReceive, then its data into the
                // record type.
                String str = (String) response.get();
                Logger.e("str" + str);
                JsonBaseNewReceive evaluationReceive = NormalResult.get(str, JsonBaseNewReceive.class);
                // An envelope that fails to parse is ignored with no message, leaving the form
                // empty.
                if (evaluationReceive == null) {

                } else {
                    // Only code 200 with non-empty data fills the form. Empty data shows a toast,
                    // and any other code shows the server's info text.
                    if (evaluationReceive.getCode() == 200) {
                        if (!StringUtils.isEmpty(evaluationReceive.getData())) {
                            observationRecordEvaluationInfo = NormalResult.get(evaluationReceive.getData(), ObservationRecordEvaluationInfo.class);
                            dimLevelVOList = observationRecordEvaluationInfo.getDimLevelVOList();
                            refreshUI();
                        } else {
                            Toast.makeText(ObservationHistoryEvaluationActivity.this, "获取维度水平描述列表为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ObservationHistoryEvaluationActivity.this, evaluationReceive.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case FileHttpObservation.TO_UPDATE_OBSERVATION_HISTORY_EVALUATION:
                String str2 = (String) response.get();
                Logger.e("str2" + str2);
                JsonBaseNewReceive updateEvaluateReceive = NormalResult.get(str2, JsonBaseNewReceive.class);
                // An unparseable save reply is dropped without feedback.
                if (updateEvaluateReceive == null) {
                    break;
                }
                if (updateEvaluateReceive.getCode() == 200) {
                    Toast.makeText(ObservationHistoryEvaluationActivity.this, "评价修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ObservationHistoryEvaluationActivity.this, updateEvaluateReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills every form view from observationRecordEvaluationInfo and captures the starting values
     * into the fields the save click reads. It also attaches the text watchers, so each call adds
     * another pair.
     */
    private void refreshUI() {
        textviewEvaluationFloating.setText("评价-"+observationRecordEvaluationInfo.getStudentName());
        textviewEvaluationLevelTitle.setText("观察维度："+observationRecordEvaluationInfo.getDimName());
        // Finds the record's stored level among its level list to show its name and description.
        // If no id matches, those two views keep whatever text they already had.
        if (dimLevelVOList != null) {
            for (ObservationEvaluationLevelInfo observationEvaluationLevelInfo1:dimLevelVOList){
                if (observationEvaluationLevelInfo1.getId().equals(observationRecordEvaluationInfo.getLevelId())){
                    textviewEvaluationLevelSelect.setText(observationEvaluationLevelInfo1.getLevel());
                    editEvaluationLevelSelect.setText(observationEvaluationLevelInfo1.getDescription());
                }
            }
        }
        // A record with no level leaves levelIdSelected unchanged, which is the empty string until
        // the user picks one.
        if (observationRecordEvaluationInfo.getLevelId() != null) {
            levelIdSelected = observationRecordEvaluationInfo.getLevelId();
        }
        editEvaluationContentText.setText(observationRecordEvaluationInfo.getEvaluate());
        editEvaluationAdviceText.setText(observationRecordEvaluationInfo.getAdvice());
        // Read back from the views rather than from the getters, so a null evaluate or advice is
        // captured as an empty string, since TextView stores null text as empty.
        EVALUATION = editEvaluationContentText.getText().toString();
        ADVICE = editEvaluationAdviceText.getText().toString();
        // Typical is on only for the string "1"; null or any other value turns it off. The share
        // switch below follows the same rule.
        if (observationRecordEvaluationInfo.getTypical()!=null&&observationRecordEvaluationInfo.getTypical().equals("1")){
            switchbuttonEvaluationTypical.setChecked(true);
            isTypical = true;
        }else {
            switchbuttonEvaluationTypical.setChecked(false);
            isTypical = false;
        }
        if (observationRecordEvaluationInfo.getShare()!=null&&observationRecordEvaluationInfo.getShare().equals("1")){
            switchbuttonActivityPublishObservationShare.setChecked(true);
            isShare = true;
        }else {
            switchbuttonActivityPublishObservationShare.setChecked(false);
            isShare = false;
        }
        // Limits later input to 1000 characters. The filter is set after the loaded text, so it
        // governs editing from here on.
        editEvaluationContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        // The watchers are added after setText above, so loading the record does not pass through
        // them. The loaded text is copied into EVALUATION and ADVICE above, and later edits update
        // them here.
        editEvaluationContentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change overwrites the field with the whole current text, so EVALUATION
                // always equals what the box shows.
                EVALUATION = s.toString();
            }
        });
        editEvaluationAdviceText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        editEvaluationAdviceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the evaluation watcher: the full advice text replaces the field after
                // every edit.
                ADVICE = s.toString();

            }
        });
    }

    @Override
    public void onFailed(int what, Response response) {
        // Logs every failure, then shows a message that depends on which request failed; unknown
        // codes show the exception text.
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_HISTORY_EVALUATION:
                Toast.makeText(this, "网络超时，获取观察记录评价详情失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpObservation.TO_UPDATE_OBSERVATION_HISTORY_EVALUATION:
                Toast.makeText(this, "网络超时，更新记录评价水平失败", Toast.LENGTH_SHORT).show();

                break;

            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onCancel(int what) {

    }

    @Override
    public void onProgress(int what, int progress) {
        // Upload progress is only logged; no progress UI is updated.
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
     * 回调设置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    Logger.e("selectList.size():" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        Logger.e("原图路径：selectList" + i + selectList.get(i).getPath());
                        Logger.e("压缩图路径：selectList:" + i + selectList.get(i).getCompressPath());
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Creates a new modal alert with this activity as its button listener, replacing any earlier
     * dialog held in alertDialog.
     */
    private void initAlertDialog(String info) {
        alertDialog = new RegisterAlertDialog(this, info);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDialogClickLisenter(this);
        alertDialog.show();
    }

    @Override
    public void cancleClick() {
        // Cancel only closes the dialog, leaving any recording state as it was.
        alertDialog.dismiss();

    }

    @Override
    public void sureClick() {
        // Confirm stops playback, clears mThreadFlag, deletes every stored RecordVoiceNoticeNative
        // row through LitePal, and clears the in-memory recording reference and flag before
        // closing the dialog.
        recordVoiceNoticeNative.setPlaying(false);
        MediaManager.release();
        mThreadFlag = false;
        DataSupport.deleteAll(RecordVoiceNoticeNative.class);
        recordVoiceNoticeNative = null;
        isHaveRecorded = false;
        alertDialog.dismiss();
    }
}
