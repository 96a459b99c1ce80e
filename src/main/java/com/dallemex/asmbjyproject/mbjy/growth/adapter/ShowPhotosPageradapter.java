/*
 * Returns the given fragments one per page in list order; FragmentStatePagerAdapter may destroy
 * off-screen pages and keep only their saved state.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;

import java.util.List;

/**
 * 大图浏览的翻页：一页一个图片 fragment
 */
public class ShowPhotosPageradapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public ShowPhotosPageradapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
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
