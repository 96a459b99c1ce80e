/*
 * Shows a swipeable full-screen gallery of the image URLs handed over by the starting Intent.
 * onCreate makes the status bar translucent, inflates the layout and binds the pager through
 * ButterKnife. It then reads the starting index and the URL list from the Intent, and initView
 * builds one PhotoViewFragment per URL and gives them to the pager adapter. onResume and onPause
 * report this screen to MobclickAgent analytics.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.ShowPhotosPageradapter;
import com.dallemex.asmbjyproject.mbjy.growth.fragment.PhotoViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示网络图片
 */
public class ShowPhotosOfNetActivity extends FragmentActivity {
    /**
     * Assigned by the generated ShowPhotosOfNetActivity_ViewBinding during ButterKnife.bind, so it
     * is only usable after that call in onCreate.
     */
    @BindView(R.id.viewpager_fragment_photoview)
    PreviewViewPager viewpagerFragmentPhotoview;
    //图片的url地址集合
    private List<String> pictureUrlList = new ArrayList<>();
    //图片显示fragment集合
    private List<BaseFragment> fragments = new ArrayList<>();
    //滑动到的当前位置
    private int currenSelectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is applied before the content view is set.
        initWindow();
        setContentView(R.layout.activity_showphotos_net);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The value is a zero-based pager index, and it falls back to the first page when the
        // extra is absent.
        this.currenSelectPosition = intent.getIntExtra("currenSelectPosition", 0);
        pictureUrlList = (List<String>) intent.getSerializableExtra("pictureUrlList");
        Logger.e("pictureUrlList.size():" + pictureUrlList.size());
        for (int i = 0; i < pictureUrlList.size(); i++) {

        }
        initView();
    }

    /**
     * 透明状态栏
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        for (int i = 0; i < pictureUrlList.size(); i++) {
            PhotoViewFragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("allPages", pictureUrlList.size());
            // Fragments get a one-based position alongside the total. For example, the third URL
            // (i = 2) gets 3 and allPages equals the list size, unlike the zero-based index used
            // for the pager.
            bundle.putInt("currenSelectPosition", i + 1);
            bundle.putString("photoPathUrl", pictureUrlList.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        ShowPhotosPageradapter showPhotosPageradapter = new ShowPhotosPageradapter(getSupportFragmentManager(), fragments);
        viewpagerFragmentPhotoview.setAdapter(showPhotosPageradapter);
        // The pager jumps straight to the requested page with no scroll animation, which only
        // works after setAdapter has supplied the pages.
        viewpagerFragmentPhotoview.setCurrentItem(currenSelectPosition, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics session for this screen, which the onPause call below closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
