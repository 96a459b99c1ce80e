/*
 * Binds the activity's annotated view fields to views found by ID in a root view, and routes
 * clicks on the back image and the send-message text to the activity's onClick. The binding keeps
 * the target and the two clickable views. unbind nulls every field and detaches both listeners,
 * and it may run only once. Construction must happen after the layout is inflated, because every
 * lookup is required.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Implements Unbinder so its owner can call unbind to clear the view references it set.
 */
public class GroupMermberOneInfosActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private GroupMermberOneInfosActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewBackImage;
  private View viewSendmessage;

  @UiThread
  public GroupMermberOneInfosActivity_ViewBinding(GroupMermberOneInfosActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMermberOneInfosActivity_ViewBinding(final GroupMermberOneInfosActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the ID is missing from the layout. Every view
    // bound in this constructor is required in this way.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    viewBackImage = view;
    // The debouncing listener filters rapid repeated clicks, then passes the clicked view to
    // onClick, which dispatches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and casts in one call; a view of another type fails with the field name in the
    // message.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.activityGrowthHeaderrel = Utils.findRequiredViewAsType(source, R.id.activity_growth_headerrel, "field 'activityGrowthHeaderrel'", RelativeLayout.class);
    target.imageActivityOneinfoMineHead = Utils.findRequiredViewAsType(source, R.id.image_activity_oneinfo_mine_head, "field 'imageActivityOneinfoMineHead'", ImageView.class);
    target.textActivityOneinfoMineHead = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_head, "field 'textActivityOneinfoMineHead'", TextView.class);
    target.realActivityOneinfoMinemineHead = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_minemine_head, "field 'realActivityOneinfoMinemineHead'", RelativeLayout.class);
    target.textActivityOneinfoMineDate = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_date, "field 'textActivityOneinfoMineDate'", TextView.class);
    target.realActivityOneinfoMineDate = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_date, "field 'realActivityOneinfoMineDate'", RelativeLayout.class);
    target.textActivityOneinfoMineCellphone = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_cellphone, "field 'textActivityOneinfoMineCellphone'", TextView.class);
    target.realActivityOneinfoMineCellphone = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_cellphone, "field 'realActivityOneinfoMineCellphone'", RelativeLayout.class);
    target.textActivityOneinfoMineClass = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_class, "field 'textActivityOneinfoMineClass'", TextView.class);
    target.realActivityOneinfoMineClass = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_class, "field 'realActivityOneinfoMineClass'", LinearLayout.class);
    target.linearActivityOneinfoMineClassFamily = Utils.findRequiredViewAsType(source, R.id.linear_activity_oneinfo_mine_class_family, "field 'linearActivityOneinfoMineClassFamily'", LinearLayout.class);
    target.realActivityOneinfoMineClassTeacher = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_class_teacher, "field 'realActivityOneinfoMineClassTeacher'", RelativeLayout.class);
    target.textActivityOneinfoMineName = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_name, "field 'textActivityOneinfoMineName'", TextView.class);
    target.realActivityOneinfoMineName = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_name, "field 'realActivityOneinfoMineName'", RelativeLayout.class);
    // Bound like the back image: the view is stored both in the field and locally, so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage' and method 'onClick'");
    target.textActivityOneinfoSendmessage = Utils.castView(view, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage'", TextView.class);
    viewSendmessage = view;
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
    GroupMermberOneInfosActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind.
    target.backImage = null;
    target.middleTittle = null;
    target.activityGrowthHeaderrel = null;
    target.imageActivityOneinfoMineHead = null;
    target.textActivityOneinfoMineHead = null;
    target.realActivityOneinfoMinemineHead = null;
    target.textActivityOneinfoMineDate = null;
    target.realActivityOneinfoMineDate = null;
    target.textActivityOneinfoMineCellphone = null;
    target.realActivityOneinfoMineCellphone = null;
    target.textActivityOneinfoMineClass = null;
    target.realActivityOneinfoMineClass = null;
    target.linearActivityOneinfoMineClassFamily = null;
    target.realActivityOneinfoMineClassTeacher = null;
    target.textActivityOneinfoMineName = null;
    target.realActivityOneinfoMineName = null;
    target.textActivityOneinfoSendmessage = null;

    // Removing the listeners drops the views' references back to the target activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewSendmessage.setOnClickListener(null);
    viewSendmessage = null;
  }
}
