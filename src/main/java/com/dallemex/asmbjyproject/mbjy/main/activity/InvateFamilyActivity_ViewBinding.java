/*
 * Binds InvateFamilyActivity's back image, title, invite-code button and message icon. Taps on the
 * back image and message icon go to its onClick(View), which switches on the tapped view's id. The
 * title and the code button get no listener, so only the two clickable views are kept in fields
 * for unbind to detach.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class InvateFamilyActivity_ViewBinding implements Unbinder {
  private InvateFamilyActivity target;

  private View backImageView;

  private View textActivityInviteMessageView;

  @UiThread
  public InvateFamilyActivity_ViewBinding(InvateFamilyActivity target) {
    // Resolves ids under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateFamilyActivity_ViewBinding(final InvateFamilyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.buttonActivityInviteCode = Utils.findRequiredViewAsType(source, R.id.button_activity_invite_code, "field 'buttonActivityInviteCode'", Button.class);
    // castView throws if the message view is not an ImageView, which is the field's declared type
    // in the activity.
    view = Utils.findRequiredView(source, R.id.text_activity_invite_message, "field 'textActivityInviteMessage' and method 'onClick'");
    target.textActivityInviteMessage = Utils.castView(view, R.id.text_activity_invite_message, "field 'textActivityInviteMessage'", ImageView.class);
    textActivityInviteMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvateFamilyActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.buttonActivityInviteCode = null;
    target.textActivityInviteMessage = null;

    // The listeners capture target, so clearing them stops these views from keeping the finished
    // activity reachable.
    backImageView.setOnClickListener(null);
    backImageView = null;
    textActivityInviteMessageView.setOnClickListener(null);
    textActivityInviteMessageView = null;
  }
}
