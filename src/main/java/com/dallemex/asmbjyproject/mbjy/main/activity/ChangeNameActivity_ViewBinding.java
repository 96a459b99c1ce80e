/*
 * Wires ChangeNameActivity's view fields and click handler to views found under a source view, and
 * undoes that in unbind. Both clickable views send clicks to target.onClick through a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. The two views are
 * kept in fields so unbind can remove their listeners. unbind may run once per binding, and a
 * second call throws IllegalStateException.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View backImageView;
  private View moreTextView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Uses the window's decor view as the root to search for views by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source. The description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onClick'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittextActivityChangename = Utils.findRequiredViewAsType(source, R.id.edittext_activity_changename, "field 'edittextActivityChangename'", EditText.class);
    target.activityGrowthHeaderrel = Utils.findRequiredViewAsType(source, R.id.activity_growth_headerrel, "field 'activityGrowthHeaderrel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // Nulling target marks the binding as cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.edittextActivityChangename = null;
    target.activityGrowthHeaderrel = null;

    // Removes the click listeners so these views no longer hold a reference to the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
