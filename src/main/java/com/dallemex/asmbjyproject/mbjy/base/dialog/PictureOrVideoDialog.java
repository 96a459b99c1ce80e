/*
 * Asks the user whether to publish pictures or a video. The full-width, centred layout has three
 * tappable views (close, picture, video), and one onClick routes each of them by view id to the
 * matching OnImagePublicClickLisenter method. The dialog never dismisses itself, so the host's
 * listener must close it.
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
import android.widget.LinearLayout;

import com.dallemex.asmbjyproject.R;

/**
 * 选择图片或视频的Dialog
 */
public class PictureOrVideoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private ImageView image_close;
    private LinearLayout picture_linear,video_linear;
    /**
     * May stay null; every click then does nothing.
     */
    private OnImagePublicClickLisenter onImagePublicClickLisenter;

    public PictureOrVideoDialog(Context context) {
        super(context,R.style.comment_dialog);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pictureorvideo);
        // 设置Dialog的大小
        initWindowParams();
        // Must run after setContentView, since the view lookups need the inflated layout.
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
        // The factor 1 gives the full display width, e.g. 1080 px stays 1080 px.
        lp.width = (int) (display.getWidth() * 1);     //设置Dialog宽度为屏幕的100%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }
    /**
     * 界面初始化
     */
    private void initView() {
        picture_linear = (LinearLayout)findViewById(R.id.linear_dialog_picture);;
        video_linear = (LinearLayout)findViewById(R.id.linear_dialog_video);;
        image_close = (ImageView) findViewById(R.id.image_dialog_public_close);
        // All three views share this dialog as their click listener, so onClick tells them apart
        // by id.
        image_close.setOnClickListener(this);
        picture_linear.setOnClickListener(this);
        video_linear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The null check is made on each click, so the listener can be set at any time before the
        // user taps; clicks from any other view id are ignored.
        switch (v.getId()){
            case R.id.image_dialog_public_close:
                if (onImagePublicClickLisenter != null) {
                    onImagePublicClickLisenter.imageCloseClick();
                }
                break;
            case R.id.linear_dialog_picture:
                if (onImagePublicClickLisenter != null) {
                    onImagePublicClickLisenter.JumpToPushPictures();
                }
                break;
            case R.id.linear_dialog_video:
                if (onImagePublicClickLisenter != null) {
                    onImagePublicClickLisenter.JumpToPushVideo();
                }
                break;
        }
    }

    /**
     * 添加点击事件
     * @param onImagePublicClickLisenter
     */
    public void setOnImagePublicClickLisenter(OnImagePublicClickLisenter onImagePublicClickLisenter) {
        // Replaces any earlier listener; passing null turns all three actions off.
        this.onImagePublicClickLisenter = onImagePublicClickLisenter;
    }

    /**
     * imageCloseClick is for the close image, JumpToPushPictures for the picture row, and
     * JumpToPushVideo for the video row.
     */
    public interface OnImagePublicClickLisenter {
        void imageCloseClick();
        void JumpToPushPictures();
        void JumpToPushVideo();
    }

}
