/*
 * Looks up each annotated view of SelectorOfNoticeActivity by resource id and stores it in the
 * matching field. The constructor also sends clicks on back_image and more_text to the activity's
 * onClick. unbind reverses all of this by nulling the fields and removing both click listeners,
 * and it may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class SelectorOfNoticeActivity_ViewBinding implements Unbinder {
  private SelectorOfNoticeActivity target;

  private View backImageView;
  private View moreTextView;

  @UiThread
  public SelectorOfNoticeActivity_ViewBinding(SelectorOfNoticeActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorOfNoticeActivity_ViewBinding(final SelectorOfNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout. The two clickable views are kept so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap on
    // done does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onClick'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listActivityNoticeSelectorClass = Utils.findRequiredViewAsType(source, R.id.list_activity_notice_selector_class, "field 'listActivityNoticeSelectorClass'", ListView.class);
    target.linearActivityNoticeSelectorClass = Utils.findRequiredViewAsType(source, R.id.linear_activity_notice_selector_class, "field 'linearActivityNoticeSelectorClass'", LinearLayout.class);
    target.textDrawlayoutNoticeStudentSelectnum = Utils.findRequiredViewAsType(source, R.id.text_drawlayout_notice_student_selectnum, "field 'textDrawlayoutNoticeStudentSelectnum'", TextView.class);
    target.listDrawlayoutNoticeStudent = Utils.findRequiredViewAsType(source, R.id.list_drawlayout_notice_student, "field 'listDrawlayoutNoticeStudent'", ListView.class);
    target.linearDrawlyout = Utils.findRequiredViewAsType(source, R.id.linear_drawlyout, "field 'linearDrawlyout'", LinearLayout.class);
    target.drawlayoutNotice = Utils.findRequiredViewAsType(source, R.id.drawlayout_notice, "field 'drawlayoutNotice'", DrawerLayout.class);
    target.textDrawlayoutNoticeStudentTitle = Utils.findRequiredViewAsType(source, R.id.text_drawlayout_notice_student_title, "field 'textDrawlayoutNoticeStudentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorOfNoticeActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.listActivityNoticeSelectorClass = null;
    target.linearActivityNoticeSelectorClass = null;
    target.textDrawlayoutNoticeStudentSelectnum = null;
    target.listDrawlayoutNoticeStudent = null;
    target.linearDrawlyout = null;
    target.drawlayoutNotice = null;
    target.textDrawlayoutNoticeStudentTitle = null;

    // Removing the listeners ensures these views no longer call into the activity after unbinding.
    backImageView.setOnClickListener(null);
    backImageView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
