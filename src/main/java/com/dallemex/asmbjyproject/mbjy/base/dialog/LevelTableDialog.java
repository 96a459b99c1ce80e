/*
 * Shows evaluation levels from a caller-supplied list in a near-full-width popup and passes two
 * user actions back to the host through OnCourseImageClickLisenter: a tap on the close image, and
 * a level id reported by the list adapter. onCreate sets the layout, then sizes the window, then
 * wires the views and builds the adapter. The dialog never dismisses itself, so the host listener
 * decides what each action does.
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
import com.dallemex.asmbjyproject.mbjy.observation.adapter.EvaluationLevelListAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationLevelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价等级列表的Dialog
 */
public class LevelTableDialog extends Dialog implements EvaluationLevelListAdapter.DataChange {
    private ImageView dialogClose;
    private LinearLayout linear_activity_friends_search;
    private View head_activity_findfriends_child;
    private ListView listView;
    private EvaluationLevelListAdapter adapter;
    /**
     * The empty list here is replaced by the list passed to the constructor, so the adapter always
     * shows the caller's list rather than a copy.
     */
    private List<ObservationEvaluationLevelInfo> list = new ArrayList<ObservationEvaluationLevelInfo>();
    private Context mContext;
    private ImageView image_close;
    private OnCourseImageClickLisenter onImageClickLisenter;
    private SideBar sideBar;

    /**
     * The comment_dialog style is applied to the window; the list is only stored here and is read
     * when onCreate builds the adapter.
     */
    public LevelTableDialog(Context context, List<ObservationEvaluationLevelInfo> list) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there returns null
        // until the content view exists.
        setContentView(R.layout.dialog_evaluation_level_list);
        // 设置Dialog的大小
        initWindowParams();
        initView();
    }

    /**
     * 设置Dialog的大小
     */
    private void initWindowParams() {
        // Only the width is changed; the height keeps whatever the style and layout give it.
        Window dialogWindow = getWindow();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The product is truncated by the int cast, e.g. a 1080 px wide screen gives 1080 * 0.95 =
        // 1026 px.
        lp.width = (int) (display.getWidth() * 0.95);     //设置Dialog宽度为屏幕的95%
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Registers this dialog as the adapter's DataChange listener, which links the adapter to
     * change(String) below.
     */
    private void initData() {
        adapter = new EvaluationLevelListAdapter(mContext, list);
        listView.setAdapter(adapter);
        adapter.setDatachangeListener(this);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.dialog_level_list_listView);
        dialogClose = (ImageView) findViewById(R.id.image_dialog_level_list_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.courseCloseClick();
                }

            }
        });
        // Runs last because it needs listView, which is looked up above.
        initData();
    }

    /**
     * 接口的返回，父子交互
     */
    @Override
    public void change(String id) {
        // Forwards the id from the adapter unchanged to the host's courseItemTabelClick.
        onImageClickLisenter.courseItemTabelClick(id);
    }

    /**
     * 设置关闭按钮的点击事件,item点击事件
     *
     * @param onImageClickLisenter
     */
    public void setOnItemViewClickListener(OnCourseImageClickLisenter onImageClickLisenter) {
        // The listener is read at click time, so it can be set before or after the dialog is
        // shown.
        this.onImageClickLisenter = onImageClickLisenter;
    }

    public interface OnCourseImageClickLisenter {
        void courseCloseClick();

        void courseItemTabelClick(String id);
    }


}
