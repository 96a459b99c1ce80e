/*
 * Connects GroupMemberClassoffteacherActivity's annotated fields to the views in its layout and
 * routes back-image clicks to its onClick; unbind() undoes both. The one-argument constructor
 * searches from the activity window's decor view, so the activity's layout must already be set.
 * The two-argument form searches whatever view tree it is given.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
public class GroupMemberClassoffteacherActivity_ViewBinding implements Unbinder {
  private GroupMemberClassoffteacherActivity target;

  private View viewBackImage;

  @UiThread
  public GroupMemberClassoffteacherActivity_ViewBinding(GroupMemberClassoffteacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberClassoffteacherActivity_ViewBinding(final GroupMemberClassoffteacherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without back_image fails at bind
    // time instead of at the first click. The view is also saved in viewBackImage so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    viewBackImage = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.listGroupmemberClassoffteacher = Utils.findRequiredViewAsType(source, R.id.list_groupmember_classoffteacher, "field 'listGroupmemberClassoffteacher'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberClassoffteacherActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.listGroupmemberClassoffteacher = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
