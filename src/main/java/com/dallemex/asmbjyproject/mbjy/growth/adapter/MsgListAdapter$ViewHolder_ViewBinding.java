/*
 * Attaches the seven views of an item_growth_msg row to a MsgListAdapter.ViewHolder, then releases
 * them. The constructor resolves each id in source and casts it to the declared type before
 * storing it in the holder field of the same name. unbind nulls the same seven fields and refuses
 * to run twice. Each id in the constructor must therefore exist in the layout. When a field is
 * added to the holder, it needs a matching line in both methods.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class MsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.ViewHolder target;

  @UiThread
  public MsgListAdapter$ViewHolder_ViewBinding(MsgListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw here, with the quoted field
    // name in the message, rather than leaving a null field for getView to hit later.
    target.imageItemGrowthMsgHead = Utils.findRequiredViewAsType(source, R.id.image_item_growth_msg_head, "field 'imageItemGrowthMsgHead'", ImageView.class);
    target.textItemGrowthMsgName = Utils.findRequiredViewAsType(source, R.id.text_item_growth_msg_name, "field 'textItemGrowthMsgName'", TextView.class);
    target.imageItemGrowthMsgHeart = Utils.findRequiredViewAsType(source, R.id.image_item_growth_msg_heart, "field 'imageItemGrowthMsgHeart'", ImageView.class);
    target.textItemGrowthMsgContent = Utils.findRequiredViewAsType(source, R.id.text_item_growth_msg_content, "field 'textItemGrowthMsgContent'", TextView.class);
    target.textItemGrowthMsgTime = Utils.findRequiredViewAsType(source, R.id.text_item_growth_msg_time, "field 'textItemGrowthMsgTime'", TextView.class);
    target.imageItemGrowthMsgNotepicture = Utils.findRequiredViewAsType(source, R.id.image_item_growth_msg_notepicture, "field 'imageItemGrowthMsgNotepicture'", ImageView.class);
    target.textItemGrowthMsgNotecontent = Utils.findRequiredViewAsType(source, R.id.text_item_growth_msg_notecontent, "field 'textItemGrowthMsgNotecontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind finds null at the check above and
    // throws.
    this.target = null;

    target.imageItemGrowthMsgHead = null;
    target.textItemGrowthMsgName = null;
    target.imageItemGrowthMsgHeart = null;
    target.textItemGrowthMsgContent = null;
    target.textItemGrowthMsgTime = null;
    target.imageItemGrowthMsgNotepicture = null;
    target.textItemGrowthMsgNotecontent = null;
  }
}
