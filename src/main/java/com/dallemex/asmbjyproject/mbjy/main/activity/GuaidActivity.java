/*
 * Shows a three-page swipeable introduction and sends the user to LoginActivity when they tap the
 * button that appears on the last page. initView fills imageViews with three full-bleed images and
 * hands them to GuidePagerAdapter, which inserts and removes those same ImageView instances as
 * pages come and go. onPageScrolled then sets the button's visibility from the reported page
 * index.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuaidActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager_activity_guaid)
    ViewPager viewpagerActivityGuaid;
    @BindView(R.id.btn_activity_guaid)
    Button btnActivityGuaid;
    private LinearLayout layout;
    private ImageView mImageView1, mImageView2, mImageView3;
    private ImageView[] presenceImgs;

    @Override
    public int bindLayout() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 on, so older devices keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_guaid;

    }


    @Override
    public void initView(View view) {
        mImageView1 = new ImageView(this);
        mImageView2 = new ImageView(this);
        mImageView3 = new ImageView(this);
        mImageView1.setImageResource(R.drawable.mb_first);
        mImageView2.setImageResource(R.drawable.mb_secend);
        mImageView3.setImageResource(R.drawable.mb_three);
        mImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The order of insertion is the page order: index 0 shows mb_first, and index 2 shows
        // mb_three and is the last page.
        imageViews.add(mImageView1);
        imageViews.add(mImageView2);
        imageViews.add(mImageView3);
        viewpagerActivityGuaid.setAdapter(new GuidePagerAdapter());
        viewpagerActivityGuaid.setOnPageChangeListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }
    

    @OnClick(R.id.btn_activity_guaid)
    public void onClick() {
        Intent it = new Intent(getBaseContext(), LoginActivity.class);
        startActivity(it);
        // Finishing removes the guide from the back stack, so pressing Back on the login screen
        // does not return here.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    int currentPosition = 0;

    /**
     * Each page's view is the list's own ImageView, which also serves as the page key, so
     * isViewFromObject can compare by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be detached here because the same instance is re-added in
            // instantiateItem when the page is revisited, and adding a view that still has a
            // parent throws IllegalStateException.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

    }

    /**
     * Initialised at construction, so the list exists before initView fills it; the adapter reads
     * its size as the page count, which is 3 here.
     */
    List<ImageView> imageViews = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (currentPosition != position) {
            currentPosition = position;
        }
        // position is the leftmost page in view. A swipe from index 1 to 2 keeps reporting 1 until
        // page 2 settles, so the button shows only once the last page is fully in place. Dragging
        // back from 2 reports 1 at once and hides the button.
        if (position == imageViews.size() - 1) {  //当最后页被选中时显示登陆按钮
            btnActivityGuaid.setVisibility(View.VISIBLE);


        } else {
            btnActivityGuaid.setVisibility(View.GONE);

        }
    }

}
