/*
 * Connects MainActivity's annotated view fields and its onViewClicked handler to the inflated
 * views. The constructor looks up each required view, casts it, and stores it in the target's
 * field. The five clickable views also get a debouncing listener that forwards to onViewClicked,
 * and a reference to each is kept here. unbind reverses this: it nulls the target's fields and
 * removes those listeners through the kept references, and a second call throws.
 */
package com.elbemex.ky.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.tab.BottomTabBar;
import com.bounceviewlib.BounceView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the already-unbound check.
     */
    private MainActivity target;

    /**
     * Kept separately so unbind can remove listeners after the target's own fields have been
     * nulled.
     */
    private View llFolderView;
    private View llNoteView;
    private View llQrCodeView;
    private View llGifView;
    private View tabPostIconView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view has another type; the quoted text names the
        // field in that error.
        target.bounceBackground = Utils.findRequiredViewAsType(source, R.id.bounce_background, "field 'bounceBackground'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks the type
        // for the field.
        view = Utils.findRequiredView(source, R.id.ll_folder, "field 'llFolder' and method 'onViewClicked'");
        target.llFolder = Utils.castView(view, R.id.ll_folder, "field 'llFolder'", LinearLayout.class);
        llFolderView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap opens a single
        // permission request or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_note, "field 'llNote' and method 'onViewClicked'");
        target.llNote = Utils.castView(view, R.id.ll_note, "field 'llNote'", LinearLayout.class);
        llNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onViewClicked'");
        target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
        llQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gif, "field 'llGif' and method 'onViewClicked'");
        target.llGif = Utils.castView(view, R.id.ll_gif, "field 'llGif'", LinearLayout.class);
        llGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bounceContent = Utils.findRequiredViewAsType(source, R.id.bounce_content, "field 'bounceContent'", RelativeLayout.class);
        target.bouncePub = Utils.findRequiredViewAsType(source, R.id.bounce_pub, "field 'bouncePub'", ImageView.class);
        // bounceView must be bound before any click arrives, because every overlay handler calls
        // closeAnim or startAnim on it.
        target.bounceView = Utils.findRequiredViewAsType(source, R.id.bounce, "field 'bounceView'", BounceView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", BottomTabBar.class);
        view = Utils.findRequiredView(source, R.id.tab_post_icon, "field 'tabPostIcon' and method 'onViewClicked'");
        target.tabPostIcon = Utils.castView(view, R.id.tab_post_icon, "field 'tabPostIcon'", ImageView.class);
        tabPostIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the nulled view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call fails at the check above.
        this.target = null;

        target.bounceBackground = null;
        target.llFolder = null;
        target.llNote = null;
        target.llQrCode = null;
        target.llGif = null;
        target.bounceContent = null;
        target.bouncePub = null;
        target.bounceView = null;
        target.tb = null;
        target.tabPostIcon = null;

        // Removing the listeners stops these views from holding a reference to the activity
        // through the anonymous classes.
        llFolderView.setOnClickListener(null);
        llFolderView = null;
        llNoteView.setOnClickListener(null);
        llNoteView = null;
        llQrCodeView.setOnClickListener(null);
        llQrCodeView = null;
        llGifView.setOnClickListener(null);
        llGifView = null;
        tabPostIconView.setOnClickListener(null);
        tabPostIconView = null;
    }
}
