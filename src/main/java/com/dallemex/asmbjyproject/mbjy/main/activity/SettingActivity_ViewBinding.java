/*
 * Binds SettingActivity's back image, title, phone-number text and three setting rows (password,
 * remind, clean) to its fields. Clicks on the back image and each row all go to the shared
 * onClick(View), which must tell them apart by the view it receives; unbind() clears the fields
 * and the listeners. The rows are cast to RelativeLayout, so changing their type in the layout
 * makes castView throw at bind time.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * There is one saved view per listener, so unbind detaches exactly the four listeners set here.
   */
  private View backImageView;

  private View realSettingPasswordView;

  private View realSettingRemindView;

  private View realSettingCleanView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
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
    // The phone-number text has no listener, so it needs no saved view.
    target.textActivitySettingCellphone = Utils.findRequiredViewAsType(source, R.id.text_activity_setting_cellphone, "field 'textActivitySettingCellphone'", TextView.class);
    // castView checks that the found view is a RelativeLayout and throws, with the field name in
    // its message, if it is not.
    view = Utils.findRequiredView(source, R.id.real_setting_password, "field 'realSettingPassword' and method 'onClick'");
    target.realSettingPassword = Utils.castView(view, R.id.real_setting_password, "field 'realSettingPassword'", RelativeLayout.class);
    realSettingPasswordView = view;
    // Each row's listener passes on the tapped view, so one onClick serves all four views; the
    // debounce keeps a double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_setting_remind, "field 'realSettingRemind' and method 'onClick'");
    target.realSettingRemind = Utils.castView(view, R.id.real_setting_remind, "field 'realSettingRemind'", RelativeLayout.class);
    realSettingRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_setting_clean, "field 'realSettingClean' and method 'onClick'");
    target.realSettingClean = Utils.castView(view, R.id.real_setting_clean, "field 'realSettingClean'", RelativeLayout.class);
    realSettingCleanView = view;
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
    SettingActivity target = this.target;
    // Throws if unbind is called again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.textActivitySettingCellphone = null;
    target.realSettingPassword = null;
    target.realSettingRemind = null;
    target.realSettingClean = null;

    // Listeners are detached through the saved views, because the target's fields were set to null
    // just above.
    backImageView.setOnClickListener(null);
    backImageView = null;
    realSettingPasswordView.setOnClickListener(null);
    realSettingPasswordView = null;
    realSettingRemindView.setOnClickListener(null);
    realSettingRemindView = null;
    realSettingCleanView.setOnClickListener(null);
    realSettingCleanView = null;
  }
}
