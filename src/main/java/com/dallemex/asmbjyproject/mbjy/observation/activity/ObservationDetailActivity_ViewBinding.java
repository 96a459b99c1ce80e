/*
 * Connects ObservationDetailActivity's view fields and click handling to the views of its layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. Four of those views (back, more text and the two recorded-voice buttons) also get a
 * listener that forwards clicks to the activity's onViewClicked. Those four are kept here so that
 * unbind can strip their listeners after clearing every activity field. The layout must already be
 * in place when binding runs, and unbind may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.nineview.NineGridTestLayout;

public class ObservationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ObservationDetailActivity target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners without
   * looking the views up again.
   */
  private View view2131623977;

  private View view2131623967;

  private View view2131624264;

  private View view2131623978;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * activity's content view must already be set.
   */
  @UiThread
  public ObservationDetailActivity_ViewBinding(ObservationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root whose descendants are searched by id, so any view tree holding these ids
   * can feed the activity's fields.
   */
  @UiThread
  public ObservationDetailActivity_ViewBinding(final ObservationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field if the id is absent, so a
    // layout without back_image fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // it, so a fast double tap reaches onViewClicked once. All four listeners pass the clicked
    // view, so onViewClicked must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; a view of the wrong type
    // raises IllegalStateException here instead of a ClassCastException later.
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
    target.imageDetailImag = Utils.findRequiredViewAsType(source, R.id.image_detail_imag, "field 'imageDetailImag'", ImageView.class);
    target.relateDetailImag = Utils.findRequiredViewAsType(source, R.id.relate_detail_imag, "field 'relateDetailImag'", RelativeLayout.class);
    target.imageDetailVoice = Utils.findRequiredViewAsType(source, R.id.image_detail_voice, "field 'imageDetailVoice'", ImageView.class);
    target.relateDetailVoice = Utils.findRequiredViewAsType(source, R.id.relate_detail_voice, "field 'relateDetailVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_detail_recorded_voice1, "field 'btnDetailRecordedVoice1' and method 'onViewClicked'");
    target.btnDetailRecordedVoice1 = Utils.castView(view, R.id.btn_detail_recorded_voice1, "field 'btnDetailRecordedVoice1'", Button.class);
    view2131623977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail_recorded_voice2, "field 'btnDetailRecordedVoice2' and method 'onViewClicked'");
    target.btnDetailRecordedVoice2 = Utils.castView(view, R.id.btn_detail_recorded_voice2, "field 'btnDetailRecordedVoice2'", Button.class);
    view2131623978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relateDetailContent = Utils.findRequiredViewAsType(source, R.id.relate_detail_content, "field 'relateDetailContent'", RelativeLayout.class);
    target.editDetailContent = Utils.findRequiredViewAsType(source, R.id.edit_detail_content, "field 'editDetailContent'", EditText.class);
    target.linearDetail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field 'linearDetail'", LinearLayout.class);
    target.scrollviewDetail = Utils.findRequiredViewAsType(source, R.id.scrollview_detail, "field 'scrollviewDetail'", ScrollView.class);
    // The element with this id must be NineGridTestLayout or a subclass, or the cast above fails.
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layoutNineGrid'", NineGridTestLayout.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.relateImageorvideo = Utils.findRequiredViewAsType(source, R.id.relate_imageorvideo, "field 'relateImageorvideo'", RelativeLayout.class);
    target.linearDetailImgTrue = Utils.findRequiredViewAsType(source, R.id.linear_detail_img_true, "field 'linearDetailImgTrue'", LinearLayout.class);
    target.linearDetailVoiceTrue = Utils.findRequiredViewAsType(source, R.id.linear_detail_voice_true, "field 'linearDetailVoiceTrue'", LinearLayout.class);
    target.imageDetailContent = Utils.findRequiredViewAsType(source, R.id.image_detail_content, "field 'imageDetailContent'", ImageView.class);
    target.linearDetailContentTrue = Utils.findRequiredViewAsType(source, R.id.linear_detail_content_true, "field 'linearDetailContentTrue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservationDetailActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views, so the view tree need not outlive
    // the activity.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.moreImage = null;
    target.imageDetailImag = null;
    target.relateDetailImag = null;
    target.imageDetailVoice = null;
    target.relateDetailVoice = null;
    target.btnDetailRecordedVoice1 = null;
    target.btnDetailRecordedVoice2 = null;
    target.relateDetailContent = null;
    target.editDetailContent = null;
    target.linearDetail = null;
    target.scrollviewDetail = null;
    target.layoutNineGrid = null;
    target.imageVideo = null;
    target.relateImageorvideo = null;
    target.linearDetailImgTrue = null;
    target.linearDetailVoiceTrue = null;
    target.imageDetailContent = null;
    target.linearDetailContentTrue = null;

    // Removing the listeners also drops the views' references to the anonymous listeners, which
    // capture the activity; only then are the stored views released.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131623977.setOnClickListener(null);
    view2131623977 = null;
    view2131623978.setOnClickListener(null);
    view2131623978 = null;
  }
}
