/*
 * Gives subclass fragments a fixed creation order and a one-shot lazy hook: each new view is
 * built, bound and initialised, and lazyInitBusiness then runs once when that view exists and the
 * fragment is marked visible to the user, whichever of the two happens last.
 */
package com.dallemex.asmbjyproject.mbjy.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;

import butterknife.ButterKnife;

/**
 * 基础fragment：initParms → 布局 → 绑定控件 → initView → doBusiness，可见时 lazyInitBusiness
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {
    protected Activity mContext;
    private View rootView;
    /**
     * Reset on every onCreateView, so a recreated view gets its own lazy call.
     */
    private boolean lazyDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        initParms(getArguments());
        View v = bindView();
        if (v == null) {
            // A null bindView falls back to the layout id; attachToRoot is false because the
            // fragment machinery adds the returned view itself.
            v = inflater.inflate(bindLayout(), container, false);
        }
        ButterKnife.bind(this, v);
        rootView = v;
        lazyDone = false;
        initView(v);
        doBusiness(mContext);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility change after the view is gone cannot start lazy work.
        rootView = null;
    }

    private void tryLazyInit() {
        if (rootView != null && !lazyDone && getUserVisibleHint()) {
            lazyDone = true;
            lazyInitBusiness(mContext);
        }
    }

    protected int getStatusBarHeight(Activity activity) {
        return ResourceUtils.getStatusBarHeight(activity);
    }
}
