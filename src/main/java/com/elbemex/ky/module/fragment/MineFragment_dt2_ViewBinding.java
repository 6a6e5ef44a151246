/*
 * Connects the views of an inflated layout to the fields of a MineFragment_dt2 and sends clicks on
 * eleven of them to the fragment's single onViewClicked method. The constructor looks up every
 * view by id in source and stores it into the fragment. For a clickable view it also keeps the
 * view here and attaches a listener. unbind reverses both steps: it nulls all twenty-one fragment
 * fields, then detaches and forgets the eleven listeners. unbind may run once per instance, and a
 * second call throws IllegalStateException.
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

public class MineFragment_dt2_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, and that null is what marks the bindings
     * as already released.
     */
    private MineFragment_dt2 target;

    /**
     * These eleven fields keep each clickable view so unbind can remove its listener. The
     * non-clickable views are held only by the fragment.
     */
    private View imgHeadView;
    private View llBiaoqingView;
    private View llTouxiangView;
    private View llQrcodeView;
    private View llCollectView;
    private View imgVipView;
    private View rlMessageView;
    private View rlUserProtocolView;
    private View rlPrivatePolicyView;
    private View rlSetView;
    private View rlFeedbackView;

    /**
     * Must be called on the UI thread with a source view that contains every id used below. If an
     * id is missing, or the view found has the wrong class, the Utils lookups throw at once, so
     * the layout and these ids have to stay in step.
     */
    @UiThread
    public MineFragment_dt2_ViewBinding(final MineFragment_dt2 target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the exception message when the lookup fails. It
        // names both the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        imgHeadView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // pending re-enable step, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call the same method and pass it the tapped view. That view
                // is the only thing onViewClicked gets to tell the listeners apart.
                target.onViewClicked(v);
            }
        });
        // Views fetched with findRequiredViewAsType get no listener, so this class keeps no copy
        // of them.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rlAccountView = Utils.findRequiredViewAsType(source, R.id.rl_account_view, "field 'rlAccountView'", RelativeLayout.class);
        target.tvMizuan = Utils.findRequiredViewAsType(source, R.id.tv_mizuan, "field 'tvMizuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_biaoqing, "field 'llBiaoqing' and method 'onViewClicked'");
        target.llBiaoqing = Utils.castView(view, R.id.ll_biaoqing, "field 'llBiaoqing'", LinearLayout.class);
        llBiaoqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_touxiang, "field 'llTouxiang' and method 'onViewClicked'");
        target.llTouxiang = Utils.castView(view, R.id.ll_touxiang, "field 'llTouxiang'", LinearLayout.class);
        llTouxiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onViewClicked'");
        target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
        llQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAccountView = Utils.findRequiredViewAsType(source, R.id.ll_account_view, "field 'llAccountView'", LinearLayout.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_vip, "field 'imgVip' and method 'onViewClicked'");
        target.imgVip = Utils.castView(view, R.id.img_vip, "field 'imgVip'", ImageView.class);
        imgVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
        target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rlUserProtocol' and method 'onViewClicked'");
        target.rlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rlUserProtocol'", RelativeLayout.class);
        rlUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_private_policy, "field 'rlPrivatePolicy' and method 'onViewClicked'");
        target.rlPrivatePolicy = Utils.castView(view, R.id.rl_private_policy, "field 'rlPrivatePolicy'", RelativeLayout.class);
        rlPrivatePolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
        target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
        rlSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        rlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper requires any override to call this method; without that call, the fields and
     * listeners below would stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        MineFragment_dt2 localTarget = target;
        // The target is copied into a local and the field cleared first. A repeated unbind then
        // finds null and throws, rather than running again on released views.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After these lines, any use of these fields by the fragment throws NullPointerException
        // until a new binding is made.
        localTarget.imgHead = null;
        localTarget.imgLogo = null;
        localTarget.rlView = null;
        localTarget.tvNumber = null;
        localTarget.rlTop = null;
        localTarget.rlAccountView = null;
        localTarget.tvMizuan = null;
        localTarget.llBiaoqing = null;
        localTarget.tvCouponNum = null;
        localTarget.llTouxiang = null;
        localTarget.llQrcode = null;
        localTarget.llCollect = null;
        localTarget.llAccountView = null;
        localTarget.llAccount = null;
        localTarget.mExpressContainer = null;
        localTarget.imgVip = null;
        localTarget.rlMessage = null;
        localTarget.rlUserProtocol = null;
        localTarget.rlPrivatePolicy = null;
        localTarget.rlSet = null;
        localTarget.rlFeedback = null;

        // Clearing each listener drops the anonymous class that captured the fragment, so the
        // views no longer keep it reachable. These lines run only on the first unbind, while every
        // saved view is still set.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        llBiaoqingView.setOnClickListener(null);
        llBiaoqingView = null;
        llTouxiangView.setOnClickListener(null);
        llTouxiangView = null;
        llQrcodeView.setOnClickListener(null);
        llQrcodeView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        imgVipView.setOnClickListener(null);
        imgVipView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        rlUserProtocolView.setOnClickListener(null);
        rlUserProtocolView = null;
        rlPrivatePolicyView.setOnClickListener(null);
        rlPrivatePolicyView = null;
        rlSetView.setOnClickListener(null);
        rlSetView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
    }
}
