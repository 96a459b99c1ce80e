/*
 * Lets the user tick which students of the current class can see something, saving each tick to
 * the local LitePal table as soon as it happens. Students are loaded from StudentListBaseNative
 * rows whose classid matches the stored "CLASSID", mapped to User items, sorted, and shown with a
 * side letter index. A search header opens SearchMailListActivity; on an OK result the list is
 * reloaded from the database so choices made there appear. The confirm text returns RESULT_OK with
 * an empty intent, because the selections are already stored.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.SideBar;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.MailListAdapter;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MailListActivity extends AppCompatActivity implements View.OnClickListener, MailListAdapter.DataChange {

    private View view;
    private TextView middle_tittle;
    private LinearLayout linear_activity_friends_search;
    private ImageView more_image, back_image;
    private TextView more_text;
    private View head_activity_findfriends_child;
    private SideBar sideBar;
    private ListView listView;

    /**
     * Request code used to recognise the search screen's result in onActivityResult.
     */
    private final int Search_MailList_code = 111;

    private MailListAdapter adapter;
    /**
     * Same list instance the adapter displays; it is cleared and refilled in place on reload
     * rather than replaced.
     */
    private List<User> userlistRel = new ArrayList<>();
    /**
     * Read once in initData and reused by the reload, so both queries use the same class.
     */
    private String classid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int version = Build.VERSION.SDK_INT;
        // Translucent status bar on API 19+, offset by the top padding set in initView.
        if (version >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Inflated by hand rather than by layout id so the root can be kept in view and padded.
        view = LayoutInflater.from(this).inflate(R.layout.activity_maillist, null);
        setContentView(view);
        // initView must run first, because initData sets the adapter on the listView and sideBar
        // found there.
        initView();
        initData();
    }

    private void initView() {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        back_image = findViewById(R.id.back_image);
        middle_tittle = findViewById(R.id.middle_tittle);
        more_text = findViewById(R.id.more_text);
        more_image = findViewById(R.id.more_image);

        middle_tittle.setText("谁可见");
        more_text.setVisibility(View.VISIBLE);
        more_text.setText("确定");
        more_image.setVisibility(View.GONE);
        more_text.setOnClickListener(this);
        back_image.setOnClickListener(this);

        listView = findViewById(R.id.listView);
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Linear scan for the first user whose first letter matches the tapped letter,
                // ignoring case; if none match, the list does not move.
                for (int i = 0; i < userlistRel.size(); i++) {
                    if (selectStr.equalsIgnoreCase(userlistRel.get(i).getFirstLetter())) {
                        listView.setSelection(i + listView.getHeaderViewsCount());
                        break;
                    }
                }
            }
        });

        // The search box is a list header, so setSelection adds the header count to the data index.
        head_activity_findfriends_child = View.inflate(getBaseContext(), R.layout.head_activity_maillist, null);
        linear_activity_friends_search = head_activity_findfriends_child.findViewById(R.id.linear_activity_friends_search);
        // The header is added here, before initData calls setAdapter, as older ListView versions
        // require.
        listView.addHeaderView(head_activity_findfriends_child);
        linear_activity_friends_search.setOnClickListener(this);

    }

    private void initData() {
        classid = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");

        List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);

        for (int i = 0; i < all_classs.size(); i++) {
            boolean isselect;
            String is_select = all_classs.get(i).getIsSelect();
            // Any value other than "0", null included, counts as not selected.
            if ("0".equals(is_select)) {
                isselect = true;
            } else {
                isselect = false;
            }
            userlistRel.add(new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isselect));
        }

        // Sorting happens before the adapter is created, so the side bar's index lookup and the
        // adapter see the same order.
        Collections.sort(userlistRel);
        adapter = new MailListAdapter(this, userlistRel);
        listView.setAdapter(adapter);
        // Registers this activity for the adapter's change callbacks, which arrive in change().
        adapter.setDatachangeListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                Intent intent1 = new Intent();
                // No extras are attached: the caller has to read the selections from the database.
                MailListActivity.this.setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.linear_activity_friends_search:
                Intent intent = new Intent();
                intent.setClass(MailListActivity.this, SearchMailListActivity.class);
                // The search screen's outcome is handled in onActivityResult under
                // Search_MailList_code.
                startActivityForResult(intent, Search_MailList_code);
                break;
        }
    }

    @Override
    public void change(boolean isSelect, int position, String uuid) {
        // Updates the in-memory item and also the database rows, so a later reload from the table
        // keeps the choice.
        userlistRel.get(position).setSelect(isSelect);
        // "0" marks a student as selected, "-1" as not selected
        if (isSelect) {
            ContentValues values = new ContentValues();
            values.put("isselect","0");
            // The update matches on studentuuid alone, so every row with that uuid changes,
            // whatever its classid.
            DataSupport.updateAll(StudentListBaseNative.class,values,"studentuuid = ? ",uuid);
        } else {
            ContentValues values = new ContentValues();
            values.put("isselect","-1");
            DataSupport.updateAll(StudentListBaseNative.class,values,"studentuuid = ? ",uuid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Search_MailList_code:
                    Logger.e("回调成功,初始化数据");
                    // Refills the list with the same mapping as initData; since the adapter holds
                    // this list, notifyDataSetChanged is enough to redraw it.
                    userlistRel.clear();
                    List<StudentListBaseNative> all_classs = DataSupport.where("classid = ?", classid).find(StudentListBaseNative.class);
                    for (int i = 0; i < all_classs.size(); i++) {
                        boolean isselect;
                        String is_select = all_classs.get(i).getIsSelect();
                        if ("0".equals(is_select)) {
                            isselect = true;
                        } else {
                            isselect = false;
                        }
                        userlistRel.add(new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(), all_classs.get(i).getStudentUuid(), isselect));
                    }
                    Collections.sort(userlistRel);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
