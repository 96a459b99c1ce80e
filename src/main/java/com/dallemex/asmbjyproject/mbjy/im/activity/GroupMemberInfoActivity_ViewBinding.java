/*
 * Finds GroupMemberInfoActivity's six annotated views, assigns them to its fields, and sends
 * back-image clicks to its onClick; unbind() clears those fields and removes the click listener.
 * Every lookup is required, so a layout that lacks any of these ids fails while binding rather
 * than later.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Binds the activity's views and its back click; unbind() reverses it.
 */
public class GroupMemberInfoActivity_ViewBinding implements Unbinder {
  private GroupMemberInfoActivity target;

  private View viewBackImage;

  @UiThread
  public GroupMemberInfoActivity_ViewBinding(GroupMemberInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberInfoActivity_ViewBinding(final GroupMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    viewBackImage = view;
    // The listener calls the target captured at construction, not this.target, and keeps working
    // until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.drawlayoutGroupmember = Utils.findRequiredViewAsType(source, R.id.drawlayout_groupmember, "field 'drawlayoutGroupmember'", DrawerLayout.class);
    target.listGroupmemberInfo = Utils.findRequiredViewAsType(source, R.id.list_groupmember_info, "field 'listGroupmemberInfo'", ListView.class);
    target.textDrawlayoutGroupmember = Utils.findRequiredViewAsType(source, R.id.text_drawlayout_groupmember, "field 'textDrawlayoutGroupmember'", TextView.class);
    target.listDrawlayoutGroupmember = Utils.findRequiredViewAsType(source, R.id.list_drawlayout_groupmember, "field 'listDrawlayoutGroupmember'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.drawlayoutGroupmember = null;
    target.listGroupmemberInfo = null;
    target.textDrawlayoutGroupmember = null;
    target.listDrawlayoutGroupmember = null;

    // Removing the listener releases the activity it captured, so the back view no longer holds a
    // reference to it.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
