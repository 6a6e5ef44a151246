/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout, and
 * undoes all of it in unbind. The constructor looks up each view by id and assigns it to the
 * matching field. The back button and the download view also get a listener that forwards to
 * onViewClicked. unbind clears the fields and listeners and can run only once.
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

public class Other_BiaoqingbaoDownloadActivity_ViewBinding implements Unbinder {
    private Other_BiaoqingbaoDownloadActivity target;

    private View backView;

    private View downloadView;

    @UiThread
    public Other_BiaoqingbaoDownloadActivity_ViewBinding(Other_BiaoqingbaoDownloadActivity activity) {
        // Uses the window's decor view as the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Other_BiaoqingbaoDownloadActivity_ViewBinding(Other_BiaoqingbaoDownloadActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // The view is kept so unbind can remove its click listener.
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not call onViewClicked twice.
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
        downloadView = view;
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
        Other_BiaoqingbaoDownloadActivity target = this.target;
        // Clearing target makes a second unbind call throw instead of acting again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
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

        backView.setOnClickListener(null);
        backView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
