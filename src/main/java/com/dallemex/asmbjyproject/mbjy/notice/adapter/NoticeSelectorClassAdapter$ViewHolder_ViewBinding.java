/*
 * Looks up the select button, class-name text and selection label of a class selector row by id,
 * and assigns them to a NoticeSelectorClassAdapter.ViewHolder. unbind nulls those three fields and
 * may be called only once; a second call throws because the target is already cleared.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class NoticeSelectorClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeSelectorClassAdapter.ViewHolder target;

  @UiThread
  public NoticeSelectorClassAdapter$ViewHolder_ViewBinding(
      NoticeSelectorClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.btnItemNoticeSelectorSelect = Utils.findRequiredViewAsType(source, R.id.btn_item_notice_selector_select, "field 'btnItemNoticeSelectorSelect'", Button.class);
    target.textItemNoticeSelectorClassname = Utils.findRequiredViewAsType(source, R.id.text_item_notice_selector_classname, "field 'textItemNoticeSelectorClassname'", TextView.class);
    target.textActivityPublishPictureLabels = Utils.findRequiredViewAsType(source, R.id.text_activity_publishPicture_labels, "field 'textActivityPublishPictureLabels'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSelectorClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnItemNoticeSelectorSelect = null;
    target.textItemNoticeSelectorClassname = null;
    target.textActivityPublishPictureLabels = null;
  }
}
