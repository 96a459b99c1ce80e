/*
 * Connects the evaluation screen's annotated fields and its click method to the views of its
 * layout. The one-argument constructor searches the window's decor view, and each required lookup
 * fails with an exception if the id is absent or the view has another type. Both the back image
 * and the save text route to onViewClicked, which chooses the action by view id. unbind clears the
 * fields and detaches both listeners, and a second call throws because the target has already been
 * cleared.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class PublishObservationEvaluationActivity_ViewBinding implements Unbinder {
    private PublishObservationEvaluationActivity target;

    /**
     * The two clickable views are kept so unbind can take their listeners off again.
     */
    private View view2131623967;
    private View view2131624264;

    @UiThread
    public PublishObservationEvaluationActivity_ViewBinding(PublishObservationEvaluationActivity target) {
        // The decor view contains the whole window, so ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishObservationEvaluationActivity_ViewBinding(final PublishObservationEvaluationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        view2131623967 = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has handled the first, so a quick double tap on save finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onViewClicked'");
        target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
        view2131624264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
        target.evaluationListview = Utils.findRequiredViewAsType(source, R.id.listview_activity_publish_observation_evaluation, "field 'evaluationListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishObservationEvaluationActivity target = this.target;
        // Clearing target first turns a repeated unbind into an error instead of a silent second
        // pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.middleTittle = null;
        target.moreText = null;
        target.moreImage = null;
        target.evaluationListview = null;

        // Removing the listeners drops their references to the activity, so the views cannot call
        // back into it after unbind.
        view2131623967.setOnClickListener(null);
        view2131623967 = null;
        view2131624264.setOnClickListener(null);
        view2131624264 = null;
    }
}
