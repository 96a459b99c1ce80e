/*
 * Shows a centred list of class names in a dialog. A row tap or the close icon is reported to a
 * caller-supplied listener. The name list is built from the given class objects in the same order,
 * so a row position maps straight back to the object handed to itemClassClick. The listener can be
 * set before or after show(), because the click handlers read it at click time.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoDataNative;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级dialog
 */

public class ClassListDialog extends Dialog {
    private ListView dialogclasslist;
    private ImageView image_dialog_classlist_close;
    private OnImageClickLisenter onImageClickLisenter;
    private Context mContext;
    /**
     * Must be non-null: initView calls size() on it. Row i of the list view is element i here.
     */
    private final List<ClassInfoDataNative> classInfoDataNatives;
    /**
     * Filled in initView by appending each class name in list order. The adapter shows this list,
     * not the objects.
     */
    private List<String> calssnames = new ArrayList<>();

    public ClassListDialog(Context mContext, List<ClassInfoDataNative> classInfoDataNatives) {
        super(mContext, R.style.comment_dialog);
        this.mContext = mContext;
        this.classInfoDataNatives = classInfoDataNatives;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classlist);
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
        // The width is 85% of the display width, truncated; for example, 1080 px gives 918 px. The
        // height is left as the window already has it.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        //加载位置
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        // Copying in index order keeps adapter position and classInfoDataNatives index aligned,
        // which the item click relies on.
        for (int i = 0; i < classInfoDataNatives.size(); i++) {
            calssnames.add(classInfoDataNatives.get(i).getClassName_Register());
        }
        dialogclasslist = (ListView) findViewById(R.id.dialog_classlist_listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.item_dialog_classlist, R.id.item_dialog_classinfo_text, calssnames);
        dialogclasslist.setAdapter(adapter);
        image_dialog_classlist_close = (ImageView) findViewById(R.id.image_dialog_classlist_close);
        image_dialog_classlist_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.closeClick();
                }
            }
        });
        dialogclasslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onImageClickLisenter != null) {
                    // Position i indexes the original list directly, valid because calssnames was
                    // built from it one-to-one.
                    onImageClickLisenter.itemClassClick(classInfoDataNatives.get(i));
                }
            }
        });
    }

    /**
     * 图片点击事件
     */
    public void setOnItemViewClickListener(OnImageClickLisenter onImageClickLisenter) {
        // Used by both the close icon and row taps. If none is set, both clicks do nothing.
        this.onImageClickLisenter = onImageClickLisenter;
    }

    public interface OnImageClickLisenter {
        void closeClick();

        void itemClassClick(ClassInfoDataNative classInfoDataNatives);
    }
}
