/*
 * Shows a list of saved items, each row with a rounded picture and a name. RecyclerView creates
 * holders through onCreateViewHolder, which records the parent's context, and binds them through
 * setItemListeners. There the picture is loaded with Glide from the item's image string, or from a
 * fixed fallback address when that string is empty. The name comes from the title or, for an empty
 * title, from the decrypted content. Each bind then passes the holder to ClickableAdapter's
 * setItemListeners.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.FavoriteBean;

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

public class FavoriteAdapter extends ClickableAdapter {

    private static final String TAG = "HomeAdapter";

    /**
     * Stored by reference, so later changes the caller makes to this list are what getItemCount
     * and binding see.
     */
    private final List<FavoriteBean.DataBeanX.DataBean> items;
    private String name;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FavoriteAdapter(RecyclerView view,
                        List<FavoriteBean.DataBeanX.DataBean> items) {
        super(view);
        this.items = items;
    }

    /**
     * Records the parent's context for the Glide calls in setItemListeners before inflating the
     * row.
     */
    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        setContext(p.getContext());

        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_favorite, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) h;
            // skipMemoryCache makes every bind load again from outside the memory cache.
            // Center-cropping before the 8-pixel rounding rounds the corners of the final cropped
            // image.
            final RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .priority(Priority.LOW)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(8)});
            if(items.get(p).getImage().isEmpty()){
                // Placeholder image for items without their own picture
                Glide.with(getContext())
                        .load("https://cdn.example/international_chat/rejection150.jpg")
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            }else {
                // Loading into holder.imgView replaces any load still pending on this recycled
                // view, so an old image cannot overwrite the new one.
                Glide.with(getContext())
                        .load(items.get(p).getImage())
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            }
            try {
                // A non-empty title wins. An empty title shows the decrypted content instead. A
                // null title or failed decryption is caught, clearing any previous text in the
                // recycled view.
                if (items.get(p).getTitle().isEmpty()){
                    holder.tvName.setText(AesUtil.decrypt(items.get(p).getContent(), AppConstants.SECRET_IV));
                }else {
                    holder.tvName.setText(items.get(p).getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvName.setText("");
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
     * The constructor looks the views up with findView, in addition to marking them for binding by
     * id.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemViewHolder(View v) {
            super(v);
            imgView = findView(R.id.img_view);
            tvName = findView(R.id.tv_name);
        }

    }
}
