/*
 * Search screen that filters the current class's students by name and lets the user toggle each
 * one's selection. Each choice is written to the local LitePal table. initView loads the class's
 * rows from the database into userlist, marking a student selected when its isSelect value is "0".
 * doBusiness attaches the adapter to userlistRel, which starts empty, and refilters it on every
 * non-empty edit. The adapter reports toggles back through change(), which updates both the shown
 * User and the stored rows. The cancel label and the back key both end the screen with RESULT_OK.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.dallemex.asmbjyproject.mbjy.growth.adapter.MailListAdapter;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

/**
 * 用户选择界面
 *
 */
public class SearchMailListActivity extends BaseActivity implements MailListAdapter.DataChange {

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
    private MailListAdapter adapter;
    /**
     * The list the adapter shows. The same instance is cleared and refilled, never replaced, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private List<User> userlistRel = new ArrayList<>();
    /**
     * Scratch list of matches for the latest query, rebuilt on each search.
     */
    private List<User> searchdata = new ArrayList<>();
    /**
     * Every student of the class, built once in initView. Search results hold these same User
     * objects.
     */
    private List<User> userlist = new ArrayList<>();
    private String content;
    /**
     * Replaced in initView by the class id stored under "CLASSID" in preferences.
     */
    private String classid ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onClick through SearchMailListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        // On API 19 and up the status bar is made translucent; initView pads the root view so
        // content is not drawn beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = SearchMailListActivity.this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_search_maillist;
    }

    @Override
    public void initView(View view) {

        classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");

        // Only rows whose classid equals the stored class id are loaded.
        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);//list选中的班级
        for (int i = 0; i < all_classs.size(); i++) {
            boolean isselect = false;
            String select = all_classs.get(i).getIsSelect();
            // "0" means selected; any other value, including null, means not selected. This
            // matches the "0" and "-1" values written by change().
            if ("0".equals(select)) {
                isselect = true;
            } else {
                isselect = false;
            }
            User user = new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isselect);
            userlist.add(user);
        }

        // The top padding equals the status bar height, which offsets the translucent bar set in
        // bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        Timer timer = new Timer();
        // Runs once, 300 ms later, on the Timer's own thread. toggleSoftInput flips the keyboard's
        // current state, so it opens the keyboard only if it is hidden.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 300);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Sorts an empty list here, since userlistRel is only filled by searches; User must be
        // Comparable for this to compile.
        Collections.sort(userlistRel);
        adapter = new MailListAdapter(this, userlistRel);
        listSearch.setAdapter(adapter);
        // The adapter calls change() on this activity when a row's selection is toggled.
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
                // Example: typing "明" relabels the button "完成" and lists every student whose name
                // contains "明". Clearing the text only resets the label to "取消"; the last results
                // stay on screen.
                content = editSearchEdit.getText().toString();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_linear:
                // Clearing the text fires afterTextChanged with empty content, which resets the
                // button label.
                editSearchEdit.setText("");

                break;
            case R.id.text_search_cancle:
                // The result carries no extras; selections are passed on only through the database
                // rows updated in change().
                Intent intent = new Intent();
                SearchMailListActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key finish the screen once. super.onKeyDown still
        // runs afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            SearchMailListActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void change(boolean isselect, int position, String id) {
        // position indexes the filtered list that is shown. That User object is shared with
        // userlist, so the new state also appears in later searches.
        userlistRel.get(position).setSelect(isselect);//数据库状态改变
        if (isselect) {
            ContentValues values = new ContentValues();
            values.put("isselect", "0");
            // Updates every row with this student uuid, whatever its classid.
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", id);//状态0
        } else {
            ContentValues values = new ContentValues();
            values.put("isselect", "-1");
            DataSupport.updateAll(StudentListBaseNative.class, values, "studentuuid = ? ", id);//状态-1
        }
    }


    /**
     * 获取筛选后的联系人列表
     *
     * @param content 搜索的内容
     */

    private void getForSearchList(String content) {
        // Both lists are cleared before the scan, so results never carry over from an earlier
        // query.
        userlistRel.clear();
        searchdata.clear();
        for (int i = 0; i < userlist.size(); i++) {
            // A case-sensitive substring test on the name, so "明" matches "小明" but an empty query
            // is never passed in.
            if (userlist.get(i).getName().toString().contains(content)) {
                searchdata.add(userlist.get(i));
            }
        }
        userlistRel.addAll(searchdata);
        // Ordered by User's compareTo before the adapter is told to redraw.
        Collections.sort(userlistRel);
        adapter.notifyDataSetChanged();
    }
}
