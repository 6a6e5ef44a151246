/*
 * Shows image tiles whose URLs are stored encrypted, decrypting each URL before Glide loads it
 * into the row. onCreateViewHolder inflates item_biaoqingbao2 and records the parent's context,
 * which the Glide calls use. Every bind goes through setItemListeners, which loads the image or
 * clears the view on failure, then passes the holder to the superclass.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.TouxiangNewBean;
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

public class TouxiangNewAdapter extends ClickableAdapter {

    /**
     * Backing list as passed in; a null list shows zero rows.
     */
    private List<TouxiangNewBean.DataBeanX.DataBean> items;

    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    private PayBean.DataBeanX.DataBean payItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        setItemListeners((ItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public TouxiangNewAdapter(RecyclerView recyclerView, List<TouxiangNewBean.DataBeanX.DataBean> items) {
        super(recyclerView);


        this.items = items;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);

        public ItemViewHolder(View item) {
            super(item);
        }
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());

        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_biaoqingbao2, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;



            // Rebuilt on every bind: center crop, then corners of radius 5 pixels, with the f9
            // color as placeholder during loading.
            RequestOptions requestOptions = new RequestOptions().priority(Priority.LOW)//优先级
                    .placeholder(R.color.f9)// 占位图，加载过程中的图片，在glide中是一个drawable的对象
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});

            try {
                // If decryption throws, no load starts and a recycled view's old image is cleared.
                // The "" prefix turns a null into the string "null".
                Glide.with(getContext()).load(""+AesUtil.decrypt(items.get(position).getImage(), AppConstants.SECRET_IV)).transition(new DrawableTransitionOptions().crossFade(300)).apply(requestOptions).into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing stops any pending load for this view, so a request started for the
                // row's previous item cannot finish into it.
                Glide.with(getContext()).clear(holder.imgView);
            }

        }

        // Runs for every holder, whether or not it is an ItemViewHolder.
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

}
