/*
 * Binds the five views of the student search screen into SearchMailListActivity, from the
 * activity's decor view or a given root. Two of them, the search bar layout and the cancel label,
 * also get debounced click listeners that call the activity's onClick. unbind nulls those fields
 * and detaches both listeners. It throws if the bindings were already cleared.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class SearchMailListActivity_ViewBinding implements Unbinder {
  private SearchMailListActivity target;

  /**
   * Keeps the search-bar layout so unbind can remove its listener; view2131624518 does the same
   * for the cancel label.
   */
  private View view2131623963;

  private View view2131624518;

  @UiThread
  public SearchMailListActivity_ViewBinding(SearchMailListActivity target) {
    // Valid only after setContentView, since all five ids are required under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMailListActivity_ViewBinding(final SearchMailListActivity target, View source) {
    this.target = target;

    View view;
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_linear, "field 'activitySearchLinear' and method 'onClick'");
    target.activitySearchLinear = Utils.castView(view, R.id.activity_search_linear, "field 'activitySearchLinear'", LinearLayout.class);
    view2131623963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which clears the search text or closes the screen
        // depending on the view id.
        target.onClick(p0);
      }
    });
    target.editSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search_edit, "field 'editSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_search_cancle, "field 'textSearchCancle' and method 'onClick'");
    target.textSearchCancle = Utils.castView(view, R.id.text_search_cancle, "field 'textSearchCancle'", TextView.class);
    view2131624518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMailListActivity target = this.target;
    // A repeated unbind throws instead of dereferencing already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSearch = null;
    target.activitySearchLinear = null;
    target.editSearchEdit = null;
    target.textSearchCancle = null;
    target.listSearch = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131623963.setOnClickListener(null);
    view2131623963 = null;
    view2131624518.setOnClickListener(null);
    view2131624518 = null;
  }
}
