/*
 * Binds the twenty view fields of a GrowthAdapter.ViewHolder to views found by id inside one
 * inflated feed row, and clears them again on unbind. The constructor runs once per row view, from
 * ViewHolder's constructor through ButterKnife.bind, and the holder keeps these references for as
 * long as that row view is reused.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.CommentListView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ExpandTextView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.PraiseListView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.nineview.NineGridTestLayout;

public class GrowthAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private GrowthAdapter.ViewHolder target;

  @UiThread
  public GrowthAdapter$ViewHolder_ViewBinding(GrowthAdapter.ViewHolder target, View source) {
    // Each lookup below searches only inside source, the row view, and needs a view with that id
    // of the given class; the quoted field description is what the lookup reports if the view is
    // missing or has another type.
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.textLable = Utils.findRequiredViewAsType(source, R.id.text_lable, "field 'textLable'", TextView.class);
    target.pushTopText = Utils.findRequiredViewAsType(source, R.id.push_top_text, "field 'pushTopText'", TextView.class);
    target.realTop = Utils.findRequiredViewAsType(source, R.id.real_top, "field 'realTop'", LinearLayout.class);
    target.relateHeadinfo = Utils.findRequiredViewAsType(source, R.id.relate_headinfo, "field 'relateHeadinfo'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", ExpandTextView.class);
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layoutNineGrid'", NineGridTestLayout.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.relateImageorvideo = Utils.findRequiredViewAsType(source, R.id.relate_imageorvideo, "field 'relateImageorvideo'", RelativeLayout.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
    target.priseButton = Utils.findRequiredViewAsType(source, R.id.prise_button, "field 'priseButton'", Button.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", Button.class);
    target.seeButton = Utils.findRequiredViewAsType(source, R.id.see_button, "field 'seeButton'", Button.class);
    target.includeButton = Utils.findRequiredViewAsType(source, R.id.include_button, "field 'includeButton'", LinearLayout.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.praiseListLayout = Utils.findRequiredViewAsType(source, R.id.praiseList_layout, "field 'praiseListLayout'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.commentList_layout, "field 'commentListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the holder into a local and nulling the field first means a second unbind finds null
    // and throws instead of clearing twice; subclasses that override this must call it because of
    // the CallSuper annotation.
    GrowthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's view tree be collected even while the holder
    // object is still referenced.
    target.headIv = null;
    target.textName = null;
    target.timeText = null;
    target.textLable = null;
    target.pushTopText = null;
    target.realTop = null;
    target.relateHeadinfo = null;
    target.contentTv = null;
    target.layoutNineGrid = null;
    target.imageVideo = null;
    target.relateImageorvideo = null;
    target.deleteText = null;
    target.priseButton = null;
    target.commentButton = null;
    target.seeButton = null;
    target.includeButton = null;
    target.praiseListView = null;
    target.praiseListLayout = null;
    target.commentList = null;
    target.commentListLayout = null;
  }
}
