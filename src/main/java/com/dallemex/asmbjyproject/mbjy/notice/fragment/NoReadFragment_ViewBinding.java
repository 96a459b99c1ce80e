/*
 * Sets NoReadFragment's expandable list field from the view tree on construction and nulls it on
 * unbind, so the fragment does not keep the view once it is torn down.
 */
package com.dallemex.asmbjyproject.mbjy.notice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Finds and clears the annotated view of NoReadFragment.
 */
public class NoReadFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the second-call check relies on this.
   */
  private NoReadFragment target;

  @UiThread
  public NoReadFragment_ViewBinding(NoReadFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not an ExpandableListView.
    target.expandablelistviewFragmentNoticeReadtail = Utils.findRequiredViewAsType(source, R.id.expandablelistview_fragment_notice_readtail, "field 'expandablelistviewFragmentNoticeReadtail'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoReadFragment target = this.target;
    // Unbinding twice is an error; clearing target first makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy because the field was already cleared above.
    target.expandablelistviewFragmentNoticeReadtail = null;
  }
}
