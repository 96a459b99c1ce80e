/*
 * Feeds a ViewPager from a caller-supplied list of fragments: page i is the i-th entry and the
 * page count is the list size, so the list order sets the page order.
 */
package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;

import java.util.List;

/**
 * 主页三个tab（首页、公告、我的）的viewpager适配器
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MainPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes by the caller show through
        // getItem and getCount.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
