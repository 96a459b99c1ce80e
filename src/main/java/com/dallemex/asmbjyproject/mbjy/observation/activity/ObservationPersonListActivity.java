/*
 * Lets the user pick students of the current class as observation subjects, then choose
 * observation dimensions before moving on to publishing. Students are read from the local database
 * for the CLASSID in preferences, sorted, and shown in a list with a letter side bar. Each check
 * or uncheck writes isselect back to the database and updates userChoiceList, keyed by student
 * uuid. The confirm text requests the course's dimension list over HTTP and opens an end-side
 * drawer. The response fills the drawer's adapter in onSucceed, while the drawer adapter reads and
 * replaces dimChoiceList through the listener methods. The drawer's submit button passes both maps
 * as serializable extras to PublishObservationActivity.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityObservationUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.SideBar;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationDimDrawLayoutAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationPersonListAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationAddDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.SerializableMap;
import com.dallemex.asmbjyproject.mbjy.observation.httprequest.FileHttpObservation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class ObservationPersonListActivity extends AppCompatActivity implements HttpListener, View.OnClickListener, ObservationPersonListAdapter.DataChange, ObservationHistoryActivity.OnDimSelectedListener {

    private View view;
    private ImageView back_image;//返回按钮
    private TextView middle_tittle;//标题栏中间文字
    private TextView more_text;//标题栏右上角文字
    private ImageView more_image;//标题栏右上角picture
    private ListView listView;
    /**
     * All students of the class in sorted order; the side bar and the change callback's position
     * both index into this list.
     */
    private List<User> userlistRel = new ArrayList<>();
    private ObservationPersonListAdapter adapterPerson;
    private SideBar sideBar;
    private View head_activity_findfriends_child;
    private LinearLayout linear_activity_friends_search;
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private final int Search_MailList_code = 111;
    private DrawerLayout drawlayout;
    private ListView listDrawlyout;
    private Button drawlyoutSubmitBtn;
    private LinearLayout linearDrawlyout, mainLinearLayout;
    /**
     * Refilled in place from the dimension list response; the drawer adapter is built over this
     * same list object.
     */
    private List<ObservationAddDimInfo> observationAddDimInfoList = new ArrayList<>();
    private StringBuilder domainId = new StringBuilder();
    private ObservationDimDrawLayoutAdapter adapterDim;
    /**
     * Selected dimensions; the drawer adapter can replace this whole map through
     * OnAddDimChoiceList.
     */
    private Map<String, ObservationDimInfo> dimChoiceList = new HashMap<>();
    /**
     * Selected students keyed by uuid, so selecting the same student twice still leaves a single
     * entry.
     */
    private Map<String, User> userChoiceList = new HashMap<>();
    private String COURSEID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent, so content would otherwise draw
        // under it; initView adds top padding to compensate.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        view = LayoutInflater.from(this).inflate(R.layout.activity_observation_member_list, null);
        setContentView(view);
        initView();
        initData();

        CloseActivityObservationUtils.activityList.add(this);
    }

    private void initView() {
        back_image = (ImageView) findViewById(R.id.back_image);
        middle_tittle = (TextView) findViewById(R.id.middle_tittle);
        more_text = (TextView) findViewById(R.id.more_text);
        more_image = (ImageView) findViewById(R.id.more_image);

        listDrawlyout = (ListView) findViewById(R.id.observation_dim_grid_listview);
        drawlayout = (DrawerLayout) findViewById(R.id.drawlayout);
        // Locked closed so it cannot be swiped open; it opens only through openDrawer when the
        // confirm text is tapped.
        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        linearDrawlyout = (LinearLayout) findViewById(R.id.observation_dim_linear_drawlyout);
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_linearlayout);
        drawlyoutSubmitBtn = (Button) findViewById(R.id.observation_dim_grid_submit_btn);
        drawlyoutSubmitBtn.setOnClickListener(this);

        // Top padding equal to the status bar height keeps the title bar below the translucent
        // status bar.
        mainLinearLayout.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);

        middle_tittle.setText("选择观察对象");
        more_text.setVisibility(View.VISIBLE);
        more_text.setText("确定");
        more_image.setVisibility(View.GONE);

        more_text.setOnClickListener(this);
        back_image.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scans the sorted list for the first user whose first letter matches the tapped
                // letter, ignoring case, and scrolls there; with no match the list stays where it
                // is.
                for (int i = 0; i < userlistRel.size(); i++) {
                    if (selectStr.equalsIgnoreCase(userlistRel.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
        // Adds a search header above the student rows; tapping its search bar opens
        // SearchPersonListActivity for a result.
        head_activity_findfriends_child = View.inflate(getBaseContext(), R.layout.head_activity_maillist, null);
        linear_activity_friends_search = (LinearLayout) head_activity_findfriends_child.findViewById(R.id.linear_activity_friends_search);
        listView.addHeaderView(head_activity_findfriends_child);
        linear_activity_friends_search.setOnClickListener(this);

        // The drawer adapter is built over observationAddDimInfoList and reports dimension choices
        // back through this activity.
        adapterDim = new ObservationDimDrawLayoutAdapter(this, observationAddDimInfoList, null, false, null);
        adapterDim.setOnDimGridSelectedListener(this);
        listDrawlyout.setAdapter(adapterDim);
        int screenW = MyApplication.SCREEN_W;
        int screenH = MyApplication.SCREEN_H;
        ViewGroup.LayoutParams para = linearDrawlyout.getLayoutParams();
        // The drawer takes three quarters of the screen width, dividing before multiplying: a
        // 1080-pixel screen gives 270 * 3 = 810, and a 1081-pixel screen also gives 810.
        para.width = (screenW / 4) * 3;
        para.height = screenH;
        linearDrawlyout.setLayoutParams(para);

    }

    private void initData() {
        // getStringExtra returns null when the launching intent has no COURSEID extra, replacing
        // the empty default.
        COURSEID = getIntent().getStringExtra("COURSEID");

        // Loads the students of the class stored in preferences under CLASSID. An isselect value
        // of "1" restores a choice made earlier, because change writes that column to the
        // database.
        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(StudentListBaseNative.class);
        for (int i = 0; i < all_classs.size(); i++) {
            String isSelect = all_classs.get(i).getIsSelect();
            boolean isSelected;
            if ("1".equals(isSelect)) {
                isSelected = true;
                // Selected students enter userChoiceList as their own User objects, separate from
                // the ones added to userlistRel below.
                userChoiceList.put(all_classs.get(i).getStudentUuid(), new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isSelected));
            } else {
                isSelected = false;
            }
            userlistRel.add(new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isSelected));
        }

        // Sorts by User's natural order before the adapter is created, so adapter positions match
        // the sorted list.
        Collections.sort(userlistRel);

        adapterPerson = new ObservationPersonListAdapter(this, userlistRel);
        listView.setAdapter(adapterPerson);
        adapterPerson.setDatachangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                //根据选择项请求服务器获取观察维度列表
                if (userChoiceList.isEmpty()) {
                    Toast.makeText(ObservationPersonListActivity.this, "请选择观察对象", Toast.LENGTH_SHORT).show();
                    return;
                }
                FileHttpObservation fileHttpObservation = new FileHttpObservation(this);
                // The answer arrives later in onSucceed or onFailed. The drawer opens at once and
                // shows the previous dimension list until the response refills it.
                fileHttpObservation.getObservationAddDimList(COURSEID);
                drawlayout.openDrawer(GravityCompat.END);
                break;
            case R.id.observation_dim_grid_submit_btn:
                // Moves on only when at least one student and one dimension are chosen; otherwise
                // a toast names the empty list.
                if (userChoiceList.size() > 0 && dimChoiceList.size() > 0) {
                    Intent intent2 = new Intent();
                    Bundle bundle = new Bundle();
                    // The maps are wrapped in SerializableMap so they can travel in the bundle
                    // under the keys userChoiceList and dimChoiceList.
                    SerializableMap<User> userSerializableMap = new SerializableMap<>();
                    userSerializableMap.setMap(userChoiceList);
                    SerializableMap<ObservationDimInfo> dimSerializableMap = new SerializableMap<>();
                    dimSerializableMap.setMap(dimChoiceList);
                    bundle.putSerializable("userChoiceList", userSerializableMap);
                    bundle.putSerializable("dimChoiceList", dimSerializableMap);
                    intent2.putExtras(bundle);
                    // COURSEID is read again from this activity's own intent and forwarded
                    // unchanged.
                    intent2.putExtra("COURSEID", getIntent().getStringExtra("COURSEID"));
                    intent2.setClass(this, PublishObservationActivity.class);
                    startActivity(intent2);
                } else if (userChoiceList.size() == 0) {
                    Toast.makeText(this, "观察对象列表为空，请先选择观察对象", Toast.LENGTH_SHORT).show();
                } else if (dimChoiceList.size() == 0) {
                    Toast.makeText(this, "观察领域列表为空，请先选择观察领域", Toast.LENGTH_SHORT).show();
                } else if (dimChoiceList.size() == 0 && userChoiceList.size() == 0) {
                    Toast.makeText(this, "观察对象和领域列表为空，请先选择观察对象和领域", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linear_activity_friends_search:
                Intent intent1 = new Intent();
                intent1.setClass(this, SearchPersonListActivity.class);
                startActivityForResult(intent1, Search_MailList_code);
                break;
        }
    }

    /**
     * Keeps the in-memory flag, the isselect column and userChoiceList in step. Checking writes
     * "1" for that uuid and adds the user if absent; unchecking writes "0" and removes the entry.
     */
    @Override
    public void change(boolean b, int position, User user) {
        userlistRel.get(position).setSelect(b);
        if (b) {
            ContentValues values = new ContentValues();
            values.put("isselect", "1");
            // Every row with this uuid is updated, so the choice persists and is picked up again
            // by initData or by the reload after a search.
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", user.getUuid());
            if (!userChoiceList.containsKey(user.getUuid())) {
                userChoiceList.put(user.getUuid(), user);
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("isselect", "0");
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", user.getUuid());
            if (userChoiceList.containsKey(user.getUuid())) {
                userChoiceList.remove(user.getUuid());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; any other result leaves the lists as they were.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case Search_MailList_code:
                    Logger.e("回调成功,初始化数据");
                    // Both collections are rebuilt from the database, so selections written while
                    // away are picked up. userlistRel is cleared and refilled in place, keeping
                    // the same list object the adapter was given.
                    userlistRel.clear();
                    userChoiceList.clear();
                    List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(StudentListBaseNative.class);
                    for (int i = 0; i < all_classs.size(); i++) {
                        String isSelect = all_classs.get(i).getIsSelect();
                        boolean isSelected;
                        if ("1".equals(isSelect)) {
                            isSelected = true;
                            userChoiceList.put(all_classs.get(i).getStudentUuid(), new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isSelected));
                        } else {
                            isSelected = false;
                        }
                        userlistRel.add(new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isSelected));
                    }
                    Collections.sort(userlistRel);
                    adapterPerson.notifyDataSetChanged();
                    break;
            }
    }

    //向activity内传递已选未选列表
    @Override
    public Map<String, ObservationDimInfo> OnGetDimChoiceList() {
        return dimChoiceList;
    }

    @Override
    public void OnAddDimChoiceList(Map<String, ObservationDimInfo> dimChoiceList) {
        // Replaces the reference rather than copying entries, so the submit button uses whichever
        // map was handed in last.
        this.dimChoiceList = dimChoiceList;
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Only the course dimension list request is handled; other request codes fall through and
        // are ignored.
        switch (what) {
            case FileHttpObservation.TO_GET_OBSERVATION_COURSE_DIM_LIST:
                String str = (String) response.get();
                Logger.e("str" + str);
                // A body that parses, has code 200 and non-empty data replaces the drawer list.
                // Empty data or another code shows a toast, and a body that does not parse changes
                // nothing.
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                if (null != bean) {
                    if (bean.getCode() == 200) {
                        if (!StringUtils.isEmpty(bean.getData())) {
                            // Clearing before addAll keeps dimensions from an earlier request from
                            // piling up in the list the adapter shows.
                            observationAddDimInfoList.clear();
                            List<ObservationAddDimInfo> data = NormalResult.getList(bean.getData(), ObservationAddDimInfo.class);
                            observationAddDimInfoList.addAll(data);
                            adapterDim.notifyDataSetChanged();
                        } else {
                            Toast.makeText(this, "获取维度水平描述列表为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failed request, whatever its code, is logged with its exception and reported with
        // the dimension-list failure message.
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，获取观察计划维度(层级)失败", Toast.LENGTH_SHORT).show();
    }
}
