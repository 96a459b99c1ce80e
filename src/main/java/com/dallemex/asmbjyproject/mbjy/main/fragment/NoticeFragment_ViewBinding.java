/*
 * Looks up NoticeFragment's back button, title text and notice list in the given view tree and
 * stores them in the fragment's fields. On unbind it sets those fields back to null, so the
 * fragment no longer holds the views.
 */
package com.dallemex.asmbjyproject.mbjy.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Finds and clears the annotated views of NoticeFragment.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout change
    // fails here at bind time rather than later.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.listFragmentNotice = Utils.findRequiredViewAsType(source, R.id.list_fragment_notice, "field 'listFragmentNotice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.listFragmentNotice = null;
  }
}
