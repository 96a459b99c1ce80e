/*
 * Connects the views of ChangeNewPasswordActivity's layout to its fields and sends taps on the
 * back image and the confirm text to the activity's onClick. The constructor looks up each view by
 * id under the given root and fails when one is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears every field and may run
 * only once.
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

public class ChangeNewPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as used up.
   */
  private ChangeNewPasswordActivity target;

  private View viewBackImage;
  private View viewSure;

  @UiThread
  public ChangeNewPasswordActivity_ViewBinding(ChangeNewPasswordActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNewPasswordActivity_ViewBinding(final ChangeNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    viewBackImage = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.edittextActivityChangepasswordPasswordOld = Utils.findRequiredViewAsType(source, R.id.edittext_activity_changepassword_password_old, "field 'edittextActivityChangepasswordPasswordOld'", EditText.class);
    target.edittextActivityChangepasswordPasswordNew = Utils.findRequiredViewAsType(source, R.id.edittext_activity_changepassword_password_new, "field 'edittextActivityChangepasswordPasswordNew'", EditText.class);
    target.edittextActivityChangepasswordPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edittext_activity_changepassword_password_again, "field 'edittextActivityChangepasswordPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_activity_changepassword_sure, "field 'textActivityChangepasswordSure' and method 'onClick'");
    target.textActivityChangepasswordSure = Utils.castView(view, R.id.text_activity_changepassword_sure, "field 'textActivityChangepasswordSure'", TextView.class);
    viewSure = view;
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
    ChangeNewPasswordActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.edittextActivityChangepasswordPasswordOld = null;
    target.edittextActivityChangepasswordPasswordNew = null;
    target.edittextActivityChangepasswordPasswordAgain = null;
    target.textActivityChangepasswordSure = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
