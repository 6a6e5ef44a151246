/*
 * ButterKnife binding for the question detail screen. The constructor finds each annotated view by
 * id, stores it into the activity's fields, and wires the back, share and like views to the
 * activity's onViewClicked through debouncing listeners. It keeps its own references to those
 * three clickable views so unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
    private QuestionDetailsActivity target;
    private View backBtnView;
    private View imgShareView;
    private View imgLikeView;

    @UiThread
    public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity activity) {
        // The one-argument form searches the activity's whole window, through its decor view, for
        // the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity activity, View v) {
        this.target = activity;
        // findRequiredView throws when the id is not under v, so a layout without back_btn fails
        // here instead of leaving a null field. The description string names the field and method
        // in that error.
        View view = Utils.findRequiredView(v, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        activity.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // Kept only so unbind can remove the click listener later.
        this.backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // title and toolBar have no click handler, so they are found and cast in one step and no
        // view reference is kept.
        activity.title = Utils.findRequiredViewAsType(v, R.id.title, "field 'title'", TextView.class);
        activity.toolBar = Utils.findRequiredViewAsType(v, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
        view = Utils.findRequiredView(v, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        activity.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        this.imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(v, R.id.img_like, "field 'imgLike' and method 'onViewClicked'");
        activity.imgLike = Utils.castView(view, R.id.img_like, "field 'imgLike'", ImageView.class);
        this.imgLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionDetailsActivity activity = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // fields that are already cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.backBtn = null;
        activity.title = null;
        activity.toolBar = null;
        activity.imgShare = null;
        activity.imgLike = null;
        // Each anonymous listener holds the activity, so clearing the listeners stops the views
        // from keeping it reachable.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.imgShareView.setOnClickListener(null);
        this.imgShareView = null;
        this.imgLikeView.setOnClickListener(null);
        this.imgLikeView = null;
    }
}
