/*
 * Connects the views of an inflated layout to the fields of a MineFragment_dt and routes clicks on
 * six of them to the fragment's onViewClicked. The constructor finds each view by id in source and
 * stores it into the fragment. Clickable views are also kept here so their listeners can be
 * removed later. unbind nulls the nineteen fragment fields, then detaches the six listeners, and
 * it throws if called after a previous unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MineFragment_dt_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null here means the bindings are gone, and another unbind must fail.
     */
    private MineFragment_dt target;

    /**
     * These fields exist only so unbind can still reach the clickable views after the fragment's
     * own references are nulled.
     */
    private View rlZhizuoView;
    private View rlCollectView;
    private View rlMessageView;
    private View rlFeedbackView;
    private View rlSetView;
    private View rlMyZhizuoView;

    /**
     * Every id below must exist in source with a view of the given class, or the lookup throws
     * here. Each lookup is independent, so their order does not change the result.
     */
    @UiThread
    public MineFragment_dt_ViewBinding(final MineFragment_dt target, View source) {
        this.target = target;

        View view;
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        target.imgView1 = Utils.findRequiredViewAsType(source, R.id.img_view1, "field 'imgView1'", ImageView.class);
        // findRequiredView followed by castView is used here, not a single typed lookup, because
        // the untyped view is also stored in rlZhizuoView and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_zhizuo, "field 'rlZhizuo' and method 'onViewClicked'");
        target.rlZhizuo = Utils.castView(view, R.id.rl_zhizuo, "field 'rlZhizuo'", RelativeLayout.class);
        rlZhizuoView = view;
        // The debouncing listener lets one click through, then ignores others until the main
        // thread re-enables it, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The six clickable rows share this one handler and are told apart only by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        target.imgView2 = Utils.findRequiredViewAsType(source, R.id.img_view2, "field 'imgView2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
        target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
        rlCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgView3 = Utils.findRequiredViewAsType(source, R.id.img_view3, "field 'imgView3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
        target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgView4 = Utils.findRequiredViewAsType(source, R.id.img_view4, "field 'imgView4'", ImageView.class);
        target.imgView5 = Utils.findRequiredViewAsType(source, R.id.img_view5, "field 'imgView5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        rlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgView6 = Utils.findRequiredViewAsType(source, R.id.img_view6, "field 'imgView6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
        target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
        rlSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_zhizuo, "field 'rlMyZhizuo' and method 'onViewClicked'");
        target.rlMyZhizuo = Utils.castView(view, R.id.rl_my_zhizuo, "field 'rlMyZhizuo'", RelativeLayout.class);
        rlMyZhizuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        // imgHead is bound here without a listener, so taps on it do not reach onViewClicked.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    }

    /**
     * Because of CallSuper, any subclass that overrides unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        MineFragment_dt localTarget = target;
        // The target is read into a local and the field nulled before any other work. A second
        // call therefore throws instead of touching views that were already released.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fragment's fields drops its references to the old view tree, so that tree
        // can be collected while the fragment stays alive.
        localTarget.rlView = null;
        localTarget.imgView1 = null;
        localTarget.rlZhizuo = null;
        localTarget.imgView2 = null;
        localTarget.rlCollect = null;
        localTarget.imgView3 = null;
        localTarget.rlMessage = null;
        localTarget.imgView4 = null;
        localTarget.imgView5 = null;
        localTarget.rlFeedback = null;
        localTarget.imgView6 = null;
        localTarget.rlSet = null;
        localTarget.rlMyZhizuo = null;
        localTarget.tvNumber = null;
        localTarget.imgLogo = null;
        localTarget.rlTop = null;
        localTarget.llCenter = null;
        localTarget.mExpressContainer = null;
        localTarget.imgHead = null;

        // Removing each listener drops the anonymous class that holds the captured target, and
        // then the saved view itself is forgotten.
        rlZhizuoView.setOnClickListener(null);
        rlZhizuoView = null;
        rlCollectView.setOnClickListener(null);
        rlCollectView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
        rlSetView.setOnClickListener(null);
        rlSetView = null;
        rlMyZhizuoView.setOnClickListener(null);
        rlMyZhizuoView = null;
    }
}
