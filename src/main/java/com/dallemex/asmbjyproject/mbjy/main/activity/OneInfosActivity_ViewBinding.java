/*
 * Binds the views of an OneInfosActivity layout into the activity's fields, wires three of them to
 * its onClick, and undoes both in unbind. The constructor looks up each view by id under a root
 * view, checks its type and assigns it to the matching field. The three clickable views are also
 * kept in the view2131623967, view2131624305 and view2131624456 fields so their listeners can be
 * removed later. unbind works once only: it clears the target reference first, then nulls every
 * bound field and detaches the listeners.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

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

public class OneInfosActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private OneInfosActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image view.
   */
  private View view2131623967;

  /**
   * Kept only so unbind can remove the click listener from the head row view.
   */
  private View view2131624305;

  /**
   * Kept only so unbind can remove the click listener from the send-message text view.
   */
  private View view2131624456;

  @UiThread
  public OneInfosActivity_ViewBinding(OneInfosActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneInfosActivity_ViewBinding(final OneInfosActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: the description string goes into the error raised when the id is absent, so
    // a missing view fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // All three listeners pass the clicked view to the same target.onClick, which has to tell them
    // apart by view id; the debouncing wrapper filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are looked up and type-checked in a single call and are not kept in
    // this class.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.activityGrowthHeaderrel = Utils.findRequiredViewAsType(source, R.id.activity_growth_headerrel, "field 'activityGrowthHeaderrel'", RelativeLayout.class);
    target.imageActivityOneinfoMineHead = Utils.findRequiredViewAsType(source, R.id.image_activity_oneinfo_mine_head, "field 'imageActivityOneinfoMineHead'", ImageView.class);
    target.textActivityOneinfoMineHead = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_head, "field 'textActivityOneinfoMineHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_activity_oneinfo_minemine_head, "field 'realActivityOneinfoMinemineHead' and method 'onClick'");
    target.realActivityOneinfoMinemineHead = Utils.castView(view, R.id.real_activity_oneinfo_minemine_head, "field 'realActivityOneinfoMinemineHead'", RelativeLayout.class);
    view2131624305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textActivityOneinfoMineDate = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_date, "field 'textActivityOneinfoMineDate'", TextView.class);
    target.realActivityOneinfoMineDate = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_date, "field 'realActivityOneinfoMineDate'", RelativeLayout.class);
    target.textActivityOneinfoMineCellphone = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_cellphone, "field 'textActivityOneinfoMineCellphone'", TextView.class);
    target.realActivityOneinfoMineCellphone = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_cellphone, "field 'realActivityOneinfoMineCellphone'", RelativeLayout.class);
    target.textActivityOneinfoMineClass = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_class, "field 'textActivityOneinfoMineClass'", TextView.class);
    target.realActivityOneinfoMineClass = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_class, "field 'realActivityOneinfoMineClass'", LinearLayout.class);
    target.textActivityOneinfoMineName = Utils.findRequiredViewAsType(source, R.id.text_activity_oneinfo_mine_name, "field 'textActivityOneinfoMineName'", TextView.class);
    target.realActivityOneinfoMineName = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_name, "field 'realActivityOneinfoMineName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage' and method 'onClick'");
    target.textActivityOneinfoSendmessage = Utils.castView(view, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage'", TextView.class);
    view2131624456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageActivityOneinfoMine = Utils.findRequiredViewAsType(source, R.id.image_activity_oneinfo_mine, "field 'imageActivityOneinfoMine'", ImageView.class);
    target.linearActivityOneinfoMineClassFamily = Utils.findRequiredViewAsType(source, R.id.linear_activity_oneinfo_mine_class_family, "field 'linearActivityOneinfoMineClassFamily'", LinearLayout.class);
    target.realActivityOneinfoMineClassTeacher = Utils.findRequiredViewAsType(source, R.id.real_activity_oneinfo_mine_class_teacher, "field 'realActivityOneinfoMineClassTeacher'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneInfosActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the check above reject any later call.
    this.target = null;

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
    target.textActivityOneinfoMineName = null;
    target.realActivityOneinfoMineName = null;
    target.textActivityOneinfoSendmessage = null;
    target.imageActivityOneinfoMine = null;
    target.linearActivityOneinfoMineClassFamily = null;
    target.realActivityOneinfoMineClassTeacher = null;

    // Each anonymous listener holds the activity as target, so detaching it drops that reference
    // from the views.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624305.setOnClickListener(null);
    view2131624305 = null;
    view2131624456.setOnClickListener(null);
    view2131624456 = null;
  }
}
