/*
 * Wires GrowthActivity's layout to its fields. The constructor looks up each required view in the
 * given root, casts it to the field's type and stores it on the target. For five of those views it
 * also installs a click listener that forwards to the target's onClick. unbind must be called
 * once: it nulls every field, removes the five listeners and drops its reference to the activity,
 * and a second call throws.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview.MessageView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.refrashlistview.MeiTuanListView;

public class GrowthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses its null state to detect a repeated
   * call.
   */
  private GrowthActivity target;

  /**
   * This field and the four below keep the five views that got click listeners, so unbind can
   * detach those listeners after the target's fields are cleared.
   */
  private View view2131623953;

  private View view2131623949;

  private View view2131623967;

  private View view2131623947;

  private View view2131624263;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public GrowthActivity_ViewBinding(GrowthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthActivity_ViewBinding(final GrowthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws an exception naming the quoted field
    // when the id is absent or the view has another type.
    target.activityGrowthListview = Utils.findRequiredViewAsType(source, R.id.activity_growth_listview, "field 'activityGrowthListview'", MeiTuanListView.class);
    // Views that also carry a click handler are first found as plain Views and then cast for the
    // field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_image, "field 'moreImage' and method 'onClick'");
    target.moreImage = Utils.castView(view, R.id.more_image, "field 'moreImage'", ImageView.class);
    view2131624263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.messageview = Utils.findRequiredViewAsType(source, R.id.messageview, "field 'messageview'", MessageView.class);
    target.activityGrowthScrollview = Utils.findRequiredViewAsType(source, R.id.activity_growth_scrollview, "field 'activityGrowthScrollview'", ScrollView.class);
    target.activityGrowthHeaderrel = Utils.findRequiredViewAsType(source, R.id.activity_growth_headerrel, "field 'activityGrowthHeaderrel'", RelativeLayout.class);
    target.activityGrowthRelate = Utils.findRequiredViewAsType(source, R.id.activity_growth_relate, "field 'activityGrowthRelate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_growth_makenew, "field 'activityGrowthMakenew' and method 'onClick'");
    target.activityGrowthMakenew = Utils.castView(view, R.id.activity_growth_makenew, "field 'activityGrowthMakenew'", ImageView.class);
    view2131623949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_growth_textmessage, "field 'activityGrowthTextmessage' and method 'onClick'");
    target.activityGrowthTextmessage = Utils.castView(view, R.id.activity_growth_textmessage, "field 'activityGrowthTextmessage'", TextView.class);
    view2131623953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityGrowthImageMsgclick = Utils.findRequiredViewAsType(source, R.id.activity_growth_image_msgclick, "field 'activityGrowthImageMsgclick'", ImageView.class);
    target.activityGrowthTextmessageNotice = Utils.findRequiredViewAsType(source, R.id.activity_growth_textmessage_notice, "field 'activityGrowthTextmessageNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_growth_linear_msgclick, "field 'activityGrowthLinearMsgclick' and method 'onClick'");
    target.activityGrowthLinearMsgclick = Utils.castView(view, R.id.activity_growth_linear_msgclick, "field 'activityGrowthLinearMsgclick'", LinearLayout.class);
    view2131623947 = view;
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
    GrowthActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityGrowthListview = null;
    target.backImage = null;
    target.moreImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.messageview = null;
    target.activityGrowthScrollview = null;
    target.activityGrowthHeaderrel = null;
    target.activityGrowthRelate = null;
    target.activityGrowthMakenew = null;
    target.activityGrowthTextmessage = null;
    target.activityGrowthImageMsgclick = null;
    target.activityGrowthTextmessageNotice = null;
    target.activityGrowthLinearMsgclick = null;

    // Listeners are removed through the stored view references, not through the target's fields,
    // which are already null at this point.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131623949.setOnClickListener(null);
    view2131623949 = null;
    view2131623953.setOnClickListener(null);
    view2131623953 = null;
    view2131623947.setOnClickListener(null);
    view2131623947 = null;
  }
}
