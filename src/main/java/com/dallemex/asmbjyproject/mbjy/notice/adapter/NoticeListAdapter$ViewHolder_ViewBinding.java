/*
 * Wires the nine row views of a notice list item into a NoticeListAdapter.ViewHolder by id, and
 * releases them again. The constructor looks up each view in the inflated row and assigns it to
 * the matching holder field. unbind clears the same fields and can succeed only once per binding
 * object.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind call can be detected.
   */
  private NoticeListAdapter.ViewHolder target;

  @UiThread
  public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the row layout must contain all nine ids.
    target.textItemNoticeMealTime = Utils.findRequiredViewAsType(source, R.id.text_item_notice_meal_time, "field 'textItemNoticeMealTime'", TextView.class);
    target.textItemNoticeMealContent = Utils.findRequiredViewAsType(source, R.id.text_item_notice_meal_content, "field 'textItemNoticeMealContent'", TextView.class);
    target.imageItemNoticeMealShow = Utils.findRequiredViewAsType(source, R.id.image_item_notice_meal_show, "field 'imageItemNoticeMealShow'", ImageView.class);
    target.linearItemNoticeMealReadnum = Utils.findRequiredViewAsType(source, R.id.linear_item_notice_meal_readnum, "field 'linearItemNoticeMealReadnum'", LinearLayout.class);
    target.imageItemNoticeMealReadnum = Utils.findRequiredViewAsType(source, R.id.image_item_notice_meal_readnum, "field 'imageItemNoticeMealReadnum'", ImageView.class);
    target.textItemNoticeMealReadnum = Utils.findRequiredViewAsType(source, R.id.text_item_notice_meal_readnum, "field 'textItemNoticeMealReadnum'", TextView.class);
    target.imageItemNoticeMealBack = Utils.findRequiredViewAsType(source, R.id.image_item_notice_meal_back, "field 'imageItemNoticeMealBack'", ImageView.class);
    target.relateItemNoticeMealContent = Utils.findRequiredViewAsType(source, R.id.relate_item_notice_meal_content, "field 'relateItemNoticeMealContent'", RelativeLayout.class);
    target.textItemNoticeMealAlert = Utils.findRequiredViewAsType(source, R.id.text_item_notice_meal_alert, "field 'textItemNoticeMealAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local first so the field can be cleared before the holder's own
    // fields are nulled.
    NoticeListAdapter.ViewHolder target = this.target;
    // A repeated call after the target has been cleared is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the holder no longer keeps the row views
    // reachable.
    target.textItemNoticeMealTime = null;
    target.textItemNoticeMealContent = null;
    target.imageItemNoticeMealShow = null;
    target.linearItemNoticeMealReadnum = null;
    target.imageItemNoticeMealReadnum = null;
    target.textItemNoticeMealReadnum = null;
    target.imageItemNoticeMealBack = null;
    target.relateItemNoticeMealContent = null;
    target.textItemNoticeMealAlert = null;
  }
}
