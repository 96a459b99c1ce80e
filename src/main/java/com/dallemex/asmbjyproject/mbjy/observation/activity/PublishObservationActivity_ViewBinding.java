/*
 * Connects a PublishObservationActivity to the views of its form. The constructor finds each
 * required view under a root view, casts it to the declared type and assigns it to the activity's
 * field. The back button, the more text, the content row, the evaluation row and the two
 * recorded-voice buttons all route clicks to the activity's single onViewClicked method. Those six
 * clickable views are also held in this object's fields, so unbind can remove their listeners
 * after it has nulled the activity's fields. Binding runs on the UI thread once the layout is
 * inflated, and unbind may succeed only once.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.AudioRecordButton;

/**
 * Holds the bound activity until unbind; all lookups happen in the constructor, so a missing or
 * mistyped view fails there at once.
 */
public class PublishObservationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to reject a repeated call.
   */
  private PublishObservationActivity target;

  /**
   * The clickable views are held here only so unbind can reach them after the activity's fields
   * are cleared.
   */
  private View view7f090240;

  private View view7f0902cf;

  private View view7f090292;

  private View view7f090281;

  private View view7f0902a8;

  private View view7f09027b;

  /**
   * Searches the window's decor view, so the content view must be set before this runs, or the
   * required lookups throw.
   */
  @UiThread
  public PublishObservationActivity_ViewBinding(PublishObservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishObservationActivity_ViewBinding(final PublishObservationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is
    // missing, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view7f090240 = view;
    // Every click listener here forwards to the same onViewClicked, so the activity branches on
    // the clicked view. The debouncing base class ignores a click that arrives while an earlier
    // debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    // Unlike the record-detail binding, moreText here is clickable, so it is looked up and cast in
    // two steps and kept for unbind.
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onViewClicked'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
    target.imageActivityPublishObservationImag = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_observation_imag, "field 'imageActivityPublishObservationImag'", ImageView.class);
    target.relateActivityPublishObservationImag = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_imag, "field 'relateActivityPublishObservationImag'", RelativeLayout.class);
    // The cast needs the layout to declare this RecyclerView class or a subclass; the
    // support-library and other RecyclerView classes are distinct types.
    target.recyclerActivityPublishObservationTitle = Utils.findRequiredViewAsType(source, R.id.recycler_activity_publish_observation_title, "field 'recyclerActivityPublishObservationTitle'", RecyclerView.class);
    target.imageActivityPublishObservationVoice = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_observation_voice, "field 'imageActivityPublishObservationVoice'", ImageView.class);
    target.relateActivityPublishObservationVoice = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_voice, "field 'relateActivityPublishObservationVoice'", RelativeLayout.class);
    // The layout must declare an AudioRecordButton or subclass under this id; this binding
    // attaches no listener to it.
    target.btnActivityPublishObservationRecordvoice = Utils.findRequiredViewAsType(source, R.id.btn_activity_publish_observation_recordvoice, "field 'btnActivityPublishObservationRecordvoice'", AudioRecordButton.class);
    target.imageActivityPublishObservationContent = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_observation_content, "field 'imageActivityPublishObservationContent'", ImageView.class);
    target.relateActivityPublishObservationContent = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_content, "field 'relateActivityPublishObservationContent'", RelativeLayout.class);
    // Bound for reading and writing only; no listener is attached, so this class does not react to
    // text changes.
    target.editActivityPublishObservationContent = Utils.findRequiredViewAsType(source, R.id.edit_activity_publish_observation_content, "field 'editActivityPublishObservationContent'", EditText.class);
    // A tap anywhere inside this container, not only on the text field, reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_activity_publish_observation_content, "field 'linearActivityPublishObservationContent' and method 'onViewClicked'");
    target.linearActivityPublishObservationContent = Utils.castView(view, R.id.linear_activity_publish_observation_content, "field 'linearActivityPublishObservationContent'", LinearLayout.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageActivityPublishObservationEvalutionTitle = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_observation_evalution_title, "field 'imageActivityPublishObservationEvalutionTitle'", ImageView.class);
    target.relateActivityPublishObservationEvalutionTitle = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_evalution_title, "field 'relateActivityPublishObservationEvalutionTitle'", RelativeLayout.class);
    // The evaluation row is clickable as a whole; its text and arrow children below are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.relate_activity_publish_observation_evalution, "field 'relateActivityPublishObservationEvalution' and method 'onViewClicked'");
    target.relateActivityPublishObservationEvalution = Utils.castView(view, R.id.relate_activity_publish_observation_evalution, "field 'relateActivityPublishObservationEvalution'", RelativeLayout.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hasEvaluationTextview = Utils.findRequiredViewAsType(source, R.id.has_evaluation_textview, "field 'hasEvaluationTextview'", TextView.class);
    // The field is spelled differently from the id; the description uses the field name, so lookup
    // errors name the Java field.
    target.evaluationRightaArrowImageview = Utils.findRequiredViewAsType(source, R.id.evaluation_right_arrow_imageview, "field 'evaluationRightaArrowImageview'", ImageView.class);
    target.imageActivityPublishObservationShareTitle = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_observation_share_title, "field 'imageActivityPublishObservationShareTitle'", ImageView.class);
    target.relateActivityPublishObservationShareTitle = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_share_title, "field 'relateActivityPublishObservationShareTitle'", RelativeLayout.class);
    target.relateActivityPublishObservationShare = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_observation_share, "field 'relateActivityPublishObservationShare'", RelativeLayout.class);
    target.linearActivityPublishObservation = Utils.findRequiredViewAsType(source, R.id.linear_activity_publish_observation, "field 'linearActivityPublishObservation'", LinearLayout.class);
    target.scrollviewActivityPublishObservation = Utils.findRequiredViewAsType(source, R.id.scrollview_activity_publish_observation, "field 'scrollviewActivityPublishObservation'", ScrollView.class);
    // Bound only as a typed reference; any toggle listener must be attached elsewhere.
    target.switchbuttonActivityPublishObservationShare = Utils.findRequiredViewAsType(source, R.id.switchbutton_activity_publish_observation_share, "field 'switchbuttonActivityPublishObservationShare'", SwitchButton.class);
    // The two recorded-voice buttons are Buttons, not ImageViews, and both go to the same
    // onViewClicked as the other clickable views.
    view = Utils.findRequiredView(source, R.id.btn_publish_recorded_voice1, "field 'btnPublishRecordedVoice1' and method 'onViewClicked'");
    target.btnPublishRecordedVoice1 = Utils.castView(view, R.id.btn_publish_recorded_voice1, "field 'btnPublishRecordedVoice1'", Button.class);
    view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
    // Uses its own id and its own kept view field, so unbind can detach this listener apart from
    // the first button's.
    view = Utils.findRequiredView(source, R.id.btn_publish_recorded_voice2, "field 'btnPublishRecordedVoice2' and method 'onViewClicked'");
    target.btnPublishRecordedVoice2 = Utils.castView(view, R.id.btn_publish_recorded_voice2, "field 'btnPublishRecordedVoice2'", Button.class);
    view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
  }

  /**
   * Reads target into a local before nulling the field, so the clearing below still has the
   * activity to work on.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishObservationActivity target = this.target;
    // A repeated unbind finds target null and throws instead of clearing fields that are already
    // gone.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing every bound field releases the activity's hold on its old view tree; activity code
    // touching these fields afterwards sees null.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.moreImage = null;
    target.imageActivityPublishObservationImag = null;
    target.relateActivityPublishObservationImag = null;
    target.recyclerActivityPublishObservationTitle = null;
    target.imageActivityPublishObservationVoice = null;
    target.relateActivityPublishObservationVoice = null;
    target.btnActivityPublishObservationRecordvoice = null;
    target.imageActivityPublishObservationContent = null;
    target.relateActivityPublishObservationContent = null;
    target.editActivityPublishObservationContent = null;
    target.linearActivityPublishObservationContent = null;
    target.imageActivityPublishObservationEvalutionTitle = null;
    target.relateActivityPublishObservationEvalutionTitle = null;
    target.relateActivityPublishObservationEvalution = null;
    target.hasEvaluationTextview = null;
    target.evaluationRightaArrowImageview = null;
    target.imageActivityPublishObservationShareTitle = null;
    target.relateActivityPublishObservationShareTitle = null;
    target.relateActivityPublishObservationShare = null;
    target.linearActivityPublishObservation = null;
    target.scrollviewActivityPublishObservation = null;
    target.switchbuttonActivityPublishObservationShare = null;
    target.btnPublishRecordedVoice1 = null;
    target.btnPublishRecordedVoice2 = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable; the kept fields are then nulled too.
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
  }
}
