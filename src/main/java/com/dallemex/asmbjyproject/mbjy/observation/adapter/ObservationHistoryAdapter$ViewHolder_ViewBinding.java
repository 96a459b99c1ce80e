/*
 * Connects the seven view fields of an ObservationHistoryAdapter.ViewHolder to widgets inside a
 * row view, and disconnects them again. The constructor looks up each id under source and casts it
 * to the field's type, failing with a message naming the field if a view is absent or of another
 * type. unbind nulls every field and may run only once per binding.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class ObservationHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind to mark the binding as cleared.
   */
  private ObservationHistoryAdapter.ViewHolder target;

  @UiThread
  public ObservationHistoryAdapter$ViewHolder_ViewBinding(ObservationHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.objectNameValueTextview = Utils.findRequiredViewAsType(source, R.id.object_name_value_textview, "field 'objectNameValueTextview'", TextView.class);
    target.timeNameValueTextview = Utils.findRequiredViewAsType(source, R.id.time_name_value_textview, "field 'timeNameValueTextview'", TextView.class);
    target.observerNameValueTextview = Utils.findRequiredViewAsType(source, R.id.observer_name_value_textview, "field 'observerNameValueTextview'", TextView.class);
    target.statusNameValueImageview = Utils.findRequiredViewAsType(source, R.id.status_name_value_imageview, "field 'statusNameValueImageview'", ImageView.class);
    target.domainNameValueTextview = Utils.findRequiredViewAsType(source, R.id.domain_name_value_textview, "field 'domainNameValueTextview'", TextView.class);
    target.historyTypicalRelativelayout = Utils.findRequiredViewAsType(source, R.id.history_typical_relativelayout, "field 'historyTypicalRelativelayout'", RelativeLayout.class);
    // The history_list_item_total_linearlayout id is cast to RelativeLayout, matching the field's
    // declared type.
    target.historyListItemTotalLinearlayout = Utils.findRequiredViewAsType(source, R.id.history_list_item_total_linearlayout, "field 'historyListItemTotalLinearlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservationHistoryAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.objectNameValueTextview = null;
    target.timeNameValueTextview = null;
    target.observerNameValueTextview = null;
    target.statusNameValueImageview = null;
    target.domainNameValueTextview = null;
    target.historyTypicalRelativelayout = null;
    target.historyListItemTotalLinearlayout = null;
  }
}
