/*
 * Lists WenzhangListBean articles in a RecyclerView, each row showing a rounded image and the
 * article title from the item_favorite layout. Creation goes through createItemViewHolder, which
 * also sets the context used for loading. Binding goes through setItemListeners, which fills the
 * row before handing over to ClickableAdapter.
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
import com.elbemex.ky.bean.WenzhangListBean;

import java.util.List;

import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class HomeAdapter extends ClickableAdapter {
    private static final String TAG = "HomeAdapter";
    /**
     * The caller's list, held by reference; getItemCount treats null as empty.
     */
    private final List<WenzhangListBean.DataBeanX.DataBean> articleList;
    private String keyword;
    public HomeAdapter(RecyclerView view, List<WenzhangListBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.articleList = dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        setItemListeners(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The image is cropped to fill the view first, then its corners are rounded with
            // radius 8. The load runs at low priority and fades in over 300 ms.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(8)});
            // No try/catch surrounds this load, so an exception from Glide.with or from
            // get(position) leaves the bind before the title is set.
            Glide
                    .with(getContext())
                    .load(articleList.get(position).getImage())
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .apply(options)
                    .into(holder.imgView);
            // The title comes from the same position as the image, so both views describe one
            // article.
            holder.tvName.setText(articleList.get(position).getTitle());
        }
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never binds a position and never indexes
        // into it.
        if(articleList!=null){
            return articleList.size();
        }else return 0;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_name)
        TextView tvName = (TextView) findView(R.id.tv_name);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
