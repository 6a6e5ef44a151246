/*
 * Binds WechatFragment's imgHead image view by id from its layout and sets it back to null on
 * unbind.
 */
package com.elbemex.ky.module.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WechatFragment_ViewBinding implements Unbinder {
    private WechatFragment target;

    @UiThread
    public WechatFragment_ViewBinding(WechatFragment target, View source) {
        this.target = target;

        // Throws if the layout has no img_head view or that view is not an ImageView.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
    }
}
