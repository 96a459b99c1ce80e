/*
 * Connects the views of a MineSetActivity to its fields and its click handling, in the form
 * generated for the ButterKnife library. The constructor looks up each required view by resource
 * id inside a root view, casts it to the field's type and stores it on the activity. Five of those
 * views also get a debouncing click listener that forwards to the activity's onClick. The
 * clickable views are also kept here so that unbind() can later clear both the activity's fields
 * and those listeners, which it allows exactly once.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class MineSetActivity_ViewBinding implements Unbinder {
  private MineSetActivity target;

  /**
   * Kept only so unbind() can remove the click listeners; each is the same object as the matching
   * field stored on the activity.
   */
  private View backImageView;
  private View realMinesetPhotoView;
  private View realMinesetBirthView;
  private View realMinesetRealnameView;
  private View textActivityMinesetOutView;

  @UiThread
  public MineSetActivity_ViewBinding(MineSetActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSetActivity_ViewBinding(final MineSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the hierarchy; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onClick once; every clickable view here forwards to the
    // same onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that take no
    // listener.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.imageActivityMinesetPhoto = Utils.findRequiredViewAsType(source, R.id.image_activity_mineset_photo, "field 'imageActivityMinesetPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_mineset_photo, "field 'realMinesetPhoto' and method 'onClick'");
    target.realMinesetPhoto = Utils.castView(view, R.id.real_mineset_photo, "field 'realMinesetPhoto'", RelativeLayout.class);
    realMinesetPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textActivityMinesetAccount = Utils.findRequiredViewAsType(source, R.id.text_activity_mineset_account, "field 'textActivityMinesetAccount'", TextView.class);
    target.textActivityMinesetBirth = Utils.findRequiredViewAsType(source, R.id.text_activity_mineset_birth, "field 'textActivityMinesetBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_mineset_birth, "field 'realMinesetBirth' and method 'onClick'");
    target.realMinesetBirth = Utils.castView(view, R.id.real_mineset_birth, "field 'realMinesetBirth'", RelativeLayout.class);
    realMinesetBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textActivityMinesetRealname = Utils.findRequiredViewAsType(source, R.id.text_activity_mineset_realname, "field 'textActivityMinesetRealname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_mineset_realname, "field 'realMinesetRealname' and method 'onClick'");
    target.realMinesetRealname = Utils.castView(view, R.id.real_mineset_realname, "field 'realMinesetRealname'", RelativeLayout.class);
    realMinesetRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_mineset_out, "field 'textActivityMinesetOut' and method 'onClick'");
    target.textActivityMinesetOut = Utils.castView(view, R.id.text_activity_mineset_out, "field 'textActivityMinesetOut'", TextView.class);
    textActivityMinesetOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSetActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the guard above reject any later call, even if a step
    // below throws.
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.imageActivityMinesetPhoto = null;
    target.realMinesetPhoto = null;
    target.textActivityMinesetAccount = null;
    target.textActivityMinesetBirth = null;
    target.realMinesetBirth = null;
    target.textActivityMinesetRealname = null;
    target.realMinesetRealname = null;
    target.textActivityMinesetOut = null;

    // Removing each listener drops the anonymous listener's hold on the activity; the view
    // reference itself is released after it.
    backImageView.setOnClickListener(null);
    backImageView = null;
    realMinesetPhotoView.setOnClickListener(null);
    realMinesetPhotoView = null;
    realMinesetBirthView.setOnClickListener(null);
    realMinesetBirthView = null;
    realMinesetRealnameView.setOnClickListener(null);
    realMinesetRealnameView = null;
    textActivityMinesetOutView.setOnClickListener(null);
    textActivityMinesetOutView = null;
  }
}
