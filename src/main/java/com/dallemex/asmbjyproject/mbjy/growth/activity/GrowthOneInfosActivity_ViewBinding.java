/*
 * Binds the views of a GrowthOneInfosActivity layout into the activity's fields and wires the back
 * image and the send-message text to its onClick(View), then undoes all of it in unbind. The
 * one-argument constructor delegates to the two-argument one, using the window's decor view as the
 * root for every lookup. Each lookup throws with the quoted field description if the id is missing
 * or the view has the wrong type. unbind must follow a successful bind and may run only once,
 * since it nulls target and a second call finds it null.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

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

public class GrowthOneInfosActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and a null value here means
   * the bindings are already cleared.
   */
  private GrowthOneInfosActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131623967;

  /**
   * Second clickable view, kept for the same reason: unbind has to remove its listener.
   */
  private View view2131624456;

  @UiThread
  public GrowthOneInfosActivity_ViewBinding(GrowthOneInfosActivity target) {
    // Searching from the decor view covers the whole window, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthOneInfosActivity_ViewBinding(final GrowthOneInfosActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it serves two purposes: the field assignment and
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views route to the same onClick(View), so the activity has to tell them
        // apart by the view it is passed.
        target.onClick(p0);
      }
    });
    // Lookup and cast in one call; a type mismatch throws rather than leaving the field null.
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
    // The send-message text is bound the same way as the back image: field plus click handler.
    view = Utils.findRequiredView(source, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage' and method 'onClick'");
    target.textActivityOneinfoSendmessage = Utils.castView(view, R.id.text_activity_oneinfo_sendmessage, "field 'textActivityOneinfoSendmessage'", TextView.class);
    view2131624456 = view;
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
    GrowthOneInfosActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binding no longer holds the activity, even if a
    // later line throws.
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
    target.linearActivityOneinfoMineClassFamily = null;
    target.realActivityOneinfoMineClassTeacher = null;
    target.textActivityOneinfoMineName = null;
    target.realActivityOneinfoMineName = null;
    target.textActivityOneinfoSendmessage = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624456.setOnClickListener(null);
    view2131624456 = null;
  }
}
