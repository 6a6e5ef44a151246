/*
 * Shows a capped number of categories, each with a rounded image and a name. The constructor fixes
 * maxCount, and getItemCount decides how many rows RecyclerView asks for. Each of those positions
 * is then bound by setItemListeners, which loads the image with Glide and sets the name before
 * handing the holder to ClickableAdapter's setItemListeners. Glide uses the context recorded when
 * a holder is created.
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
import com.elbemex.ky.bean.BiaoqingbaoBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class H_BiaoqingbaoAdapter extends ClickableAdapter {

    private List<BiaoqingbaoBean.DataBeanX.DataBean.FaceClassesBean> items;
    private PayBean.DataBeanX.DataBean payBean;
    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    /**
     * Row count reported for lists of three or more items; fixed at construction.
     */
    private final int maxCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public H_BiaoqingbaoAdapter(RecyclerView view, List<BiaoqingbaoBean.DataBeanX.DataBean.FaceClassesBean> items, int maxCount) {
        super(view);
        this.items = items;
        this.maxCount = maxCount;
    }

    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        setContext(p.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_biaoqingbao, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) h;
            // Corners are rounded to 2 pixels after the center crop, and a solid color shows while
            // loading.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});
            try {
                // String concatenation turns a null image value into the text null before it
                // reaches Glide. Load errors are logged, and the name below is still set.
                Glide.with(getContext()).load("" + items.get(p).getClassImage()).transition(new DrawableTransitionOptions().crossFade(300)).apply(options).into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set outside the try, so a failed image load still leaves the current name in place.
            holder.tvTitle.setText(items.get(p).getClassName());

        }
        super.setItemListeners(h, p);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // Short lists are shown whole, longer ones are capped at maxCount
            if (items.size() < 3) {
                return items.size();
            }
            // With 7 items and maxCount 4, this returns 4 and RecyclerView binds positions 0 to 3,
            // each used directly as an index into items.
            return maxCount;
        }
        return 0;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemViewHolder(View v) {
            super(v);
            imgView = findView(R.id.img_view);
            tvTitle = findView(R.id.tv_title);
        }

    }
}
