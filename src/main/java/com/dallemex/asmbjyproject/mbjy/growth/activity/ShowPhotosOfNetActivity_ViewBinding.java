/*
 * Connects the activity's layout to its annotated field: the constructor looks up the pager by id
 * and stores it on the activity, and unbind clears the field again.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.dallemex.asmbjyproject.R;

public class ShowPhotosOfNetActivity_ViewBinding implements Unbinder {
  private ShowPhotosOfNetActivity target;

  @UiThread
  public ShowPhotosOfNetActivity_ViewBinding(ShowPhotosOfNetActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotosOfNetActivity_ViewBinding(ShowPhotosOfNetActivity target, View source) {
    this.target = target;

    // This lookup fails if the id is missing or the view is not a PreviewViewPager. The quoted
    // string names the field in that error.
    target.viewpagerFragmentPhotoview = Utils.findRequiredViewAsType(source, R.id.viewpager_fragment_photoview, "field 'viewpagerFragmentPhotoview'", PreviewViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotosOfNetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerFragmentPhotoview = null;
  }
}
