package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Fills a NoticeListAdapter.ViewHolder's fields from the row view and nulls them again on unbind.
 */
public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.ViewHolder target;

  @UiThread
  public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from item_fragment_notice or has another view
    // type.
    target.imageFragmentNoticeItemIcon = Utils.findRequiredViewAsType(source, R.id.image_fragment_notice_item_icon, "field 'imageFragmentNoticeItemIcon'", ImageView.class);
    target.linearFragmentNoticeItemIcon = Utils.findRequiredViewAsType(source, R.id.linear_fragment_notice_item_icon, "field 'linearFragmentNoticeItemIcon'", LinearLayout.class);
    target.textFragmentNoticeItemType = Utils.findRequiredViewAsType(source, R.id.text_fragment_notice_item_type, "field 'textFragmentNoticeItemType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.ViewHolder target = this.target;
    // Unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFragmentNoticeItemIcon = null;
    target.linearFragmentNoticeItemIcon = null;
    target.textFragmentNoticeItemType = null;
  }
}
