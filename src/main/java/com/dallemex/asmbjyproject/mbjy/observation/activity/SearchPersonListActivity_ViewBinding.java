/*
 * Connects the search screen's annotated fields and its click method to the views of its layout.
 * The one-argument constructor looks the views up under the window's decor view, and each required
 * lookup throws if the id is absent or the view has another type. The search bar and the
 * done/cancel text both route to onClick, which tells them apart by view id. unbind clears the
 * five fields and detaches both listeners, and calling it a second time throws.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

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

public class SearchPersonListActivity_ViewBinding implements Unbinder {
    private SearchPersonListActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View view2131623963;
    private View view2131624518;

    @UiThread
    public SearchPersonListActivity_ViewBinding(SearchPersonListActivity target) {
        // The decor view holds the whole window, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPersonListActivity_ViewBinding(final SearchPersonListActivity target, View source) {
        this.target = target;

        View view;
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_search_linear, "field 'activitySearchLinear' and method 'onClick'");
        target.activitySearchLinear = Utils.castView(view, R.id.activity_search_linear, "field 'activitySearchLinear'", LinearLayout.class);
        view2131623963 = view;
        // Clicks are debounced: after one is handled, further clicks on debounced views are
        // ignored until the main thread has processed it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        SearchPersonListActivity target = this.target;
        // Clearing target first makes a repeated unbind fail loudly instead of touching views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSearch = null;
        target.activitySearchLinear = null;
        target.editSearchEdit = null;
        target.textSearchCancle = null;
        target.listSearch = null;

        // Detaching the listeners drops their references to the activity, so no click reaches it
        // after unbind.
        view2131623963.setOnClickListener(null);
        view2131623963 = null;
        view2131624518.setOnClickListener(null);
        view2131624518 = null;
    }
}
