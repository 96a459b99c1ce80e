/*
 * Shows a full-width confirmation dialog with a message and two buttons. Cancel is reported to the
 * listener as exitClick and confirm as reLoginClick. The message text is fixed at construction and
 * written into the view in onCreate.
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
 * 弹窗dialog
 */

public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView text_dialog_common_content;
    private TextView text_dialog_common_cancle;
    private TextView text_dialog_common_sure;
    /**
     * Defaults to the empty string; the constructor replaces it, and initView displays it.
     */
    private String alertInfo = "";
    private OnDailogClickLisenter onDailogClickLisenter;


    public CommonAlertDialog(Context mContext, String alertInfo) {
        super(mContext, R.style.alert_dialog);
        this.mContext = mContext;
        this.alertInfo = alertInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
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
        // Multiplying by 1 makes the dialog exactly as wide as the display; for example, 1080 px
        // stays 1080 px.
        p.width = d.getWidth()*1; // 宽度设置为屏幕宽度
        //加载位置
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView() {
        text_dialog_common_content = (TextView) findViewById(R.id.text_dialog_common_content);
        text_dialog_common_cancle = (TextView) findViewById(R.id.text_dialog_common_cancle);
        text_dialog_common_sure = (TextView) findViewById(R.id.text_dialog_common_sure);
        text_dialog_common_content.setText(alertInfo);
        text_dialog_common_cancle.setOnClickListener(this);
        text_dialog_common_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Only the two buttons register this handler, and either does
        // nothing when no listener is set.
        switch (view.getId()) {
            case R.id.text_dialog_common_cancle://退出
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.exitClick();
                }
                break;
            case R.id.text_dialog_common_sure://重新登录
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.reLoginClick();
                }
                break;
        }
    }

    /**
     * 监听事件
     */
    public void setOnDialogClickLisenter(OnDailogClickLisenter onDailogClickLisenter) {
        this.onDailogClickLisenter = onDailogClickLisenter;
    }

    public interface OnDailogClickLisenter {
        void reLoginClick();

        void exitClick();
    }
}
