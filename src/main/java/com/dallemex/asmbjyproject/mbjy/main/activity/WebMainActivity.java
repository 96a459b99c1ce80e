/*
 * Shows a web page inside the app, with a title and an address taken from the launching intent's
 * "name" and "url" extras. initView reads those extras, and doBusiness configures the WebView and
 * loads the address, so initView must run before doBusiness or a null address is loaded. Load
 * progress from the page drives the progress bar, and tapping the back image closes the screen.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;

public class WebMainActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.progressBar_activity_notice_meal)
    ProgressBar progressBarActivityNoticeMeal;
    @BindView(R.id.web_activity_notice_meal)
    WebView webActivityNoticeMeal;
    @BindView(R.id.image_activity_notice_web_readstate)
    ImageView imageActivityNoticeWebReadstate;

    /**
     * Empty until initView copies the "url" extra into it; if the intent has no such extra,
     * getStringExtra returns null.
     */
    private String url = "";

    @Override
    public int bindLayout() {
        // From API 19 on, the status bar is made translucent, so the layout draws underneath it;
        // initView offsets this with top padding.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_web;
    }

    @Override
    public void initView(View view) {
        // Pushes the content down by the status bar height so the title row is not covered by the
        // translucent status bar set in bindLayout.
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        // The read-state image and its text are always hidden on this screen, leaving only the
        // title, progress bar and page.
        imageActivityNoticeWebReadstate.setVisibility(View.GONE);
        findViewById(R.id.text_activity_notice_web_readstate).setVisibility(View.GONE);
        Intent intent = getIntent();
        middleTittle.setText(intent.getStringExtra("name"));
        url = intent.getStringExtra("url");
        Logger.e("url:" + url);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Mixed content mode exists only from Lollipop; compatibility mode lets an HTTPS page load
        // some HTTP subresources instead of blocking them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webActivityNoticeMeal.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webActivityNoticeMeal.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error; the page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells the system
                // not to hand the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webActivityNoticeMeal.getSettings().setJavaScriptEnabled(true);
        webActivityNoticeMeal.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 40 the bar is shown at 40; at 100 it is hidden.
                // A later navigation that reports lower progress shows it again.
                if (newProgress == 100) {
                    progressBarActivityNoticeMeal.setVisibility(View.GONE);
                } else {
                    progressBarActivityNoticeMeal.setVisibility(View.VISIBLE);
                    progressBarActivityNoticeMeal.setProgress(newProgress);
                }


            }
        });
        // Called only after both clients are set, so the first load's SSL, link and progress
        // events reach them.
        webActivityNoticeMeal.loadUrl(url);
    }

    @OnClick(R.id.back_image)
    public void onClick(View view) {
        // back_image is the only bound id, so every click here ends the activity.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
