/*
 * Binds LoginActivity's two inputs, the message-code input, four clickable text views and the code
 * row's container to its fields. Clicks on login, forgotten password, register and get-code all go
 * to the same onClick(View), which must tell them apart by the view it receives. unbind() clears
 * all eight fields and the four listeners. Every lookup is required, so the layout must contain
 * the message-code input and its container whatever that row's visibility is.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View textActivityLoginView;

  private View textActivityForgetpasswordView;

  private View textActivityRegisterView;

  private View textActivityGetmessagecodeGetcodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two edit texts get no listener here; they are only assigned to the target's fields.
    target.edittextActivityLoginUser = Utils.findRequiredViewAsType(source, R.id.edittext_activity_login_user, "field 'edittextActivityLoginUser'", EditText.class);
    target.edittextActivityLoginPassword = Utils.findRequiredViewAsType(source, R.id.edittext_activity_login_password, "field 'edittextActivityLoginPassword'", EditText.class);
    // findRequiredView checks that the id exists and castView then checks that the view is a
    // TextView. Either check throws, with the quoted field name in its message.
    view = Utils.findRequiredView(source, R.id.text_activity_login, "field 'textActivityLogin' and method 'onClick'");
    target.textActivityLogin = Utils.castView(view, R.id.text_activity_login, "field 'textActivityLogin'", TextView.class);
    textActivityLoginView = view;
    // All four listeners pass the tapped view to the same target.onClick(p0). The debounce stops a
    // fast double tap on login from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_forgetpassword, "field 'textActivityForgetpassword' and method 'onClick'");
    target.textActivityForgetpassword = Utils.castView(view, R.id.text_activity_forgetpassword, "field 'textActivityForgetpassword'", TextView.class);
    textActivityForgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_register, "field 'textActivityRegister' and method 'onClick'");
    target.textActivityRegister = Utils.castView(view, R.id.text_activity_register, "field 'textActivityRegister'", TextView.class);
    textActivityRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input and the get-code button sit in the row bound as
    // linearActivityLoginCodeVisible, and they are bound whatever that row's visibility is.
    target.edittextActivityGetmessagecodeCode = Utils.findRequiredViewAsType(source, R.id.edittext_activity_getmessagecode_code, "field 'edittextActivityGetmessagecodeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_activity_getmessagecode_getcode, "field 'textActivityGetmessagecodeGetcode' and method 'onClick'");
    target.textActivityGetmessagecodeGetcode = Utils.castView(view, R.id.text_activity_getmessagecode_getcode, "field 'textActivityGetmessagecodeGetcode'", TextView.class);
    textActivityGetmessagecodeGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearActivityLoginCodeVisible = Utils.findRequiredViewAsType(source, R.id.linear_activity_login_code_visible, "field 'linearActivityLoginCodeVisible'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first sets target to null before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextActivityLoginUser = null;
    target.edittextActivityLoginPassword = null;
    target.textActivityLogin = null;
    target.textActivityForgetpassword = null;
    target.textActivityRegister = null;
    target.edittextActivityGetmessagecodeCode = null;
    target.textActivityGetmessagecodeGetcode = null;
    target.linearActivityLoginCodeVisible = null;

    // Listeners are removed through the saved views, since the target's fields were just set to
    // null.
    textActivityLoginView.setOnClickListener(null);
    textActivityLoginView = null;
    textActivityForgetpasswordView.setOnClickListener(null);
    textActivityForgetpasswordView = null;
    textActivityRegisterView.setOnClickListener(null);
    textActivityRegisterView = null;
    textActivityGetmessagecodeGetcodeView.setOnClickListener(null);
    textActivityGetmessagecodeGetcodeView = null;
  }
}
