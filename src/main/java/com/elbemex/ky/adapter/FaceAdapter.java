/*
 * Shows a list of images whose addresses are stored encrypted in each item, and marks one chosen
 * position with a border. RecyclerView creates holders through onCreateViewHolder, which records
 * the parent's context, then binds them through setItemListeners. Binding cancels the holder's
 * previous Glide load, decrypts the address, starts a new load into a custom target kept on the
 * holder, and sets the border by comparing the position with the static selectedPosition. Each
 * bind ends in ClickableAdapter's setItemListeners.
 */
package com.elbemex.ky.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.ZhizuoModeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class FaceAdapter extends ClickableAdapter {

    private List<ZhizuoModeBean.DataBeanX.DataBean> items;
    private PayBean.DataBeanX.DataBean payBean;
    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    // Position of the highlighted item, -1 when none is selected
    public static int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FaceAdapter(RecyclerView view,
                           List<ZhizuoModeBean.DataBeanX.DataBean> items) {
        super(view);
        this.items = items;
    }

    /**
     * The context saved here is what setItemListeners uses for Glide; RecyclerView creates a
     * holder before binding it.
     */
    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        setContext(p.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_body, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) h;
            // Center crop runs before the 5-pixel corner rounding, so the corners are cut on the
            // final cropped image.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // A recycled holder may still be loading its earlier position; clearing that request
            // stops a late image from landing in this row.
            if (holder.target != null) {
                Glide.with(getContext()).clear(holder.target);
                holder.target = null;
            }
            try {
                // A decryption or load failure is caught and logged, and the holder's image is
                // cleared. Prefixing with "" turns a null result into
                // the text "null".
                holder.target = Glide.with(getContext()).load(""+AesUtil.decrypt(items.get(p).getImageContent(), AppConstants.SECRET_IV)).transition(new DrawableTransitionOptions().crossFade(300)).apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                // Glide does not manage imgView through this target, so the
                                // drawable is set by hand when it arrives.
                                holder.imgView.setImageDrawable(drawable);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgView.setImageDrawable(null);
            }

            // With selectedPosition 2, position 2 gets the bordered background and every other row
            // drops its background, so recycled rows lose old highlights.
            if (selectedPosition == p){
                holder.imgView.setBackgroundResource(R.drawable.shape_radiu5_yellow_2dp_border);
            } else {
                holder.imgView.setBackground(null);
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
     * Keeps the current load's target beside the image view so the next bind can cancel it.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        SimpleTarget<Drawable> target;

        public ItemViewHolder(View v) {
            super(v);
            imgView = findView(R.id.img_view);
        }
    }

   }
