/*
 * Connects PhotoViewFragment's four annotated view fields to views found under a given root view,
 * and clears them again on unbind. The constructor looks up each id and casts the view to the
 * field's type, and it fails if a view is absent. Unbind nulls the fields and the stored target.
 */
package com.dallemex.asmbjyproject.mbjy.growth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.RoundProgressBar;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  @UiThread
  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    target.photoviewFragment = Utils.findRequiredViewAsType(source, R.id.photoview_fragment, "field 'photoviewFragment'", PhotoView.class);
    target.textCurrentpage = Utils.findRequiredViewAsType(source, R.id.text_currentpage, "field 'textCurrentpage'", TextView.class);
    target.textAllpage = Utils.findRequiredViewAsType(source, R.id.text_allpage, "field 'textAllpage'", TextView.class);
    target.roundProgressBarPhotoviewFragment = Utils.findRequiredViewAsType(source, R.id.roundProgressBar_photoview_fragment, "field 'roundProgressBarPhotoviewFragment'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A null target means unbind has already run, so a second call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they are not used after
    // unbinding.
    target.photoviewFragment = null;
    target.textCurrentpage = null;
    target.textAllpage = null;
    target.roundProgressBarPhotoviewFragment = null;
  }
}
