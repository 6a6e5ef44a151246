/*
 * Shows a list of categories, each row with a rounded cover image, a name and a description taken
 * straight from the item. RecyclerView creates holders via onCreateViewHolder, which records the
 * parent's context. It binds them via setItemListeners, which starts a Glide load for the image
 * and fills both texts before handing the holder to ClickableAdapter's setItemListeners.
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
import com.elbemex.ky.bean.BiaoqingbaoCatsListBean;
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

public class FenleiListAdapter extends ClickableAdapter {

    /**
     * Stored by reference; getItemCount and binding read the caller's list directly, and a null
     * list shows no rows.
     */
    private List<BiaoqingbaoCatsListBean.DataBeanX.DataBean> items;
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

    public FenleiListAdapter(RecyclerView view,
                             List<BiaoqingbaoCatsListBean.DataBeanX.DataBean> items) {
        super(view);
        this.items = items;
    }

    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        // The context saved here is the one the Glide call in setItemListeners uses; RecyclerView
        // creates a holder before it binds it.
        setContext(p.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_liaotian_or_doutu, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) h;
            // Center crop runs before the 5-pixel rounded corners, the load gets low priority, and
            // the view shows a solid color until the image arrives.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // A failure to start the load is only logged, and the texts below are still set.
            // Loading into the view also cancels whatever that recycled view was still loading.
            try {
                Glide.with(getContext()).load(items.get(p).getClassImage()).transition(new DrawableTransitionOptions().crossFade(300)).apply(options)
                        .into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set on every bind, outside the try, so a recycled row never keeps another category's
            // texts.
            holder.tvTitle.setText(items.get(p).getClassName());
            holder.tvDes.setText(items.get(p).getClassDescribe());

        }
        super.setItemListeners(h, p);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        TextView tvDes;

        public ItemViewHolder(View v) {
            super(v);
            imgView = findView(R.id.img_view);
            tvTitle = findView(R.id.tv_title);
            tvDes = findView(R.id.tv_des);
        }

    }
}
