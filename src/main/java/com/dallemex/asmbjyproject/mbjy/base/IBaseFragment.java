package com.dallemex.asmbjyproject.mbjy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 基础fragment接口
 */
public interface IBaseFragment {
    /**
     * 初始化参数id
     *
     * @param bundle
     */
    void initParms(Bundle bundle);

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

    /**
     * 懒加载业务
     */
    void lazyInitBusiness(Context mContext);

    /**
     * 初始化页面创建
     *
     * @return
     */
    int bindLayout();

    /**
     * 绑定页面View
     */
    View bindView();

}
