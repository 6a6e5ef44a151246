/*
 * Shows OneCatsBean entries as RecyclerView rows from item_zhanshimian_pop, each with a one-class
 * name and image. createItemViewHolder stores the parent's context before inflating.
 * onBindViewHolder passes every bind to setItemListeners, which fills the row and then calls the
 * ClickableAdapter version. getItemCount reports the list size, or zero for a null list.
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
import com.elbemex.ky.bean.OneCatsBean;

import java.util.List;

import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;

public class PopwindowAdapter extends ClickableAdapter {
    private final List<OneCatsBean.DataBeanX.DataBean> dataList;
    private String keyword;
    /**
     * The list is kept by reference, so later changes to it show up on the next bind.
     */
    public PopwindowAdapter(RecyclerView view,  List<OneCatsBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        setItemListeners(itemHolder, position);
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_zhanshimian_pop, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The title is set before the image load, so it is filled even if the Glide call
            // throws, which nothing here catches.
            holder.tvTitle.setText(dataList.get(position).getOneClassName());
            // The image loads with Glide's defaults: no placeholder, transform, priority or
            // transition options are applied.
            Glide.with(getContext()).load(dataList.get(position).getOneClassImage()).into(holder.imgView);
        }
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        if(dataList!=null){
            return dataList.size();
        }else {
            return 0;
        }
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
