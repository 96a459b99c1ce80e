/*
 * A picture-style dialog with a custom theme and window animation; it can be cancelled with Back
 * but not by a touch outside it, and its layout is set in onCreate.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dallemex.asmbjyproject.R;

/**
 * 生成图片类型的dialog
 *
 */
public class PictureDialog extends Dialog {
    public Context context;

    public PictureDialog(Context context) {
        super(context, R.style.picture_alert_dialog_app);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The window animation is set in the constructor, so it is already in place the first time
        // show() is called.
        getWindow().setWindowAnimations(R.style.DialogWindowStyleApp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_alert_dialog_app);
    }
}
