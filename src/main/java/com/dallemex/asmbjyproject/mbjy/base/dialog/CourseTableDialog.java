/*
 * Shows a near-full-width list of courses. A course chosen in the adapter is forwarded to a
 * listener as its id. Each time the dialog is created, it first sets the isselect column to "0" in
 * every stored StudentListBaseNative row, clearing any earlier student selection. The adapter
 * reports choices back through the DataChange callback that this dialog implements.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.ContentValues;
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
import com.dallemex.asmbjyproject.mbjy.main.model.StudentListBaseNative;
import com.dallemex.asmbjyproject.mbjy.observation.adapter.CourseListAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationCourseInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 选择课程弹窗
 */

public class CourseTableDialog extends Dialog implements CourseListAdapter.DataChange {
    private Context mContext;
    private android.widget.ListView listView;
    private List<ObservationCourseInfo> list = new ArrayList<>();
    private ImageView image_close;
    private ImageView dialogClose;
    private CourseListAdapter adapter;
    private LinearLayout linear_activity_friends_search;
    private View head_activity_findfriends_child;
    private SideBar sideBar;
    private OnCourseImageClickLisenter onImageClickLisenter;


    public CourseTableDialog(Context mContext, List<ObservationCourseInfo> list) {
        super(mContext, R.style.comment_dialog);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_courselist);
        initWindowParams();
        initView();
    }

    /**
     * 设置dialog宽高位置
     */
    private void initWindowParams() {
        Window dialogWindow = getWindow();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is 95% of the display width, truncated; for example, 1080 px gives 1026 px.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        //加载位置
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(p);
    }

    private void initData() {
        adapter = new CourseListAdapter(mContext, list);
        listView.setAdapter(adapter);
        // Registers this dialog as the adapter's DataChange target, so adapter selections arrive
        // in change().
        adapter.setDatachangeListener(this);
    }

    private void initView() {
        //重置学生选中状态
        ContentValues values = new ContentValues();
        values.put("isselect", "0");
        DataSupport.updateAll(StudentListBaseNative.class, values);
        listView = (ListView) findViewById(R.id.listView);
        dialogClose = (ImageView) findViewById(R.id.image_student_dialog_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.courseCloseClick();
                }
            }
        });
        initData();
    }


    @Override
    public void change(String id) {
        // Calls the listener without a null check, so setOnItemViewClickListener must be called
        // before the adapter can report a change.
        onImageClickLisenter.courseItemTabelClick(id);
    }

    /**
     * 图片点击事件
     */
    public void setOnItemViewClickListener(OnCourseImageClickLisenter onImageClickLisenter) {
        this.onImageClickLisenter = onImageClickLisenter;
    }

    public interface OnCourseImageClickLisenter {
        void courseCloseClick();

        void courseItemTabelClick(String cellId);
    }
}
