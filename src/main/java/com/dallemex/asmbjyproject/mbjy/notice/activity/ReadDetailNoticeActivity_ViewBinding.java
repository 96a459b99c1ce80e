/*
 * Binds the read-detail screen's views into ReadDetailNoticeActivity with ButterKnife. The back
 * image and the two tab labels get debounced click listeners that pass the clicked view to the
 * activity's onClick(View). The title text and the fragment container are only looked up and cast.
 * unbind() nulls those fields, detaches the three listeners and may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class ReadDetailNoticeActivity_ViewBinding implements Unbinder {
  private ReadDetailNoticeActivity target;

  private View backImageView;
  private View readedView;
  private View readView;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public ReadDetailNoticeActivity_ViewBinding(ReadDetailNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadDetailNoticeActivity_ViewBinding(final ReadDetailNoticeActivity target, View source) {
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
    // Both tab labels share one onClick, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.text_activity_notice_meal_readdetail_readed, "field 'textActivityNoticeMealReaddetailReaded' and method 'onClick'");
    target.textActivityNoticeMealReaddetailReaded = Utils.castView(view, R.id.text_activity_notice_meal_readdetail_readed, "field 'textActivityNoticeMealReaddetailReaded'", TextView.class);
    readedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_notice_meal_readdetail_read, "field 'textActivityNoticeMealReaddetailRead' and method 'onClick'");
    target.textActivityNoticeMealReaddetailRead = Utils.castView(view, R.id.text_activity_notice_meal_readdetail_read, "field 'textActivityNoticeMealReaddetailRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment host; the activity's fragment transactions use its id, not this field.
    target.frameActivityNoticeMealReaddetail = Utils.findRequiredViewAsType(source, R.id.frame_activity_notice_meal_readdetail, "field 'frameActivityNoticeMealReaddetail'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDetailNoticeActivity target = this.target;
    // A second unbind() throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.textActivityNoticeMealReaddetailReaded = null;
    target.textActivityNoticeMealReaddetailRead = null;
    target.frameActivityNoticeMealReaddetail = null;

    // The listeners capture target, so they are detached before the views are released.
    backImageView.setOnClickListener(null);
    backImageView = null;
    readedView.setOnClickListener(null);
    readedView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
