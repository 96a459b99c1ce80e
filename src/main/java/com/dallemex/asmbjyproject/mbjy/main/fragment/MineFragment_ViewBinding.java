/*
 * Attaches a MineFragment to its inflated layout. The constructor looks up ten views by id, stores
 * them in the fragment's annotated fields, and sends clicks on the five row layouts to the
 * fragment's single onClick(View). Each clickable row is also kept in this class so that unbind()
 * can detach its listener after the fragment's fields are cleared. unbind() may run only once; a
 * second call throws IllegalStateException.
 */
package com.dallemex.asmbjyproject.mbjy.main.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;


  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step; a missing id or a view of the
    // wrong type throws at bind time.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.imageActivityMineHead = Utils.findRequiredViewAsType(source, R.id.image_activity_mine_head, "field 'imageActivityMineHead'", ImageView.class);
    target.textActivityMineName = Utils.findRequiredViewAsType(source, R.id.text_activity_mine_name, "field 'textActivityMineName'", TextView.class);
    target.textActivityMineAccount = Utils.findRequiredViewAsType(source, R.id.text_activity_mine_account, "field 'textActivityMineAccount'", TextView.class);
    // Clickable rows are first found as a plain View, so the same reference can be cast into the
    // fragment field and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.real_mine_info, "field 'realMineInfo' and method 'onClick'");
    target.realMineInfo = Utils.castView(view, R.id.real_mine_info, "field 'realMineInfo'", RelativeLayout.class);
    realMineInfoView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row; onClick() switches on its id to choose the activity.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_mine_family, "field 'realMineFamily' and method 'onClick'");
    target.realMineFamily = Utils.castView(view, R.id.real_mine_family, "field 'realMineFamily'", RelativeLayout.class);
    realMineFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_mine_opinion, "field 'realMineOpinion' and method 'onClick'");
    target.realMineOpinion = Utils.castView(view, R.id.real_mine_opinion, "field 'realMineOpinion'", RelativeLayout.class);
    realMineOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_mine_about, "field 'realMineAbout' and method 'onClick'");
    target.realMineAbout = Utils.castView(view, R.id.real_mine_about, "field 'realMineAbout'", RelativeLayout.class);
    realMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_mine_set, "field 'realMineSet' and method 'onClick'");
    target.realMineSet = Utils.castView(view, R.id.real_mine_set, "field 'realMineSet'", RelativeLayout.class);
    realMineSetView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means a repeated call stops at the check above instead of
    // touching views that were already cleared.
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.imageActivityMineHead = null;
    target.textActivityMineName = null;
    target.textActivityMineAccount = null;
    target.realMineInfo = null;
    target.realMineFamily = null;
    target.realMineOpinion = null;
    target.realMineAbout = null;
    target.realMineSet = null;

    // The listeners are removed through the saved views, because the matching fragment fields were
    // set to null just above.
    realMineInfoView.setOnClickListener(null);
    realMineInfoView = null;
    realMineFamilyView.setOnClickListener(null);
    realMineFamilyView = null;
    realMineOpinionView.setOnClickListener(null);
    realMineOpinionView = null;
    realMineAboutView.setOnClickListener(null);
    realMineAboutView = null;
    realMineSetView.setOnClickListener(null);
    realMineSetView = null;
  }

  /**
   * These views are held only between binding and unbind(), so that unbind() can still reach the
   * rows after the fragment's fields are gone.
   */
  private View realMineInfoView;
  private View realMineFamilyView;
  private View realMineOpinionView;
  private View realMineAboutView;
  private View realMineSetView;
}
