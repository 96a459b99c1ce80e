/*
 * Wires the two views of a teacher-list row into a GroupMemberClassofTeacherAdapter.ViewHolder and
 * later clears them. The constructor finds each view in the inflated row by id and casts it to
 * ImageView or TextView, throwing if an id is missing or has the wrong type. unbind nulls both
 * fields and can run only once.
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

public class GroupMemberClassofTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberClassofTeacherAdapter.ViewHolder target;

  @UiThread
  public GroupMemberClassofTeacherAdapter$ViewHolder_ViewBinding(
      GroupMemberClassofTeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemGroupmemberClassoffteacherImage = Utils.findRequiredViewAsType(source, R.id.item_groupmember_classoffteacher_image, "field 'itemGroupmemberClassoffteacherImage'", ImageView.class);
    target.itemGroupmemberClassoffteacherText = Utils.findRequiredViewAsType(source, R.id.item_groupmember_classoffteacher_text, "field 'itemGroupmemberClassoffteacherText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberClassofTeacherAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGroupmemberClassoffteacherImage = null;
    target.itemGroupmemberClassoffteacherText = null;
  }
}
