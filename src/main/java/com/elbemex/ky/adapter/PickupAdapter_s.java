/*
 * Supplies RecyclerView rows for a list of SearchBean entries, inflating the item_pick_up layout
 * into an ItemViewHolder that has a title view. createItemViewHolder records the parent's context
 * before inflating. onBindViewHolder routes each bind to setItemListeners, which ends in the
 * ClickableAdapter version, and getItemCount reports the list size.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.SearchBean;

import java.util.List;

import unnamed.ClickableAdapter;

public class PickupAdapter_s extends ClickableAdapter {
    private final List<SearchBean.DataBeanX.DataBean> dataList;
    private String keyword;
    /**
     * Keeps the caller's list reference; a null list is allowed and yields zero rows.
     */
    public PickupAdapter_s(RecyclerView view,  List<SearchBean.DataBeanX.DataBean> dataList) {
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
        // Passing parent with attachToRoot false gives the row its layout parameters without
        // adding it to parent, which RecyclerView does itself.
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_pick_up, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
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
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
