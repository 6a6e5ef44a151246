/*
 * Connects an AnalysisDetailsActivity to its layout. The constructor looks up back_btn and
 * tv_content under the given root, stores them in the activity's fields and sends back_btn taps to
 * onViewClicked. unbind clears both fields and the listener, and it may run only once.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

/**
 * Assigns the activity's view fields and the back button's click (as ButterKnife's generated bindings do).
 */
public class AnalysisDetailsActivity_ViewBinding implements Unbinder {
    private AnalysisDetailsActivity target;
    private View backBtnView;

    public AnalysisDetailsActivity_ViewBinding(AnalysisDetailsActivity activity) {
        // This uses the window's decor view, so the activity's content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public AnalysisDetailsActivity_ViewBinding(final AnalysisDetailsActivity activity, View v) {
        this.target = activity;
        // findRequiredView throws with the quoted description when the layout has no back_btn, so
        // a renamed id fails at bind time.
        View view = Utils.findRequiredView(v, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        activity.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // This is kept so unbind can remove the listener after the activity's field is nulled.
        this.backBtnView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvContent = Utils.findRequiredViewAsType(v, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        AnalysisDetailsActivity activity = this.target;
        // A second unbind fails here with a clear message instead of on the already cleared view
        // reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.backBtn = null;
        activity.tvContent = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }
}
