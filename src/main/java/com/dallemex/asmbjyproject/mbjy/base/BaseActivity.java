/*
 * Runs a fixed start-up order for every subclass activity: inflate its layout, make it the content
 * view, bind views, then call initView and doBusiness once.
 */
package com.dallemex.asmbjyproject.mbjy.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 基础Activity：bindLayout → setContentView → 绑定控件 → initView → doBusiness
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(root);
        // Must follow setContentView, since binding looks views up in the content just set.
        ButterKnife.bind(this);
        initView(root);
        doBusiness(this);
    }
}
