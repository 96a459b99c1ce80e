/*
 * Binds the family-member row's image and text views into a
 * GroupMemberParentInfoListAdapter.ViewHolder and releases them again. Lookups use
 * Utils.findRequiredViewAsType with ids item_draw_family_image and item_draw_family_text, and fail
 * if a view is absent or has another type.
 */
package com.dallemex.asmbjyproject.mbjy.im.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class GroupMemberParentInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberParentInfoListAdapter.ViewHolder target;

  @UiThread
  public GroupMemberParentInfoListAdapter$ViewHolder_ViewBinding(
      GroupMemberParentInfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemDrawFamilyImage = Utils.findRequiredViewAsType(source, R.id.item_draw_family_image, "field 'itemDrawFamilyImage'", ImageView.class);
    target.itemDrawFamilyText = Utils.findRequiredViewAsType(source, R.id.item_draw_family_text, "field 'itemDrawFamilyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberParentInfoListAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDrawFamilyImage = null;
    target.itemDrawFamilyText = null;
  }
}
