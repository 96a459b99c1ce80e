/*
 * Builds the leave request form for the child whose name and UUID are read from preferences. The
 * form has a main date with a morning, afternoon or full-day choice, up to four extra date
 * entries, a leave type, a detail subtype picked from a side drawer, and a free-text reason.
 * Subtype names for personal and sick leave are fetched through FileHttpAttendance on first use.
 * They are cached in eventList and sickList and shown through drawLayoutList, the one list behind
 * the drawer adapter. Replies arrive in onSucceed and onFailed, keyed by request constants. A
 * valid submit sends one map, and a 200 reply shows a success dialog, then finishes with RESULT_OK
 * after 500 ms.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.AndroidWorkaround;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.adapter.AttendanceResonAdapter;
import com.dallemex.asmbjyproject.mbjy.attendance.adapter.AttendanceTimeListtAdapter;
import com.dallemex.asmbjyproject.mbjy.attendance.httprequest.FileHttpAttendance;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LoginAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.base.dialog.RegisterAlertDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ScrollListView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description:发布请假信息
 */
public class PulishAttendanceActivity extends BaseActivity implements HttpListener, RadioGroup.OnCheckedChangeListener, AttendanceTimeListtAdapter.OnclickEvent, RegisterAlertDialog.OnDailogClickLisenter {

