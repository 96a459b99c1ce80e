/*
 * Binds the video-publish screen's views into PublishVideoActivity. It uses the same layout ids,
 * field names and five click bindings as the picture screen's binding, all on one root view. Every
 * required lookup throws if its id is absent or the view type does not match the field. unbind
 * nulls the fields, detaches the listeners and rejects a repeat call.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.dallemex.asmbjyproject.R;

/**
 * Unbinder tied to one PublishVideoActivity; it is good for a single bind and a single unbind.
 */
public class PublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeat call.
   */
  private PublishVideoActivity target;

  /**
   * Each of these five fields keeps a clickable view so its listener can be detached later. The
   * layout fields on the activity are nulled first.
   */
  private View view2131623967;

  private View view2131624264;

  private View view2131624208;

  private View view2131624334;

  private View view2131624336;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the decor view, so this constructor is only valid after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and onClick, because this view is also wired to a listener.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // Debounced, so taps arriving before the main thread finishes the current click are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself; the activity's onClick switches on its id.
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
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
    target.activityGrowthHeaderrel = Utils.findRequiredViewAsType(source, R.id.activity_growth_headerrel, "field 'activityGrowthHeaderrel'", RelativeLayout.class);
    // The EditText and the other views bound with findRequiredViewAsType receive no listener.
    target.editActivityPublishPictureContent = Utils.findRequiredViewAsType(source, R.id.edit_activity_publishPicture_content, "field 'editActivityPublishPictureContent'", EditText.class);
    // A LinearLayout that is clickable in this screen; castView enforces that the layout declares
    // a LinearLayout here.
    view = Utils.findRequiredView(source, R.id.linear_activity_publishPicture_edit, "field 'linearActivityPublishPictureEdit' and method 'onClick'");
    target.linearActivityPublishPictureEdit = Utils.castView(view, R.id.linear_activity_publishPicture_edit, "field 'linearActivityPublishPictureEdit'", LinearLayout.class);
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerActivityPublishPicturePictures = Utils.findRequiredViewAsType(source, R.id.recycler_activity_publishPicture_pictures, "field 'recyclerActivityPublishPicturePictures'", RecyclerView.class);
    target.imageActivityPublishPictureLabels = Utils.findRequiredViewAsType(source, R.id.image_activity_publishPicture_labels, "field 'imageActivityPublishPictureLabels'", ImageView.class);
    target.textActivityPublishPictureLabels = Utils.findRequiredViewAsType(source, R.id.text_activity_publishPicture_labels, "field 'textActivityPublishPictureLabels'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relaner_activity_publishPicture_label, "field 'relanerActivityPublishPictureLabel' and method 'onClick'");
    target.relanerActivityPublishPictureLabel = Utils.castView(view, R.id.relaner_activity_publishPicture_label, "field 'relanerActivityPublishPictureLabel'", RelativeLayout.class);
    view2131624334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageActivityPublishPictureTop = Utils.findRequiredViewAsType(source, R.id.image_activity_publishPicture_top, "field 'imageActivityPublishPictureTop'", ImageView.class);
    // The field is typed as the SwitchButton widget, so the layout must use that widget at this id
    // or binding fails.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.textActivityPublishPictureVisibles = Utils.findRequiredViewAsType(source, R.id.text_activity_publishPicture_visibles, "field 'textActivityPublishPictureVisibles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relaner_activity_publishPicture_visible, "field 'relanerActivityPublishPictureVisible' and method 'onClick'");
    target.relanerActivityPublishPictureVisible = Utils.castView(view, R.id.relaner_activity_publishPicture_visible, "field 'relanerActivityPublishPictureVisible'", RelativeLayout.class);
    view2131624336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relanerActivityPublishPictureTop = Utils.findRequiredViewAsType(source, R.id.relaner_activity_publishPicture_top, "field 'relanerActivityPublishPictureTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    // A second unbind throws IllegalStateException rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the check above trips on every later call.
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.moreImage = null;
    target.activityGrowthHeaderrel = null;
    target.editActivityPublishPictureContent = null;
    target.linearActivityPublishPictureEdit = null;
    target.recyclerActivityPublishPicturePictures = null;
    target.imageActivityPublishPictureLabels = null;
    target.textActivityPublishPictureLabels = null;
    target.relanerActivityPublishPictureLabel = null;
    target.imageActivityPublishPictureTop = null;
    target.switchButton = null;
    target.textActivityPublishPictureVisibles = null;
    target.relanerActivityPublishPictureVisible = null;
    target.relanerActivityPublishPictureTop = null;

    // Listener removal comes after the fields are nulled; it uses this class's own references,
    // because the activity's fields are already null.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624334.setOnClickListener(null);
    view2131624334 = null;
    view2131624336.setOnClickListener(null);
    view2131624336 = null;
  }
}
