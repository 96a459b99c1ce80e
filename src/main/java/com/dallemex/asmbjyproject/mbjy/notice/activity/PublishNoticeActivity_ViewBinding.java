/*
 * Binds the views of the notice-publishing screen into the fields of a PublishNoticeActivity with
 * ButterKnife and wires its clicks. The constructor finds each view by id under a root view, casts
 * it to the field's type and stores it on the target. Six of those views also get a debounced
 * click listener that passes the clicked view to the activity's single onClick(View). The binding
 * keeps the target and those six views so that unbind() can later null every field and detach
 * every listener, and unbind() may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice.AudioRecordButton;

public class PublishNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private PublishNoticeActivity target;

  /**
   * Views that received click listeners, kept only so unbind() can detach them; the other bound
   * views need no reference here.
   */
  private View backImageView;
  private View moreTextView;
  private View relateChooseView;
  private View linearTitleView;
  private View linearContentView;
  private View recordedVoiceView;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set or the required lookups fail.
   */
  @UiThread
  public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNoticeActivity_ViewBinding(final PublishNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source.
    // The description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a type change in the layout shows
    // up here at bind time.
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice. Every listener here passes its own view, so onClick must tell them apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so a click on it never reaches onClick.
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
    view = Utils.findRequiredView(source, R.id.relate_activity_publish_notice_choose, "field 'relateActivityPublishNoticeChoose' and method 'onClick'");
    target.relateActivityPublishNoticeChoose = Utils.castView(view, R.id.relate_activity_publish_notice_choose, "field 'relateActivityPublishNoticeChoose'", RelativeLayout.class);
    relateChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editActivityPublishNoticeTitle = Utils.findRequiredViewAsType(source, R.id.edit_activity_publish_notice_title, "field 'editActivityPublishNoticeTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_activity_publish_notice_title, "field 'linearActivityPublishNoticeTitle' and method 'onClick'");
    target.linearActivityPublishNoticeTitle = Utils.castView(view, R.id.linear_activity_publish_notice_title, "field 'linearActivityPublishNoticeTitle'", LinearLayout.class);
    linearTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerActivityPublishNoticeTitle = Utils.findRequiredViewAsType(source, R.id.recycler_activity_publish_notice_title, "field 'recyclerActivityPublishNoticeTitle'", RecyclerView.class);
    target.editActivityPublishNoticeContent = Utils.findRequiredViewAsType(source, R.id.edit_activity_publish_notice_content, "field 'editActivityPublishNoticeContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_activity_publish_notice_content, "field 'linearActivityPublishNoticeContent' and method 'onClick'");
    target.linearActivityPublishNoticeContent = Utils.castView(view, R.id.linear_activity_publish_notice_content, "field 'linearActivityPublishNoticeContent'", LinearLayout.class);
    linearContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_publish_notice_recorded_voice, "field 'btnActivityPublishNoticeRecordedVoice' and method 'onClick'");
    target.btnActivityPublishNoticeRecordedVoice = Utils.castView(view, R.id.btn_activity_publish_notice_recorded_voice, "field 'btnActivityPublishNoticeRecordedVoice'", Button.class);
    recordedVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only looked up and typed, with no listener.
    // findRequiredViewAsType does the lookup and the cast in one call, and it fails the same way
    // on a missing id or a wrong type.
    target.btnActivityPublishNoticeRecordvoice = Utils.findRequiredViewAsType(source, R.id.btn_activity_publish_notice_recordvoice, "field 'btnActivityPublishNoticeRecordvoice'", AudioRecordButton.class);
    target.imageActivityPublishNoticeContent = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_notice_content, "field 'imageActivityPublishNoticeContent'", ImageView.class);
    target.relateActivityPublishNoticeContent = Utils.findRequiredViewAsType(source, R.id.relate_activity_publish_notice_content, "field 'relateActivityPublishNoticeContent'", RelativeLayout.class);
    target.scrollviewActivityPublishNotice = Utils.findRequiredViewAsType(source, R.id.scrollview_activity_publish_notice, "field 'scrollviewActivityPublishNotice'", ScrollView.class);
    target.linearActivityPublishNotice = Utils.findRequiredViewAsType(source, R.id.linear_activity_publish_notice, "field 'linearActivityPublishNotice'", LinearLayout.class);
    target.gridviewActivityPublishNotice = Utils.findRequiredViewAsType(source, R.id.gridview_activity_publish_notice, "field 'gridviewActivityPublishNotice'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNoticeActivity target = this.target;
    // The field is read into a local and then cleared, so a second call fails fast instead of
    // touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding views from a layout that is being
    // discarded.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.relateActivityPublishNoticeChoose = null;
    target.editActivityPublishNoticeTitle = null;
    target.linearActivityPublishNoticeTitle = null;
    target.recyclerActivityPublishNoticeTitle = null;
    target.editActivityPublishNoticeContent = null;
    target.linearActivityPublishNoticeContent = null;
    target.btnActivityPublishNoticeRecordedVoice = null;
    target.btnActivityPublishNoticeRecordvoice = null;
    target.imageActivityPublishNoticeContent = null;
    target.relateActivityPublishNoticeContent = null;
    target.scrollviewActivityPublishNotice = null;
    target.linearActivityPublishNotice = null;
    target.gridviewActivityPublishNotice = null;

    // Each anonymous listener captures target, so it is detached before the view reference is
    // dropped; otherwise the view would keep the activity reachable.
    backImageView.setOnClickListener(null);
    backImageView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
    relateChooseView.setOnClickListener(null);
    relateChooseView = null;
    linearTitleView.setOnClickListener(null);
    linearTitleView = null;
    linearContentView.setOnClickListener(null);
    linearContentView = null;
    recordedVoiceView.setOnClickListener(null);
    recordedVoiceView = null;
  }
}
