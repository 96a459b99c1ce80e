/*
 * Connects a FirstpageFragment to its inflated layout. The constructor finds the button and the
 * grid view by id, stores them in the fragment's fields, and sends button clicks to onClick() and
 * grid item taps to itemClick(). unbind() must run once at teardown to clear those fields and
 * listeners; a second call throws.
 */
package com.dallemex.asmbjyproject.mbjy.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class FirstpageFragment_ViewBinding implements Unbinder {
  private FirstpageFragment target;


  @UiThread
  public FirstpageFragment_ViewBinding(final FirstpageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout without the button
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.button_activity_sun, "field 'buttonActivitySun' and method 'onClick'");
    target.buttonActivitySun = Utils.castView(view, R.id.button_activity_sun, "field 'buttonActivitySun'", Button.class);
    buttonActivitySunView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a burst of
    // taps reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gridview_activity_target, "field 'gridviewActivityTarget' and method 'itemClick'");
    target.gridviewActivityTarget = Utils.castView(view, R.id.gridview_activity_target, "field 'gridviewActivityTarget'", GridView.class);
    gridviewActivityTargetView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the grid, checked as a GridView, and the position p2 are passed on; the tapped
        // child view p1 and row id p3 are dropped.
        target.itemClick(Utils.<GridView>castParam(p0, "onItemClick", 0, "itemClick", 0, GridView.class), p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstpageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind() fail at the check above.
    this.target = null;

    target.buttonActivitySun = null;
    target.gridviewActivityTarget = null;

    // The saved views are used here because the fragment's fields were cleared just above.
    buttonActivitySunView.setOnClickListener(null);
    buttonActivitySunView = null;
    ((AdapterView<?>) gridviewActivityTargetView).setOnItemClickListener(null);
    gridviewActivityTargetView = null;
  }

  private View buttonActivitySunView;
  private View gridviewActivityTargetView;
}
