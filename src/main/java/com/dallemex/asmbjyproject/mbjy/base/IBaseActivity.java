package com.dallemex.asmbjyproject.mbjy.base;

import android.content.Context;
import android.view.View;

/**
 * 基础Activity接口
 */
public interface IBaseActivity {
    /**
     * 初始化页面创建
     *
     * @return
     */
    int bindLayout();

    /**
     * 初始化view
     *
     * @param view
     */
    void initView(View view);

    /**
     * 做业务
     */
    void doBusiness(Context mContext);
}
