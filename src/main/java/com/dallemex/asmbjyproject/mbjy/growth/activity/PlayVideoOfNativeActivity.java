/*
 * Plays a video file from the device in a VideoView with standard media controls, under a
 * translucent status bar on API 19 and above; the back image finishes the activity.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;

/**
 * 播放本地视频文件，路径由 extra "video_path" 给出
 */
public class PlayVideoOfNativeActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_play_video;
    }

    @Override
    public void initView(View view) {
        // Pushes content below the translucent status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.middle_tittle)).setText("播放视频");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        VideoView videoView = (VideoView) findViewById(R.id.video_play_video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        // Start is called right away; VideoView begins playback once the media is prepared.
        videoView.start();
    }
}
