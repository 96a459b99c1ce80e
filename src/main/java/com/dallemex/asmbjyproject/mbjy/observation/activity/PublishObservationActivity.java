/*
 * Builds and submits one observation record, made of free text, picked pictures, up to two
 * recorded voice clips, a share flag and per-child evaluations, and posts it together with the
 * class id and user uuid kept in preferences. doBusiness crosses the children and dimensions
 * passed in the intent into an evaluation grid; the evaluation screen returns an edited copy of
 * it, and handleFinalData groups that copy by child for the payload. On send, every picked picture
 * is uploaded in parallel and its result is stored at its own index in pictureList. Once every
 * picture has an answer, the clips are uploaded one after another, and then the record itself is
 * posted. onSucceed moves this chain from stage to stage, using pictureList, voiceListResult and
 * the isHaveRecorded flags as shared state. voiceMap keeps clips in recording order, and the first
 * and second entries become playback slots 1 and 2, which have their own buttons, countdown labels
 * and rows in the local database.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.parser.base.JsonFileReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.AndroidWorkaround;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityObservationUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.FullyGridLayoutManager;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.WaitDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.AudioRecordButton;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.MediaManager;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.PermissionHelper;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.PublishPicturteAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;
import com.dallemex.asmbjyproject.mbjy.notice.model.PersonInfoNoticeNative;
import com.dallemex.asmbjyproject.mbjy.notice.model.RecordVoiceNoticeNative;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationFinalEvaChildUuidDetail;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationFinalEvaluationDetail;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationFinalEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.SerializableMap;
import com.dallemex.asmbjyproject.mbjy.observation.bean.VoicePathTimeInfo;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class PublishObservationActivity
		extends BaseActivity
		implements HttpListener, OnUploadListener, RegisterAlertDialog.OnDailogClickLisenter {

    /**
     * Main-thread handler that turns the send button back on when it gets message 1001. The send
     * click posts that message from a thread that sleeps one second, so the button stays disabled
     * for about a second after each tap.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                moreText.setEnabled(true);
            }
        }
    };

	@BindView(R.id.back_image)
	ImageView backImage;
	@BindView(R.id.middle_tittle)
	TextView middleTittle;
	@BindView(R.id.more_image)
	ImageView moreImage;
	@BindView(R.id.more_text)
	TextView moreText;
	@BindView(R.id.scrollview_activity_publish_observation)
	ScrollView scrollviewActivityPublishObservation;
	@BindView(R.id.relate_activity_publish_observation_evalution)
	RelativeLayout relateActivityPublishObservationEvalution;
	@BindView(R.id.linear_activity_publish_observation)
	LinearLayout linearActivityPublishObservation;
	@BindView(R.id.relate_activity_publish_observation_share)
	RelativeLayout relateActivityPublishObservationShare;
	@BindView(R.id.switchbutton_activity_publish_observation_share)
	SwitchButton switchbuttonActivityPublishObservationShare;
	@BindView(R.id.image_activity_publish_observation_share_title)
	ImageView imageActivityPublishObservationShareTitle;
	@BindView(R.id.relate_activity_publish_observation_share_title)
	RelativeLayout relateActivityPublishObservationShareTitle;
	@BindView(R.id.recycler_activity_publish_observation_title)
	RecyclerView recyclerActivityPublishObservationTitle;
	@BindView(R.id.relate_activity_publish_observation_evalution_title)
	RelativeLayout relateActivityPublishObservationEvalutionTitle;
	@BindView(R.id.image_activity_publish_observation_evalution_title)
	ImageView imageActivityPublishObservationEvalutionTitle;
	@BindView(R.id.edit_activity_publish_observation_content)
	EditText editActivityPublishObservationContent;
	@BindView(R.id.image_activity_publish_observation_content)
	ImageView imageActivityPublishObservationContent;
	@BindView(R.id.linear_activity_publish_observation_content)
	LinearLayout linearActivityPublishObservationContent;
	@BindView(R.id.relate_activity_publish_observation_content)
    RelativeLayout relateActivityPublishObservationContent;
	@BindView(R.id.btn_activity_publish_observation_recordvoice)
	AudioRecordButton btnActivityPublishObservationRecordvoice;
	@BindView(R.id.image_activity_publish_observation_voice)
	ImageView imageActivityPublishObservationVoice;
	@BindView(R.id.relate_activity_publish_observation_voice)
	RelativeLayout relateActivityPublishObservationVoice;
	@BindView(R.id.relate_activity_publish_observation_imag)
	RelativeLayout relateActivityPublishObservationImag;
	@BindView(R.id.image_activity_publish_observation_imag)
	ImageView imageActivityPublishObservationImag;
	@BindView(R.id.btn_publish_recorded_voice1)
	Button btnPublishRecordedVoice1;
	@BindView(R.id.btn_publish_recorded_voice2)
	Button btnPublishRecordedVoice2;
	@BindView(R.id.has_evaluation_textview)
	TextView hasEvaluationTextview;
	@BindView(R.id.evaluation_right_arrow_imageview)
	ImageView evaluationRightaArrowImageview;
	/**
	 * Shows selectList in a four-column grid with an add tile, limited to maxSelectNum items;
	 * tapping the add tile opens the camera or gallery sheet.
	 */
	private PublishPicturteAdapter adapter;
	/**
	 * A new confirmation dialog is created for each prompt. sureClick reads alertDialogType to
	 * decide what confirming does.
	 */
	private RegisterAlertDialog alertDialog;
	/**
	 * Created for each send and made non-cancelable. It is dismissed on a successful post, on a
	 * server error code, or in onFailed for any failed request.
	 */
	private WaitDialog waitDialog;

	// 自定义变量区

	private int themeId;
	/**
	 * Media chosen through PictureSelector. onActivityResult replaces the whole list under request
	 * code 188, and both picker configs pass it back in, so earlier picks come up preselected.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	/**
	 * Shared limit for the picker and the adapter's add tile.
	 */
	private int maxSelectNum = 40;
	private int chooseMode = PictureMimeType.ofImage();

	/**
	 * Request code for the evaluation screen; its result is handled in onActivityResult.
	 */
	private final int Evaluation_info_code = 3;

	private final int Get_Visibles_code = 203;
	/**
	 * Mirror of the text field kept by the TextWatcher in doBusiness. It is set to "" when the
	 * field is empty, so the send check and the payload read it instead of the view.
	 */
	private String content = "";
	private String noticeId = "";
	/**
	 * Set to a fresh timestamp at the start of each online send.
	 */
	private String tempId = "";
	private List<String> toVisible = new ArrayList<>();
	private List<String> toVisibleRel = new ArrayList<>();
	// 班级id
	private List<String> toClasses = new ArrayList<>();
	// 具体人id
	private List<PersonInfo> toPersons = new ArrayList<>();
	private String voice = "";
	private boolean isVisibleSaved = false;

	/**
	 * Asks for the record-audio and storage permissions in initView. onRequestPermissionsResult
	 * must forward to it so that its grant or deny callback runs.
	 */
	private PermissionHelper mHelper;
	/**
	 * Slot objects for the first and second entries of voiceMap. handleVoiceData rebuilds them,
	 * playVoice1 and playVoice2 toggle on their playing flag, and the upload chain reads their
	 * paths.
	 */
	private RecordVoiceNoticeNative recordVoiceNoticeNative1;
	private RecordVoiceNoticeNative recordVoiceNoticeNative2;
	/**
	 * Clip lengths in whole seconds. The currentSecond fields count down from these while a clip
	 * plays, and InterHandler formats them into the button labels.
	 */
	private int second1 = 0;
	private int currentSecond1 = 0;
	private int second2 = 0;
	private int currentSecond2 = 0;

	/**
	 * Lets the countdown threads change button labels on the main thread without holding a strong
	 * reference to the activity.
	 */
	private InterHandler mInterHandler = new InterHandler(this);
	/**
	 * While true, the matching countdown thread ticks once a second. When it turns false, every
	 * remaining loop pass posts the reset message without sleeping, so the thread ends almost at
	 * once and the label goes back to the full length.
	 */
	private boolean mThreadFlag1 = true;
	private boolean mThreadFlag2 = true;

	private String titleStr = "";

	/**
	 * Taken from the intent extra in doBusiness and sent as the record's courseId.
	 */
	private String COURSEID = "";
	/**
	 * "1" when the share switch is on and "0" otherwise; sent as the record's share field.
	 */
	private String SHARE = "0";

	/**
	 * Upload results by picture index: entry i belongs to selectList entry i. The send click fills
	 * it with nulls, and onSucceed writes each result at tag minus one, so a null means that
	 * upload is still pending or has failed.
	 */
	private List<String> pictureList = new ArrayList<>();

	/**
	 * Voice clips keyed by file path, kept in the order they were recorded. That order decides
	 * which clip is slot 1 and which is slot 2. Recording is turned off once the map holds two
	 * entries.
	 */
	private Map<String, VoicePathTimeInfo> voiceMap = new LinkedHashMap<>();
	/**
	 * Server results of the voice uploads, in upload order: clip 1 first, then clip 2.
	 */
	private List<String> voiceListResult = new ArrayList<>();
	/**
	 * Read from preferences once, when the activity object is constructed, and sent with every
	 * record.
	 */
	private String CLASSID = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
	private String USERUUID = PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID");
	/**
	 * Both maps are replaced in doBusiness by the maps in the intent's SerializableMap extras.
	 * handleEvalutionData crosses them into observationEvaluationInfoList.
	 */
	private Map<String, ObservationDimInfo> dimChoiceList = new HashMap<>();
	private Map<String, User> userChoiceList = new HashMap<>();
	// 维度info与用户Info的集合
	private List<ObservationEvaluationInfo> observationEvaluationInfoList = new ArrayList<>();
	// 经过评价后的ObservationEvaluationInfoList
	private List<ObservationEvaluationInfo> observationEvaluationInfoListRST = new ArrayList<>();
	// 要提交数据的集合
	private List<ObservationFinalEvaluationInfo> observationFinalEvaluationInfoList = new ArrayList<>();
	/**
	 * Per-child payload rebuilt right before each submission, by handleFinalData when evaluations
	 * came back or by handleNoEvalutionData otherwise.
	 */
	private List<ObservationFinalEvaChildUuidDetail> observationFinalEvaChildUuidDetailList = new ArrayList<>();
	/**
	 * Selects what sureClick does. Callers set it just before showing the dialog, and tapping a
	 * voice button also sets it, to "1" for the first and "3" for the second.
	 */
	private String alertDialogType = "1";
	private List<String> voiceUrlList = new ArrayList<>();

	// 是否录过一段语音
	private boolean isHaveRecorded1 = false;

	/**
	 * Besides binding the views, the activity adds itself to
	 * CloseActivityObservationUtils.activityList. exitClient is called with this activity after a
	 * successful submission.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
        CloseActivityObservationUtils.activityList.add(this);
	}

	@OnClick({R.id.back_image, R.id.btn_publish_recorded_voice1, R.id.btn_publish_recorded_voice2,
			R.id.linear_activity_publish_observation_content, R.id.more_text, R.id.relate_activity_publish_observation_evalution})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_image:
				// The screen closes at once only when the text is blank, pictureList is empty and
				// no clip is recorded. Otherwise a type "2" prompt asks before leaving.
				// pictureList holds upload results, so it only has entries once a send has
				// started.
				if (editActivityPublishObservationContent.getText() != null &&
						editActivityPublishObservationContent.getText().toString().trim().length() <= 0 &&
						pictureList.size() < 1 && voiceMap.size() < 1) {
					finish();
				} else {
					alertDialogType = "2";
					initAlertDialog("内容未保存，是否退出");
				}
				break;
			// A tap plays or stops the clip in that slot, but only if the slot holds one. The type
			// set here is what a later confirm in the dialog acts on.
			case R.id.btn_publish_recorded_voice1:
				alertDialogType = "1";
				if (isHaveRecorded1) {
					playVoice1();
				}
				break;
			case R.id.btn_publish_recorded_voice2:
				alertDialogType = "3";
				if (isHaveRecorded2) {
					playVoice2();
				}
				break;
			case R.id.linear_activity_publish_observation_content:
				// Clicking the surrounding layout focuses the text field and toggles the soft
				// keyboard, so the whole area works as a tap target for typing.
				editActivityPublishObservationContent.setFocusable(true); //设置输入框可聚集
				editActivityPublishObservationContent.setFocusableInTouchMode(true);//设置触摸聚焦
				editActivityPublishObservationContent.requestFocus(); //请求焦点
				InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.more_text:
                // Turned off right away and turned back on by the handler's 1001 message about a
                // second later, so quick repeated taps do not start overlapping sends.
                moreText.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(1001);
                    }
                }).start();

				// Something must be present to send: text, at least one picked picture, or at
				// least one clip. Otherwise only a toast is shown.
				if (StringUtils.isEmpty(content)
						&& selectList.size() == 0 && voiceMap.size() == 0) {
					Toast.makeText(this, "请填写观察记录内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// pictureList and voiceListResult collect the server results of the uploads in this
				// run, so they are emptied before they start, and the clip flags that the chain
				// clears as it uploads are set again from the clips kept.
				pictureList.clear();
				voiceListResult.clear();
				isHaveRecorded1 = voiceMap.size() > 0;
				isHaveRecorded2 = voiceMap.size() > 1;
				if (NetManagerUtils.isOpenNetwork()) {
					Logger.e("开始上传");
					tempId = DateUtils.timeStamp();
					waitDialog = new WaitDialog(this);
					waitDialog.setCancelable(false);
					waitDialog.show();

					// Pictures upload concurrently. Each gets a null placeholder at its index and
					// tag i + 1. For three pictures, pictureList starts as [null, null, null], and
					// the successes with tags 1, 2 and 3 fill indexes 0, 1 and 2 in any order.
					if (selectList.size() > 0) {
						for (int i = 0; i < selectList.size(); i++) {
							Logger.e("开始上传次数" + i);
							pictureList.add(null);
							FileHttpGrowth method3 = new FileHttpGrowth(this);
							method3.PushPicture(selectList.get(i).getCompressPath(), i + 1);
						}
					} else {
						// With no pictures, the chain starts at clip 1, or goes straight to
						// posting the record when there are no clips.
						if (isHaveRecorded1) {
							FileHttpNotice fileHttpNotice = new FileHttpNotice(this);
							fileHttpNotice.PushVoice(recordVoiceNoticeNative1.getVoicePath());
						} else {
							ObservationFinalEvaluationInfo observationFinalEvaluationInfo = new ObservationFinalEvaluationInfo();
							observationFinalEvaluationInfo.setComment(content);
							observationFinalEvaluationInfo.setCourseId(COURSEID);
							// If the evaluation screen never returned, every child-dimension pair
							// from the initial grid is sent with its unedited values.
							if (observationEvaluationInfoListRST.size() == 0) {
								handleNoEvalutionData();
							} else {
								handleFinalData();
							}
							observationFinalEvaluationInfo.setRecordLevelAddDTOList(observationFinalEvaChildUuidDetailList);
							observationFinalEvaluationInfo.setShare(SHARE);
							observationFinalEvaluationInfo.setPictureList(pictureList);
							observationFinalEvaluationInfo.setVoiceList(voiceListResult);
							// The record body is wrapped with the class id and user uuid before
							// the observation request is sent. The same block is repeated in
							// onSucceed for the routes that end there.
							Map<String, Object> job2 = new HashMap<String, Object>();
							job2.put("classId", CLASSID);
							job2.put("useruuid", USERUUID);
							job2.put("recordAddDTO", observationFinalEvaluationInfo);
							FileHttpObservation observationHttp = new FileHttpObservation(this);
							observationHttp.addNewObservationRecord(job2);
						}
					}
				} else {
					// Offline, nothing is uploaded or saved. Only a toast is shown, and the wait
					// dialog is never created.
					Toast.makeText(this, "未上传，离线缓存需要调整", Toast.LENGTH_SHORT).show();
					Logger.e("开始数据库离线缓存");
				}
				break;
			case R.id.relate_activity_publish_observation_evalution:
				Intent evaluationIntent = new Intent();
				// The evaluation screen gets the edited list once one exists, so it reopens with
				// earlier choices; otherwise it gets the initial grid. Its result comes back under
				// Evaluation_info_code.
				if (observationEvaluationInfoListRST.size() > 0) {
					evaluationIntent.putExtra("observationEvaluationInfoList", (Serializable) observationEvaluationInfoListRST);
				} else {
					evaluationIntent.putExtra("observationEvaluationInfoList", (Serializable) observationEvaluationInfoList);
				}
				evaluationIntent.setClass(PublishObservationActivity.this, PublishObservationEvaluationActivity.class);
				this.startActivityForResult(evaluationIntent, Evaluation_info_code);
				break;
		}
	}

	/**
	 * Counts slot 1's label down on a background thread. With second1 = 3, the passes for i = 3,
	 * 2, 1 set currentSecond1 to 2, 1 and 0, post 201 each time and sleep a second between them.
	 * After the loop, 202 restores the label to the full length. If mThreadFlag1 goes false
	 * midway, the remaining passes only post 202.
	 */
	private void getTimeCode1() {
		currentSecond1 = second1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = second1; i > 0; i--) {
					if (mThreadFlag1) {
						currentSecond1--;
						mInterHandler.sendEmptyMessage(201);
						if (i <= 0) {
							break;
						}
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						mInterHandler.sendEmptyMessage(202);
					}
				}
				mInterHandler.sendEmptyMessage(202);
			}
		}).start();
	}

	/**
	 * Same countdown as getTimeCode1, but for slot 2, using second2, currentSecond2, mThreadFlag2
	 * and messages 203/204.
	 */
	private void getTimeCode2() {
		currentSecond2 = second2;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = second2; i > 0; i--) {
					if (mThreadFlag2) {
						currentSecond2--;
						mInterHandler.sendEmptyMessage(203);
						if (i <= 0) {
							break;
						}
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						mInterHandler.sendEmptyMessage(204);
					}
				}
				mInterHandler.sendEmptyMessage(204);
			}
		}).start();
	}


	/**
	 * Static so that queued countdown messages do not keep the activity alive. Once the activity
	 * has been collected, messages go to the base Handler and no view is touched.
	 */
	@SuppressLint("HandlerLeak")
	private static class InterHandler extends Handler {
		private WeakReference<PublishObservationActivity> mActivity;

		public InterHandler(PublishObservationActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void handleMessage(Message msg) {
			PublishObservationActivity activity = mActivity.get();
			if (activity != null) {
				switch (msg.what) {
					// 201 and 203 show the remaining seconds of slots 1 and 2, and 202 and 204
					// reset each label to the full clip length.
					case 201:
						activity.btnPublishRecordedVoice1.setText(DateUtils.formatDateOfms(activity.currentSecond1));
						break;
					case 202:
						activity.btnPublishRecordedVoice1.setText(DateUtils.formatDateOfms(activity.second1));
						break;
					case 203:
						activity.btnPublishRecordedVoice2.setText(DateUtils.formatDateOfms(activity.currentSecond2));
						break;
					case 204:
						activity.btnPublishRecordedVoice2.setText(DateUtils.formatDateOfms(activity.second2));
						break;
				}
			} else {
				super.handleMessage(msg);
			}
		}
	}

	@Override
	public int bindLayout() {
		// On API 19 and above the status bar is made translucent, so the content would slide under
		// it; initView makes up for this with top padding.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			// 状态栏透明和间距处理
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		return R.layout.activity_publish_observation;
	}

	@Override
	public void initView(View view) {
		// Top padding equal to the status bar height keeps the title bar below the translucent
		// bar.
		view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
		// Turning nested scrolling off lets the picture grid scroll with the outer ScrollView
		// instead of on its own.
		recyclerActivityPublishObservationTitle.setNestedScrollingEnabled(false);
		themeId = R.style.picture_default_style;
		chooseMode = PictureMimeType.ofImage();
		middleTittle.setText("填写观察记录");
		moreText.setVisibility(View.VISIBLE);
		moreText.setText("发送");

		// 发现布局底部空白（虚拟按键）
		// 虚拟按键的处理
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			Logger.e("有虚拟按键");
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		} else {
			Logger.e("无虚拟按键");
			final View decorView = getWindow().getDecorView();
			decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Rect r = new Rect();
					//r will be populated with the coordinates of your view that area still visible.
					decorView.getWindowVisibleDisplayFrame(r);

					final int screenHeight = decorView.getRootView().getHeight();
					final int heightDifference = screenHeight - r.bottom;

					//将底部margin设为被遮挡的高度
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollviewActivityPublishObservation.getLayoutParams();
					params.setMargins(0, 0, 0, heightDifference);
					scrollviewActivityPublishObservation.requestLayout();
				}
			});
		}

		noticeId = getIntent().getStringExtra("noticeId");

		// Every ClassInfoBaseNative row gets isselect "-1" when the screen opens.
		ContentValues values1 = new ContentValues();
		values1.put("isselect", "-1");
		DataSupport.updateAll(ClassInfoBaseNative.class, values1);

		// A placeholder row is saved and then the whole table is deleted, so the
		// PersonInfoNoticeNative table ends up empty.
		PersonInfoNoticeNative infoNative = new PersonInfoNoticeNative();
		infoNative.setName_Notice("默认");
		infoNative.setPhoto_Notice("默认");
		infoNative.setUuid_Notice("默认");
		infoNative.setIsSelect_Notice("-1");
		infoNative.setClassId_Notice("默认");
		infoNative.save();
		DataSupport.deleteAll(PersonInfoNoticeNative.class);

		// The same save-then-delete step is done for RecordVoiceNoticeNative, so no slot rows from
		// an earlier screen remain before handleVoiceData saves new ones.
		RecordVoiceNoticeNative recordVoiceNotice = new RecordVoiceNoticeNative();
		recordVoiceNotice.setVoiceSecond(0);
		recordVoiceNotice.setVoicePath("默认");
		recordVoiceNotice.setPlaying(false);
		recordVoiceNotice.save();
		DataSupport.deleteAll(RecordVoiceNoticeNative.class);

		// 语音录制
		btnActivityPublishObservationRecordvoice.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the scroll view from taking over the gesture while the record button is
				// held. Returning false still lets the button handle the touch itself.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch(event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Log.d("TAG", "ACTION_DOWN.............");
						break;
					case MotionEvent.ACTION_UP:
						Log.d("TAG", "ACTION_UP.............");
						break;
					case MotionEvent.ACTION_MOVE:
						Log.d("TAG", "ACTION_MOVE.............");
						break;
					case MotionEvent.ACTION_CANCEL:
						Log.d("TAG", "ACTION_CANCEL.............");
						break;
					default:
						break;
				}
				return false;
			}
		});
		// Recording stays off until the permission helper reports a grant, and only then is the
		// finish listener attached.
		btnActivityPublishObservationRecordvoice.setHasRecordPromission(false);
		mHelper = new PermissionHelper(this);
		mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
				new PermissionHelper.PermissionListener() {
					@Override
					public void doAfterGrand(String... permission) {
						btnActivityPublishObservationRecordvoice.setHasRecordPromission(true);
						btnActivityPublishObservationRecordvoice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
							@Override
							public void onFinished(float seconds, String filePath) {
								Logger.e("mRecords.filePath:" + filePath);
								Logger.e("seconds:" + seconds);
								VoicePathTimeInfo voicePathTimeInfo = new VoicePathTimeInfo();
								voicePathTimeInfo.setFilePath(filePath);
								// The length is truncated to whole seconds with a minimum of one:
								// 0.6 becomes 1 and 2.9 becomes 2.
								voicePathTimeInfo.setVoiceTime((int)seconds > 0 ? (int)seconds : 1);
								// The file path is the key, so a clip finishing with a path
								// already in the map replaces that entry instead of adding a
								// third.
								voiceMap.put(filePath, voicePathTimeInfo);
								// At two clips the record button is disabled and greyed out.
								// Deleting a clip in sureClick turns it back on.
								if(voiceMap.size() == 2){
									btnActivityPublishObservationRecordvoice.setCanRecord(false);
									btnActivityPublishObservationRecordvoice.setBackgroundResource(R.drawable.notice_gray);
								}
								handleVoiceData();
							}
						});
					}

					@Override
					public void doAfterDenied(String... permission) {
						btnActivityPublishObservationRecordvoice.setHasRecordPromission(false);
						Toast.makeText(PublishObservationActivity.this, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
					}
				}, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// 是否公开
		switchbuttonActivityPublishObservationShare.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if (isChecked) {
					SHARE = "1";
				} else {
					SHARE = "0";
				}
			}
		});
		// 评价
		if (observationEvaluationInfoListRST.size() == 0) {
			hasEvaluationTextview.setVisibility(View.GONE);
			evaluationRightaArrowImageview.setVisibility(View.VISIBLE);
		} else {
			hasEvaluationTextview.setVisibility(View.VISIBLE);
			evaluationRightaArrowImageview.setVisibility(View.GONE);
		}
	}

	/**
	 * Together with isHaveRecorded1, this tells whether the slot holds a clip while the record is
	 * being edited. During a send, the flags are set again from voiceMap and cleared as each clip
	 * upload starts, so they also mean "still to upload".
	 */
	private boolean isHaveRecorded2 = false;

	/**
	 * Rebuilds both playback slots from voiceMap in order. Both buttons are hidden and both flags
	 * cleared first, then the first entry fills slot 1 and the second fills slot 2. Example: after
	 * the first of two clips is deleted, the remaining clip moves into slot 1 and button 2 stays
	 * hidden. Each slot's stored row is deleted by path before the new one is saved, so repeated
	 * rebuilds do not pile up rows.
	 */
	private void handleVoiceData() {
		btnPublishRecordedVoice1.setVisibility(View.INVISIBLE);
		btnPublishRecordedVoice2.setVisibility(View.INVISIBLE);
		isHaveRecorded1 = false;
		isHaveRecorded2 = false;
		int voiceCount = 0;
		for (String key : voiceMap.keySet()) {
			voiceCount++;
			if(voiceCount == 1) {
				DataSupport.deleteAll(RecordVoiceNoticeNative.class, "voicePath = ?", voiceMap.get(key).getFilePath());
				recordVoiceNoticeNative1 = new RecordVoiceNoticeNative();
				recordVoiceNoticeNative1.setVoiceSecond(voiceMap.get(key).getVoiceTime());
				recordVoiceNoticeNative1.setVoicePath(voiceMap.get(key).getFilePath());
				recordVoiceNoticeNative1.setPlaying(false);
				recordVoiceNoticeNative1.save();

				isHaveRecorded1 = true;

				second1 = voiceMap.get(key).getVoiceTime();
				btnPublishRecordedVoice1.setVisibility(View.VISIBLE);
				btnPublishRecordedVoice1.setText(DateUtils.formatDateOfms(voiceMap.get(key).getVoiceTime()));
			}
			if(voiceCount == 2) {
				DataSupport.deleteAll(RecordVoiceNoticeNative.class, "voicePath = ?", voiceMap.get(key).getFilePath());
				recordVoiceNoticeNative2 = new RecordVoiceNoticeNative();
				recordVoiceNoticeNative2.setVoiceSecond(voiceMap.get(key).getVoiceTime());
				recordVoiceNoticeNative2.setVoicePath(voiceMap.get(key).getFilePath());
				recordVoiceNoticeNative2.setPlaying(false);
				recordVoiceNoticeNative2.save();

				isHaveRecorded2 = true;

				second2 = voiceMap.get(key).getVoiceTime();
				btnPublishRecordedVoice2.setVisibility(View.VISIBLE);
				btnPublishRecordedVoice2.setText(DateUtils.formatDateOfms(voiceMap.get(key).getVoiceTime()));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Forwards the system result so that the PermissionHelper callbacks in initView run.
		mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onPause() {
		// Releasing the shared player when the screen pauses stops any clip that is playing.
		MediaManager.release();
		super.onPause();
	}

	@Override
	public void doBusiness(Context mContext) {
		COURSEID = getIntent().getStringExtra("COURSEID");

		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		SerializableMap tmpUserSerializableMap = new SerializableMap();
		tmpUserSerializableMap = (SerializableMap) bundle.get("userChoiceList");
		userChoiceList = tmpUserSerializableMap.getMap();
		SerializableMap tmpDimSerializableMap = new SerializableMap();
		tmpDimSerializableMap = (SerializableMap) bundle.get("dimChoiceList");
		dimChoiceList = tmpDimSerializableMap.getMap();
		handleEvalutionData();

		// 设置照片布局
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
		recyclerActivityPublishObservationTitle.setLayoutManager(manager);
		adapter = new PublishPicturteAdapter(this, onAddPicClickListener);
		adapter.setList(selectList);
		adapter.setSelectMax(maxSelectNum);
		recyclerActivityPublishObservationTitle.setAdapter(adapter);
		adapter.setOnItemClickListener(new PublishPicturteAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// The type code from PictureMimeType picks an image preview (1) or video playback
				// (2). Any other code does nothing.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(PublishObservationActivity.this).externalPicturePreview(position, selectList);
							break;
						case 2:
							// 预览视频
							PictureSelector.create(PublishObservationActivity.this).externalPictureVideo(media.getPath());
							break;
					}
				}
			}
		});
		RxPermissions permissions = new RxPermissions(this);
		// The cache is cleared only when storage access is granted. Errors and completion are
		// ignored.
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if (aBoolean) {
					// 全部允许后，开始清空裁剪、压缩后的缓存
					PictureFileUtils.deleteCacheDirFile(PublishObservationActivity.this);
				} else {
					Toast.makeText(PublishObservationActivity.this,
							getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
		editActivityPublishObservationContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text is copied into content, and an empty field sets it to "", so
				// the send check sees the current text.
				String data2 = editActivityPublishObservationContent.getText().toString();
				if (!StringUtils.isEmpty(data2)) {
					content = data2;
				} else {
					content = "";
				}
			}
		});
		// 音频长按删除
		btnPublishRecordedVoice1.setOnLongClickListener(new View.OnLongClickListener() {
			// A long press asks whether to discard the recording. The dialog is opened with type
			// "1", which sureClick reads.
			@Override
			public boolean onLongClick(View v) {
				alertDialogType = "1";
				initAlertDialog("是否放弃本段录音？");
				return false;
			}
		});
		btnPublishRecordedVoice2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				alertDialogType = "1";
				initAlertDialog("是否放弃本段录音？");
				return false;
			}
		});
	}

	/**
	 * Creates one entry per child-dimension pair, grouped by child. Example: two children and
	 * three dimensions give six entries, three for each child. Both sources are HashMaps, so their
	 * order is not fixed. The list is only appended to, so this must run once per screen.
	 */
	private void handleEvalutionData() {
		for (String userKey : userChoiceList.keySet()) {
			for (String dimKey : dimChoiceList.keySet()) {
				User tmpUser = userChoiceList.get(userKey);
				ObservationEvaluationInfo observationEvaluationInfo = new ObservationEvaluationInfo();
				observationEvaluationInfo.setChildUserUuid(tmpUser.getUuid());
				observationEvaluationInfo.setChildUserName(tmpUser.getName());
				observationEvaluationInfo.setDimInfo(dimChoiceList.get(dimKey));
				observationEvaluationInfoList.add(observationEvaluationInfo);
			}
		}
	}

	// 网络请求
	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
			case FileHttpGrowth.TO_PUSHPICTURES:
				String str0 = (String) response.get();
				Logger.e("str0" + str0);
				JsonFileReceive jsonFileReceive = NormalResult.get(str0, JsonFileReceive.class);
				// The tag is the 1-based picture number set at upload time. Subtracting one gives
				// the index of its placeholder.
				pictureList.set((Integer) response.getTag() - 1, jsonFileReceive.getResult());
				// The record is only sent once the server has answered for every picture. A failed
				// upload leaves its place empty, so the chain stops there.
				if (!pictureList.contains(null)) {
					Logger.e("pictureList.size():" + pictureList.size());
					// After the pictures, clip 1 is uploaded next if there is one. Its flag is
					// cleared as the upload starts.
					if (isHaveRecorded1) {
						FileHttpNotice fileHttpNotice = new FileHttpNotice(this);
						fileHttpNotice.PushVoice(recordVoiceNoticeNative1.getVoicePath());
						isHaveRecorded1 = false;
					} else {
						ObservationFinalEvaluationInfo observationFinalEvaluationInfo = new ObservationFinalEvaluationInfo();
						observationFinalEvaluationInfo.setComment(content);
						observationFinalEvaluationInfo.setCourseId(COURSEID);
						if (observationEvaluationInfoListRST.size() == 0) {
							handleNoEvalutionData();
						} else {
							handleFinalData();
						}
						observationFinalEvaluationInfo.setRecordLevelAddDTOList(observationFinalEvaChildUuidDetailList);
						observationFinalEvaluationInfo.setShare(SHARE);
						observationFinalEvaluationInfo.setPictureList(pictureList);
						observationFinalEvaluationInfo.setVoiceList(voiceListResult);
						Map<String, Object> job2 = new HashMap<String, Object>();
						job2.put("classId", CLASSID);
						job2.put("useruuid", USERUUID);
						job2.put("recordAddDTO", observationFinalEvaluationInfo);
						FileHttpObservation observationHttp = new FileHttpObservation(this);
						observationHttp.addNewObservationRecord(job2);
					}
				}
				break;
			case FileHttpNotice.TO_PUSHVOICE:
				String str1 = (String) response.get();
				Logger.e("str1" + str1);
				JsonFileReceive jsonFileReceive1 = NormalResult.get(str1, JsonFileReceive.class);
				// Each voice result is appended in upload order. Example with two clips: the first
				// success adds the first result and, because isHaveRecorded2 is still set, starts
				// clip 2; the second success adds the second result and posts the record with
				// both.
				voiceListResult.add(jsonFileReceive1.getResult());
				if (isHaveRecorded2) {
					FileHttpNotice fileHttpNotice = new FileHttpNotice(this);
					fileHttpNotice.PushVoice(recordVoiceNoticeNative2.getVoicePath());
					isHaveRecorded2 = false;
				} else {
					ObservationFinalEvaluationInfo observationFinalEvaluationInfo = new ObservationFinalEvaluationInfo();
					observationFinalEvaluationInfo.setComment(content);
					observationFinalEvaluationInfo.setCourseId(COURSEID);
					if (observationEvaluationInfoListRST.size() == 0) {
						handleNoEvalutionData();
					} else {
						handleFinalData();
					}
					observationFinalEvaluationInfo.setRecordLevelAddDTOList(observationFinalEvaChildUuidDetailList);
					observationFinalEvaluationInfo.setShare(SHARE);
					observationFinalEvaluationInfo.setPictureList(pictureList);
					observationFinalEvaluationInfo.setVoiceList(voiceListResult);
					Map<String, Object> job2 = new HashMap<String, Object>();
					job2.put("classId", CLASSID);
					job2.put("useruuid", USERUUID);
					job2.put("recordAddDTO", observationFinalEvaluationInfo);
					FileHttpObservation observationHttp = new FileHttpObservation(this);
					observationHttp.addNewObservationRecord(job2);
				}
				break;
			case FileHttpObservation.TO_ADD_NEW_OBSERVATION:
				String str2 = (String) response.get();
				Logger.e("str2" + str2);
				JsonBaseNewReceive jsonBase = NormalResult.get(str2, JsonBaseNewReceive.class);
				// Only code 200 counts as success. In that case the dialog closes, send stays
				// disabled, RESULT_OK is set with isOffLinesed false, the activity list is closed
				// and a local broadcast asks the history list to refresh. Any other code shows the
				// server's info, and the one-second timer has already turned send back on.
				if (jsonBase.getCode() == 200) {
					waitDialog.dismiss();
                    moreText.setEnabled(false);
					Intent intent = new Intent();
					intent.putExtra("isOffLinesed", false);
					setResult(RESULT_OK, intent);
					CloseActivityObservationUtils.exitClient(this);
					Intent intentBC = new Intent("android.intent.action.REFRESH_OBSERVATION_HISTORY_LIST_BROADCAST");
					LocalBroadcastManager.getInstance(this).sendBroadcast(intentBC);
					Toast.makeText(this, jsonBase.getInfo(), Toast.LENGTH_SHORT).show();
				} else {
					waitDialog.dismiss();
					Toast.makeText(this, jsonBase.getInfo(), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		// Every failed request stops the chain, because no further request is started from here.
		// The next send clears pictureList and voiceListResult and starts from scratch.
		waitDialog.dismiss();
		Logger.e("what:" + what + "  error：" + response.getException());
		switch (what) {
			case FileHttpGrowth.TO_PUSHPICTURES:
				Toast.makeText(PublishObservationActivity.this, "网络超时，上传图片失败", Toast.LENGTH_SHORT).show();
				break;
			case FileHttpNotice.TO_PUSHVOICE:
				Toast.makeText(PublishObservationActivity.this, "网络超时，上传视频失败", Toast.LENGTH_SHORT).show();
				break;
			case FileHttpObservation.TO_ADD_NEW_OBSERVATION:
				Toast.makeText(PublishObservationActivity.this, "网络超时，新增观察记录失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	@Override
	public void onStart(int what) {
		Logger.e("开始上传what" + what);
		// Progress text puts the listener's what value over the number of picked pictures, for
		// example "2/5".
		waitDialog.setMessage("正在上传" + what + "/" + selectList.size());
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


	// 自定义功能区
	private void initAlbumConfig() {
		// Opens the gallery for multi-select of images, up to maxSelectNum, compressed and not
		// cropped. Current picks are preselected, and the result comes back to onActivityResult
		// under 188.
		PictureSelector.create(this)
				.openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
				.theme(themeId)
				.maxSelectNum(maxSelectNum)// 最大图片选择数量 int
				.minSelectNum(1)// 最小选择数量 int
				.imageSpanCount(4)// 每行显示个数 int
				.selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
				.previewImage(true)// 是否可预览图片 true or false
				.previewVideo(true)// 是否可预览视频 true or false
				.compressGrade(3)// luban压缩档次
				.isCamera(false)// 是否显示拍照按钮 true or false
				.enableCrop(false)// 是否裁剪 true or false
				.compress(true)// 是否压缩 true or false
				.compressMode(2)//系统自带压缩 还是 鲁班压缩
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
				.hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
				.isGif(false)// 是否显示gif图片 true or false
				.freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
				.circleDimmedLayer(false)// 是否圆形裁剪 true or false
				.showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
				.showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
				.openClickSound(false)// 是否开启点击声音 true or false
				.selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
				.forResult(188);//结果回调onActivityResult code

	}

	// 拍照
	private void initShotConfig() {
		// Camera capture with a different compression grade. It returns under the same request
		// code 188 as the gallery, so onActivityResult treats both results alike.
		PictureSelector.create(this)
				.openCamera(chooseMode)// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
				.theme(themeId)// 主题样式设置
				.maxSelectNum(maxSelectNum)// 最大图片选择数量
				.minSelectNum(1)// 最小选择数量
				.selectionMode(2)// 多选 or 单选
				.previewImage(true)// 是否可预览图片
				.previewVideo(true)// 是否可预览视频
				.compressGrade(4)// luban压缩档次
				.isCamera(true)// 是否显示拍照按钮
				.enableCrop(false)// 是否裁剪
				.compress(true)// 是否压缩
				.compressMode(2)//系统自带压缩 还是 鲁班压缩
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
				.hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
				.isGif(false)// 是否显示gif图片
				.freeStyleCropEnabled(false)// 裁剪框是否可拖拽
				.circleDimmedLayer(false)// 是否圆形裁剪
				.showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
				.showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
				.openClickSound(false)// 是否开启点击声音
				.selectionMedia(selectList)// 是否传入已选图片
				.previewEggs(false)// 预览图片 是否增强裁剪/压缩
				.forResult(188);//结果回调onActivityResult code
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK, so cancelled pickers and a cancelled evaluation screen change nothing.
		if (resultCode == -1) {
			switch (requestCode) {
				case 188:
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
				case Evaluation_info_code:
					// The edited evaluations replace the stored list, and the per-child payload is
					// built at once. It is built again at send time from the same list.
					observationEvaluationInfoListRST = (List<ObservationEvaluationInfo>) data.getSerializableExtra("observationEvaluationInfoListRST");
					hasEvaluationTextview.setVisibility(View.VISIBLE);
					evaluationRightaArrowImageview.setVisibility(View.GONE);
					handleFinalData();
					break;
				default:
					break;
			}
		}
	}

	private void initAlertDialog(String info) {
		// Outside taps do not close the dialog. Its buttons call cancleClick and sureClick on this
		// activity.
		alertDialog = new RegisterAlertDialog(this, info);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setOnDialogClickLisenter(this);
		alertDialog.show();
	}

	@Override
	public void cancleClick() {
		// Cancelling only closes the dialog. alertDialogType keeps its value until the next prompt
		// sets it.
		alertDialog.dismiss();
	}

	/**
	 * alertDialogType picks the action. "1" deletes the first clip and "3" the second; both
	 * re-enable recording, rebuild the slots and close the dialog. "2" closes the screen.
	 */
	@Override
	public void sureClick() {
		if (alertDialogType.equals("1")) {
			// Playback is stopped and the countdown flag cleared before the clip is removed, so
			// neither the player nor the label thread keeps working on a deleted slot.
			recordVoiceNoticeNative1.setPlaying(false);
			MediaManager.release();
			mThreadFlag1 = false;
			int voiceCount = 0;
			String mapKey = "";
			// Finds the key of the first entry during the walk and removes it after the loop,
			// because removing it from a LinkedHashMap while iterating would throw
			// ConcurrentModificationException.
			for (String key : voiceMap.keySet()) {
				voiceCount++;
				if(voiceCount == 1) {
					mapKey = key;
					DataSupport.deleteAll(RecordVoiceNoticeNative.class, "voicePath = ?", voiceMap.get(key).getFilePath());
					recordVoiceNoticeNative1 = null;
					isHaveRecorded1 = false;
					// The map now has fewer than two clips, so the record button is turned back on
					// and given its normal background.
					btnActivityPublishObservationRecordvoice.setBackgroundResource(R.drawable.notice_end);
					btnActivityPublishObservationRecordvoice.setCanRecord(true);
				}
			}
			voiceMap.remove(mapKey);

			// Rebuilding shifts any remaining clip into slot 1 and refreshes both buttons.
			handleVoiceData();
		} else if (alertDialogType.equals("3")) {
			recordVoiceNoticeNative2.setPlaying(false);
			MediaManager.release();
			mThreadFlag2 = false;
			int voiceCount = 0;
			String mapKey = "";
			for (String key : voiceMap.keySet()) {
				voiceCount++;
				// Same steps as for type "1", but for the second entry in voiceMap.
				if(voiceCount == 2) {
					mapKey = key;
					DataSupport.deleteAll(RecordVoiceNoticeNative.class, "voicePath = ?", voiceMap.get(key).getFilePath());
					recordVoiceNoticeNative2 = null;
					isHaveRecorded2 = false;
					btnActivityPublishObservationRecordvoice.setBackgroundResource(R.drawable.notice_end);
					btnActivityPublishObservationRecordvoice.setCanRecord(true);
				}
			}
			voiceMap.remove(mapKey);

			handleVoiceData();
			alertDialog.dismiss();
			return;
		} else if (alertDialogType.equals("2")) {
			finish();
			return;
		}
		alertDialog.dismiss();
	}


	// 添加图片的调用dialog
	@NonNull
	private PublishPicturteAdapter.onAddPicClickListener onAddPicClickListener = new PublishPicturteAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			showBottomOfDialog();
		}
	};

	// 拍照和相册的弹框
	private void showBottomOfDialog() {
		// The dialog is shown before its window gets the custom layout, so the bottom-sheet
		// content replaces the default content AlertDialog builds while showing. The width,
		// gravity and transparent background then make it sit full-width at the bottom.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_bottom_camara);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.MyDialogAnimation;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
		TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
		TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);

		// The first choice opens the camera config and the second the gallery config. Each closes
		// the sheet after starting the picker.
		dialog_event1.setText("拍照");
		dialog_event2.setText("从手机相册选择");
		dialog_event1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initShotConfig();
				dialog.dismiss();
			}
		});
		dialog_event2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initAlbumConfig();
				dialog.dismiss();
			}
		});
		dialog_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void playVoice1() {
		// Toggles on the slot's playing flag. Stopping releases the player and clears the
		// countdown flag. Starting sets the flag, releases any clip already playing, plays this
		// one and starts the countdown. The completion listener only clears the playing flag; the
		// countdown thread resets the label itself.
		if (recordVoiceNoticeNative1.isPlaying()) {
			recordVoiceNoticeNative1.setPlaying(false);
			MediaManager.release();
			mThreadFlag1 = false;
			Logger.e("停止播放");
		} else {
			mThreadFlag1 = true;
			recordVoiceNoticeNative1.setPlaying(true);
			MediaManager.release();
			MediaManager.playSound(recordVoiceNoticeNative1.getVoicePath(), new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					recordVoiceNoticeNative1.setPlaying(false);
					Logger.e("播放完毕");
				}
			});
			getTimeCode1();
		}
	}

	private void playVoice2() {
		// Same toggle as playVoice1, but for slot 2, using mThreadFlag2 and getTimeCode2.
		if (recordVoiceNoticeNative2.isPlaying()) {
			recordVoiceNoticeNative2.setPlaying(false);
			MediaManager.release();
			mThreadFlag2 = false;
			Logger.e("停止播放");
		} else {
			mThreadFlag2 = true;
			recordVoiceNoticeNative2.setPlaying(true);
			MediaManager.release();
			MediaManager.playSound(recordVoiceNoticeNative2.getVoicePath(), new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					recordVoiceNoticeNative2.setPlaying(false);
					Logger.e("播放完毕");
				}
			});
			getTimeCode2();
		}
	}

	/**
	 * Groups the edited evaluations by child uuid into one payload entry per child, in first-seen
	 * order. Example: entries (A, d1), (B, d1), (A, d2) give [A: d1, d2; B: d1]. The list is
	 * cleared first, so repeated calls do not add duplicates. Each detail carries evaluate,
	 * advice, dimension id, selected level id and typical, with empty values sent as "".
	 */
	private void handleFinalData() {
		observationFinalEvaChildUuidDetailList.clear();
		boolean hasSameUuid = false;
		for (ObservationEvaluationInfo evaInfo : observationEvaluationInfoListRST) {
			// The first item always starts a new group. After that, each item goes into the group
			// with the same child uuid, or starts a new group when none matches.
			if (observationFinalEvaChildUuidDetailList.size() == 0) {
				ObservationFinalEvaChildUuidDetail observationFinalEvaChildUuidDetail = new ObservationFinalEvaChildUuidDetail();
				observationFinalEvaChildUuidDetail.setChildUserUuid(evaInfo.getChildUserUuid());
				ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
				observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
				observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
				observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
				observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
				observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
				ArrayList<ObservationFinalEvaluationDetail> tempdetail = new ArrayList<>();
				tempdetail.add(observationFinalEvaluationDetail);
				observationFinalEvaChildUuidDetail.setRecordLevelDetailDTOList(tempdetail);
				observationFinalEvaChildUuidDetailList.add(observationFinalEvaChildUuidDetail);
			} else {
				for (ObservationFinalEvaChildUuidDetail childUuidDetail : observationFinalEvaChildUuidDetailList) {
					if (childUuidDetail.getChildUserUuid().equals(evaInfo.getChildUserUuid())) {
						ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
						observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
						observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
						observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
						observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
						observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
						ArrayList<ObservationFinalEvaluationDetail> tempList = childUuidDetail.getRecordLevelDetailDTOList();
						tempList.add(observationFinalEvaluationDetail);
						childUuidDetail.setRecordLevelDetailDTOList(tempList);
						hasSameUuid = true;
						break;
					}
				}
				if (!hasSameUuid) {
					ObservationFinalEvaChildUuidDetail observationFinalEvaChildUuidDetail = new ObservationFinalEvaChildUuidDetail();
					observationFinalEvaChildUuidDetail.setChildUserUuid(evaInfo.getChildUserUuid());
					ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
					observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
					observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
					observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
					observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
					observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
					ArrayList<ObservationFinalEvaluationDetail> tempList = new ArrayList<>();
					tempList.add(observationFinalEvaluationDetail);
					observationFinalEvaChildUuidDetail.setRecordLevelDetailDTOList(tempList);
					observationFinalEvaChildUuidDetailList.add(observationFinalEvaChildUuidDetail);
				}
				// Reset after every item, so a match found for one child does not stop a later
				// unmatched child from getting its own group.
				hasSameUuid = false;
			}
		}
	}

	/**
	 * Same grouping as handleFinalData, but over the initial grid. It is used when the evaluation
	 * screen never returned, so every child-dimension pair is sent with the values the grid
	 * entries hold.
	 */
	private void handleNoEvalutionData() {
		observationFinalEvaChildUuidDetailList.clear();
		boolean hasSameUuid = false;
		for (ObservationEvaluationInfo evaInfo : observationEvaluationInfoList) {
			if (observationFinalEvaChildUuidDetailList.size() == 0) {
				ObservationFinalEvaChildUuidDetail observationFinalEvaChildUuidDetail = new ObservationFinalEvaChildUuidDetail();
				observationFinalEvaChildUuidDetail.setChildUserUuid(evaInfo.getChildUserUuid());
				ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
				observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
				observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
				observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
				observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
				observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
				ArrayList<ObservationFinalEvaluationDetail> tempdetail = new ArrayList<>();
				tempdetail.add(observationFinalEvaluationDetail);
				observationFinalEvaChildUuidDetail.setRecordLevelDetailDTOList(tempdetail);
				observationFinalEvaChildUuidDetailList.add(observationFinalEvaChildUuidDetail);
			} else {
				for (ObservationFinalEvaChildUuidDetail childUuidDetail : observationFinalEvaChildUuidDetailList) {
					if (childUuidDetail.getChildUserUuid().equals(evaInfo.getChildUserUuid())) {
						ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
						observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
						observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
						observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
						observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
						observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
						ArrayList<ObservationFinalEvaluationDetail> tempList = childUuidDetail.getRecordLevelDetailDTOList();
						tempList.add(observationFinalEvaluationDetail);
						childUuidDetail.setRecordLevelDetailDTOList(tempList);
						hasSameUuid = true;
						break;
					}
				}
				if (!hasSameUuid) {
					ObservationFinalEvaChildUuidDetail observationFinalEvaChildUuidDetail = new ObservationFinalEvaChildUuidDetail();
					observationFinalEvaChildUuidDetail.setChildUserUuid(evaInfo.getChildUserUuid());
					ObservationFinalEvaluationDetail observationFinalEvaluationDetail = new ObservationFinalEvaluationDetail();
					observationFinalEvaluationDetail.setEvaluate(handleNullData(evaInfo.getEvaluate()));
					observationFinalEvaluationDetail.setAdvice(handleNullData(evaInfo.getAdvice()));
					observationFinalEvaluationDetail.setDimId(handleNullData(evaInfo.getDimInfo().getId()));
					observationFinalEvaluationDetail.setLevelId(handleNullData(evaInfo.getLevelIdSelected()));
					observationFinalEvaluationDetail.setTypical(handleNullData(evaInfo.getTypical()));
					ArrayList<ObservationFinalEvaluationDetail> tempList = new ArrayList<>();
					tempList.add(observationFinalEvaluationDetail);
					observationFinalEvaChildUuidDetail.setRecordLevelDetailDTOList(tempList);
					observationFinalEvaChildUuidDetailList.add(observationFinalEvaChildUuidDetail);
				}
				hasSameUuid = false;
			}
		}
	}

	/**
	 * Returns res unchanged unless StringUtils.isEmpty(res) holds, and returns "" in that case.
	 * This keeps every detail field in the payload a string.
	 */
	private String handleNullData(String res) {
		String strResult = "";
		if (!StringUtils.isEmpty(res)) {
			strResult = res;
		}
		return strResult;
	}
}
