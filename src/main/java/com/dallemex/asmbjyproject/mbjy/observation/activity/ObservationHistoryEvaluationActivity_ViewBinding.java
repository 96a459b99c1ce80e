/*
 * Binds the observation history evaluation screen's views to fields of its activity and wires five
 * views to the activity's single click handler. The constructor looks up each view by id in the
 * given root, checks its type and assigns it. It keeps each clickable view in a private field.
 * unbind later clears every assigned field and detaches those listeners. Binding must happen on
 * the UI thread after the layout is set, and unbind may run only once per binding.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.dallemex.asmbjyproject.R;

public class ObservationHistoryEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ObservationHistoryEvaluationActivity target;

  /**
   * The five view fields each hold a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131624137;

  private View view2131624264;

  private View view2131623967;

  private View view2131624233;

  private View view2131624232;

  @UiThread
  public ObservationHistoryEvaluationActivity_ViewBinding(
      ObservationHistoryEvaluationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObservationHistoryEvaluationActivity_ViewBinding(
      final ObservationHistoryEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // All five clickable views forward to the same onViewClicked, which must tell them apart by
    // the view passed in. The debouncing base class drops a click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check; views bound this way get a
    // field only, with no listener.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onViewClicked'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    view2131624264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
    target.textviewEvaluationFloating = Utils.findRequiredViewAsType(source, R.id.textview_evaluation_floating, "field 'textviewEvaluationFloating'", TextView.class);
    target.textviewEvaluationLevelTitle = Utils.findRequiredViewAsType(source, R.id.textview_evaluation_level_title, "field 'textviewEvaluationLevelTitle'", TextView.class);
    target.textviewEvaluationLevelSelect = Utils.findRequiredViewAsType(source, R.id.textview_evaluation_level_select, "field 'textviewEvaluationLevelSelect'", TextView.class);
    target.editEvaluationLevelSelect = Utils.findRequiredViewAsType(source, R.id.edit_evaluation_level_select, "field 'editEvaluationLevelSelect'", EditText.class);
    target.editEvaluationContentText = Utils.findRequiredViewAsType(source, R.id.edit_evaluation_content_text, "field 'editEvaluationContentText'", EditText.class);
    target.editEvaluationAdviceText = Utils.findRequiredViewAsType(source, R.id.edit_evaluation_advice_text, "field 'editEvaluationAdviceText'", EditText.class);
    target.switchbuttonEvaluationTypical = Utils.findRequiredViewAsType(source, R.id.switchbutton_evaluation_typical, "field 'switchbuttonEvaluationTypical'", SwitchButton.class);
    target.switchbuttonActivityPublishObservationShare = Utils.findRequiredViewAsType(source, R.id.switchbutton_activity_publish_observation_share, "field 'switchbuttonActivityPublishObservationShare'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.image_evaluation_level_select, "field 'imageEvaluationLevelSelect' and method 'onViewClicked'");
    target.imageEvaluationLevelSelect = Utils.castView(view, R.id.image_evaluation_level_select, "field 'imageEvaluationLevelSelect'", ImageView.class);
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relateEvaluationAdviceShare = Utils.findRequiredViewAsType(source, R.id.relate_evaluation_advice_share, "field 'relateEvaluationAdviceShare'", RelativeLayout.class);
    target.relateActivityPublishObservationShareTitle = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_share_title, "field 'relateActivityPublishObservationShareTitle'", RelativeLayout.class);
    target.relateObservationShare = Utils.findRequiredViewAsType(source, R.id.relate_observation_share, "field 'relateObservationShare'", RelativeLayout.class);
    target.scrollviewActivityPublishObservation = Utils.findRequiredViewAsType(source, R.id.scrollview_activity_publish_observation, "field 'scrollviewActivityPublishObservation'", ScrollView.class);
    target.linearActivityPublishObservation = Utils.findRequiredViewAsType(source, R.id.linear_activity_publish_observation, "field 'linearActivityPublishObservation'", LinearLayout.class);
    // These two containers are bound for clicks only and have no activity field, so this binding
    // holds their only reference here.
    view = Utils.findRequiredView(source, R.id.linear_evaluation_content_text, "method 'onViewClicked'");
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_evaluation_advice_text, "method 'onViewClicked'");
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservationHistoryEvaluationActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity no longer holds the views
    // after unbinding.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.moreImage = null;
    target.textviewEvaluationFloating = null;
    target.textviewEvaluationLevelTitle = null;
    target.textviewEvaluationLevelSelect = null;
    target.editEvaluationLevelSelect = null;
    target.editEvaluationContentText = null;
    target.editEvaluationAdviceText = null;
    target.switchbuttonEvaluationTypical = null;
    target.switchbuttonActivityPublishObservationShare = null;
    target.imageEvaluationLevelSelect = null;
    target.relateEvaluationAdviceShare = null;
    target.relateActivityPublishObservationShareTitle = null;
    target.relateObservationShare = null;
    target.scrollviewActivityPublishObservation = null;
    target.linearActivityPublishObservation = null;

    // Removing each listener drops the anonymous listener objects, which reference the activity
    // through the captured target.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
  }
}
