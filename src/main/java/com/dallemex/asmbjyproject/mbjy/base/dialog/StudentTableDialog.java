/*
 * Shows the students stored in the local LitePal table as a sorted list with a letter side bar for
 * quick jumps, and reports picks back to the host. In onCreate the layout is set, then the window
 * is sized, then the views are wired, and last the data is loaded. userlistRel is shared by the
 * loader, the adapter and the side bar callback, so its sorted order is the row order everything
 * relies on. Picks reach the host through OnStudentImageClickLisenter.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.SideBar;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.StudentListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生列表的Dialog
 */
public class StudentTableDialog extends Dialog implements StudentListAdapter.DataChange {
    private ImageView dialogClose;
    private LinearLayout linear_activity_friends_search;
    private View head_activity_findfriends_child;
    private ListView listView;
    private StudentListAdapter adapter;
    /**
     * Filled once by initData and then used by both the adapter and the side bar, so list
     * positions match adapter rows.
     */
    private List<User> userlistRel = new ArrayList<User>();
    private Context mContext;
    private ImageView image_close;
    private OnStudentImageClickLisenter onImageClickLisenter;
    private SideBar sideBar;

    /**
     * Unlike LevelTableDialog, no data is passed in; the student rows are read from the database
     * in onCreate.
     */
    public StudentTableDialog(Context context) {
        super(context, R.style.comment_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_studentlist);
        // 设置Dialog的大小
        initWindowParams();
        // Must follow setContentView, because initView looks up the list, close image and side
        // bar.
        initView();
    }

    /**
     * 设置Dialog的大小
     */
    private void initWindowParams() {
        Window dialogWindow = getWindow();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is truncated to an int, e.g. 1440 * 0.95 = 1368 px.
        lp.width = (int) (display.getWidth() * 0.95);     //设置Dialog宽度为屏幕的95%
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
    }

    private void initData() {
        // findAll loads every stored row on the thread that calls onCreate; an empty table gives
        // an empty list and an empty dialog.
        List<StudentListBaseNative> all_classs = DataSupport.findAll(StudentListBaseNative.class);
        for (int i = 0; i < all_classs.size(); i++) {
            String isSelect = all_classs.get(i).getIsSelect();
            boolean isSelected;
            // Only the exact string "1" counts as selected; null, "0" or any other value gives
            // false.
            if ("1".equals(isSelect ))
                isSelected = true;
            else
                isSelected = false;
            // Each User gets photo, name, uuid and the selected flag, in that order.
            userlistRel.add(new User(all_classs.get(i).getStudentPhoto(), all_classs.get(i).getStudentName(),
                     all_classs.get(i).getStudentUuid(),isSelected));
        }
        // Sorts by User's natural ordering before the adapter is built, so the letter search below
        // finds the first row for a letter.
        Collections.sort(userlistRel);
        adapter = new StudentListAdapter(mContext, userlistRel);
        listView.setAdapter(adapter);
        adapter.setDatachangeListener(this);
    }
    /**
     * 界面初始化
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        dialogClose = (ImageView) findViewById(R.id.image_student_dialog_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.studentCloseClick();
                }

            }
        });
        //设置右侧[A-Z]快速导航栏触摸监听
        sideBar = (SideBar) findViewById(R.id.side_bar);
        // On each side bar touch, scans from the top for the first user whose first letter matches
        // selectStr, ignoring case, and scrolls the list to that row; if no letter matches, the
        // list stays where it is.
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < userlistRel.size(); i++) {
                    if (selectStr.equalsIgnoreCase(userlistRel.get(i).getFirstLetter())) {
                        listView.setSelection(i);                         //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
        // Called after the side bar is wired; that is fine because the callback reads userlistRel
        // only when touched.
        initData();
    }

    /**
     * 接口的返回，父子交互
     *
     * @param user
     */
    @Override
    public void change(User user) {
        // Called back by the adapter through the DataChange listener set in initData, and passes
        // the User straight to studentItemTabelClick.
        onImageClickLisenter.studentItemTabelClick(user);
    }

    /**
     * 设置关闭按钮的点击事件,item点击事件
     *
     * @param onImageClickLisenter
     */
    public void setOnItemViewClickListener(OnStudentImageClickLisenter onImageClickLisenter) {
        // The close click checks this field for null each time it runs.
        this.onImageClickLisenter = onImageClickLisenter;
    }

    /**
     * studentCloseClick is for the close image and studentItemTabelClick for a user chosen in the
     * adapter.
     */
    public interface OnStudentImageClickLisenter {
        void studentCloseClick();

        void studentItemTabelClick(User user);
    }
}
