/*
 * Connects a CheckoutCodeActivity to its layout through ButterKnife. It looks up five views by id
 * and stores four of them in the activity's fields. Clicks on the back image, the get-code layout
 * and the "more" text all go to the activity's single onClick, which tells them apart by view id.
 * unbind may run only once: it clears the fields and detaches the listeners.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class CheckoutCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here means the bindings were already cleared, which unbind
   * checks to reject a second call.
   */
  private CheckoutCodeActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View backImageView;

  private View getCodeView;

  private View moreTextView;

  @UiThread
  public CheckoutCodeActivity_ViewBinding(CheckoutCodeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutCodeActivity_ViewBinding(final CheckoutCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message uses this description to name
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // A debouncing listener ignores a click that arrives before the previous debounced click has
    // been dispatched, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_activity_invitationcode_getcode, "field 'linearActivityInvitationcodeGetcode' and method 'onClick'");
    target.linearActivityInvitationcodeGetcode = Utils.castView(view, R.id.linear_activity_invitationcode_getcode, "field 'linearActivityInvitationcodeGetcode'", LinearLayout.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittextActivityInvitationcodeCode = Utils.findRequiredViewAsType(source, R.id.edittext_activity_invitationcode_code, "field 'edittextActivityInvitationcodeCode'", EditText.class);
    // more_text is bound for its click only and has no activity field, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.more_text, "method 'onClick'");
    moreTextView = view;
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
    CheckoutCodeActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.linearActivityInvitationcodeGetcode = null;
    target.edittextActivityInvitationcodeCode = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    backImageView.setOnClickListener(null);
    backImageView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
