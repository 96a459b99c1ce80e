/*
 * Lets the user search the current class's students by name and toggle each one's selection,
 * writing every toggle straight into the stored student table. initView loads all students whose
 * class id matches the "CLASSID" preference into userlist. doBusiness binds the adapter to
 * userlistRel, which starts empty and is refilled from userlist on each non-empty change of the
 * search text. When a row is toggled the adapter calls change, which updates both the shown User
 * and the stored isselect value. The done/cancel text and back both finish with RESULT_OK and no
 * extras, so the caller reads the choices from the table.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationPersonListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

public class SearchPersonListActivity extends BaseActivity implements ObservationPersonListAdapter.DataChange {
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.activity_search_linear)
    LinearLayout activitySearchLinear;
    @BindView(R.id.edit_search_edit)
    EditText editSearchEdit;
    @BindView(R.id.text_search_cancle)
    TextView textSearchCancle;
    @BindView(R.id.list_search)
    ListView listSearch;
    private String content;
    private ObservationPersonListAdapter adapter;

    private List<User> userlistRel = new ArrayList<>();
    private List<User> searchdata = new ArrayList<User>();
    private List<User> userlist = new ArrayList<User>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SearchPersonListActivity.this);

    }

    @Override
    public int bindLayout() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_search_maillist;
    }

    @Override
    public void initView(View view) {
        // Builds the full candidate list once from the stored students of the class; the selection
        // state comes from the stored "isSelect" flag, where only "1" counts as selected.
        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(StudentListBaseNative.class);
        for (int j = 0; j < all_classs.size(); j++) {
            String isSelect = all_classs.get(j).getIsSelect();
            boolean select;
            if ("1".equals(isSelect)) {
                select = true;
            } else {
                select = false;
            }
            userlist.add(new User(all_classs.get(j).getStudentPhoto(), all_classs.get(j).getStudentName(), all_classs.get(j).getStudentUuid(), select));
        }

        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // Opens the keyboard 300 ms later on the timer's thread, once the screen has had time to
        // lay out; toggle shows it only because it is hidden at that point.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) editSearchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);

    }

    @Override
    public void doBusiness(Context mContext) {
        // Sorting uses User's own ordering, the same one applied after every search so the rows
        // keep a stable order.
        Collections.sort(userlistRel);
        adapter = new ObservationPersonListAdapter(this, userlistRel);
        listSearch.setAdapter(adapter);
        adapter.setDatachangeListener(this);


        editSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                content = editSearchEdit.getText().toString();

                // Clearing the text only relabels the button; the last matches stay on screen
                // until new text is typed.
                if (!StringUtils.isEmpty(content)) {
                    textSearchCancle.setText("完成");
                    getForSearchList(content);
                } else {
                    textSearchCancle.setText("取消");
                }

            }
        });


    }
    @OnClick({R.id.activity_search_linear, R.id.text_search_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_linear:
                // Emptying the field fires afterTextChanged with empty text, which sets the button
                // back to cancel.
                editSearchEdit.setText("");
                break;
            case R.id.text_search_cancle:
                // No data goes back; the caller must rebuild its selection from the stored
                // isselect values.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    // Back also returns RESULT_OK, so the list behind rebuilds from the choices stored here.
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public interface OnUserSelectedListener {

        void OnAddUserChoiceList(Map<String, User> studentList);

        Map<String, User> OnGetUserChoiceList();

    }

    private OnUserSelectedListener onUserSelectedListener;

    //数据改变的回调函数
    @Override
    public void change(boolean b, int position, User user) {
        // position indexes the filtered list the adapter shows, whose entries are the same User
        // objects as in userlist, so a toggle still shows in later searches.
        userlistRel.get(position).setSelect(b);
        if (b) {
            ContentValues values = new ContentValues();
            values.put("isselect", "1");
            // Every stored row with this uuid is updated, so duplicate rows for one student stay
            // in step.
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", user.getUuid());
        } else {
            ContentValues values = new ContentValues();
            values.put("isselect", "0");
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", user.getUuid());
        }
    }

    //获取搜索的内容
    private void getForSearchList(String content) {
        // Keeps the User objects whose name contains the text, case-sensitively: "an" matches
        // "Ann" and "Dan" but not "ANN". The list is cleared first, so results never pile up
        // across searches.
        userlistRel.clear();
        searchdata.clear();
        for (int i = 0; i < userlist.size(); i++) {
            String name = userlist.get(i).getName();
            if (name.toString().contains(content)) {
                searchdata.add(userlist.get(i));
            }

        }
        userlistRel.addAll(searchdata);
        Collections.sort(userlistRel);
        adapter.notifyDataSetChanged();
    }
}
