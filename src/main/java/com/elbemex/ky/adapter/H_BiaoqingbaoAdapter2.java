/*
 * Shows a list of images whose addresses are stored encrypted in each item. RecyclerView creates
 * holders via onCreateViewHolder, which records the parent's context. It binds them via
 * setItemListeners, which decrypts the address on the spot and loads it with Glide into the row's
 * image view, clearing that view on any failure. The holder then goes to ClickableAdapter's
 * setItemListeners.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.BiaoqingbaoNewBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class H_BiaoqingbaoAdapter2 extends ClickableAdapter {

    /**
     * Stored by reference; a null list shows no rows.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> items;
    private PayBean.DataBeanX.DataBean payBean;
    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public H_BiaoqingbaoAdapter2(RecyclerView view, List<BiaoqingbaoNewBean.DataBeanX.DataBean> items) {
        super(view);
        this.items = items;
    }

    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        setContext(p.getContext());
        // Inflates the row without attaching it, leaving RecyclerView to add it.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_biaoqingbao2, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) h;
            // Low priority, a solid color while loading, and 5-pixel corners applied after the
            // center crop.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // Loading into the image view also cancels any request that this recycled view still
            // had for an earlier position.
            try {
                // Decryption happens on every bind. A failure is caught and logged, and the
                // recycled view's old image is cleared. A null result becomes the text "null".
                Glide.with(getContext()).load("" + AesUtil.decrypt(items.get(p).getImage(), AppConstants.SECRET_IV)).transition(new DrawableTransitionOptions().crossFade(300)).apply(options).into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(holder.imgView);
            }
        }
        super.setItemListeners(h, p);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Holds only the image view, which the constructor fetches with findView.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;

        public ItemViewHolder(View v) {
            super(v);
            imgView = findView(R.id.img_view);
        }

    }
}
