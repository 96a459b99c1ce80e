/*
 * Binds the views of an OpinionActivity's layout to the activity's fields and routes their clicks
 * to its onClick method, then undoes all of it in unbind. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For the back image, the more text and the
 * edit row, it also keeps the view and attaches a debouncing click listener that forwards to
 * target.onClick. unbind is meant to run once after construction: it nulls the target's fields and
 * detaches the three listeners, and a second call throws.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View view2131623967;

  private View view2131624264;

  private View view2131624207;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting the description string, if the id is missing, so a layout
    // without back_image stops binding here.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    // Kept so that unbind can later clear this listener.
    view2131623967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view to the same onClick method.
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onClick'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editActivityOpinionContent = Utils.findRequiredViewAsType(source, R.id.edit_activity_opinion_content, "field 'editActivityOpinionContent'", EditText.class);
    target.recyclerActivityOpinionPictures = Utils.findRequiredViewAsType(source, R.id.recycler_activity_opinion_pictures, "field 'recyclerActivityOpinionPictures'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_activity_opinion_edit, "field 'linearActivityOpinionEdit' and method 'onClick'");
    target.linearActivityOpinionEdit = Utils.castView(view, R.id.linear_activity_opinion_edit, "field 'linearActivityOpinionEdit'", LinearLayout.class);
    view2131624207 = view;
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
    OpinionActivity target = this.target;
    // Nulling target before clearing anything makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.editActivityOpinionContent = null;
    target.recyclerActivityOpinionPictures = null;
    target.linearActivityOpinionEdit = null;

    // The listeners capture the activity, so detaching them stops the kept views from holding on
    // to it.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
  }
}
