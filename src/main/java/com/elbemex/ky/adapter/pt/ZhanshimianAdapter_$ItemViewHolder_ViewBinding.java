/*
 * Binds the views of ZhanshimianAdapter_.ItemViewHolder and unbinds them again. The constructor
 * looks up each required view id in the source view, casts it to the field's type and assigns it
 * to the holder. unbind() clears the same fields and can run only once per binding. A second call
 * finds target null and throws.
 */
package com.elbemex.ky.adapter.pt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Holds the holder between construction and unbind; a null target marks the binding as already
 * cleared.
 */
public class ZhanshimianAdapter_$ItemViewHolder_ViewBinding implements  Unbinder{
	private ZhanshimianAdapter_.ItemViewHolder  target;

	@UiThread
	public ZhanshimianAdapter_$ItemViewHolder_ViewBinding(ZhanshimianAdapter_.ItemViewHolder  target, View source) {
		this.target = target;

		// Utils.findRequiredViewAsType throws if the id is missing or the view has another type;
		// the quoted field name appears in that error.
		target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView .class);
		target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout .class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView .class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout .class);
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView .class);
		target.imgSingle = Utils.findRequiredViewAsType(source, R.id.img_single, "field 'imgSingle'", ImageView .class);
		target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout .class);
		target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView .class);
		target.imgPyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'imgPyq'", ImageView .class);
		target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView .class);
		target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout .class);
	}

	@Override
	@CallSuper
    public void unbind() {
		ZhanshimianAdapter_.ItemViewHolder  target = this.target;
		// Reading target into a local first lets the fields be nulled after the instance reference
		// is cleared, so a repeated unbind fails fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls each view reference set in the constructor so the holder no longer keeps the
		// inflated views.
		target.imgHead = null;
		target.rlHead = null;
		target.tvName = null;
		target.rlTop = null;
		target.recycleView = null;
		target.imgSingle = null;
		target.rlImg = null;
		target.imgWx = null;
		target.imgPyq = null;
		target.imgDownload = null;
		target.rlView = null;
	}
}
