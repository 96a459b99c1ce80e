/*
 * Shows a version update notice with the given text, a close image and an update button in a
 * full-width, centred dialog. Both clicks go through onClick and are sent by view id to closeClick
 * or updateClick on the listener, if one is set. The dialog never dismisses itself, so the
 * listener decides whether the update is skipped, started or both.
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
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;

/**
 * 版本更新提示的Dialog
 *
 */
public class VersionChoiceUpdateAlertDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView image_dialog_versonalert_selector_close;
    private TextView text_dialog_versonalert_selector_alert;
    private TextView text_dialog_versonalert_selector_update;

    private OnDailogClickLisenter onDailogClickLisenter;

    /**
     * Always replaced by the constructor argument.
     */
    private String alertInfo = "";

    /**
     * The alert_dialog style is shared with LoginAlertDialog and RegisterAlertDialog.
     */
    public VersionChoiceUpdateAlertDialog(Context context, String alertInfo) {
        super(context, R.style.alert_dialog);
        mContext = context;
        this.alertInfo = alertInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versonalert_choice);
        // 设置Dialog的大小
        initWindowParams();
        // Needs the content view set above so that the view lookups succeed.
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
        // The factor 1 keeps the full display width.
        lp.width = (int) (display.getWidth() * 1);     //设置Dialog宽度为屏幕的100%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        text_dialog_versonalert_selector_alert = (TextView) findViewById(R.id.text_dialog_versonalert_selector_alert);
        image_dialog_versonalert_selector_close = (ImageView) findViewById(R.id.image_dialog_versonalert_selector_close);
        text_dialog_versonalert_selector_update = (TextView) findViewById(R.id.text_dialog_versonalert_selector_update);
        // The message is set once, when the dialog is created.
        text_dialog_versonalert_selector_alert.setText(alertInfo);
        image_dialog_versonalert_selector_close.setOnClickListener(this);
        text_dialog_versonalert_selector_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Other view ids are ignored; with no listener set, both clicks do nothing.
        switch (view.getId()) {
            case R.id.image_dialog_versonalert_selector_close:
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.closeClick();
                }
                break;
            case R.id.text_dialog_versonalert_selector_update:
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.updateClick();
                }
                break;
        }
    }

    /**
     * 接口
     */
    public interface OnDailogClickLisenter {
        /**
         * closeClick is for the close image, updateClick for the update text view.
         */
        void closeClick();

        void updateClick();
    }

    /**
     * 添加Dialog点击事件的接口
     *
     * @param onDailogClickLisenter
     */
    public void setOnDialogClickLisenter(OnDailogClickLisenter onDailogClickLisenter) {
        // Replaces any earlier listener; it is read on each click.
        this.onDailogClickLisenter = onDailogClickLisenter;
    }
}
