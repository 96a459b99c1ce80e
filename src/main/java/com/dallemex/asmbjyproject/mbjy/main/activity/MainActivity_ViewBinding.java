/*
 * Binds MainActivity's drawer, drawer list, drawer container, view pager, three tab radio buttons
 * and their radio group to its fields, and routes clicks on each radio button to onClick(View);
 * unbind() reverses all of this. The tabs use plain click listeners, not a checked-change
 * listener, so onClick runs on every tap, including a tap on the tab that is already checked.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View radiobuttonMainFirstpageView;

  private View radiobuttonMainNoticeView;

  private View radiobuttonMainMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The drawer and pager views get no listeners; only the three tabs need saved views for
    // unbind.
    target.drawlayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawlayout'", DrawerLayout.class);
    target.listDrawlyout = Utils.findRequiredViewAsType(source, R.id.list_drawlyout, "field 'listDrawlyout'", ListView.class);
    target.linearDrawlyout = Utils.findRequiredViewAsType(source, R.id.linear_drawlyout, "field 'linearDrawlyout'", LinearLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.radiobutton_main_firstpage, "field 'radiobuttonMainFirstpage' and method 'onClick'");
    target.radiobuttonMainFirstpage = Utils.castView(view, R.id.radiobutton_main_firstpage, "field 'radiobuttonMainFirstpage'", RadioButton.class);
    radiobuttonMainFirstpageView = view;
    // The debounce drops a second tap that arrives before the first has been handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_main_notice, "field 'radiobuttonMainNotice' and method 'onClick'");
    target.radiobuttonMainNotice = Utils.castView(view, R.id.radiobutton_main_notice, "field 'radiobuttonMainNotice'", RadioButton.class);
    radiobuttonMainNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_main_mine, "field 'radiobuttonMainMine' and method 'onClick'");
    target.radiobuttonMainMine = Utils.castView(view, R.id.radiobutton_main_mine, "field 'radiobuttonMainMine'", RadioButton.class);
    radiobuttonMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mainTabmenu is bound after its child buttons. The order does not matter, because each lookup
    // searches the whole source tree by id.
    target.mainTabmenu = Utils.findRequiredViewAsType(source, R.id.main_tabmenu, "field 'mainTabmenu'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawlayout = null;
    target.listDrawlyout = null;
    target.linearDrawlyout = null;
    target.mainViewpager = null;
    target.radiobuttonMainFirstpage = null;
    target.radiobuttonMainNotice = null;
    target.radiobuttonMainMine = null;
    target.mainTabmenu = null;

    // Each saved tab view has its listener removed, which drops the listener's reference to the
    // activity.
    radiobuttonMainFirstpageView.setOnClickListener(null);
    radiobuttonMainFirstpageView = null;
    radiobuttonMainNoticeView.setOnClickListener(null);
    radiobuttonMainNoticeView = null;
    radiobuttonMainMineView.setOnClickListener(null);
    radiobuttonMainMineView = null;
  }
}
