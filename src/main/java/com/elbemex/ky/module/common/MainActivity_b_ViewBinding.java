/*
 * Butter Knife view binding for MainActivity_b. The constructors find four views by ID in a source
 * view and assign them to the activity's fields, and unbind clears those fields again; a second
 * unbind throws.
 */
package com.elbemex.ky.module.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NavigateTabBar;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MainActivity_b_ViewBinding implements Unbinder {
    private MainActivity_b target;

    @UiThread
    public MainActivity_b_ViewBinding(MainActivity_b target) {
        // With no source given, the window's decor view is used, so any view in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_b_ViewBinding(MainActivity_b target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing from the source or the view has a
        // different type, so a layout change breaks binding right away.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", NavigateTabBar.class);
        target.fragmentPlaybar = Utils.findRequiredViewAsType(source, R.id.fragment_playbar, "field 'fragmentPlaybar'", FrameLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity_b target = this.target;
        // Target is cleared on the first unbind, so calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mNavigateTabBar = null;
        target.fragmentPlaybar = null;
        target.line = null;
    }
}
