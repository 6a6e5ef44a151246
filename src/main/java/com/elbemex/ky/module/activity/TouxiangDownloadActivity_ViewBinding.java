/*
 * Connects TouxiangDownloadActivity's view fields and click handler to the views in its layout, in
 * the form ButterKnife generates. The constructor looks up each id under source, which by default
 * is the window's decor view, casts it to the field's type and assigns it. Clicks on the back and
 * download views are routed to onViewClicked. unbind nulls those fields and removes both click
 * listeners, and a second call throws IllegalStateException.
 */
package com.elbemex.ky.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TouxiangDownloadActivity_ViewBinding implements Unbinder {
    private TouxiangDownloadActivity target;

    /**
     * Kept so unbind can remove the click listeners from these two views.
     */
    private View backButtonView;
    private View tvDownloadView;

    @UiThread
    public TouxiangDownloadActivity_ViewBinding(TouxiangDownloadActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouxiangDownloadActivity_ViewBinding(final TouxiangDownloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in that message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rvExpressionDetails = Utils.findRequiredViewAsType(source, R.id.rv_expression_details, "field 'rvExpressionDetails'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouxiangDownloadActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.title = null;
        target.toolBar = null;
        target.imgView = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvDownload = null;
        target.rlTop = null;
        target.rvExpressionDetails = null;
        target.srf = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
