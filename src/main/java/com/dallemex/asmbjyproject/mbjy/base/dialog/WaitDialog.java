/*
 * A spinner progress dialog that shows a fixed waiting-for-network message, with no title bar, and
 * cannot be closed by touching outside it.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * 等待的Dialog
 */
public class WaitDialog extends ProgressDialog {

    /**
     * requestWindowFeature has to run before the content is set, and the constructor runs before
     * ProgressDialog builds its views in onCreate.
     */
    public WaitDialog(Context context) {
        super(context);

        //去掉标题行在Dialog顶部
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage("正在请求网络,请稍后....");
    }


    /**
     * This themed constructor applies none of the defaults above.
     */
    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }
}
