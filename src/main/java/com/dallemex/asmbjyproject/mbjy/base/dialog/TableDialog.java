/*
 * Shows a grid of label items in an 85%-wide, centred dialog. Taps on the close image and on grid
 * items go to an OnImageClickLisenter set by the host; an item tap passes the LableListBaseNative
 * at that grid position. A null label list is allowed and leaves the grid without an adapter.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.LablesGridAdapter;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;

import java.util.List;

/**
 * LableListDialog的Dialog
 */
public class TableDialog extends Dialog {
    private GridView gridview_dialog_labellist;
    private Context mContext;
    /**
     * May be null; initView then skips the adapter, so the grid shows nothing.
     */
    private List<LableListBaseNative> lableListDatas;
    private ImageView image_close;
    private OnImageClickLisenter onImageClickLisenter;

    /**
     * The list is stored without copying, so later changes the caller makes to it are what the
     * grid and the item clicks see.
     */
    public TableDialog(Context context, List<LableListBaseNative> lableListDatas) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.lableListDatas = lableListDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView looks up the grid and the close image.
        setContentView(R.layout.dialog_labellist);
        // 设置Dialog的大小
        initWindowParams();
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
        // The width is truncated, e.g. 1080 * 0.85 = 918 px.
        lp.width = (int) (display.getWidth() * 0.85);     //设置Dialog宽度为屏幕的85%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        image_close = (ImageView) findViewById(R.id.image_dialog_close);
        gridview_dialog_labellist = (GridView) findViewById(R.id.gridview_dialog_labellist);
        // A transparent selector hides the grid's default highlight on a pressed item.
        gridview_dialog_labellist.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Logs the item count, writing 0 when the list is null.
        Logger.e("lableListDatas.size():"+(lableListDatas != null ? lableListDatas.size() : 0));
        if (lableListDatas != null) {
            LablesGridAdapter lablesGridAdapter = new LablesGridAdapter(mContext, lableListDatas);
            gridview_dialog_labellist.setAdapter(lablesGridAdapter);
        }
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.closeClick();
                }
            }
        });
        // position is used directly as an index into lableListDatas, the same list the adapter was
        // built from, so a grid cell maps to its item.
        gridview_dialog_labellist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.itemTabelClick(lableListDatas.get(position));
                }

            }
        });

    }

    /**
     * 设置关闭按钮（image_close）的点击事件,item点击事件
     *
     * @param onImageClickLisenter
     */
    public void setOnItemViewClickListener(OnImageClickLisenter onImageClickLisenter) {
        // The listener may be set before or after show(), since both handlers read it at tap time.
        this.onImageClickLisenter = onImageClickLisenter;
    }

    /**
     * closeClick is for the close image; itemTabelClick gets the tapped label item.
     */
    public interface OnImageClickLisenter {
        void closeClick();

        void itemTabelClick(LableListBaseNative item);
    }


}
