/*
 * A confirm-or-cancel prompt that shows the message passed in, in a full-width, centred dialog.
 * The cancel and sure text views both send their clicks to onClick, which calls cancleClick or
 * sureClick on the listener if one is set. The dialog does not close itself, so the listener must
 * dismiss it.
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
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;

/**
 * 提交数据的Dialog
 *
 */
public class RegisterAlertDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView text_dialog_register_content;
    private TextView text_dialog_register_cancle;
    private TextView text_dialog_register_sure;
    private OnDailogClickLisenter onDailogClickLisenter;

    /**
     * The empty default is always overwritten by the constructor argument.
     */
    private String alertInfo="";
    /**
     * alertInfo is only stored here; it is put on screen in initView when the dialog is first
     * created.
     */
    public RegisterAlertDialog(Context context,String alertInfo) {
        super(context, R.style.alert_dialog);
        mContext = context;
        this.alertInfo = alertInfo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_alert);
        // 设置Dialog的大小
        initWindowParams();
        // Needs the layout set above, or the three findViewById calls would return null.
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
        // The factor 1 makes the dialog as wide as the display.
        lp.width = (int) (display.getWidth() * 1);     //设置Dialog宽度为屏幕的100%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }
    /**
     * 界面初始化
     */
    private void initView() {
        text_dialog_register_content = (TextView) findViewById(R.id.text_dialog_register_content);
        text_dialog_register_cancle = (TextView) findViewById(R.id.text_dialog_register_cancle);
        text_dialog_register_sure = (TextView) findViewById(R.id.text_dialog_register_sure);
        // A null alertInfo shows an empty text view, as TextView.setText treats null as empty
        // text.
        text_dialog_register_content.setText(alertInfo);
        text_dialog_register_cancle.setOnClickListener(this);
        text_dialog_register_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Any view id other than the two buttons is ignored, and with no listener set, both
        // buttons do nothing.
        switch (view.getId()) {
            case R.id.text_dialog_register_cancle:
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.cancleClick();
                }
                break;
            case R.id.text_dialog_register_sure:
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.sureClick();
                }
                break;
        }
    }

    /**
     * 接口
     *
     */
    public interface OnDailogClickLisenter {
        /**
         * cancleClick is for the cancel text view and sureClick for the sure text view; the dialog
         * does not dismiss itself after either one.
         */
        void cancleClick();

        void sureClick();
    }

    /**
     * 添加Dialog点击事件的接口
     *
     * @param onDailogClickLisenter
     */
    public void setOnDialogClickLisenter(OnDailogClickLisenter onDailogClickLisenter) {
        // The field is read at click time, so the listener can be set after show().
        this.onDailogClickLisenter = onDailogClickLisenter;
    }
}
