/*
 * Shows one image full screen with pinch zoom, a page counter and a round download progress bar,
 * and lets the user save the loaded image to shared storage. The host passes the total page count,
 * this page's position and the image URL in the arguments bundle read by initParms. That must
 * happen before doBusiness fills the counter and lazyInitBusiness starts the load, since both read
 * the fields it sets. Download progress goes from the progress-reporting model loader through
 * ProgressHandler to the progress bar on the main thread. The finished bitmap is kept in a field
 * that the long-press save dialog reads later.
 */
package com.dallemex.asmbjyproject.mbjy.growth.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.otherview.RoundProgressBar;
import com.dallemex.asmbjyproject.mbjy.base.otherview.RoundProgressbar.ProgressModelLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description:点击放大图片
 */

public class PhotoViewFragment extends BaseFragment implements View.OnLongClickListener {

    @BindView(R.id.photoview_fragment)
    PhotoView photoviewFragment;
    @BindView(R.id.text_currentpage)
    TextView textCurrentpage;
    @BindView(R.id.text_allpage)
    TextView textAllpage;
    @BindView(R.id.roundProgressBar_photoview_fragment)
    RoundProgressBar roundProgressBarPhotoviewFragment;
    /**
     * Both values come from Bundle.getInt, so a missing key gives 0 rather than null.
     */
    private Integer allPages;
    private Integer currenSelectPosition;
    private String photoPathUrl;
    /**
     * Stays null until the image has finished loading; the save action checks it, so saving before
     * then only closes the dialog.
     */
    private Bitmap bitmap = null;
    private int progress = 0;

    @Override
    public int bindLayout() {
        return R.layout.fragment_photoview;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        allPages = parms.getInt("allPages");
        currenSelectPosition = parms.getInt("currenSelectPosition");
        photoPathUrl = parms.getString("photoPathUrl");

        Logger.e("allPages:" + allPages);
        Logger.e("photoPathUrl:" + photoPathUrl);
    }

    @Override
    public void initView(View view) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(getActivity()), 0, 0);

        photoviewFragment.setOnLongClickListener(this);
        photoviewFragment.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Any single tap on the photo closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        textCurrentpage.setText(String.valueOf(currenSelectPosition));
        textAllpage.setText(String.valueOf(allPages));

    }

    @Override
    public void lazyInitBusiness(Context mContext) {

        // The custom loader reports download progress to ProgressHandler while Glide fetches the
        // URL. The result is decoded as a Bitmap, sized for the screen dimensions in
        // MyApplication, and cached on disk in both source and result form.
        Glide.with(getActivity())
                .using(new ProgressModelLoader(new ProgressHandler(getActivity(), photoviewFragment, roundProgressBarPhotoviewFragment)))
                .load(photoPathUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure only the progress bar is hidden; returning false lets Glide
                        // go on with its normal failure handling for the target.
                        roundProgressBarPhotoviewFragment.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves delivery to the target below, which stores and
                        // shows the bitmap.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>(MyApplication.SCREEN_W, MyApplication.SCREEN_H) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Set to 100 before hiding, because the percentages from ProgressHandler
                        // are truncated and can stop short of 100.
                        roundProgressBarPhotoviewFragment.setProgress(100);
                        roundProgressBarPhotoviewFragment.setVisibility(View.GONE);
                        // Kept so the save action in the long-press dialog has something to write.
                        bitmap = resource;
                        photoviewFragment.setImageBitmap(resource);
                    }
                });

    }

    @Override
    public boolean onLongClick(View v) {
        showBottomOfDialog();
        return false;
    }

    private void showBottomOfDialog() {
        //底部弹出对话框
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The custom content is set after show() because the dialog builds its own layout when it
        // is first shown, and that layout would otherwise replace this one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Together with the settings below, the window is full width, sized to its content and
        // anchored to the bottom with a custom animation, so the layout appears as a sheet along
        // the bottom edge.
        lp.windowAnimations = R.style.MyDialogAnimation;
        //宽度（width: 整个手机屏幕的宽度）

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        //设置dialog的背景是透明的
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(back);

        TextView dialog_event = (TextView) window.findViewById(R.id.bottom_dialog_event);
        TextView dialog_cancle = (TextView) window.findViewById(R.id.bottom_dialog_cancle);

        dialog_event.setText("保存");
        dialog_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded bitmap, a tap on save only dismisses the dialog.
                if (null != bitmap) {
                    saveImageToGallery(bitmap);
                }
                dialog.dismiss();
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes the bitmap as a full-quality JPEG into a named directory in public external storage.
     * It then asks the media scanner to index the file so gallery apps can see it.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory("萌宝");

        Log.e("******appDir:", appDir.toString());
        if (!appDir.exists()) {
            // Creates only the last path segment; mkdir does not create missing parents.
            appDir.mkdir();
        }
        // The file is named after the current time in milliseconds, so successive saves normally
        // produce distinct files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // On a write failure the method returns before the scan broadcast and the success
            // toast, so the user gets no message.
            Log.e("*****保存异常信息1", "***err:" + e.getMessage());
            return;
        } catch (IOException e) {
            Log.e("*****保存异常信息2", "***err:" + e.getMessage());
            return;
        }

        // 其次把文件插入到系统图库
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));

        Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Turns progress messages into percentages on the round progress bar. Only the activity is
     * held weakly, and once it has been collected, incoming messages are ignored.
     */
    private static class ProgressHandler extends Handler {

        private final WeakReference<Activity> mActivity;
        private final PhotoView mProgressImageView;
        private final RoundProgressBar roundProgressBarPhotoviewFragment;

        public ProgressHandler(Activity activity, PhotoView progressImageView, RoundProgressBar roundProgressBarPhotoviewFragment) {
            // Bound to the main looper, so progress bar updates run on the UI thread whichever
            // thread sends the messages.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<Activity>(activity);
            mProgressImageView = progressImageView;
            this.roundProgressBarPhotoviewFragment = roundProgressBarPhotoviewFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivity.get();
            if (null != activity) {
                switch (msg.what) {
                    // 下载进度
                    case 1:
                        // Whole percent of arg1 over arg2 using integer math, which truncates; for
                        // example arg1=333 and arg2=1000 gives 33.
                        int percent = msg.arg1 * 100 / msg.arg2;
                        roundProgressBarPhotoviewFragment.setProgress(percent);
                        break;
                    // Message codes other than 1 are ignored.
                    default:
                        break;
                }
            }
        }
    }

    // ================================
    // 统计fragment frame
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面（"MainScreen"为页面名称，可自定义）
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume so that the two calls pair into
        // one page visit.
        MobclickAgent.onPageEnd("MainScreen");
    }
}
