/*
 * Shows a grid or list of categories, each with an image loaded by Glide from its URL and a class
 * name as title. onCreateViewHolder inflates item_biaoqingbao_cats and records the parent's
 * context, which the Glide request later uses. Every bind goes through setItemListeners, which
 * starts the image load and sets the title before handing the holder to the superclass.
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
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.TouxiangCatsBean;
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

public class TouxiangCatsAdapter extends ClickableAdapter {
    /**
     * Backing list as passed in; null counts as no items.
     */
    private List<TouxiangCatsBean.DataBeanX.DataBean> items;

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


    public TouxiangCatsAdapter(RecyclerView recyclerView, List<TouxiangCatsBean.DataBeanX.DataBean> items) {
        super(recyclerView);


        this.items = items;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View item) {
            super(item);
        }
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());

        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_biaoqingbao_cats, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;


            // A new options object is built on every bind. Images are center-cropped to the view
            // first and then given corners of radius 2 pixels. The f9 color shows while loading.
            RequestOptions requestOptions = new RequestOptions().priority(Priority.LOW)//优先级
                    .placeholder(R.color.f9)// 占位图，加载过程中的图片，在glide中是一个drawable的对象
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});

            try {
                // The "" prefix turns a null image into the string "null". Any exception here is
                // only logged, leaving the view with whatever it showed before.
                Glide.with(getContext()).load(""+items.get(position).getImage()).transition(new DrawableTransitionOptions().crossFade(300)).apply(requestOptions).into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set outside the try, so the class name still appears when the image load throws.
            holder.tvTitle.setText(items.get(position).getClassName());

        }

        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

}
