/*
 * Connects MealDetailNoticeActivity's view fields and its onClick method to a layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it, and
 * installs listeners on the three clickable views that forward to target.onClick. unbind reverses
 * this by nulling the fields and removing those listeners; a second call throws.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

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

public class MealDetailNoticeActivity_ViewBinding implements Unbinder {
  private MealDetailNoticeActivity target;

  /**
   * The view found for back_image, kept so unbind can remove its click listener.
   */
  private View view2131623967;

  /**
   * The voice area view, kept so unbind can remove its click listener.
   */
  private View view2131624332;

  /**
   * The read-state image, kept so unbind can remove its click listener.
   */
  private View view2131624093;

  @UiThread
  public MealDetailNoticeActivity_ViewBinding(MealDetailNoticeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealDetailNoticeActivity_ViewBinding(final MealDetailNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view has the
    // wrong type. The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // The debouncing listener drops clicks that arrive before the previous click's frame has
    // passed, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.textActivityNoticeMealDetailTitle = Utils.findRequiredViewAsType(source, R.id.text_activity_notice_meal_detail_title, "field 'textActivityNoticeMealDetailTitle'", TextView.class);
    target.textActivityNoticeMealDetailDate = Utils.findRequiredViewAsType(source, R.id.text_activity_notice_meal_detail_date, "field 'textActivityNoticeMealDetailDate'", TextView.class);
    target.imageActivityNoticeMealDetailVoice = Utils.findRequiredViewAsType(source, R.id.image_activity_notice_meal_detail_voice, "field 'imageActivityNoticeMealDetailVoice'", ImageView.class);
    target.textActivityNoticeMealDetailVoice = Utils.findRequiredViewAsType(source, R.id.text_activity_notice_meal_detail_voice, "field 'textActivityNoticeMealDetailVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_activity_notice_meal_detail_voice, "field 'relaActivityNoticeMealDetailVoice' and method 'onClick'");
    target.relaActivityNoticeMealDetailVoice = Utils.castView(view, R.id.rela_activity_notice_meal_detail_voice, "field 'relaActivityNoticeMealDetailVoice'", RelativeLayout.class);
    view2131624332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearActivityNoticeMealDetailImages = Utils.findRequiredViewAsType(source, R.id.linear_activity_notice_meal_detail_images, "field 'linearActivityNoticeMealDetailImages'", LinearLayout.class);
    target.textActivityNoticeMealDetailContent = Utils.findRequiredViewAsType(source, R.id.text_activity_notice_meal_detail_content, "field 'textActivityNoticeMealDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_activity_notice_meal_detail_readstate, "field 'imageActivityNoticeMealDetailReadstate' and method 'onClick'");
    target.imageActivityNoticeMealDetailReadstate = Utils.castView(view, R.id.image_activity_notice_meal_detail_readstate, "field 'imageActivityNoticeMealDetailReadstate'", ImageView.class);
    view2131624093 = view;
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
    MealDetailNoticeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.textActivityNoticeMealDetailTitle = null;
    target.textActivityNoticeMealDetailDate = null;
    target.imageActivityNoticeMealDetailVoice = null;
    target.textActivityNoticeMealDetailVoice = null;
    target.relaActivityNoticeMealDetailVoice = null;
    target.linearActivityNoticeMealDetailImages = null;
    target.textActivityNoticeMealDetailContent = null;
    target.imageActivityNoticeMealDetailReadstate = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624332.setOnClickListener(null);
    view2131624332 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
  }
}
