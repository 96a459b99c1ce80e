/*
 * Shows a one-off login result message: a full-width, centred dialog whose icon depends on whether
 * the login succeeded and whose text is the message given to the constructor. It has no buttons or
 * listeners, so the caller shows and dismisses it.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;

/**
 * 登录adtertDialog
 */
public class LoginAlertDialog extends Dialog{
    private Context mContext;

    private ImageView image_dialog_login_alert;
    private TextView text_dialog_login_alert;
    private String info;
    private Boolean isSuccessed = false;

    /**
     * isSuccessed is unboxed in initView, so it must not be null; info may be any text and is
     * shown as given.
     */
    public LoginAlertDialog(Context context, String info, Boolean isSuccessed) {
        super(context, R.style.alert_dialog);
        mContext = context;
        this.info = info;
        this.isSuccessed = isSuccessed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come before initView so that its findViewById calls can find the image
        // and text views.
        setContentView(R.layout.dialog_login_alert);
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
        // The factor 1 makes the window exactly as wide as the display, e.g. 720 px on a 720 px
        // wide screen.
        lp.width = (int) (display.getWidth() * 1);     //设置Dialog宽度为屏幕的100%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        image_dialog_login_alert = (ImageView) findViewById(R.id.image_dialog_login_alert);
        // true shows the login_correct drawable; false shows login_tick.
        if(isSuccessed){
            image_dialog_login_alert.setImageResource(R.drawable.login_correct);
        }else{
            image_dialog_login_alert.setImageResource(R.drawable.login_tick);
        }
        text_dialog_login_alert = (TextView) findViewById(R.id.text_dialog_login_alert);
        // The text is set once, when the dialog is first created, so changing info later has no
        // effect on the dialog.
        text_dialog_login_alert.setText(info);

    }


}
