/*
 * Shows a full-width, centred dialog whose single button reports to an optional listener. It
 * cannot be cancelled, and tapping the button does not dismiss it, so it stays on screen until the
 * caller closes it.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dallemex.asmbjyproject.R;

/**
 * 强制更新的Dialog：只有"立即更新"，返回键不能关闭
 */
public class VersionMustUpdateAlertDialog extends Dialog {
    private Activity mContext;
    private OnDailogClickLisenter onDailogClickLisenter;

    public VersionMustUpdateAlertDialog(Activity context) {
        super(context, R.style.alert_dialog);
        mContext = context;
        // Makes the back key and outside touches leave the dialog open, already in force when it
        // is first shown.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versonalert_must);
        Window dialogWindow = getWindow();
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Takes the screen width from the owning activity's display, which is why the constructor
        // needs an Activity rather than any Context.
        lp.width = display.getWidth();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        findViewById(R.id.text_dialog_versonalert_must_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so the listener may be set before or after show; with
                // none set the tap does nothing.
                if (onDailogClickLisenter != null) {
                    onDailogClickLisenter.mustUpdateClick();
                }
            }
        });
    }

    public interface OnDailogClickLisenter {
        void mustUpdateClick();
    }

    public void setOnDialogClickLisenter(OnDailogClickLisenter onDailogClickLisenter) {
        this.onDailogClickLisenter = onDailogClickLisenter;
    }
}
