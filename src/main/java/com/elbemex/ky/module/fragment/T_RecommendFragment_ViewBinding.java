/*
 * Binds T_RecommendFragment's recycler view and refresh layout from the inflated layout, and
 * unbind sets both back to null so the fragment no longer refers to them.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class T_RecommendFragment_ViewBinding implements Unbinder {
    private T_RecommendFragment target;

    @UiThread
    public T_RecommendFragment_ViewBinding(T_RecommendFragment target, View source) {
        this.target = target;

        // The lookup throws when the layout lacks this id or the view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T_RecommendFragment target = this.target;
        // Guards against a second unbind, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srf = null;
    }
}