    /**
     * The view fields below are injected by ButterKnife from matching ids, so each id must exist
     * in the inflated layout.
     */
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.linear_activity_publish_attendance_all)
    LinearLayout linearActivityPublishAttendanceAll;
    @BindView(R.id.text_activity_publish_attendance_name)
    TextView textActivityPublishAttendanceName;
    @BindView(R.id.radiobutton_activity_publish_attendance_am)
    RadioButton radiobuttonActivityPublishAttendanceAm;
    @BindView(R.id.radiobutton_activity_publish_attendance_pm)
    RadioButton radiobuttonActivityPublishAttendancePm;
    @BindView(R.id.radiobutton_activity_publish_attendance_day)
    RadioButton radiobuttonActivityPublishAttendanceDay;
    @BindView(R.id.radiogroup_activity_publish_attendance)
    RadioGroup radiogroupActivityPublishAttendance;
    @BindView(R.id.text_activity_publish_attendance_date)
    TextView textActivityPublishAttendanceDate;
    @BindView(R.id.list_activity_publish_attendance_addtime)
    ScrollListView listActivityPublishAttendanceAddtime;
    @BindView(R.id.imagebutton_activity_publish_attendance_addtime)
    ImageButton imagebuttonActivityPublishAttendanceAddtime;
    @BindView(R.id.text_activity_publish_attendance_style)
    TextView textActivityPublishAttendanceStyle;
    @BindView(R.id.text_activity_publish_attendance_eventstyle)
    TextView textActivityPublishAttendanceEventstyle;
    @BindView(R.id.image_activity_publish_attendance_eventstyle_tag)
    ImageView imageActivityPublishAttendanceEventstyleTag;
    @BindView(R.id.text_activity_publish_attendance_eventstyle_tag)
    TextView textActivityPublishAttendanceEventstyleTag;
    @BindView(R.id.text_activity_publish_attendance_sickstyle)
    TextView textActivityPublishAttendanceSickstyle;
    @BindView(R.id.image_activity_publish_attendance_sickstyle_tag)
    ImageView imageActivityPublishAttendanceSickstyleTag;
    @BindView(R.id.text_activity_publish_attendance_sickstyle_tag)
    TextView textActivityPublishAttendanceSickstyleTag;
    @BindView(R.id.linear_activity_publish_attendance_reason)
    LinearLayout linearActivityPublishAttendanceReason;
    @BindView(R.id.edit_activity_publish_attendance_reason)
    EditText editActivityPublishAttendanceReason;
    @BindView(R.id.drawlayout_attendance)
    DrawerLayout drawlayoutAttendance;
    @BindView(R.id.linear_drawlyout_attendance)
    LinearLayout linearDrawlyoutAttendance;
    @BindView(R.id.text_drawlayout_attendance_style)
    TextView textDrawlayoutAttendanceStyle;
    @BindView(R.id.list_drawlyout_attendance_style)
    ListView listDrawlyoutAttendanceStyle;
    @BindView(R.id.scrollview_activity_publish_attendance)
    ScrollView scrollviewActivityPublishAttendance;

    /**
     * Copy of the reason box kept by the TextWatcher in doBusiness. Submit checks this field, not
     * the box, and it starts empty, so an untouched form fails the reason check.
     */
    private String description = "";

    /**
     * Date picker for the main leave date. It is built once in initPickerview and shown when the
     * date text is tapped.
     */
    private TimePickerView pvTime;
    /**
     * Adapter over leaveDateList. It reports deletes and per-entry edits back through the
     * OnclickEvent callbacks this activity implements.
     */
    private AttendanceTimeListtAdapter attendanceTimeListtAdapter;

    /**
     * Cached subtype names from the server for each leave type. A non-empty cache lets later taps
     * open the drawer with no request.
     */
    private List<String> eventList = new ArrayList<>();
    private List<String> sickList = new ArrayList<>();
    /**
     * The single list behind the drawer adapter. It is cleared and refilled from whichever cache
     * is current, so the same adapter serves both leave types.
     */
    private List<String> drawLayoutList = new ArrayList<>();
    /**
     * Extra leave entries, each held as "date,period", such as "<date>,上午". The add button caps
     * them at 4, and checkTimeOfItem and checkDateOfItem edit them in place by splitting on the
     * comma.
     */
    private List<String> leaveDateList = new ArrayList<>();
    /**
     * Rebuilt on every submit tap: the main date joined with firstTime goes first, then every
     * extra entry, so it holds 1 to 5 items.
     */
    private List<String> leaveDateListRel = new ArrayList<>();

    //请假可选理由布局
    private AttendanceResonAdapter attendanceResonAdapter;

    /**
     * Loading dialog. showLoginDialog replaces it with a new instance each time.
     */
    private PictureDialog loginDialog;
    /**
     * Success dialog, created only after a 200 reply to the leave submission.
     */
    private LoginAlertDialog loginAlertDialog;
    /**
     * Delete confirmation dialog, built once in initView and reused for every delete.
     */
    private RegisterAlertDialog alertDialog;

    /**
     * Top-level leave type, set to 事假 or 病假 by the bottom dialog. An empty value blocks
     * submission.
     */
    private String leaveType1 = "";
    private String leaveType2 = "";//具体事假或病假类型
    /**
     * Period for the main date. It defaults to morning until the radio group reports a different
     * choice.
     */
    private String firstTime = "上午";

    /**
     * Tells the drawer's item click which field gets the picked name: true writes the personal
     * leave field, false the sick leave field. Each subtype tap sets it before the drawer can
     * open.
     */
    private boolean isEventOrSick = true;
    /**
     * Index waiting for confirmation in the delete dialog. sureClick reads it.
     */
    private int deletePositon = 0;
    /**
     * Created with the activity on the main thread, so its messages run there. The submit thread
     * posts 1001 one second after a tap to enable the submit button again.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                //1秒结束加载后，设置此按钮可用
                moreText.setEnabled(true);

            }
        }
    };

    /**
     * On API 19 and up, asks for a translucent status bar so content draws under it. initView then
     * pads the root by the status bar height to make up for it. Returns the layout id to inflate.
     */
    @Override
    public int bindLayout() {
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        return R.layout.activity_publish_attendance;
    }

    @Override
    public void initView(View view) {

        //动态加载头部沉浸式状态栏高度
        int statusBarHeight = ResourceUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the title row below the bar that the
        // translucent flag lets content cover.
        linearActivityPublishAttendanceAll.setPadding(0, statusBarHeight, 0, 0);

        middleTittle.setText("请假");
        moreText.setText("提交");
        moreText.setVisibility(View.VISIBLE);

        //设置请假人姓名
        textActivityPublishAttendanceName.setText(PreferencesUtils.getString(MyApplication.applicationContext, "CHILDNAME"));
        // The activity itself receives radio changes and keeps firstTime in step with the checked
        // button.
        radiogroupActivityPublishAttendance.setOnCheckedChangeListener(this);

        //给侧滑菜单设置显示范围
        int windowW = MyApplication.SCREEN_W;
        int windowH = MyApplication.SCREEN_H;
        //进行分辨率适配，设置侧滑布局的宽度为屏幕的四分之三
        ViewGroup.LayoutParams para = linearDrawlyoutAttendance.getLayoutParams();
        // Integer division runs first, so a 1080-pixel width gives 1080 / 4 = 270, then 270 * 3 =
        // 810. A width of 1081 also gives 810.
        para.width = windowW / 4 * 3;
        para.height = windowH;
        linearDrawlyoutAttendance.setLayoutParams(para);
        //禁止侧滑
        drawlayoutAttendance.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        /*判断是否有虚拟按键，如果有虚拟按键，直接设置获软键盘之后输入框的位置即可
        * 如果没有虚拟按键，需要把内容整体上提
        * */
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            Logger.e("有虚拟按键");
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        } else {
            Logger.e("无虚拟按键");

            // With no navigation bar, each layout pass measures the keyboard as the root height
            // minus the bottom of the visible frame and uses that as the scroll view's bottom
            // margin. For example, 1920 - 1200 gives a 720 margin, and the margin drops back to 0
            // once the keyboard closes.
            final View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    decorView.getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = decorView.getRootView().getHeight();
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - r.bottom;
                    // This cast needs the scroll view's parent to be a LinearLayout. Any other
                    // parent type throws ClassCastException on the first layout pass.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollviewActivityPublishAttendance.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, heightDifference);
                    scrollviewActivityPublishAttendance.requestLayout();
                }
            });
        }

        //进行时间的默认值设置
        String todayDate = DateUtils.getTodayDate();
        // The same DateUtils call also seeds new extra entries, so the main date and the extra
        // dates share one format.
        textActivityPublishAttendanceDate.setText(todayDate);
        //1、进行时间控件的初始化
        initPickerview();
        //2、初始化dialog
        // 删除时间 提示弹框
        initAlertDialog("是否删除这条请假时间？");
    }

    /**
     * Creates the two adapters over lists held in fields. Other methods change those same lists
     * and then call notifyDataSetChanged to refresh the screen. Also hooks up the reason watcher
     * and the drawer item clicks.
     */
    @Override
    public void doBusiness(Context mContext) {

        attendanceTimeListtAdapter = new AttendanceTimeListtAdapter(mContext, leaveDateList);
        listActivityPublishAttendanceAddtime.setAdapter(attendanceTimeListtAdapter);

        //布局侧滑菜单
        attendanceResonAdapter = new AttendanceResonAdapter(this, drawLayoutList);
        listDrawlyoutAttendanceStyle.setAdapter(attendanceResonAdapter);

        //监听请假日期时间
        attendanceTimeListtAdapter.setOnClickEventListener(this);

        //监听请假原因输入
        editActivityPublishAttendanceReason.addTextChangedListener(new TextWatcher() {
            private boolean DEBUG = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (DEBUG) {
                    String currentText = editActivityPublishAttendanceReason.getText().toString();
                    if (!StringUtils.isEmpty(currentText)) {
                        // Empty text clears description, so clearing the box leaves no reason to
                        // submit.
                        description = currentText;
                    } else {
                        description = "";
                    }
                }
            }
        });

        //监听侧滑菜单试图点击事件
        listDrawlyoutAttendanceStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the picked name to the personal or sick field according to the flag set by
                // the tap that opened the drawer. leaveType2 gets the same value in both cases.
                if (isEventOrSick) {
                    textActivityPublishAttendanceEventstyle.setText(drawLayoutList.get(position));
                } else {
                    textActivityPublishAttendanceSickstyle.setText(drawLayoutList.get(position));
                }
                leaveType2 = drawLayoutList.get(position);
                // Closes the drawer at the END edge, the same edge every openDrawer call uses.
                drawlayoutAttendance.closeDrawer(Gravity.END);
            }
        });
    }

    /**
     * ButterKnife routes clicks on every listed id to this method, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.back_image,
            R.id.text_activity_publish_attendance_date,
            R.id.imagebutton_activity_publish_attendance_addtime,
            R.id.text_activity_publish_attendance_style,
            R.id.text_activity_publish_attendance_eventstyle,
            R.id.text_activity_publish_attendance_sickstyle,
            R.id.linear_activity_publish_attendance_reason,
            R.id.more_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.text_activity_publish_attendance_date:
                //1.隐藏键盘
                hideKeyboard(editActivityPublishAttendanceReason, linearActivityPublishAttendanceReason);
                //2.显示时间DIALOG
                pvTime.show();
                break;
            case R.id.imagebutton_activity_publish_attendance_addtime:
                //最多添加4条请假时间，之后隐藏添加按键
                if (leaveDateList.size() < 4) {
                    leaveDateList.add(DateUtils.getTodayDate() + ",上午");
                    attendanceTimeListtAdapter.notifyDataSetChanged();
                    Logger.e("leaveDateList.size():" + leaveDateList.size());
                    if (leaveDateList.size() < 4) {
                        imagebuttonActivityPublishAttendanceAddtime.setVisibility(View.VISIBLE);
                    } else {
                        imagebuttonActivityPublishAttendanceAddtime.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.text_activity_publish_attendance_style:
                //选择请假类型，事假或者病假
                showBottomOfDialog();
                break;
            case R.id.text_activity_publish_attendance_eventstyle:
                //选择事假类型，需要联网获取数组
                isEventOrSick = true;
                // A filled cache is copied into the drawer list and the drawer opens right away.
                // An empty cache sends a request instead, and onSucceed fills the lists and opens
                // the drawer.
                if (eventList.size() > 0) {
                    //清空列表，添加新数据
                    drawLayoutList.clear();
                    drawLayoutList.addAll(eventList);
                    attendanceResonAdapter.notifyDataSetChanged();
                    drawlayoutAttendance.openDrawer(Gravity.END);
                } else {
                    //请求数据
                    if (NetManagerUtils.isOpenNetwork()) {
                        showLoginDialog();
                        new FileHttpAttendance(this).getAffairTypeList();
                    } else {
                        Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.text_activity_publish_attendance_sickstyle:
                //选择病假类型，需要联网获取数组
                isEventOrSick = false;
                // Sick leave follows the same path as personal leave, with its own cache and
                // request.
                if (sickList.size() > 0) {
                    //清空列表，添加新数据
                    drawLayoutList.clear();
                    drawLayoutList.addAll(sickList);
                    attendanceResonAdapter.notifyDataSetChanged();
                    drawlayoutAttendance.openDrawer(Gravity.END);
                } else {
                    //请求数据
                    if (NetManagerUtils.isOpenNetwork()) {
                        showLoginDialog();
                        new FileHttpAttendance(this).getSickTypeList();
                    } else {
                        Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.linear_activity_publish_attendance_reason:
                // The box is made focusable and focused before the keyboard is toggled, so typed
                // input goes to the reason field wherever in the row the tap landed. Toggling also
                // closes an open keyboard.
                editActivityPublishAttendanceReason.setFocusable(true);
                editActivityPublishAttendanceReason.setFocusableInTouchMode(true);
                editActivityPublishAttendanceReason.requestFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.more_text:
                //设置请假按键不可用
                moreText.setEnabled(false);
                //开启一个新的子线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //1秒后给主线程发送一个可用消息
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(1001);

                    }
                }).start();

                leaveDateListRel.clear();
                // The main entry is the shown date text joined with the chosen period, such as
                // "<date>,全天". Extra entries follow in list order.
                leaveDateListRel.add(textActivityPublishAttendanceDate.getText() + "," + firstTime);
                leaveDateListRel.addAll(leaveDateList);

                // The checks run in order: type, subtype, dates, then reason. The first failure
                // shows a toast and nothing is sent.
                if (NetManagerUtils.isOpenNetwork()) {
                    if (StringUtils.isEmpty(leaveType1)) {
                        Toast.makeText(this, "请选择请假类型", Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(leaveType2)) {
                        Toast.makeText(this, "请选择具体事假类型或者病假类型", Toast.LENGTH_SHORT).show();
                    } else if (leaveDateListRel.size() == 0) {
                        Toast.makeText(this, "最低选择一条请假时间", Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(description)) {
                        Toast.makeText(this, "请填写必要的请假原因", Toast.LENGTH_SHORT).show();
                    } else {
                        //联网请求，提交数据
                        showLoginDialog();
                        // Keys below are the field names handed to addLeave. leaveDateList goes in
                        // as the list object itself.
                        Map<String, Object> map = new HashMap<>();

                        //请假详细描述
                        map.put("description", description);
                        //根据上午下午生成的请假时间
                        map.put("leaveDateList", leaveDateListRel);
                        //请假类型一
                        map.put("leaveType1", leaveType1);
                        //请假类型二
                        map.put("leaveType2", leaveType2);
                        //请假学生UUID
                        map.put("leaveUserUUID", PreferencesUtils.getString(MyApplication.applicationContext, "CHILDUUID"));

                        //操作者UUID
                        map.put("loginUserUUID", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        new FileHttpAttendance(this).addLeave(map);
                    }

                } else {
                    Toast.makeText(this, "没有网络哦!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each radio id to the period word used in the main date entry. Any other id leaves
        // firstTime unchanged.
        switch (checkedId) {
            case R.id.radiobutton_activity_publish_attendance_am:
                firstTime = "上午";
                break;
            case R.id.radiobutton_activity_publish_attendance_pm:
                firstTime = "下午";
                break;
            case R.id.radiobutton_activity_publish_attendance_day:
                firstTime = "全天";
                break;
        }
    }

    @Override
    public void deleteItem(int position) {
        // Only stores the index and asks for confirmation. The entry is removed in sureClick, so
        // cancelling leaves the list untouched.
        deletePositon = position;
        alertDialog.show();
    }

    @Override
    public void checkTimeOfItem(int positon, String time) {
        // Keeps the date part and swaps the period. For example, "<date>,上午" with time 下午 becomes
        // "<date>,下午".
        String[] split = leaveDateList.get(positon).split(",");
        leaveDateList.set(positon, split[0] + "," + time);
        Logger.e("更改天数" + positon + ":    " + split[0] + "," + time);
    }

    @Override
    public void checkDateOfItem(int positon, String date) {
        // Swaps the date and keeps split[1], the period. An entry with no comma has no split[1],
        // so indexing it throws ArrayIndexOutOfBoundsException.
        String[] split = leaveDateList.get(positon).split(",");
        leaveDateList.set(positon, date + "," + split[1]);
        Logger.e("更改日期" + positon + ":    " + date + "," + split[1]);
    }

    //初始化时间选择控件。
    private void initPickerview() {
        // Day-level picker whose year range spans from the year before the current year Y to the
        // year after: Y-1 to Y+1.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //获取当前的年份加减一的范围
        Calendar selectedDate = Calendar.getInstance();
        pvTime.setRange(selectedDate.get(Calendar.YEAR) - 1, selectedDate.get(Calendar.YEAR) + 1);
        //设置定位到今天的日期
        pvTime.setTime(new Date());
        //设置是否循环滚动
        pvTime.setCyclic(false);
        //设置是否可以取消。
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Only the formatted text is stored, and submit later reads the date back from
                // this view.
                textActivityPublishAttendanceDate.setText(DateUtils.getTime(date));

                // Converts the chosen date to a timestamp and back only to log both. No field
                // changes.
                String firstTextDate = String.valueOf(DateUtils.date2TimeStamp(DateUtils.getTime(date), "yyyy-MM-dd"));
                Logger.e("firstTextDate:" + firstTextDate);
                Logger.e("翻转时间戳：" + DateUtils.timeStamp2Date(firstTextDate, "yyyy-MM-dd"));
            }
        });

    }

    //消息alertdialog
    private void initAlertDialog(String info) {
        // Cannot be dismissed by touching outside, so a delete needs an explicit confirm or
        // cancel. The activity handles both buttons.
        alertDialog = new RegisterAlertDialog(this, info);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDialogClickLisenter(this);
    }

    @Override
    public void cancleClick() {
        // Cancel only closes the dialog, and deletePositon keeps its value until the next delete
        // tap.
        alertDialog.dismiss();
    }

    @Override
    public void sureClick() {
        // Removing any entry brings the size below 4, so the add button is shown unconditionally
        // before the removal.
        alertDialog.dismiss();
        imagebuttonActivityPublishAttendanceAddtime.setVisibility(View.VISIBLE);
        leaveDateList.remove(deletePositon);
        attendanceTimeListtAdapter.notifyDataSetChanged();
    }

    //网络请求成功回调
    @Override
    public void onSucceed(int what, Response response) {
        // Picks the request by its constant, and each case closes the loading dialog first. The
        // body is cast to String and parsed, and any code other than 200 shows the server's info
        // text.
        switch (what) {
            case FileHttpAttendance.TO_GETAFFAIRTYPELIST:
                dismissLoginDialog();
                String data_affair = (String) response.get();
                Logger.e("str:" + data_affair);
                JsonBaseNewReceive affairTypeReceive = NormalResult.get(data_affair, JsonBaseNewReceive.class);
                if (affairTypeReceive.getCode() == 200) {
                    Logger.e("bean.getdata:" + affairTypeReceive.getData());
                    // The drawer list is cleared, then each array element is added to both the
                    // cache and the drawer list, and the drawer opens once there is at least one
                    // element. An empty array leaves the cache empty, so the next tap sends
                    // another request.
                    drawLayoutList.clear();
                    try {
                        // The data field is parsed as JSON array text. A parse error is printed
                        // and keeps whatever was added before it.
                        JSONArray affairList = new JSONArray(affairTypeReceive.getData());
                        for (int i = 0; i < affairList.length(); i++) {
                            eventList.add(affairList.get(i).toString());
                            drawLayoutList.add(affairList.get(i).toString());
                            attendanceResonAdapter.notifyDataSetChanged();
                            drawlayoutAttendance.openDrawer(Gravity.END);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, affairTypeReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_GETSICKTYPELIST:
                dismissLoginDialog();
                //重置侧滑菜单容器，因为有两个集合，需要把两个集合中的数据显示在一个容器中，只能通过重置，显示当前选择集合的内容。
                drawLayoutList.clear();
                String data_sick = (String) response.get();
                Logger.e("str1:" + data_sick);
                JsonBaseNewReceive sickTypeReceive = NormalResult.get(data_sick, JsonBaseNewReceive.class);
                if (sickTypeReceive.getCode() == 200) {
                    Logger.e("bean1.getdata:" + sickTypeReceive.getData());
                    try {
                        JSONArray sickList_aw = new JSONArray(sickTypeReceive.getData());
                        for (int i = 0; i < sickList_aw.length(); i++) {
                            sickList.add(sickList_aw.get(i).toString());
                            drawLayoutList.add(sickList_aw.get(i).toString());
                            attendanceResonAdapter.notifyDataSetChanged();
                            drawlayoutAttendance.openDrawer(Gravity.END);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, sickTypeReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case FileHttpAttendance.TO_ADDLEAVE:
                dismissLoginDialog();
                String data_publire_leave = (String) response.get();
                Logger.e("str2:" + data_publire_leave);
                JsonBaseNewReceive publicAttendanceReceive = NormalResult.get(data_publire_leave, JsonBaseNewReceive.class);
                if (publicAttendanceReceive.getCode() == 200) {
                    // Submit is disabled before the success dialog appears, and the activity then
                    // finishes.
                    moreText.setEnabled(false);
                    initPublishAlertDialog("提交成功", true);
                    showPublishAlertdialog();
                } else {
                    Toast.makeText(this, publicAttendanceReceive.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //网络请求错误回调.
    @Override
    public void onFailed(int what, Response response) {
        // The loading dialog is closed for every failed request, then a toast names the request
        // that failed. Unknown codes show the exception text.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        switch (what) {
            case FileHttpAttendance.TO_GETAFFAIRTYPELIST:
                Toast.makeText(this, "网络超时，获得事假类型列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_GETSICKTYPELIST:
                Toast.makeText(this, "网络超时，获得病假类型列表失败", Toast.LENGTH_SHORT).show();
                break;
            case FileHttpAttendance.TO_ADDLEAVE:
                Toast.makeText(this, "网络超时，请假申请失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "未知错误:" + response.getException(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //请假发布后的提示弹框
    private void initPublishAlertDialog(String info, Boolean isSuccessed) {
        // Shown as soon as it is built, and touches outside cannot close it.
        loginAlertDialog = new LoginAlertDialog(this, info, isSuccessed);
        loginAlertDialog.setCanceledOnTouchOutside(false);
        loginAlertDialog.show();
    }

    /**
     * Dismisses only if the activity is not finishing and the dialog exists and is showing. Any
     * exception during dismissal is caught and printed.
     */
    protected void dismissPublishAlertDialog() {
        try {
            if (!isFinishing() && loginAlertDialog != null && loginAlertDialog.isShowing()) {
                loginAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交成功后关闭页面并返回结果
    private void showPublishAlertdialog() {
        //延迟500毫秒后执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭提交成功提示框
                dismissPublishAlertDialog();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 500);
    }
    //菊花

    protected void showLoginDialog() {
        // Any existing loading dialog is closed first, so loginDialog refers to the only one on
        // screen. Nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    /**
     * Uses the same guarded dismissal as the success dialog, so it can be called whether or not a
     * loading dialog is showing.
     */
    protected void dismissLoginDialog() {
        try {
            if (!isFinishing() && loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:判断监听滑动事件后主动隐藏键盘，并添加孔家或者失去焦点
     *
     * @param editText                    输入框控件
     * @param relateActivitySureChildname 相关联的父控件，需要添加焦点或者需要失去焦点的控件
     *                                    这里说的添加/失去焦点的意思是，由于滑动隐藏键盘时，输入框虽然不可输入，但是此时需要给一个能添焦点的控件，防止输入框内光标闪烁
     * @return 是否需要隐藏键盘
     */

    private boolean hideKeyboard(EditText editText, LinearLayout relateActivitySureChildname) {
        // Acts only when the input method is active for the given box. Focus moves to the related
        // layout before hiding, so the box stops showing a cursor. Returns true when it hid the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive(editText)) {
            relateActivitySureChildname.requestFocus();
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } else {
            return false;
        }
    }


    //展示选择请假类型
    private void showBottomOfDialog() {
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own content when it is first shown. The attributes then make it full width
        // and bottom-aligned, with the custom animation and a transparent background.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(PulishAttendanceActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // 设置弹框布局
        window.setContentView(R.layout.dialog_bottom_camara);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.MyDialogAnimation;
        // 以下这两句是为了保证按钮可以水平满屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置显示内容


        TextView dialog_event1 = (TextView) window.findViewById(R.id.bottom_dialog_event1);
        TextView dialog_event2 = (TextView) window.findViewById(R.id.bottom_dialog_event2);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);

        dialog_event1.setText("事假");
        dialog_event2.setText("病假");

        //设置事件监听
        dialog_event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing personal leave enables only the personal detail field. The sick field
                // is disabled and reset to its prompt, so only one detail list can be opened, and a
                // subtype picked for the other type is dropped.
                if (!"事假".equals(leaveType1)) {
                    leaveType2 = "";
                }
                leaveType1 = "事假";
                textActivityPublishAttendanceStyle.setText("事假");
                textDrawlayoutAttendanceStyle.setText("事假类型");
                //请选事假细分类型
                textActivityPublishAttendanceEventstyle.setEnabled(true);
                textActivityPublishAttendanceEventstyle.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_09));
                textActivityPublishAttendanceEventstyleTag.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_07));
                imageActivityPublishAttendanceEventstyleTag.setImageResource(R.drawable.workattendance_personalleave);
                //请病假细分类型
                textActivityPublishAttendanceSickstyle.setEnabled(false);
                textActivityPublishAttendanceSickstyle.setText("单击选择病假类型");
                textActivityPublishAttendanceSickstyle.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_09_fourty));
                textActivityPublishAttendanceSickstyleTag.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_07_fourty));
                imageActivityPublishAttendanceSickstyleTag.setImageResource(R.drawable.workattendance_sickstyle_gray);
            }
        });
        dialog_event2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Mirrors the personal leave branch: a switch clears the subtype, enables the sick
                // field, and disables and resets the personal field, so only the sick list can be
                // opened.
                if (!"病假".equals(leaveType1)) {
                    leaveType2 = "";
                }
                leaveType1 = "病假";
                textActivityPublishAttendanceStyle.setText("病假");
                textDrawlayoutAttendanceStyle.setText("病假类型");
                //请选事假细分类型
                textActivityPublishAttendanceEventstyle.setEnabled(false);
                textActivityPublishAttendanceEventstyle.setText("单击选择事假类型");
                textActivityPublishAttendanceEventstyle.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_09_fourty));
                textActivityPublishAttendanceEventstyleTag.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_07_fourty));
                imageActivityPublishAttendanceEventstyleTag.setImageResource(R.drawable.workattendance_personal_gray);
                //请病假细分类型
                textActivityPublishAttendanceSickstyle.setEnabled(true);
                textActivityPublishAttendanceSickstyle.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_09));
                textActivityPublishAttendanceSickstyleTag.setTextColor(ContextCompat.getColor(PulishAttendanceActivity.this, R.color.mbcolor_07));
                imageActivityPublishAttendanceSickstyleTag.setImageResource(R.drawable.workattendance_sickleave);
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps every earlier selection as it was.
                dialog.dismiss();
            }
        });
    }

}
