/*
 * Shows a centred grid of observation dimensions in a dialog. A cell tap or the close icon is
 * reported to a caller-supplied listener. A null list is allowed: the grid then gets no adapter
 * and stays empty, and the logged size reads 0. Cell position i maps directly to element i of the
 * given list, which is passed to itemTabelClick.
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
import com.dallemex.asmbjyproject.mbjy.observation.adapter.ObservationDimGridAdapter;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;

import java.util.List;

public class DimTableDialog extends Dialog {
    private Context mContext;
    private ImageView image_close;
    private GridView gridview_dialog_dimlist;
    private OnImageClickLisenter onImageClickLisenter;
    /**
     * May be null. When it is, no adapter is set and no cell exists to tap.
     */
    private List<ObservationDimInfo> observationDimInfoList;

    public DimTableDialog(Context mContext, List<ObservationDimInfo> observationDimInfoList) {
        super(mContext, R.style.comment_dialog);
        this.mContext = mContext;
        this.observationDimInfoList = observationDimInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dimlist);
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
        // The width is 85% of the display width, truncated; for example, 720 px gives 612 px.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        //加载位置
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        image_close = (ImageView) findViewById(R.id.image_dialog_close);
        gridview_dialog_dimlist = (GridView) findViewById(R.id.gridview_dialog_dimlist);
        // The transparent selector hides the grid's default pressed highlight on cells.
        gridview_dialog_dimlist.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Logs the item count and treats a null list as 0, so the log line cannot throw.
        Logger.e("lableListDatas.size():" + (observationDimInfoList == null ? 0 : observationDimInfoList.size()));
        if (observationDimInfoList != null) {
            ObservationDimGridAdapter observationDimGridAdapter = new ObservationDimGridAdapter(mContext, observationDimInfoList);
            gridview_dialog_dimlist.setAdapter(observationDimGridAdapter);
        }
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickLisenter != null) {
                    onImageClickLisenter.closeClick();
                }
            }
        });

        gridview_dialog_dimlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onImageClickLisenter != null) {
                    // Grid position i is passed as the list index, which matches because the
                    // adapter was built from the same list.
                    onImageClickLisenter.itemTabelClick(observationDimInfoList.get(i));
                }
            }
        });

    }

    /**
     * 图片点击事件
     */
    public void setOnItemViewClickListener(OnImageClickLisenter onImageClickLisenter) {
        // Used by both the close icon and cell taps. If none is set, taps are ignored.
        this.onImageClickLisenter = onImageClickLisenter;
    }

    public interface OnImageClickLisenter {
        void closeClick();

        void itemTabelClick(ObservationDimInfo observationDimListDialog);
    }
}
