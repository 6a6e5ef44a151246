/*
 * Stores the recycler view and refresh layout found by id in source into NewFragment's fields, and
 * throws if either id is missing or has the wrong class. unbind nulls both fields and throws
 * IllegalStateException if it has already run once.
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

public class NewFragment_ViewBinding implements Unbinder {
    private NewFragment target;

    @UiThread
    public NewFragment_ViewBinding(NewFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewFragment localTarget = target;
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind fails at the check above.
        target = null;

        localTarget.recyclerView = null;
        localTarget.srf = null;
    }
}
