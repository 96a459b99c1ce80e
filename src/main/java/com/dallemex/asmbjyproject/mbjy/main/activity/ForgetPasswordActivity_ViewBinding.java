/*
 * Wires the password-reset screen's views into ForgetPasswordActivity's fields and routes taps on
 * the back image, get-code text and confirm text to its single onClick(View), which receives the
 * tapped view so it can tell them apart. The constructor looks up each id under one root view and
 * fails at once if any view is absent or of the wrong type. unbind later clears the same fields
 * and detaches the three listeners, so the constructor and unbind must be changed together
 * whenever a view is added or removed.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only for clickable views so that unbind can remove their listeners; views bound without a
   * listener need no such field.
   */
  private View backImageView;

  private View textActivityForgetpasswordGetcodeView;

  private View textActivityForgetpasswordSureView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // and castView throws if the view is not an ImageView, so a layout mismatch shows up at bind
    // time rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.edittextActivityForgetpasswordUser = Utils.findRequiredViewAsType(source, R.id.edittext_activity_forgetpassword_user, "field 'edittextActivityForgetpasswordUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_activity_forgetpassword_getcode, "field 'textActivityForgetpasswordGetcode' and method 'onClick'");
    target.textActivityForgetpasswordGetcode = Utils.castView(view, R.id.text_activity_forgetpassword_getcode, "field 'textActivityForgetpasswordGetcode'", TextView.class);
    textActivityForgetpasswordGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittextActivityForgetpasswordCode = Utils.findRequiredViewAsType(source, R.id.edittext_activity_forgetpassword_code, "field 'edittextActivityForgetpasswordCode'", EditText.class);
    target.edittextActivityForgetpasswordPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edittext_activity_forgetpassword_password_again, "field 'edittextActivityForgetpasswordPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_activity_forgetpassword_sure, "field 'textActivityForgetpasswordSure' and method 'onClick'");
    target.textActivityForgetpasswordSure = Utils.castView(view, R.id.text_activity_forgetpassword_sure, "field 'textActivityForgetpasswordSure'", TextView.class);
    textActivityForgetpasswordSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edittextActivityForgetpasswordPassword = Utils.findRequiredViewAsType(source, R.id.edittext_activity_forgetpassword_password, "field 'edittextActivityForgetpasswordPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on view fields that have
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.edittextActivityForgetpasswordUser = null;
    target.textActivityForgetpasswordGetcode = null;
    target.edittextActivityForgetpasswordCode = null;
    target.edittextActivityForgetpasswordPasswordAgain = null;
    target.textActivityForgetpasswordSure = null;
    target.edittextActivityForgetpasswordPassword = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // activity reachable through its views.
    backImageView.setOnClickListener(null);
    backImageView = null;
    textActivityForgetpasswordGetcodeView.setOnClickListener(null);
    textActivityForgetpasswordGetcodeView = null;
    textActivityForgetpasswordSureView.setOnClickListener(null);
    textActivityForgetpasswordSureView = null;
  }
}
