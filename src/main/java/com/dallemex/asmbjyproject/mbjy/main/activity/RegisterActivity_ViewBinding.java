/*
 * Connects RegisterActivity's layout views to its fields and sends taps on three of them (back
 * image, get-code text, confirm text) to the activity's onClick, then undoes all of it in unbind.
 * The constructor finds each view by id under the given root and casts it to the field's type. It
 * also keeps the three clickable views in its own fields so unbind can detach their listeners
 * later. unbind may run only once: it clears target first, so a second call fails its guard.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131623967;

  private View view2131624423;

  private View view2131624424;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted description only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so onClick fires once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, since no reference to them is
    // needed for unbind.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.edittextActivityForgetpasswordUser = Utils.findRequiredViewAsType(source, R.id.edittext_activity_forgetpassword_user, "field 'edittextActivityForgetpasswordUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_activity_forgetpassword_getcode, "field 'textActivityForgetpasswordGetcode' and method 'onClick'");
    target.textActivityForgetpasswordGetcode = Utils.castView(view, R.id.text_activity_forgetpassword_getcode, "field 'textActivityForgetpasswordGetcode'", TextView.class);
    view2131624423 = view;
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
    view2131624424 = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any field is nulled, so a repeated unbind call reaches the guard
    // above instead of dereferencing cleared views.
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.edittextActivityForgetpasswordUser = null;
    target.textActivityForgetpasswordGetcode = null;
    target.edittextActivityForgetpasswordCode = null;
    target.edittextActivityForgetpasswordPasswordAgain = null;
    target.textActivityForgetpasswordSure = null;
    target.edittextActivityForgetpasswordPassword = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity alive after unbind.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624423.setOnClickListener(null);
    view2131624423 = null;
    view2131624424.setOnClickListener(null);
    view2131624424 = null;
  }
}
