/*
 * Shows a notice web page in a WebView and lets the user mark that notice as read on the server.
 * The intent supplies the page url, the list position and a NoticeListInfo. initView reads these
 * and sets the read-state button image, and doBusiness configures and loads the WebView. A click
 * on the read-state button sends markNoticeReaded through FileHttpNotice with this activity as
 * HttpListener, and onSucceed or onFailed closes the progress dialog that showLoginDialog opened.
 * Leaving by the back image or the back key returns isReaded and position as the result, so the
 * caller can update that row.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeListInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;

import java.util.HashMap;
import java.util.Map;

public class WebNoticeActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.web_activity_notice_meal)
    WebView webActivityNoticeMeal;
    @BindView(R.id.progressBar_activity_notice_meal)
    ProgressBar progressBarActivityNoticeMeal;
    @BindView(R.id.image_activity_notice_web_readstate)
    ImageView imageActivityNoticeWebReadstate;

    /**
     * Replaced in initView by the intent's "url" extra, which doBusiness then loads.
     */
    private String url = "";
    /**
     * Becomes true only after the server confirms the mark in onSucceed, and this is the value the
     * caller receives, so a notice that was already read on entry still reports false.
     */
    private boolean isReaded = false;
    /**
     * Passed back unchanged in the result, and it defaults to 0 when the intent has no "position"
     * extra.
     */
    private int position;
    /**
     * Progress dialog for the mark-as-read request, kept so dismissLoginDialog can close it from
     * the HTTP callbacks.
     */
    private PictureDialog loginDialog;
    /**
     * Must be present in the intent, because initView, onClick and onSucceed all dereference it
     * without a null check.
     */
    private NoticeListInfo noticelistinfo;

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar becomes translucent, and initView then pads the
        // content down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_web;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("网络公告");
        url = getIntent().getStringExtra("url");
        position=getIntent().getIntExtra("position",0);
        noticelistinfo = (NoticeListInfo) getIntent().getSerializableExtra("noticelistinfo");
        // Any isReaded value other than "1" or "0" leaves the image as the layout defines it.
        if (noticelistinfo.getIsReaded().equals("1")) {//1：已读，0：未读
            imageActivityNoticeWebReadstate.setImageResource(R.drawable.notice_darkbutton_new);
        } else if (noticelistinfo.getIsReaded().equals("0")) {
            imageActivityNoticeWebReadstate.setImageResource(R.drawable.background_notice_readstate_selector);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // On API 21 and above, compatibility mode lets an https page load some http sub-resources
        // instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webActivityNoticeMeal.getSettings().setMixedContentMode(WebSettings.
                    MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webActivityNoticeMeal.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时不继续加载
            }

            //设置跳转在原来页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same WebView and returning true keeps navigation
                // inside the activity, which builds the history that onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }
        });
        //设置支持javascript脚本
        webActivityNoticeMeal.getSettings().setJavaScriptEnabled(true);
        webActivityNoticeMeal.setWebChromeClient(new WebChromeClient() {
            //用来得到网页加载的进度，newProgress为加载的进度值，取值在0-100之间
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value shows it again, so a page opened
                // by a later link click displays the bar once more.
                if (newProgress == 100) {
                    progressBarActivityNoticeMeal.setVisibility(View.GONE);
                } else {
                    progressBarActivityNoticeMeal.setVisibility(View.VISIBLE);
                    progressBarActivityNoticeMeal.setProgress(newProgress);
                }
            }

        });
        webActivityNoticeMeal.loadUrl(url);
    }

    @OnClick({R.id.back_image, R.id.image_activity_notice_web_readstate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                // Returns the same result as the back key: the isReaded flag and the row position.
                Intent intent = new Intent();
                intent.putExtra("isReaded", isReaded);
                intent.putExtra("position",position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.image_activity_notice_web_readstate:
                // Only an unread notice sends a request, and once onSucceed sets it to "1",
                // further clicks do nothing.
                if (noticelistinfo.getIsReaded().equals("0")) {//未读
                    if (NetManagerUtils.isOpenNetwork()) {
                        // The dialog opens before the request is sent and is closed by onSucceed
                        // or onFailed.
                        showLoginDialog();
                        Map<String, String> params = new HashMap<>();
                        params.put("contentId", noticelistinfo.getContentId());
                        params.put("noticeId", noticelistinfo.getNoticeId());
                        params.put("uuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                        // The reply arrives in onSucceed or onFailed on this activity, which is
                        // the HttpListener.
                        new FileHttpNotice(this).markNoticeReaded(params);
                    } else {
                        Toast.makeText(WebNoticeActivity.this, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
        String str1;
        switch (what) {
            case FileHttpNotice.TO_MARKNOTICEREADED:
                str1 = (String) response.get();
                Logger.e("str1:" + str1);
                JsonBaseNewReceive bean = NormalResult.get(str1, JsonBaseNewReceive.class);
                dismissLoginDialog();
                // A code of 200 means success, so the returned flag, the bean and the button image
                // all switch to read. Any other code keeps the notice unread and shows the
                // server's info text.
                if (bean.getCode() == 200) {
                    isReaded = true;
                    noticelistinfo.setIsReaded("1");
                    imageActivityNoticeWebReadstate.setImageResource(R.drawable.notice_darkbutton_new);
                } else {
                    Toast.makeText(this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failed request is handled the same way whatever its what value, so the message
        // always speaks of the mark-as-read call.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，公告置为已读失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only when no page is left to go back to does
        // it return the result and finish, as the back image does.
        if (keyCode == KeyEvent.KEYCODE_BACK && webActivityNoticeMeal.canGoBack()) {
            webActivityNoticeMeal.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isReaded", isReaded);
            intent.putExtra("position",position);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showLoginDialog() {
        // Skipped while the activity is finishing. Any earlier dialog is closed first, so the
        // field only ever holds the newest one.
        if (!isFinishing()) {
            dismissLoginDialog();
            loginDialog = new PictureDialog(this);
            loginDialog.show();
        }
    }

    protected void dismissLoginDialog() {
        // Exceptions from dismissing are caught and printed, so a problem with the dialog cannot
        // break the request callbacks.
        try {
            if (!isFinishing() && loginDialog != null) {
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
